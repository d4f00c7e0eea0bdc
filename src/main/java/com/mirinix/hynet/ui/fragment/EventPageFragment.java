/*
 * Shows a vertical list with a header of auto-advancing pages, and fetches article data for a
 * numeric type read from the fragment arguments. onViewCreated binds the views, subscribes to the
 * app bus and calls initView. initView builds the list adapter with four fixed entries, then calls
 * updateHead, which adds the pager header and starts a five-second timer. Network results arrive
 * on the main thread through requestList or request; both write their JSON to FinanceCacheManager,
 * switch between ll_error and the list, and end the refresh indicator. Those callbacks share
 * count, isLoadMore and disposable, and the lifecycle methods stop the timer, the pending request
 * and the bus subscription.
 */
package com.mirinix.hynet.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.mirinix.hynet.model.ArticleListModel;
import com.mirinix.hynet.model.ArticleListModel2;
import com.mirinix.hynet.ui.adapter.EventPageAdapter;
import com.mirinix.hynet.ui.adapter.HeadEventAdapter;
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

public class EventPageFragment extends Fragment {

    private static final String TAG = "EventPageFragment";

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private EventPageAdapter adapter;          //适配器
    /**
     * Page index sent with each request. The refresh listener resets it to 0 and the load-more
     * listener adds 1 before requesting, so the first load-more asks for page 1.
     */
    private int count = 0;

    private ViewPager viewPager;

