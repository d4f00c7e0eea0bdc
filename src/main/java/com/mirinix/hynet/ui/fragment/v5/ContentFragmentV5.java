/*
 * Shows a paged news feed in an LRecyclerView under a header that holds an auto-scrolling banner,
 * a four-column function grid and a tabbed branch pager. When the view is created it first
 * restores cached head and branch JSON, keyed by TAG plus type, and then requests page 1. That
 * request merges the article call with the branch call, while later pages fetch articles only.
 * Responses rebuild the header, refresh or append the list and rewrite the cache. initBranch keeps
 * the branch model so updateHead can apply it once the tab views exist. A five-second interval
 * moves the banner on while isAutoPlay is true; the timer and the latest request are disposed in
 * onStop, and the bus subscription in onDestroyView.
 */
package com.mirinix.hynet.ui.fragment.v5;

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
import com.mirinix.hynet.model.ArticleListV5Model;
import com.mirinix.hynet.model.BrandModel;
import com.mirinix.hynet.ui.MicroListActivity;
import com.mirinix.hynet.ui.QuestionActivity;
import com.mirinix.hynet.ui.SpecialPageActivity;
import com.mirinix.hynet.ui.WebViewActivity;
import com.mirinix.hynet.ui.adapter.ContentFunctionAdapter;
import com.mirinix.hynet.ui.adapter.FinanceAdapter;
import com.mirinix.hynet.ui.adapter.HeadAdapterV5;
import com.mirinix.hynet.ui.adapter.v5.BranchAdapterV5;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.PagerSlidingTabStrip2;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContentFragmentV5 extends Fragment {
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private FinanceAdapter adapter;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    private int type;
    /**
     * Current page number, starting at 1. Refresh resets it to 1, load-more increments it, and a
     * failed load-more steps it back.
     */
    private int count = 1;
    /**
     * Set to false while the banner is dragged or settling, so timer ticks skip advancing it until
     * the pager is idle again.
     */
    private volatile boolean isAutoPlay = true;
    private ViewPager viewPager;
    private Disposable mDisposable;
    /**
     * Stays true until the first onStop or onDestroyView. onResume restarts the timer only after
     * that, leaving the first start to updateHead.
     */
    private boolean isInit=true;
    /**
     * Set to TAG plus type in onViewCreated. The suffixes "_HEAD" and "_BRANCH" separate the two
     * cached payloads.
     */
    private String KEY_CACHE = "";
    /**
     * Tells onNext whether an article response replaces the list (refresh) or appends to it
     * (load-more).
     */
    private boolean isLoadMore = false;
    /**
     * Holds only the most recent request's subscription, so onStop can dispose just that one.
     */
    private Disposable disposable;
    private ArticleListV5Model articleListModel;
    private Disposable rxBusDisposable;
    private RecyclerView recyclerView_function;
    private ContentFunctionAdapter functionAdapter;
    private ViewPager vp_viewPage;
    private PagerSlidingTabStrip2 tabs;
    /**
     * The latest branch data, kept so that each rebuilt header can have it applied again.
     */
    private BrandModel branchModel;
    private final static String TAG = "ContentFragmentV5";
    /**
     * Emits a rising count every 5 seconds, with the first tick 5 seconds after subscribing. Each
     * subscription starts its own sequence.
     */
    private Observable<Long>  observable= Observable.interval(5, TimeUnit.SECONDS);

    public static ContentFragmentV5 newInstance() {
        return new ContentFragmentV5();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content_v5, container, false);
    }

    @Override
    public void onViewCreated(View view, @io.reactivex.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Type values -2, -3 and 500 switch on extra behaviour further down.
        type = getArguments().getInt("type");
        // When the app returns from background to foreground, only the type -2 feed refreshes and
        // re-requests its current page.
        rxBusDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.BackgroundToForeground) {
                    if (type == -2) {
                        Log.d(TAG,"后台切换到前台");
                        mRecyclerView.refresh();
                        request(count);
                    }
                }
            }
        });
        // Must be set before initData, because initData reads the cache with this key.
        KEY_CACHE = TAG + type;
        Log.d(TAG, "ContentFragment type :" + type);
        initView(type);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner timer only when the fragment is visible, has stopped at least once
        // and is of type 500.
        if (getUserVisibleHint()) {
            if (!isInit) {
                if (type == 500) {
                    startTime();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Until onViewCreated has run, type is still 0, so this check does nothing. For type -3 it
        // shows the error panel in place of the list when no one is logged in.
        if (type == -3) {
            if (!AccountManager.instance().isLogin()) {
                ll_error.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                ll_error.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView(int type) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager((getActivity())));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new FinanceAdapter(getActivity(), false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        // A pull-to-refresh returns to page 1, and page 1 also fetches the branch data again.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 1;
                request(count);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        // Load-more raises count before requesting. If that request fails, onError lowers it
        // again.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count++;
                request(count);
            }
        });
    }

    public void initData() {
        // The cached head fills the header and the first page at once, before the network answers.
        String json_head = FinanceCacheManager.instance().get(KEY_CACHE + "_HEAD");
        if (!TextUtils.isEmpty(json_head)) {
            ArticleListV5Model articleListModel = new Gson().fromJson(json_head,
                    new TypeToken<ArticleListV5Model>() {
                    }.getType());
            updateHead(articleListModel.getData());
            adapter.update(articleListModel.getData().getNews());
            mRecyclerView.refreshComplete();
        }
        String json_branch = FinanceCacheManager.instance().get(KEY_CACHE + "_BRANCH");
        if (!TextUtils.isEmpty(json_branch)) {
            BrandModel brandModel = new Gson().fromJson(json_branch, new TypeToken<BrandModel>() {
            }.getType());
            initBranch(brandModel);
        }
        // On first use count is 1, so this makes the merged article and branch request.
        request(count);
    }

    private void request(int count) {
        Observable<?> objectObservable;
        // Page 1 merges two calls whose results can arrive in either order. onNext tells them
        // apart with instanceof.
        if (count == 1) {
            objectObservable = Observable.merge(WebFactory.getInstance().getBannerArticle(count),
                    WebFactory.getInstance().getBranch());
        } else {
            objectObservable = WebFactory.getInstance().getBannerArticle(count);
        }
        objectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each call overwrites the stored subscription, so an earlier request that
                        // is still running is no longer tracked.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object object) {
                        if (object instanceof ArticleListV5Model) {
                            ArticleListV5Model articleListModel_net = (ArticleListV5Model) object;
                            ContentFragmentV5.this.articleListModel = articleListModel_net;
                            // An empty inner data list on refresh shows the error panel, stops the
                            // refresh spinner and skips caching.
                            if (!isLoadMore) {
                                if (articleListModel_net.getData() != null && articleListModel_net.getData().getData() != null
                                        && articleListModel_net.getData().getData().size() == 0) {
                                    ll_error.setVisibility(View.VISIBLE);
                                    complete();
                                    return;
                                }

                                // This tests the count parameter rather than the field, so only
                                // page-1 responses rebuild and cache the header.
                                if (count == 1) {
                                    FinanceCacheManager.instance().insertOrReplace(KEY_CACHE + "_HEAD", new Gson().toJson(articleListModel));
                                    updateHead(articleListModel_net.getData());
                                }
                                adapter.update(articleListModel_net.getData().getNews());
                                mRecyclerView.refreshComplete();
                            } else {
                                // An empty page marks the list as having no more items and returns
                                // without calling complete().
                                if (articleListModel_net.getData().getNews().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }
                                // Records the size before appending and scrolls there, so the
                                // first new item comes into view. For example, with 20 items and
                                // 10 added, it scrolls to position 20.
                                int start_body = adapter.getItemCount();
                                adapter.add(articleListModel_net.getData().getNews());
                                mRecyclerView.scrollToPosition(start_body);
                                complete();
                            }
                        } else if (object instanceof BrandModel) {
                            // Branch data is cached first and then applied, or kept for later if
                            // the header does not exist yet.
                            BrandModel brandModel = (BrandModel) object;
                            FinanceCacheManager.instance().insertOrReplace(KEY_CACHE + "_BRANCH", new Gson().toJson(brandModel));
                            initBranch(brandModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Steps back only if the field still holds this request's page. If loading
                        // page 3 fails, count returns to 2, so the next load-more asks for page 3
                        // again. A count already reset by a refresh is left alone.
                        if (count > 1 && ContentFragmentV5.this.count == count) {
                            ContentFragmentV5.this.count = count - 1;
                        }
                        complete();
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }


    private void updateHead(ArticleListV5Model.ArticleBean articleBean) {
        // Appends the banner list to itself, which doubles it. For example, 3 banners become 6
        // entries.
        List<ArticleListV5Model.Banner> banner = articleBean.getData();
        banner.addAll(articleBean.getData());
        List<ArticleListV5Model.ColumnBean> columnBean = articleBean.getColumn();       //功能
        // Each call inflates a new header. The view fields below then point at the newest header's
        // views.
        View viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.finance_item_content_head_v5, null);
        viewPager = viewHead.findViewById(R.id.vp_head_viewPage);
        recyclerView_function = viewHead.findViewById(R.id.recyclerView_function);
        vp_viewPage = viewHead.findViewById(R.id.vp_viewPage);
        tabs = viewHead.findViewById(R.id.tabs);

        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView_function.setLayoutManager(gridLayoutManager);
        recyclerView_function.setNestedScrollingEnabled(false);
        functionAdapter = new ContentFunctionAdapter(getActivity(), false);
        recyclerView_function.setAdapter(functionAdapter);
        functionAdapter.update(columnBean);
        functionAdapter.setOnItemClickListener(new ContentFunctionAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(View view, ArticleListV5Model.ColumnBean columnBean) {
                Intent intent = null;
                // Column types 0 to 3 each open a different screen. Any other type opens nothing.
                switch (columnBean.getType()) {
                    case 0:
                        intent = new Intent(getActivity(), MicroListActivity.class);
                        intent.putExtra("micro_list_type", 3);
                        break;
                    case 1:
                        intent = new Intent(getActivity(), SpecialPageActivity.class);
                        break;
                    case 2:
                        intent = new Intent(getActivity(), QuestionActivity.class);
                        break;
                    case 3:
                        intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("webView_url", columnBean.getHref());
                        break;

                }
                if (intent != null) {
                    getActivity().startActivity(intent);
                }

            }
        });

        // Inflates one page view for each banner entry, including the duplicated ones.
        List<View> headViews = new ArrayList<>();
        if (banner != null && banner.size() > 0) {
            for (ArticleListV5Model.Banner data : banner) {
                headViews.add(LayoutInflater.from(getActivity()).inflate(R.layout.financet_head_item, null));
            }
            HeadAdapterV5 headAdapter = new HeadAdapterV5(getActivity(), headViews, banner, 0);
            viewPager.setPageMargin(30);
            viewPager.setAdapter(headAdapter);
            // Starts at the entry count times 10000, for example item 60000 for 6 entries. Each
            // timer tick adds 1 from there.
            viewPager.setCurrentItem(banner.size() * 10000);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Dragging or settling pauses auto-play, and returning to idle resumes it.
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            isAutoPlay = false;
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            isAutoPlay = false;
                            break;
                        case ViewPager.SCROLL_STATE_IDLE:
                            isAutoPlay = true;
                    }
                }
            });
            // Replaces any header that is already attached, so the list carries only the header
            // from this call.
            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
            if (mLRecyclerViewAdapter.getHeaderView() != null) {
                mLRecyclerViewAdapter.removeHeaderView();
                mLRecyclerViewAdapter.addHeaderView(viewHead);

            } else {
                mLRecyclerViewAdapter.addHeaderView(viewHead);

            }
            // Applies the stored branch data to the tab views of the header just created.
            if (branchModel != null) {
                initBranch(branchModel);
            }
            // Starts the timer only when there is a banner. With an empty banner no header is
            // attached and no timer starts.
            startTime();

        }
    }


    /**
     * Uses vp_viewPage and tabs set by updateHead; until then the data is kept and applied when
     * updateHead attaches a header. A null title list skips the tab setup.
     */
    public void initBranch(BrandModel brandModel) {
        this.branchModel = brandModel;
        if (vp_viewPage == null || tabs == null) {
            return;
        }
        ArrayList<String> title = brandModel.getData().getList();
        if (title != null) {
            // Pages are nested fragments, so they go through this fragment's child manager.
            vp_viewPage.setAdapter(new BranchAdapterV5(getChildFragmentManager(), brandModel));
            // Keeps every tab's page alive. For example, 3 titles give an offscreen limit of 3.
            vp_viewPage.setOffscreenPageLimit(title.size());
            tabs.setViewPager(vp_viewPage);
            vp_viewPage.setCurrentItem(0);  //默认显示第一页
            // A single tap selects its tab. A double tap does nothing.
            tabs.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip2.OnPagerTitleItemClickListener() {
                @Override
                public void onSingleClickItem(int position) {
                    vp_viewPage.setCurrentItem(position);  //切换到当前点击的选项卡
                }

                @Override
                public void onDoubleClickItem(int position) {

                }
            });

        }

    }

    /**
     * Replaced by each updateHead together with the grid it lays out.
     */
    GridLayoutManager gridLayoutManager;

    public void startTime() {
        // Closes any running timer first, so repeated calls do not stack subscriptions that would
        // each advance the banner.
        closeTimer();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long  tick) {
                        // Ticks do nothing while auto-play is paused or before the first header
                        // has set viewPager.
                        if (isAutoPlay) {
                            if (viewPager != null) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            }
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


    public void closeTimer() {
        // Disposes the timer but keeps the reference. Later calls dispose the same subscription
        // again.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void complete() {
        // Guards calls that arrive after the bound list has been cleared.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the banner and clears isInit, so a later onResume may restart the timer. It then
        // drops the latest request.
        closeTimer();
        isInit=false;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit=false;
        closeTimer();
        // Ends the bus subscription made in onViewCreated. This stops foreground events from
        // reaching a fragment whose view is gone.
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
    }
}
