/*
 * Shows a learning-section list headed by an auto-advancing banner pager, both filled from
 * BookIndexModel data. After the view is created and bound, initView sets up the list and initHead
 * adds the pager as the list header. initHead then starts a five-second ticker and calls initData,
 * which loads both lists from FinanceCacheManager and calls the bookIndex web request when either
 * cache entry is empty. Data from the request is written back under the same two cache keys before
 * the adapters are updated. onStop cancels the ticker and the request, and onResume restarts the
 * ticker once the fragment has been stopped.
 */
package com.mirinix.hynet.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.BookIndexModel;
import com.mirinix.hynet.ui.adapter.CollegeAdapter;
import com.mirinix.hynet.ui.adapter.HeadBookAdapter2;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CollegeFragment extends Fragment {
    /**
     * These four views are filled by ButterKnife.bind in onViewCreated and are null before that
     * call.
     */
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    /**
     * Handle for the current banner ticker subscription; each startTime call replaces it.
     */
    private Disposable mDisposable;
    /**
     * Handle for the running bookIndex request; onStop disposes it.
     */
    private Disposable disposable;
    private Dialog dialog;
    private final static String TAG = "CollegeFragment";
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private CollegeAdapter adapter;
    private ViewPager viewPager;
    private HeadBookAdapter2 headAdapter;
    /**
     * This source is cold: each subscription starts its own count, emitting 0, 1, 2 and so on
     * every five seconds. startTime must therefore dispose the previous subscription so that only
     * one ticker runs.
     */
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);
    /**
     * Cleared while the user drags or the pager settles, and set again when the pager goes idle.
     * The ticker's onNext reads it and skips a tick while it is false.
     */
    private volatile boolean isAutoPlay = true;
    private Disposable rxBusDisposable;
    /**
     * Stays true until the first onStop or onDestroyView. While it is true, onResume leaves the
     * ticker alone, because initHead already started one.
     */
    private boolean isInit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_college, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        fl_back.setVisibility(View.INVISIBLE);
        tv_title.setText("汇友学习乐园");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);//刷新加载风格
        mRecyclerView.setLoadingMoreProgressStyle(22);//进入加载风格
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new CollegeAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置头部加载颜色
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        //设置底部加载颜色和文字提示
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        // With pull-to-refresh and load-more both turned off, the list is filled only from the
        // cache or from request().
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        initHead();
    }


    private void initData() {

        String listJson = FinanceCacheManager.instance().get("college_list");
        if (!TextUtils.isEmpty(listJson)) {
            Gson gson = new Gson();
            List<BookIndexModel.BookTypeModel> list =
                    gson.fromJson(listJson, new TypeToken<List<BookIndexModel.BookTypeModel>>() {
                    }.getType());
            // A cached list that parses to null or empty ends the method here, so neither the
            // banner cache nor request() is reached.
            if (list == null || list.size() <= 0) {
                return;
            }
            adapter.update(list);
        }
        String headJson = FinanceCacheManager.instance().get("college_head");
        if (!TextUtils.isEmpty(headJson)) {
            Gson gson = new Gson();
            List<BookIndexModel.BookBanner> banner_list = gson.fromJson(headJson, new
                    TypeToken<List<BookIndexModel.BookBanner>>() {
                    }.getType());
            // Likewise, a cached banner list that parses to null or empty returns before the
            // request check, even though the list above may already be shown.
            if (banner_list == null || banner_list.size() <= 0) {
                return;
            }
            updateHead(banner_list);
        }
        // For example, with both cache entries present and non-empty, both adapters are filled and
        // no request is made. With either entry empty, request() fetches both lists again.
        if (TextUtils.isEmpty(listJson) || TextUtils.isEmpty(headJson)) {
            request();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The ticker restarts only when the fragment is marked visible to the user and has been
        // stopped before. On the first resume, the ticker started by initHead is already running.
        if (getUserVisibleHint()) {
            if (!isInit) {
                startTime();
            }
        }
    }

    /**
     * Set by the first request and never cleared in this class, so the loading dialog appears only
     * for the first request of this instance.
     */
    private boolean isShow = false;

    private void request() {
        if (!isShow) {
            dialog = DialogUIUtils.showLoading(getActivity(), "刷新中...", true, true, true, true).show();
            isShow = true;
        }
        WebFactory.getInstance()
                .bookIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookIndexModel>() {
                    @Override
                    public void onComplete() {
                        closeDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        e.printStackTrace();
                        ToastUtil.getInstance(getActivity()).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onNext(BookIndexModel model) {
                        // Each list is cached as JSON and applied only when it is non-empty, so an
                        // empty reply keeps whatever is already shown and leaves the cache
                        // unchanged.
                        BookIndexModel.BookIndex data = model.getData();
                        List<BookIndexModel.BookBanner> banner_list = data.getBanner();
                        List<BookIndexModel.BookTypeModel> list = data.getBook_list();
                        if (list != null && list.size() > 0) {
                            FinanceCacheManager.instance().insertOrReplace("college_list", new Gson().toJson(list));
                            adapter.update(list);
                        }
                        if (banner_list != null && banner_list.size() > 0) {
                            FinanceCacheManager.instance().insertOrReplace("college_head", new Gson().toJson(banner_list));
                            updateHead(banner_list);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onStop can cancel a request still in flight, which keeps
                        // onNext from touching the adapters after the fragment stops.
                        disposable = d;
                    }
                });
    }

    private void initHead() {
        // Inflated without a parent and handed to the list adapter as its header view, so the
        // pager scrolls with the list.
        View vg = LayoutInflater.from(getActivity()).inflate(R.layout.finance_item_content_head, null);
        viewPager = (ViewPager) vg.findViewById(R.id.vp_head_viewPage);
        // The pager starts with empty page and banner lists, which updateHead replaces once data
        // arrives.
        headAdapter = new HeadBookAdapter2(getActivity(), new ArrayList<View>(), new ArrayList<BookIndexModel
                .BookBanner>());
        viewPager.setPageMargin(30);
        viewPager.setAdapter(headAdapter);
        // Requests the highest possible index. Where the pager actually lands depends on the page
        // count HeadBookAdapter2 reports.
        viewPager.setCurrentItem(Integer.MAX_VALUE);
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
                    case ViewPager.SCROLL_STATE_IDLE: // viewPager 什么都不做
                        isAutoPlay = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:// 正在被拖拽
                        isAutoPlay = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:// viewPage 释放滑动
                        isAutoPlay = false;
                        break;
                }
            }
        });

        // Any earlier header is removed first, so the list never carries two pager headers.
        if (mLRecyclerViewAdapter.getHeaderView() != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(vg);
        } else {
            mLRecyclerViewAdapter.addHeaderView(vg);
        }
        // The ticker starts before data is loaded. initData runs last because applying cached
        // banners needs headAdapter and viewPager to exist already.
        startTime();
        initData();
    }

    private void updateHead(List<BookIndexModel.BookBanner> banner_list) {
        // One freshly inflated page view is made per banner, so views and banners stay
        // index-aligned for headAdapter.update.
        List<View> vgViews = new ArrayList<>();
        if (banner_list != null && banner_list.size() > 0) {
            for (BookIndexModel.BookBanner bean : banner_list) {
                vgViews.add(LayoutInflater.from(getActivity()).inflate(R.layout.financet_head_item, null));
            }
        }
        // A single banner is duplicated, in the passed list itself and with a second page view, so
        // the adapter receives at least two pages. For example, one banner becomes two identical
        // entries with two views.
        if (banner_list.size() == 1) {
            banner_list.add(banner_list.get(0));
            vgViews.add(LayoutInflater.from(getActivity()).inflate(R.layout.financet_head_item, null));
        }
        headAdapter.update(vgViews, banner_list);
    }


    /**
     * Disposes any previous ticker and subscribes again. Each tick arrives on the main thread and
     * moves the pager forward one page, but only when auto-play is allowed and the pager exists.
     */
    public void startTime() {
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
                        if (isAutoPlay) {
                            if (viewPager != null)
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

    /**
     * Disposing an already disposed ticker has no effect, so startTime, onStop and onDestroyView
     * can all call this in any order.
     */
    public void closeTimer() {
        if (mDisposable != null)
            mDisposable.dispose();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the ticker and cancelling the request here keeps both callbacks from running
        // after the fragment stops. Clearing isInit makes the next onResume restart the ticker.
        closeTimer();
        isInit = false;
        if (disposable != null)
            disposable.dispose();
        closeDialog();
    }

    private void closeDialog() {
        // Dismisses only a dialog that is still showing. The dialog stays null until the first
        // request.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        closeTimer();
    }
}
