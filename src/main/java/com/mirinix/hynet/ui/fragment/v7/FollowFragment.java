/*
 * Shows a paged feed of posts from followed authors, with a horizontal strip of followed accounts
 * as the list header. Pull-to-refresh resets count to 1, and load-more increments it. Both then
 * call request(), which chains the author recommendation, the followed list (page 1 only) and one
 * feed page into a single stream. onNext sorts each emission by type and either replaces or
 * appends rows depending on isLoadMore. Follow and thumb-up clicks call the server and then patch
 * matching rows in place. RxBus events force a full reload.
 */
package com.mirinix.hynet.ui.fragment.v7;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.mirinix.hynet.model.AuthorRecommendModel;
import com.mirinix.hynet.model.CircleEntity;
import com.mirinix.hynet.model.FollowModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.RecommendModel;
import com.mirinix.hynet.model.ThumbUpModel;
import com.mirinix.hynet.ui.CircleDetailActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;
import com.mirinix.hynet.ui.activityV7.SayInfoActivity;
import com.mirinix.hynet.ui.adapter.v7.HomeFollowAdapter;
import com.mirinix.hynet.ui.adapter.v7.RecommendAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FollowFragment extends Fragment {
    private static final String TAG = "FollowFragment";
    /**
     * Holds the subscription of the newest request(); onStop disposes it.
     */
    private Disposable disposable;
    private RecommendAdapter adapter;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Read from the "type" argument. It builds the cache key and decides whether returning to the
     * foreground reloads the list (only when it is -2).
     */
    private int type;
    /**
     * One-based page number sent to attentionList. Refresh sets it back to 1, load-more adds 1,
     * and a failed load-more subtracts 1 again.
     */
    private int count = 1;
    private RecyclerView recyclerView_follow;
    private HomeFollowAdapter homeFollowAdapter;
    /**
     * Kept across requests. Only a refresh passes it to adapter.update; load-more pages are added
     * without it.
     */
    private AuthorRecommendModel authorRecommendModel;
    /**
     * Set in onViewCreated to TAG plus type; for example, type -2 gives "FollowFragment-2".
     * Refreshed pages are cached under this key plus "_LIST".
     */
    private String KEY_CACHE = "";
    /**
     * Tells onNext whether a feed page replaces or extends the list, and tells onError whether to
     * step count back.
     */
    private boolean isLoadMore = false;
    private int selectPosition;
    /**
     * The RxBus subscription made in onViewCreated, disposed in onDestroyView because its handler
     * touches mRecyclerView.
     */
    private Disposable rxBusDisposable;

    public FollowFragment() {
    }

    /**
     * Sets no arguments. onViewCreated reads "type" from getArguments() without a null check, so
     * callers must set a Bundle containing "type" before the view is created.
     */
    public static FollowFragment newInstance() {
        return new FollowFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend_v7, container,
            false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        type = getArguments().getInt("type");
        rxBusDisposable = RxBus.get().toFlowable().
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        // A FollowAndThumbup event of type 1 is the one attention() posts itself.
                        // It is skipped because this list has already patched those rows, so only
                        // changes made on other screens cause a reload here.
                        if (event instanceof Event.BackgroundToForeground && type == -2) {
                            Log.d(TAG,"后台切换到前台");
                            mRecyclerView.forceToRefresh();
                        }else if(event instanceof Event.FollowAndThumbup && ((Event
                                .FollowAndThumbup)event).type!=1){
                            mRecyclerView.forceToRefresh();
                        }else if(event instanceof Event.DelCircle){
                            mRecyclerView.forceToRefresh();
                        }
                    }
                });
        // Assigned before initView and initData so that any cache write in onNext uses the
        // type-specific key.
        KEY_CACHE = TAG + type;
        initView();
        initData();
    }

    private void initView() {
        // The scroll listener also reads this manager to find the visible positions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);//设置刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new RecommendAdapter(getActivity());
        adapter.setFollow(true);//是关注页
        // Wraps the feed adapter so header and footer rows can be added around its items.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color
            .black, R.color.light_black_6);//headerview颜色
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color
            .light_black_6);//Footview颜色
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        // 刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // Resetting count to 1 also makes request() fetch the followed-accounts strip
                // again.
                count = 1;
                request();
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The page is advanced before the request. onError takes it back if the call
                // fails.
                count++;
                request();
            }
        });

        //关注
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Inflated with no parent so that it can be attached as the list header.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout
            .finance_item_follow_head_v7, null);
        recyclerView_follow = (RecyclerView) headView.findViewById(R.id.recyclerView_follow);
        recyclerView_follow.setNestedScrollingEnabled(false);
        recyclerView_follow.setLayoutManager(manager);
        homeFollowAdapter = new HomeFollowAdapter(getActivity());
        recyclerView_follow.setAdapter(homeFollowAdapter);
        // Removes any existing header first so that the followed strip is added only once.
        mLRecyclerViewAdapter.removeHeaderView();
        mLRecyclerViewAdapter.addHeaderView(headView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept across onScrolled calls and recomputed on each one.
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Acts only when the video manager reports a play position of zero or more.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("CircleDetailAdapter")
                        && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //滑出可见范围
                        //是否全屏
                        if (!GSYVideoManager.isFullState(getActivity())) {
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
                CircleEntity circleEntity = adapter.getDatas().get(position).getSay();
                // Position of the last clicked row; the thumb-up reply finds its row by post id.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.gzButton://媒体号关注
                        if (AccountManager.instance().isLogin()) {
                            // Sends 1 (unfollow) when isFollow is "1", and otherwise sends 2
                            // (follow). The button therefore toggles the current state.
                            attention(circleEntity.getCreatorId(), circleEntity.getIsFollow
                                ().equals("1") ? 1 : 2);
                        } else {
                            Intent intent = new Intent(FollowFragment.this.getActivity(),
                                LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.mTvAnswerNum://评论
                    case R.id.circleL://圈子item
                    case R.id.mLayPl:
                        startActivity(new Intent(getActivity(), SayInfoActivity.class).putExtra
                            ("id", circleEntity.getId()));
                        break;
                    case R.id.mTvCommunityName:
                        startActivity(new Intent(getActivity(), CircleDetailActivity.class)
                            .putExtra("communityId", circleEntity.getCommunityId()));
                        break;
                    case R.id.mLayDz://点赞
                        if (AccountManager.instance().isLogin()) {
                            // Sends "0" when the post is already thumbed up ("1"), and otherwise
                            // "1", toggling it.
                            addThumbup(circleEntity.getId(), circleEntity.getIsThumbUp().equals
                                ("1") ? "0" : "1");
                        } else {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.logoi:
                    case R.id.titleV:

                        startActivity(new Intent(getActivity(), PersonAndCompanyInfoActivity.class)
                            .putExtra("micro_auth_user_id", Integer.valueOf(circleEntity
                                .getCreatorId())));

                        break;
                }
            }
        });
    }

    /**
     * The first load, run from onViewCreated with count 1 and isLoadMore false.
     */
    public void initData() {
        request();
    }

    //推荐页; the first page also loads the followed list
    private void request() {
        // Responses arrive in order, so the AuthorRecommendModel of this request is set before the
        // feed page is handed to adapter.update.
        Observable result = null;
        // concat subscribes to each source only after the previous one completes. Later pages skip
        // mine_atten, so the header strip is loaded only with page 1.
        if (count != 1) {
            result = Observable.concat(WebFactory.getInstance2().authorRecommend("" +
                    AccountManager.instance().getAccountUid()),
                WebFactory.getInstance2().attentionList(count, 10,
                    "" + AccountManager.instance().getAccountUid()));
        } else {
            result = Observable.concat(WebFactory.getInstance2().authorRecommend("" +
                    AccountManager.instance().getAccountUid()),
                WebFactory.getInstance().mine_atten("json", AccountManager.instance()
                    .getAccountUid(), 0),
                WebFactory.getInstance2().attentionList(count, 10,
                    "" + AccountManager.instance().getAccountUid()));
        }

        // Network work runs on the io scheduler, and the callbacks run on the main thread so they
        // can update views.
        result.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Each request overwrites this field, so onStop can dispose only the newest
                    // stream.
                    disposable = d;
                }

                @Override
                public void onNext(Object object) {

                    if (object instanceof RecommendModel) {
                        RecommendModel model = (RecommendModel) object;
                        if (!isLoadMore) {
                            // An empty first page shows ll_error and stops the indicator without
                            // touching the adapter. The check needs records to be non-null and the
                            // data's size to be 0.
                            if (model.getData().getRecords() != null && model.getData().getSize() == 0) {
                                ll_error.setVisibility(View.VISIBLE);
                                complete();
                                return;
                            }
                            ll_error.setVisibility(View.GONE);
                            adapter.update(model.getData().getRecords(), authorRecommendModel);
                            mRecyclerView.refreshComplete();
                            // Serializes the whole refreshed model with Gson. Only first-page
                            // refreshes are cached, for example under "FollowFragment-2_LIST".
                            FinanceCacheManager.instance().insertOrReplace(KEY_CACHE + "_LIST",
                                new Gson().toJson((model)));
                        } else {
                            // An empty load-more page marks the list as having no more and
                            // returns. count keeps its incremented value.
                            if (model.getData().getRecords().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                                return;
                            }
                            // The item count taken before add is the index where the appended rows
                            // start, and the list scrolls there.
                            int size = adapter.getItemCount();
                            adapter.add(model.getData().getRecords());
                            mRecyclerView.scrollToPosition(size);
                            complete();
                        }
                    } else if (object instanceof FollowModel) {
                        List<FollowModel.Follow> followList = ((FollowModel) object).getData();
                        // Appends an extra Follow flagged with setMore as the last cell of the
                        // strip, adding it to the list taken from the model.
                        FollowModel.Follow follow = new FollowModel.Follow();
                        follow.setMore(true);
                        followList.add(follow);
                        homeFollowAdapter.update(followList);
                    } else if (object instanceof AuthorRecommendModel) {
                        // Only stored here. It is passed to adapter.update when the feed page of a
                        // refresh arrives.
                        authorRecommendModel = (AuthorRecommendModel) object;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors stop the refresh indicator and keep the rows already shown. A failed
                    // load-more steps the page back, so the next one asks for it again.
                    e.printStackTrace();
                    if (isLoadMore) count -= 1;
                    complete();
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * 关注取消关注
     * @param objId
     * @param status  //1:取消关注,2:新增关注
     */
    private void attention(final String objId, final int status) {
        // Repeats the login check so any caller without a session is sent to LoginActivity.
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
       WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(),
            objId, status)
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new Observer<Model>() {
             @Override
             public void onSubscribe(Disposable d) {

             }

             @Override
             public void onNext(Model model) {
                 // Success is judged by a msg of "ok". TextUtils.equals returns false for a null
                 // msg instead of throwing.
                 if (TextUtils.equals(model.getMsg(), "ok")) {
                     RxBus.get().post(new Event.FollowAndThumbup(1));
                     List<RecommendModel.RecordsBean> list = adapter.getDatas();
                     // Updates every row by the same creator, since one author can have several
                     // posts. For example, status 1 (unfollow) sets each of them to "2".
                     for (int i = 0; i < list.size(); i++) {
                         CircleEntity entity = list.get(i).getSay();
                         if (entity != null && entity.getCreatorId().equals(objId)) {
                             CircleEntity circleEntity = list.get(i).getSay();
                             //当status为1的时候是取消关注,所以页面中是2,
                             circleEntity.setIsFollow(status == 1 ? "2" : "1");
                         }
                     }
                     adapter.notifyDataSetChanged();
                 }
             }

             @Override
             public void onError(Throwable e) {
                 e.printStackTrace();
                 // On failure the rows keep their old follow state and the error text is shown.
                 ToastUtil.getInstance(getActivity()).showToast(ExceptionUtil.getExceptionMsg(e));
             }

             @Override
             public void onComplete() {
             }
         });
    }

    /**
     * 点赞或取消点赞
     * @param id
     * @param isThumbUp
     */
    private void addThumbup(final String id, String isThumbUp) {
        // Builds the JSON body from userId, type "1", objId and the requested state.
        AddThumbUpEntity entity = new AddThumbUpEntity();
        entity.setUserId("" + AccountManager.instance().getAccountUid());
        entity.setType("1");
        entity.setObjId(id);
        entity.setIsThumbUp(isThumbUp);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // FormBody inherits RequestBody.create, so this sends the Gson string as an
        // application/json body, not a form.
        RequestBody requestBody = FormBody.create(JSON, new Gson().toJson(entity));
        WebFactory.getInstance2().addThumbup(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ThumbUpModel>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ThumbUpModel model) {
                    // Uses the state and count the server returns rather than the locally toggled
                    // value. Only the first row with that post id is updated, and only that row is
                    // rebound.
                    if (model.getCode() == 200) {
                            List<RecommendModel.RecordsBean> list = adapter.getDatas();
                            for (int i = 0; i < list.size(); i++) {
                                CircleEntity circleEntity = list.get(i).getSay();
                                if (circleEntity != null && id.equals(circleEntity.getId())) {
                                    circleEntity.setIsThumbUp(model.getResult()
                                        .getIsThumbUp());
                                    circleEntity.setThumbUpNum(model.getResult().getThumbUpNum());
                                    adapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                }

                @Override
                public void onError(Throwable e) {
                    // Failures are only logged, so the row keeps its previous thumb-up state.
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {

                }
            });
    }

    private void complete() {
        // Checks the bound list for null before stopping its refresh indicator.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing stops callbacks from the in-flight feed request while the fragment is not
        // visible.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(rxBusDisposable!=null){
            rxBusDisposable.dispose();
        }
    }
}
