/*
 * Shows one paged article feed chosen by the integer "type" argument, drawing first from a JSON
 * copy in FinanceCacheManager and then from the network through WebFactory. Pull-to-refresh resets
 * the page index to 0 and load-more increments it, and requestModelList sends type 500 to request
 * (banners plus news, cached under the "_HEAD" key) and every other type to requestList. Both
 * response handlers write the response to the cache, then replace or append the adapter rows
 * depending on isLoadMore. For type 500 a banner ViewPager becomes the list header and is advanced
 * every five seconds by an Rx interval that pauses while the user drags it. onStop and
 * onDestroyView stop that timer, the latest request and the bus subscription.
 */
package com.mirinix.hynet.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.ArticleListModel;
import com.mirinix.hynet.model.ArticleListModel2;
import com.mirinix.hynet.model.BannerModel;
import com.mirinix.hynet.ui.adapter.FinanceAdapter;
import com.mirinix.hynet.ui.adapter.HeadAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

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

public class ContentFragment extends BaseFragment {
    private static final String TAG = "ContentFragment";
    private int REQUEST_TYPE = -1;
    private int type;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;


    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    /**
     * Holds only the most recent request's subscription, which onStop disposes.
     */
    private Disposable disposable;
    private FinanceAdapter adapter;
    /**
     * Page index sent to the server: 0 on refresh, raised by one on each load-more.
     */
    private int count = 0;
    private int offset = 0;
    private int lineWidth;
    private ViewPager viewPager;
    private EditText ll_search;
    private String content;
    private ArticleListModel articleListModel;
    private ArticleListModel2 articleListModel2;
    private int listSize = 0;
    /**
     * Subscription of the banner auto-advance timer.
     */
    private Disposable mDisposable;
    /**
     * Written by the pager's scroll-state callback and read by each timer tick.
     */
    private volatile boolean isAutoPlay = true;
    /**
     * Each subscription starts its own interval, with the first tick five seconds after
     * subscribing.
     */
    private Observable<Long> observable = Observable
            .interval(5, TimeUnit.SECONDS);
    /**
     * True until the first onStop or onDestroyView, so onResume skips restarting the timer on the
     * first start.
     */
    private boolean isInit = true;
    private String KEY_CACHE = "";
    /**
     * Tells the shared response handlers whether to replace the rows (false) or append a page
     * (true).
     */
    private boolean isLoadMore = false;
    private Disposable rxBusDisposable;

    public ContentFragment() {
        // Required empty public constructor
    }