    /**
     * Emits a tick every 5 seconds once subscribed. startTime subscribes to it anew each time, and
     * mDisposable holds the current subscription.
     */
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);
    private Disposable mDisposable;
    /**
     * Cleared while the user drags or the pager settles, and set again when the pager goes idle.
     * The timer callback reads it, hence volatile.
     */
    private volatile boolean isAutoPlay = true;
    /**
     * Stays true until the first onStop or onDestroyView, so onResume does not restart the timer
     * that updateHead already started.
     */
    private boolean isInit = true;

    /**
     * Cache key for list results, set to TAG + type in onViewCreated. For type -2 it becomes
     * "EventPageFragment-2", and header results use the same key with "_HEAD" appended.
     */
    private String KEY_CACHE = "";
    private int type;

    @BindView(R.id.ll_error)
    LinearLayout ll_error;

    /**
     * Chooses the branch in both response handlers: false for a fresh load, true after onLoadMore.
     */
    private boolean isLoadMore=false;
    private Disposable rxBusDisposable;
    /**
     * Holds only the latest request subscription, because requestList and request both overwrite
     * it; onStop disposes it.
     */
    private Disposable disposable;

    /**
     * The arguments start empty, so getInt("type") in onViewCreated yields 0 unless the caller
     * puts a "type" entry before the view is created.
     */
    public static EventPageFragment newInstance() {
        EventPageFragment fragment = new EventPageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Last responses of the two requests, kept after being written to the cache.
     */
    private ArticleListModel2 articleListModel2;
    private ArticleListModel articleListModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.event_fragment_content, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        type = getArguments().getInt("type");

        // Listens on the app bus for the return to the foreground. Only a fragment with type -2
        // reacts, by refreshing the list and requesting the header data again at the current page
        // index. onDestroyView disposes this subscription.
        rxBusDisposable = RxBus.get().toFlowable()
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object o) throws Exception {
                        if(o instanceof Event.BackgroundToForeground&&type==-2){
                            Log.d(TAG,"后台切换到前台");
                            mRecyclerView.refresh();
                            request(type, count);
                        }
                    }
                });

        KEY_CACHE = TAG + type;
        Log.d(TAG, "ContentFragment type :" + type);

        initView(type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-advance only for type 500, and only while visible and after the fragment
        // has been stopped once. The first start comes from updateHead.
        if (getUserVisibleHint() && !isInit && type == 500) {
            startTime();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For type -3 the list is shown only to a logged-in account; otherwise ll_error takes its
        // place. requestList applies the same rule after a fresh load.
        if (type == -3) {
            if(!AccountManager.instance().isLogin()){
                ll_error.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }else {
                ll_error.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView(final int type) {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new EventPageAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(false);

        // Refresh restarts from page 0 as a fresh load and routes by type through
        // requestModelList.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore=false;
                count = 0;
                requestModelList(type, count);
            }
        });
        mRecyclerView.setLoadMoreEnabled(false);
        // Load-more always uses requestList, whatever the type, and asks for the next page index.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore=true;
                count = count + 1;
                requestList(type, count);
            }
        });

        // Four fixed entries fill the list and also give the header pager its four pages.
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        list.add(2);
        list.add(3);
        adapter.update(list);

        updateHead(list);
    }

    /**
     * Type 500 fetches through request, cached under the _HEAD key; every other type fetches
     * through requestList.
     */
    private void requestModelList(final int type, final int count) {
        if (type == 500) {
            request(type, count);
        } else {
            requestList(type, count);
        }
    }

    /**
     * Fetches articleList2 for the type and page on an io thread and handles the result on the
     * main thread. The response is cached as JSON before any branch, so even an empty page
     * replaces the cached value.
     */
    private void requestList(final int type, final int count) {
        WebFactory.getInstance().articleList2("json", type, count, AccountManager.instance().getAccountUid(), "v4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                    }

                    @Override
                    public void onNext(ArticleListModel2 value) {
                        articleListModel2=value;
                        FinanceCacheManager.instance().insertOrReplace(KEY_CACHE,
                                new Gson().toJson(articleListModel2));

                        if(!isLoadMore){
                            // A null data list skips this check and is treated like a non-empty
                            // result.
                            if(value.getData()!=null&&value.getData().size() == 0){
                                ll_error.setVisibility(View.VISIBLE);
                                complete();
                                return;
                            }
                            // The adapter is set again and the indicator ended before the list is
                            // shown; the type -3 block below may hide the list again.
                            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                            mRecyclerView.refreshComplete();
                            ll_error.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);

                            if (type == -3) {
                                if(!AccountManager.instance().isLogin()){
                                    ll_error.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }else {
                                    ll_error.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        }else {
                            // On load-more, an empty page switches the footer to its no-more state
                            // and skips the scroll.
                            if (value.getData().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                                return;
                            } else {
                                // Scrolls to the position equal to EventPageAdapter's item count.
                                mRecyclerView.scrollToPosition(adapter.getItemCount());
                                mRecyclerView.refreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the 没有数据 message switches to the error view. Every error still ends
                        // the refresh indicator through complete.
                        if (ExceptionUtil.getExceptionMsg(e).equals("没有数据")) {
                            ll_error.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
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
     * Same flow as requestList, but for articleList, whose emptiness is measured by the news list
     * inside data. Results are cached under KEY_CACHE + "_HEAD".
     */
    private void request(final int type, final int count) {
        WebFactory.getInstance().articleList("json", type, count, AccountManager.instance().getAccountUid(), "v4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                    }

                    @Override
                    public void onNext(ArticleListModel value) {

                        articleListModel=value;
                        FinanceCacheManager.instance().insertOrReplace(KEY_CACHE + "_HEAD",
                                new Gson().toJson(articleListModel));

                        if(!isLoadMore){
                            if(value.getData()!=null&&value.getData().getNews().size() == 0){
                                ll_error.setVisibility(View.VISIBLE);
                                complete();
                                return;
                            }
                            mRecyclerView.refreshComplete();
                        }else {
                            if (value.getData().getNews().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                                return;
                            } else {
                                // Unlike requestList, a non-empty load-more page here ends the
                                // indicator through complete, which checks mRecyclerView for null.
                                mRecyclerView.scrollToPosition(adapter.getItemCount());
                                complete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (ExceptionUtil.getExceptionMsg(e).equals("没有数据")) {
                            ll_error.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        e.printStackTrace();
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void updateHead(List<Integer> list) {
        // Inflated without a parent, then handed to the list adapter as its header.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.finance_item_content_head, null);
        viewPager = header.findViewById(R.id.vp_head_viewPage);
        List<View> headViewList = new ArrayList<>();

        if (list != null && list.size() > 0) {
            // One page view per list entry, so an empty list leaves the pager with no pages.
            for (Integer item : list) {
                headViewList.add(LayoutInflater.from(getActivity()).inflate(R.layout.financet_head_item, null));
            }
        }

        HeadEventAdapter headAdapter = new HeadEventAdapter(getActivity(), headViewList, list);
        viewPager.setPageMargin(30);
        viewPager.setAdapter(headAdapter);
        // Starts at item 10000 × list size, which is 40000 for the four entries here, so the
        // timer's +1 steps begin far from item 0.
        viewPager.setCurrentItem(10000 * list.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        isAutoPlay = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isAutoPlay = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isAutoPlay = false;
                        break;
                }
            }
        });
        // Replaces an existing header rather than adding a second one if this runs again.
        if (mLRecyclerViewAdapter.getHeaderView() != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(header);
        } else {
            mLRecyclerViewAdapter.addHeaderView(header);
        }

        // Starting the timer here runs auto-advance from first display for every type, while
        // onResume restarts it only for type 500.
        startTime();
    }


    // 启动计时
    public void startTime() {
        // Disposes any previous subscription first, so only one timer advances the pager at a
        // time.
        closeTimer();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick moves one page forward unless the user is interacting with the
                        // pager or the header has not been built.
                        if (isAutoPlay && viewPager != null) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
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

    // 关闭计时
    public void closeTimer() {
        // Null until startTime has subscribed once.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Stops the refresh indicator. The null check covers callbacks that arrive without a bound
     * list.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping ends the timer and the pending request. Clearing isInit lets onResume restart
        // the timer later.
        closeTimer();
        isInit = false;

        if(disposable!=null)disposable.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        closeTimer();
        // Ends the bus subscription, whose handler touches the list views.
        if(rxBusDisposable!=null) rxBusDisposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
