/*
 * Shows a feed of posts under a header that holds a banner carousel, a grid of column shortcuts
 * and tabbed branch pages. On view creation it binds views, subscribes to app-wide bus events,
 * sets up the list, draws any cached header, branch and list JSON, then asks the network for fresh
 * data. Header replies rebuild the list header and restart a 5-second timer that advances the
 * carousel. List replies either replace the rows or append a page, chosen by isLoadMore with count
 * as the page number. Follow and thumb-up taps call the server and then patch the matching rows in
 * place.
 */
package com.mirinix.hynet.ui.fragment.v7;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.AddThumbUpEntity;
import com.mirinix.hynet.model.ArticleListV5Model;
import com.mirinix.hynet.model.BrandModel;
import com.mirinix.hynet.model.CircleEntity;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.RecommendModel;
import com.mirinix.hynet.model.ThumbUpModel;
import com.mirinix.hynet.ui.CircleDetailActivity;
import com.mirinix.hynet.ui.HotCircleListActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.QuestionActivity;
import com.mirinix.hynet.ui.SpecialPageActivity;
import com.mirinix.hynet.ui.TopicListActivity;
import com.mirinix.hynet.ui.WebViewActivity;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;
import com.mirinix.hynet.ui.activityV7.SayInfoActivity;
import com.mirinix.hynet.ui.adapter.ContentFunctionAdapter;
import com.mirinix.hynet.ui.adapter.HeadAdapterV5;
import com.mirinix.hynet.ui.adapter.v5.BranchAdapterV5;
import com.mirinix.hynet.ui.adapter.v7.RecommendAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.PagerSlidingTabStrip2;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @描述: 主页 - 推荐fragment
 */
public class RecommendFragment extends Fragment {

	/**
	 * Also prefixes the cache keys built in onViewCreated.
	 */
	private static final String TAG = "RecommendFragment";

	@BindView(R.id.xRecyclerView)
	LRecyclerView mRecyclerView;

	@BindView(R.id.ll_error)
	LinearLayout ll_error;

	private RecommendAdapter adapter;
	private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
	private ViewPager viewPager, vp_viewPage;
	/**
	 * 1-based page number sent with each list request; refresh resets it to 1, load more raises
	 * it, and a failed load more lowers it again.
	 */
	private int count =1;
	/**
	 * mDisposable holds the carousel timer; disposable holds whichever network subscription was
	 * opened last and is disposed in onStop.
	 */
	private Disposable mDisposable,disposable;
	/**
	 * Cleared while the carousel is dragged or settling so the timer does not move the page under
	 * the user's finger; set again when scrolling stops.
	 */
	private volatile boolean isAutoPlay = true;
	/**
	 * isInit stays true until the first onStop or onDestroyView, so onResume skips the timer
	 * restart on first display. isLoadMore tells request() whether to replace or append rows.
	 */
	private boolean isInit = true, isLoadMore = false;
	/**
	 * Set to TAG plus type, e.g. type -2 gives "RecommendFragment-2", with "_HEAD", "_BRANCH" or
	 * "_LIST" appended per cached payload.
	 */
	private String KEY_CACHE = "";

	GridLayoutManager gridLayoutManager;
	private PagerSlidingTabStrip2 tabs;
	/**
	 * Read from the "type" argument; -2 enables refresh on return to foreground and 500 enables
	 * the timer restart in onResume.
	 */
	private int type;

	private int selectPosition;

	private Disposable rxBusDisposable;

