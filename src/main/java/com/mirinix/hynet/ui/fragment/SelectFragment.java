/*
 * Loads pages of course data from a web call and shows them in a pull-to-refresh, load-more list,
 * with a banner header on top whose pager advances on its own. onViewCreated binds the views and
 * calls initView, which sets up the list listeners, draws any cached first page and then requests
 * page `count`. The request observer replaces the list for a first page or appends for a later
 * one, and each accepted first page rebuilds the header through updateHead. updateHead starts a
 * 5-second timer that pages the banner while `isAutoPlay` is true. The fields `count` and
 * `isLoadMore` are shared between the list listeners and the observer.
 */
package com.mirinix.hynet.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.SelectMode;
import com.mirinix.hynet.ui.ChoiceActivity;
import com.mirinix.hynet.ui.adapter.HeadSelectAdapter;
import com.mirinix.hynet.ui.adapter.SelectItemAdapter;
import com.mirinix.hynet.utils.DensityUtil;
import com.mirinix.hynet.utils.ToastUtil;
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows a banner header above a paged course list. The last accepted first-page response is
 * cached under KEY_CACHE + "_HEAD" and drawn at start-up before the network reply arrives.
 */
public class SelectFragment extends Fragment {
    /**
     * TAG also serves as the cache key prefix, because onViewCreated copies it into KEY_CACHE.
     */
    private static final String TAG = "SelectFragment";

    @BindView(R.id.xRecyclerView_select)
    LRecyclerView mRecyclerView;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;