    public static ContentFragment newInstance() {
        return new ContentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // getArguments() must be non-null and hold "type"; newInstance sets no arguments, so the
        // caller has to supply them before the view is created.
        type = getArguments().getInt("type");

        // Only type -2 reacts to the app returning to the foreground, by triggering the list's
        // refresh; the subscription lives until onDestroyView disposes it.
        rxBusDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.BackgroundToForeground) {
                    if (type == -2) {
                        Log.d(TAG, "后台切换到前台");
                        mRecyclerView.refresh();
                    }
                }
            }
        });

        // One cache entry per type, e.g. type 7 gives "ContentFragment7"; the banner feed appends
        // "_HEAD" to this key.
        KEY_CACHE = TAG + type;
        Log.d(TAG, "ContentFragment type :" + type);
        initView(type);

    }


    @Override
    public void onResume() {
        super.onResume();
        // After the first stop, a visible type-500 page restarts the banner timer that onStop
        // closed; the first time, updateHead starts it when banners arrive.
        if (getUserVisibleHint() && !isInit) {
            if (type == 500) {
                startTime();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For type -3 the list is shown only to a logged-in user, otherwise the error layout takes
        // its place.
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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        // FinanceAdapter holds the rows; the LRecyclerViewAdapter wrapper adds the header used for
        // banners and the load-more footer.
        adapter = new FinanceAdapter(getActivity(), false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        // Refresh restarts from page 0 and marks the coming response as a full replacement.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
                requestModelList(type, count);
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        // Example: after a refresh count is 0, so the first load-more asks for page 1; if it
        // fails, onError sets count back to 0 so the same page is asked for again.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                                                @Override
                                                public void onLoadMore() {
                                                    isLoadMore = true;
                                                    count++;
                                                    requestModelList(type, count);
                                                }
                                            }
        );

        Gson gson = new Gson();
        // Cached JSON is shown at once so the list is not blank while the network request runs;
        // the request is sent whether or not a cache entry exists.
        if (type == 500) {
            content = FinanceCacheManager.instance().get(KEY_CACHE + "_HEAD");
            if (!TextUtils.isEmpty(content)) {
                articleListModel = gson.fromJson(content, ArticleListModel.class);
                updateHead(articleListModel.getData().getBanner());
                adapter.update(articleListModel.getData().getNews());
                mRecyclerView.refreshComplete();
                adapter.notifyDataSetChanged();
            }
            request(type, count);
        } else {
            content = FinanceCacheManager.instance().get(KEY_CACHE);
            if (!TextUtils.isEmpty(content)) {
                // A cached -3 feed stays hidden behind the error layout when nobody is logged in.
                if (type == -3 && !AccountManager.instance().isLogin()) {
                    ll_error.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    ll_error.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    articleListModel2 = gson.fromJson(content, ArticleListModel2.class);
                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                    adapter.update(articleListModel2.getData());
                    mRecyclerView.refreshComplete();
                    adapter.notifyDataSetChanged();

                }
            }
            requestList(type, count);
        }
    }

    private void requestModelList(int type, int count) {
        if (type == 500) {
            request(type, count);
        } else {
            requestList(type, count);
        }
    }

    private void requestList(final int type, int count) {
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // handlers can change views directly.
        WebFactory.getInstance().articleList2("json", type, count, AccountManager.instance().getAccountUid(), "v4").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ArticleListModel2 articleListModel2) {
                        ContentFragment.this.articleListModel2 = articleListModel2;
                        // Every response, load-more pages included, overwrites this type's cache
                        // entry.
                        FinanceCacheManager.instance().insertOrReplace(KEY_CACHE, new Gson().toJson(ContentFragment.this.articleListModel2));
                        if (!isLoadMore) {
                            // An empty refresh result shows the error layout and stops the refresh
                            // indicator, leaving the current rows in place.
                            if (articleListModel2.getData() != null && articleListModel2.getData().size() == 0) {
                                ll_error.setVisibility(View.VISIBLE);
                                complete();
                                return;
                            }
                            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                            adapter.update(articleListModel2.getData());
                            mRecyclerView.refreshComplete();
                            ll_error.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The login check runs after the rows are shown, so a -3 feed hides
                            // them again for a logged-out user.
                            if (type == -3) {
                                if (!AccountManager.instance().isLogin()) {
                                    ll_error.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    ll_error.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // An empty or missing page on load-more marks the list as having no
                            // more pages; count keeps its incremented value.
                            if (articleListModel2.getData() == null || articleListModel2.getData().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                                return;
                            } else {
                                // The item count before appending, e.g. 20, becomes the scroll
                                // target, placing the view where the new rows start.
                                int count = adapter.getItemCount();
                                adapter.add(articleListModel2.getData());
                                mRecyclerView.scrollToPosition(count);
                                mRecyclerView.refreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the specific no-data message hides the list; any failed load-more
                        // rolls count back, and every error stops the indicator.
                        if (ExceptionUtil.getExceptionMsg(e).equals("没有数据")) {
                            ll_error.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        if (isLoadMore) {
                            ContentFragment.this.count--;
                        }
                        e.printStackTrace();
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void request(final int type, int count) {
        WebFactory.getInstance().articleList("json", type, count, AccountManager.instance().getAccountUid(), "v5").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ArticleListModel articleListModel) {
                        ContentFragment.this.articleListModel = articleListModel;
                        FinanceCacheManager.instance().insertOrReplace(KEY_CACHE + "_HEAD", new Gson().toJson(articleListModel));
                        if (!isLoadMore) {
                            // Same empty check as requestList, but on the news list inside the
                            // response.
                            if (articleListModel.getData() != null && articleListModel.getData().getNews() != null && articleListModel.getData().getNews().size() == 0) {
                                ll_error.setVisibility(View.VISIBLE);
                                complete();
                                return;
                            }
                            ll_error.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The banner header is rebuilt on every refresh from the latest
                            // response.
                            updateHead(articleListModel.getData().getBanner());
                            adapter.update(articleListModel.getData().getNews());
                            mRecyclerView.refreshComplete();
                        } else {
                            if (articleListModel.getData() == null || articleListModel.getData().getNews() == null || articleListModel.getData().getNews().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                                return;
                            } else {
                                int count = adapter.getItemCount();
                                adapter.add(articleListModel.getData().getNews());
                                mRecyclerView.scrollToPosition(count);
                            }
                            complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (ExceptionUtil.getExceptionMsg(e).equals("没有数据")) {
                            ll_error.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        if (isLoadMore) {
                            ContentFragment.this.count--;
                        }
                        e.printStackTrace();
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a new header with one inflated page per banner, attaches it to the list and starts
     * auto-advance.
     */
    private void updateHead(List<BannerModel> bannerModelList) {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.finance_item_content_head, null);
        viewPager = (ViewPager) header.findViewById(R.id.vp_head_viewPage);
        List<View> imgList = new ArrayList<>();
        // listSize records the banner count even when there are none.
        listSize = bannerModelList == null ? 0 : bannerModelList.size();
        // With no banners the old header, if any, stays and the timer is not started.
        if (bannerModelList != null && bannerModelList.size() > 0) {
            for (BannerModel demo : bannerModelList) {
                imgList.add(LayoutInflater.from(getActivity()).inflate(R.layout.financet_head_item, null));
            }

            HeadAdapter headAdapter = new HeadAdapter(getActivity(), imgList, bannerModelList, 0);
            viewPager.setPageMargin(30);
            viewPager.setAdapter(headAdapter);
            // The start page is the banner count times 10000, e.g. 3 banners give page 30000, a
            // multiple of the count.
            viewPager.setCurrentItem(bannerModelList.size() * 10000);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                    // Auto-advance pauses while the user drags or the page settles and resumes at
                    // idle; the timer keeps ticking meanwhile.
                    switch (arg0) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            isAutoPlay = true;
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            isAutoPlay = false;
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            isAutoPlay = false;
                            break;

                        default:
                            break;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                }
            });

            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
            // The old header is removed first so repeated refreshes do not stack headers.
            if (mLRecyclerViewAdapter.getHeaderView() != null) {
                mLRecyclerViewAdapter.removeHeaderView();
                mLRecyclerViewAdapter.addHeaderView(header);
            } else {
                mLRecyclerViewAdapter.addHeaderView(header);
            }
            startTime();
        }
    }


    public void startTime() {
        // Closing first keeps just one interval subscription driving the pager.
        closeTimer();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        if (isAutoPlay && viewPager != null) {
                            // Each tick moves one page forward; how far the pages go is set by
                            // HeadAdapter.
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void closeTimer() {
        // Disposing an already disposed subscription has no effect in RxJava, so lifecycle methods
        // can call this repeatedly.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }


    /**
     * Ends the refresh or load-more indicator, and does nothing when the list view is null.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        closeTimer();
        // Clearing isInit lets the next onResume restart the banner timer.
        isInit = false;
        if (disposable != null) {
            // Cancels only the latest request; an earlier one still running keeps its
            // subscription.
            disposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        closeTimer();
        // The bus listener calls the list view, so it is disposed together with the view.
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