	/**
	 * Cold interval: each subscription starts its own count, emitting 0, 1, 2… every 5 seconds.
	 */
	private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);

	public static RecommendFragment newInstance() {
		return new RecommendFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_recommend_v7, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		Bundle bundle = getArguments();
		type = bundle.getInt("type");
		// Forces a list refresh on return to foreground (only when type is -2), on any
		// follow/thumb-up event whose type is not 2, and on circle deletion. attention() posts
		// type 2, so this fragment's own follows do not reload the list; it patches rows instead.
		rxBusDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				if (o instanceof Event.BackgroundToForeground && type == -2) {
					// 后台切换到前台
					Log.d(TAG, "后台切换到前台");
					mRecyclerView.forceToRefresh();
				} else if (o instanceof Event.FollowAndThumbup && ((Event.FollowAndThumbup) o).type != 2) {
					mRecyclerView.forceToRefresh();
				} else if (o instanceof Event.DelCircle) {
					mRecyclerView.forceToRefresh();
				}
			}
		});
		KEY_CACHE = TAG + type;
		initView();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only after an onStop, and only for type 500, is the carousel timer restarted here; on
		// first display updateHead starts it.
		if (getUserVisibleHint() && !isInit) {
			if (type == 500) {
				startTime();
			}
		}
	}

	private void initView() {
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.setRefreshProgressStyle(22);
		mRecyclerView.setLoadingMoreProgressStyle(22);
		mRecyclerView.setNestedScrollingEnabled(false);

		adapter = new RecommendAdapter(getActivity());
		mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
		mRecyclerView.setAdapter(mLRecyclerViewAdapter);
		mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
		mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
		mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
		mRecyclerView.setPullRefreshEnabled(true);
		mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull-to-refresh always asks again for page 1 and replaces the rows.
				isLoadMore = false;
				count = 1;
				request();
			}
		});
		mRecyclerView.setLoadMoreEnabled(true);
		mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Raises the page before requesting, e.g. from 1 to 2; onError undoes this if the
				// request fails.
				isLoadMore = true;
				++count;
				request();
			}
		});
		/**
		 * 滑动的时候
		 */
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			int firstVisibleItem,  lastVisibleItem;
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				//RecyclerView状态发生变化时触发
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				//已经滑动时触发
				firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
				lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
				// A negative play position means no video is playing, so nothing is released.
				if (GSYVideoManager.instance().getPlayPosition() >= 0) {
					//当前播放的位置
					int position = GSYVideoManager.instance().getPlayPosition();
					//对应的播放列表TAG
					if (GSYVideoManager.instance().getPlayTag().equals("CircleDetailAdapter")
							&& (position < firstVisibleItem || position > lastVisibleItem)) {

						//滑出可见范围时，非全屏则释放视频
						if (!GSYVideoManager.isFullState(getActivity())) {
							// Releases the player only when the playing row from the
							// "CircleDetailAdapter" list has scrolled outside the visible range
							// and the player is not full screen; the redraw resets the rows'
							// player views.
							GSYVideoManager.releaseAllVideos();
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		});


		adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// selectPosition keeps the last clicked row; addThumbup's reply finds its row by
				// post id.
				CircleEntity say = adapter.getDatas().get(position).getSay();
				selectPosition = position;
				switch (view.getId()) {
					case R.id.mTvAnswerNum:
					case R.id.circleL:
					case R.id.mLayPl:
						startActivity(new Intent(getActivity(), SayInfoActivity.class).putExtra("id", say.getId()));
						break;
					case R.id.gzButton:
						if (AccountManager.instance().isLogin()) {
							// isFollow "1" sends status 1, anything else sends status 2; on
							// success attention() sets matching rows to "2" or "1" respectively.
							attention(say.getCreatorId(), say.getIsFollow().equals("1") ? 1 : 2);
						} else {
							Intent intent = new Intent(getActivity(), LoginActivity.class);
							startActivity(intent);
						}
						break;
					case R.id.logoi:
					case R.id.titleV:
						startActivity(new Intent(getActivity(), PersonAndCompanyInfoActivity.class).putExtra("micro_auth_user_id", Integer.valueOf(say.getCreatorId())));
						break;
					case R.id.mLayDz:
						if (AccountManager.instance().isLogin()) {
							// Sends the opposite state: "1" becomes "0", anything else becomes
							// "1".
							addThumbup(say.getId(), say.getIsThumbUp().equals("1") ? "0" : "1");
						} else {
							Intent intent = new Intent(getActivity(), LoginActivity.class);
							startActivity(intent);
						}
						break;
					case R.id.mTvCommunityName:
						startActivity(new Intent(getActivity(), CircleDetailActivity.class).putExtra("communityId",say.getCommunityId()));
						break;
				}
			}
		});

	}


	public void initData(){
		try{
			// Cached JSON is shown first so the screen has content before the network replies; an
			// empty or missing entry skips that part.
			String s = FinanceCacheManager.instance().get(KEY_CACHE + "_HEAD");
			Gson gson = new Gson();
			if (!TextUtils.isEmpty(s)) {
				Type listType = new TypeToken<ArticleListV5Model>() {}.getType();
				ArticleListV5Model articleListV5Model = gson.fromJson(s, listType);
				updateHead(articleListV5Model.getData());
			}
			s = FinanceCacheManager.instance().get(KEY_CACHE + "_BRANCH");
			if (!TextUtils.isEmpty(s)) {
				Type listType = new TypeToken<BrandModel>() {}.getType();
				BrandModel brandModel = gson.fromJson(s, listType);
				initBranch(brandModel);
			}
			s = FinanceCacheManager.instance().get(KEY_CACHE + "_LIST");
			if (!TextUtils.isEmpty(s)) {
				Type listType = new TypeToken<RecommendModel>() {}.getType();
				RecommendModel recommendModel = gson.fromJson(s, listType);
				adapter.update(recommendModel.getData().getRecords());
				// Ends any refresh spinner started for the cached list.
				mRecyclerView.refreshComplete();
			}
		} catch (Exception e){
			// A corrupt cache entry only skips the remaining cached parts; the network requests
			// below still run.
			e.printStackTrace();
		}
		// Both requests always run, whether or not cached data was shown.
		requestHead();
		request();
	}

	/**
	 * 获取资讯
	 */
	private void requestHead(){
		Observable<ArticleListV5Model> articleObs = WebFactory.getInstance().getBannerArticle(1);
		Observable<BrandModel> branchObs = WebFactory.getInstance().getBranch();
		// Runs the banner and branch requests together; onNext receives each reply as it arrives,
		// in no fixed order, and tells them apart by type. If the branch reply comes before any
		// header exists, initBranch leaves the tabs untouched.
		Observable
				.merge(articleObs,branchObs)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Object>() {
					@Override
					public void onSubscribe(Disposable d) {
						disposable  = d;
					}

					@Override
					public void onNext(Object o) {
						if (o instanceof ArticleListV5Model) {
							ArticleListV5Model articleListV5Model = (ArticleListV5Model) o;
							//缓存head数据
							FinanceCacheManager.instance().insertOrReplace(KEY_CACHE + "_HEAD", new Gson().toJson(articleListV5Model));
							updateHead(articleListV5Model.getData());
						} else if (o instanceof BrandModel) {
							BrandModel brandModel = (BrandModel) o;
							//缓存branch数据
							FinanceCacheManager.instance().insertOrReplace(KEY_CACHE + "_BRANCH", new Gson().toJson(brandModel));
							initBranch(brandModel);
						}
					}
					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * 获取动态
	 */
	private void request(){
		// Requests page count with 10 rows for the current account id.
		WebFactory.getInstance2().recommendList(count, 10,AccountManager.instance().    getAccountUid()+"")
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RecommendModel>() {
			@Override
			public void onSubscribe(Disposable d) {
				disposable  = d;
			}

			@Override
			public void onNext(RecommendModel recommendModel) {
				// A refresh or first load replaces rows and caches the reply; a load more appends
				// and is not cached.
				if (!isLoadMore) {
					if (recommendModel.getData().getRecords() != null && recommendModel.getData().getSize()==0) {
						ll_error.setVisibility(View.VISIBLE);
						complete();
						return;
					}
					ll_error.setVisibility(View.GONE);
					FinanceCacheManager.instance().insertOrReplace(KEY_CACHE + "_LIST", new Gson().toJson(recommendModel));
					adapter.update(recommendModel.getData().getRecords());
					mRecyclerView.refreshComplete();
				} else {
					// An empty page marks the end of the list so the footer shows its no-more
					// hint.
					if (recommendModel.getData().getRecords().size() <= 0){
						mRecyclerView.setNoMore(true);
					} else {
						// The old row count is the index of the first new row, e.g. 10 rows plus a
						// new page of 10 scrolls to row 10.
						int itemCount = adapter.getItemCount();
						adapter.add(recommendModel.getData().getRecords());
						mRecyclerView.scrollToPosition(itemCount);
						complete();
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				// Steps the page back so the next load more asks for the same page again.
				if (isLoadMore) {
					--count;
				}
				complete();
			}
			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * 刷新头部数据
	 *
	 * @param articleBean
	 */
	private void updateHead(ArticleListV5Model.ArticleBean articleBean) {

		List<ArticleListV5Model.Banner> topList = articleBean.getData();
		if (topList != null) {
			topList.addAll(articleBean.getData());
		}
		List<ArticleListV5Model.ColumnBean> columnBeans = articleBean.getColumn();
		//HeadView
		View headView = LayoutInflater.from(getActivity()).inflate(R.layout.finance_item_content_head_v5, null);
		viewPager = (ViewPager) headView.findViewById(R.id.vp_head_viewPage);
		RecyclerView recyclerView = (RecyclerView) headView.findViewById(R.id.recyclerView_function);
		vp_viewPage = (ViewPager) headView.findViewById(R.id.vp_viewPage);
		tabs = (PagerSlidingTabStrip2) headView.findViewById(R.id.tabs);

		gridLayoutManager = new GridLayoutManager(getActivity(), 4);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setNestedScrollingEnabled(false);

		ContentFunctionAdapter contentFunctionAdapter = new ContentFunctionAdapter(getActivity(), false);
		recyclerView.setAdapter(contentFunctionAdapter);
		contentFunctionAdapter.update(columnBeans);
		//adapter事件
		contentFunctionAdapter.setOnItemClickListener(new ContentFunctionAdapter.OnItemClickListener() {
			@Override
			public void onClickListener(View view, ArticleListV5Model.ColumnBean bean) {
				Intent intent = null;
				// Column types 0 to 5 each open a screen; any other type leaves intent null and
				// the tap does nothing.
				switch (bean.getType()) {
					case 0:// 大咖汇聚
						intent = new Intent(getActivity(), HotCircleListActivity.class);
						break;
					case 1:// 行研
						intent = new Intent(getActivity(), SpecialPageActivity.class);
						break;
					case 2:// 问答
						intent = new Intent(getActivity(), QuestionActivity.class);
						break;
					case 3:// 活动
						intent = new Intent(getActivity(), WebViewActivity.class);
						intent.putExtra("webView_url", "https://events.example/");
						break;
					case 4: //话题
						intent = new Intent(getActivity(), TopicListActivity.class);
						break;
					case 5:// 首页热门圈子
						intent = new Intent(getActivity(), HotCircleListActivity.class);
						break;
				}
				if (intent != null) {
					getActivity().startActivity(intent);
				}

			}
		});

		List<View> viewList = new ArrayList<>();
		// With no banners the method returns here, so the new header is not attached and the timer
		// is not started.
		if (null == topList || topList.size() <= 0) {
			return;
		}
		for (ArticleListV5Model.Banner banner : topList) {
			viewList.add(LayoutInflater.from(getActivity()).inflate(R.layout.financet_head_item, null));
		}
		HeadAdapterV5 viewPageAdapter = new HeadAdapterV5(getActivity(),viewList, topList, 0);
		viewPager.setPageMargin(30);
		viewPager.setAdapter(viewPageAdapter);
		// Starts the carousel at banner count × 10000, e.g. 3 banners give page 30000.
		viewPager.setCurrentItem(topList.size() * 10000);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Pauses auto-advance for the whole of a touch gesture and resumes it once the
				// pager is idle.
				switch (state) {
					case ViewPager.SCROLL_STATE_IDLE: //滚动停止
						isAutoPlay = true;
						break;
					case ViewPager.SCROLL_STATE_DRAGGING: //拖动
						isAutoPlay = false;
						break;
					case ViewPager.SCROLL_STATE_SETTLING: //释放
						isAutoPlay = false;
						break;
				}
			}
		});
		mRecyclerView.setAdapter(mLRecyclerViewAdapter);
		// Removes any earlier header so the list never shows two.
		if (mLRecyclerViewAdapter.getHeaderView() != null) {
			mLRecyclerViewAdapter.removeHeaderView();
			mLRecyclerViewAdapter.addHeaderView(headView);
		} else {
			mLRecyclerViewAdapter.addHeaderView(headView);
		}
		// startTime first cancels any running timer, so repeated header updates keep only one
		// ticking.
		startTime();
	}

	/**
	 * Uses vp_viewPage and tabs from the header. If updateHead has not run yet, or the branch
	 * list is null, the tabs are left untouched.
	 */
	public void initBranch(BrandModel brandModel){
		ArrayList<String> branch = brandModel.getData().getList();
		if (branch != null && vp_viewPage != null && tabs != null) {
			//3.ViewPager设置适配器
			vp_viewPage.setAdapter(new BranchAdapterV5(getChildFragmentManager(),brandModel));
			// Keeps every branch page alive, e.g. 4 branches keep 4 pages in memory.
			vp_viewPage.setOffscreenPageLimit(branch.size());
			//4.PagerSlidingTabStrip设置ViewPager
			tabs.setViewPager(vp_viewPage);
			vp_viewPage.setCurrentItem(0);
			tabs.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip2.OnPagerTitleItemClickListener() {
				@Override
				public void onSingleClickItem(int position) {
					vp_viewPage.setCurrentItem(position);
				}

				@Override
				public void onDoubleClickItem(int position) {

				}
			});
		}
	}

	/**
	 * Closing first ensures one timer at most; onSubscribe stores the new handle for closeTimer.
	 */
	public void startTime(){
		closeTimer();
		observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Long>() {
					@Override
					public void onSubscribe(Disposable d) {
						mDisposable = d;
					}

					@Override
					public void onNext(Long aLong) {
						// Moves one page forward every 5 seconds unless the user is touching the
						// pager or no header has been built.
						if (isAutoPlay && viewPager!=null) {
							viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
						}
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Repeats the login check from the click handler, so a call from elsewhere also sends a
	 * logged-out user to login.
	 */
	private void attention(final String objId, final int status){
		if(!AccountManager.instance().isLogin()){
			startActivity(new Intent(getActivity(), LoginActivity.class));
			return;
		}
		WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(),objId,status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model>() {
			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				ToastUtil.getInstance(getActivity()).showToast(ExceptionUtil.getExceptionMsg(e));
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(Model model) {
				// Only a reply whose msg is "ok" changes the rows; other replies and errors leave
				// them as they were.
				if (TextUtils.equals(model.getMsg(), "ok")) {
					// Type 2 is what the bus subscriber in onViewCreated ignores, so this fragment
					// is not refreshed by its own event.
					RxBus.get().post(new Event.FollowAndThumbup(2));
					List<RecommendModel.RecordsBean> list = adapter.getDatas();
					for(int i=0; i<list.size(); ++i){
						CircleEntity item = list.get(i).getSay();
						if(null!=item){
							if(item.getCreatorId().equals(objId)){
								// Updates every row by the same creator, not just the tapped one,
								// e.g. status 1 sets "2" on all of that author's posts.
								item.setIsFollow(status==1?"2":"1");
							}
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void addThumbup(final String id, String isThumbup) {
		AddThumbUpEntity entity = new AddThumbUpEntity();
		entity.setUserId(AccountManager.instance().getAccountUid() + "");
		entity.setType("1");
		entity.setObjId(id);
		entity.setIsThumbUp(isThumbup);
		// The entity is sent as a JSON body; type "1" is passed as given.
		RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(entity));
		WebFactory.getInstance2().addThumbup(requestBody).subscribeOn(
				Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ThumbUpModel>() {
			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(ThumbUpModel thumbUpModel) {
				// Only code 200 updates a row; the count and state come from the server reply, not
				// from the value sent.
				if (thumbUpModel.getCode() == 200) {
					for (int i = 0; i < adapter.getDatas().size(); i++) {
						CircleEntity item = adapter.getDatas().get(i).getSay();
						if (item != null && id.equals(item.getId())) {
							item.setIsThumbUp(thumbUpModel.getResult().getIsThumbUp());
							item.setThumbUpNum(thumbUpModel.getResult().getThumbUpNum());
							// Redraws just the first row with that post id, then stops.
							adapter.notifyItemChanged(i);
							break;
						}
					}
				}
			}
		});
	}

	/**
	 * Safe to call before any timer has started, since mDisposable is then null.
	 */
	public void  closeTimer(){
		if(mDisposable!=null)
			mDisposable.dispose();
	}

	/**
	 * Guards against the view being unbound when a late reply arrives.
	 */
	private void complete(){
		if(null != mRecyclerView)
			mRecyclerView.refreshComplete();
	}

	@Override
	public void onStop() {
		super.onStop();
		closeTimer();
		// Marks that the fragment has stopped once, so the next onResume may restart the timer.
		isInit = false;

		// Only the most recent network subscription is held here, so only that one is disposed.
		if(disposable != null){
			disposable.dispose();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isInit = false;
		closeTimer();
		// Stops bus events from forcing refreshes on a view that no longer exists.
		if (rxBusDisposable != null) {
			rxBusDisposable.dispose();
		}
	}
}