    /**
     * Subscription of the auto-play timer; closeTimer disposes it.
     */
    private Disposable mDisposable;
    /**
     * Subscription of the latest course request, kept so onStop can cancel a reply that is still
     * pending.
     */
    private Disposable disposable;
    /**
     * Set by the list listeners just before request, and read by the observer to choose between
     * replacing and appending.
     */
    private boolean isLoadMore = false;
    /**
     * Page index passed to request: 0 on refresh and start-up, +1 per load-more, and −1 again when
     * a load-more fails so the next attempt asks for the same page.
     */
    private int count = 0;
    private String KEY_CACHE = "";
    /**
     * Stays 0 here, so the indicator step equals lineWidth.
     */
    private int offset = 0;
    /**
     * Width in pixels of one indicator slot, computed in updateHead from the screen width and the
     * banner count.
     */
    private int lineWidth;
    private int listSize = 0;
    private SelectItemAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private ViewPager viewPager;
    /**
     * Written by the pager's scroll-state callbacks and read by the timer's onNext, which skips
     * its tick while this is false.
     */
    private volatile boolean isAutoPlay = true;
    /**
     * Stays true until the first onStop, so onResume does not restart the timer on first show,
     * where updateHead starts it. After a stop, resuming restarts it.
     */
    private boolean isInit = true;
    private Dialog dialog;
    /**
     * Emits every 5 seconds; each subscription in startTime starts its own tick sequence.
     */
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);

    private SelectMode selectMode;
    /**
     * Makes request show the loading dialog only once, and not at all when initView found a cached
     * page.
     */
    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initView, which uses mRecyclerView straight away.
        ButterKnife.bind(this, view);
        // KEY_CACHE must be set before initView reads the cache entry.
        KEY_CACHE = TAG;
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isInit) {
            startTime();
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The item adapter is wrapped in LRecyclerViewAdapter so that updateHead can attach the
        // banner as a header view.
        adapter = new SelectItemAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        //设置顶部刷新的监听
        mRecyclerView.setPullRefreshEnabled(true);
        // A pull to refresh resets to page 0 in replace mode.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //数据重置
                isLoadMore = false;
                count = 0;
                request(count);
            }
        });
        //设置底部加载的监听
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more switches to append mode and asks for the next page.
                isLoadMore = true;
                count++;//页数增加
                request(count);
            }
        });

        // A cached first page is drawn at once and clears isFirst, so no loading dialog appears,
        // but the network request below is still made.
        String catcheJson = FinanceCacheManager.instance().get(KEY_CACHE + "_HEAD");
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(catcheJson)) {
            isFirst = false;
            selectMode = gson.fromJson(catcheJson, SelectMode.class);
            updateHead(selectMode.getData().getBanner());
            adapter.update(selectMode.getData().getCourse());
            mRecyclerView.refreshComplete();
        }
        // count is 0 here, so start-up always fetches the first page, with or without a cache.
        request(count);
    }

    private void request(int p) {
        // Only the first request of this instance can show the dialog.
        if (isFirst) {
            dialog = DialogUIUtils.showLoading(getActivity(), "加载中...", true, true, true, true).show();
            isFirst = false;
        }
        // The call runs on the IO scheduler and results come back on the main thread, so the
        // observer may touch views directly.
        WebFactory.getInstance().course_home("json", p).subscribeOn(Schedulers.io())            //请求在IO线程执行
                .observeOn(AndroidSchedulers.mainThread())          //回调绑定在UI线程
                .subscribe(new Observer<SelectMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onStop can dispose an in-flight request.
                        disposable = d;
                    }

                    @Override
                    public void onNext(SelectMode mode) {
                        // Only a reply with code 1 and data is accepted. Only an accepted
                        // first page overwrites the cache entry.
                        if (mode != null && mode.getCode() == 1 && mode.getData() != null) {
                            selectMode = mode;
                            // First-page path, reached at start-up and on every refresh.
                            if (!isLoadMore) {
                                FinanceCacheManager.instance().insertOrReplace(KEY_CACHE + "_HEAD",
                                        new Gson().toJson(selectMode));
                                // An empty first page is still written to the cache above, then
                                // shows the error layout and leaves the current header and list as
                                // they are.
                                if (mode.getData() != null && mode.getData().getCourse().size() == 0) {
                                    ll_error.setVisibility(View.VISIBLE);
                                    complete();
                                    return;
                                }
                                ll_error.setVisibility(View.GONE);
                                updateHead(mode.getData().getBanner());
                                adapter.update(mode.getData().getCourse());
                                mRecyclerView.refreshComplete();

                            } else {

                                // An empty later page marks the list as having no more data.
                                if (mode.getData().getCourse().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // The item count taken before the append is the index of the
                                    // first new row: with 10 rows shown and 10 more added, the
                                    // list scrolls to position 10.
                                    int beginIndex = adapter.getItemCount();
                                    adapter.add(mode.getData().getCourse());
                                    mRecyclerView.scrollToPosition(beginIndex);

                                    complete();
                                }
                            }
                        } else {
                            //请求失败
                            if (isLoadMore) {
                                // Undoes the increment made in onLoadMore, so the failed page is
                                // requested again next time.
                                count--;
                            }
                            complete();
                            ToastUtil.getInstance(getActivity()).showToast(mode.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failure: the page rollback matches the rejected-reply
                        // branch.
                        if (isLoadMore) {
                            count--;
                        }
                        complete();
                        // onError ends the stream without onComplete, so the dialog is also closed
                        // here.
                        closeDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Closes the loading dialog after a successful reply.
                        closeDialog();
                    }
                });
    }

    /**
     * Builds a fresh header for every call: a greeting, a link, a banner pager and a sliding
     * indicator. It swaps that header into the list and restarts auto-play.
     */
    private void updateHead(final List<SelectMode.SelectBanner> list) {
        //加载head数据
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.select_item_content_head, null);

        // The field is pointed at the new header's pager, so the timer always pages the header
        // that is currently shown.
        viewPager = (ViewPager) headView.findViewById(R.id.vp_head_viewPage);

        final TextView tv_user_nickName = headView.findViewById(R.id.tv_user_nickName);
        // Greets by nickname when an account is stored, otherwise uses a generic greeting.
        if (AccountManager.instance().getAccount() == null) {
            tv_user_nickName.setText("Hi,你好~");
        } else {
            tv_user_nickName.setText("Hi," + AccountManager.instance().getAccount().getNickname() + "~");
        }
        LinearLayout ll_special_more = headView.findViewById(R.id.ll_special_more);
        ll_special_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChoiceActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout ll_cursor_layout = (LinearLayout) headView.findViewById(R.id.ll_cursor_layout);
        final List<View> items = new ArrayList<View>();
        // A null list counts as zero banners, which also makes lineWidth 0.
        listSize = list == null ? 0 : list.size();
        if (list != null && list.size() > 0) {
            for (SelectMode.SelectBanner mode : list) {
                // One page view is inflated per banner; the banner data itself goes to
                // HeadSelectAdapter with these views.
                items.add(LayoutInflater.from(getActivity()).inflate(R.layout.financet_head_item, null));
            }
        }
        final ImageView imageView = new ImageView(getActivity());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;// 获取分辨率宽度
        lineWidth = listSize > 0 ? (screenWidth - 60) / listSize : 0;//图片宽度

        // Screen width minus 30 dp, shared by the banners: on a 1080 px screen at density 3 with 3
        // banners, (1080 − 90) / 3 = 330 px per slot.
        lineWidth = listSize > 0 ? (screenWidth - DensityUtil.dip2px(getActivity(), 30)) / listSize : 0;//图片宽度

        // The indicator is 8 px tall and starts in the first slot with a 4 dp left margin.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(lineWidth, 8);
        linearParams.leftMargin = DensityUtil.dip2px(getActivity(), 4);
        imageView.setLayoutParams(linearParams);
        imageView.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor_left));

        // A single image is the indicator; page changes move it by animation rather than drawing
        // one mark per banner.
        ll_cursor_layout.addView(imageView);
        HeadSelectAdapter headAdapter = new HeadSelectAdapter(getActivity(), items, list, viewPager);
        // HeadSelectAdapter needs at least one banner; without one the pager stays empty.
        if (listSize > 0) {
            viewPager.setAdapter(headAdapter);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Captured when the listener is created, so it uses the lineWidth computed above.
            int step = offset + lineWidth;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps any pager position onto a banner index, so with 3 banners position 4 gives
                // index 1.
                int index = position % items.size();
                Animation animation = null;

                // Start and end are equal, so the indicator jumps to its slot instead of sliding.
                // With step 330 and index 2 it moves to 660 px, and setFillAfter keeps it there.
                float startOffset = step * index;
                float endOffset = step * index;
                LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(lineWidth, 8);
                // First slot: it restores the left margin and uses the left-end drawable. With one
                // banner, index 0 also matches the last-slot test but is handled here.
                if (index == 0) {
                    linearParams2.leftMargin = DensityUtil.dip2px(getActivity(), 4);
                    linearParams2.rightMargin = 0;
                    imageView.setLayoutParams(linearParams2);
                    imageView.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor_left));
                    animation = new TranslateAnimation(startOffset, endOffset, 0, 0);
                } else if (listSize - 1 == index) {
                    linearParams2.rightMargin = DensityUtil.dip2px(getActivity(), 4);
                    imageView.setLayoutParams(linearParams2);
                    imageView.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor_right));
                    animation = new TranslateAnimation(startOffset, endOffset - DensityUtil.dip2px(getActivity(), 4), 0, 0);

                } else {
                    // Middle slots keep the current layout params and change only the drawable.
                    imageView.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor));
                    animation = new TranslateAnimation(startOffset, endOffset, 0, 0);
                }
                animation.setFillAfter(true);
                animation.setDuration(500);
                imageView.startAnimation(animation);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Auto-play pauses while the user drags or the pager settles and resumes once it
                // is idle. The timer keeps ticking, but its ticks are ignored meanwhile.
                switch (state) {
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isAutoPlay = false;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isAutoPlay = false;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // 滚动结束 开始轮播
                        isAutoPlay = true;
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Removes any previous header first, so the list never holds more than one banner header.
        if (mLRecyclerViewAdapter.getHeaderView() != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(headView);
        } else {
            mLRecyclerViewAdapter.addHeaderView(headView);
        }
        //开启轮播
        startTime();
    }

    /**
     * 开启定时器
     */
    public void startTime() {
        // Disposes any running timer first, so repeated calls never leave two timers paging the
        // banner.
        closeTimer();
        observable.subscribeOn(Schedulers.io())         //请求在IO线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long count) {
                        // viewPager is null until the first header has been built.
                        if (isAutoPlay && viewPager != null) {
                            // Each tick moves one page forward from the current one.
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

    public void closeTimer() {
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }

    /**
     * The null check makes this a no-op when the list view is not bound.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping ends auto-play, closes the dialog and cancels a pending request. Clearing
        // isInit lets the next onResume restart the timer.
        closeTimer();
        closeDialog();
        isInit = false;
        if (null != disposable) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeTimer();
        // Resets isFirst so a later request from this instance may show the loading dialog again.
        isFirst = true;
    }

    /**
     * 关闭正在加载
     */
    private void closeDialog() {
        // Dismisses only a dialog that is still showing, since both onError and onComplete can
        // reach this.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
