/*
 * Shows a pull-to-refresh list of books under a banner header, filled first from a cached JSON
 * copy of the last accepted book_list response and then from the network. Each accepted response
 * is written back to that cache and, on a refresh, updateHead rebuilds the header as either one
 * static image or a ViewPager with a sliding cursor line. With more than one banner, startTime
 * runs a five-second timer that moves the pager forward while isAutoPlay is true, and the pager's
 * scroll-state listener turns that flag off while the user drags. onStop disposes the timer and
 * the pending request and hides the loading dialog, and onResume restarts the timer only after a
 * first stop.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.BookListModel;
import com.mirinix.hynet.ui.BookDetailActivity;
import com.mirinix.hynet.ui.adapter.BookAdapter;
import com.mirinix.hynet.ui.adapter.HeadBookAdapter;
import com.mirinix.hynet.utils.DensityUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.RoundImageView;
import com.mirinix.hynet.widget.ViewHelper;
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

public class BookFragment extends Fragment {
    private final static String TAG = "BookFragment";
    /**
     * Assigned by ButterKnife.bind in onViewCreated, so it is only usable after that call.
     */
    @BindView(R.id.xRecyclerView_select)
    LRecyclerView mRecyclerView;
    private BookAdapter adapter;
    /**
     * Subscription of the banner timer; closeTimer disposes it before any new subscription, so
     * only one timer ticks at a time.
     */
    private Disposable mDisposable;
    /**
     * Wraps adapter so the banner can be added as a header view above the book rows.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    /**
     * onRefresh sets this to false before requesting, and while it is false onNext rebuilds the
     * header and replaces the list.
     */
    private boolean isLoadMore = false;// true 为加载更多
    /**
     * Number of books asked for per request; onRefresh resets it to 15.
     */
    private int count = 15;
    /**
     * Set to TAG in onViewCreated; the cache key used for reads and writes is this value plus
     * "_HEAD".
     */
    private String KEY_CACHE = "";
    /**
     * Added to lineWidth to get the cursor step per page; at 0 the step is just the line width.
     */
    private int offset = 0;
    /**
     * Cursor width in pixels: screen width minus 30dp, divided by the banner count, computed in
     * updateHead.
     */
    private int lineWidth;
    private BookListModel bookListModel;
    private int listSize = 0;
    private ViewPager viewPager;
    /**
     * Read on every timer tick and written by the pager's scroll-state listener; both run on the
     * main thread because of observeOn.
     */
    private volatile boolean isAutoPlay = true;
    /**
     * Stays true until the first onStop, so onResume does not start a timer on first display,
     * where updateHead starts it instead.
     */
    private boolean isInit = true;//第一次进入
    //自动轮询的时间间隔
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);
    /**
     * The loading dialog is shown only while this is true; a cache hit in initView clears it, so
     * cached content appears without the dialog.
     */
    private boolean isFirst = true;
    private Dialog dialog;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_title_layout)
    FrameLayout fl_title_layout;
    /**
     * Subscription of the latest book_list request, kept so onStop can dispose it.
     */
    private Disposable disposable;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_select, container , false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initView, which uses the bound views right away.
        ButterKnife.bind(this, view);
        KEY_CACHE = TAG;
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner timer that onStop disposed, but only when the fragment is visible
        // and has been stopped at least once.
        if (getUserVisibleHint() && !isInit) {
            startTime();
        }
    }


    private void initView() {
        tv_title.setText("精选");
        tv_title.setAllCaps(true);
        ViewHelper.setAlpha(tv_title, 1f);
        // Scales the title container to 1.2 times around a pivot taken from its measured size.
        ViewHelper.setPivotX(fl_title_layout, fl_title_layout.getMeasuredWidth() * 0.5f);
        ViewHelper.setPivotY(fl_title_layout, fl_title_layout.getMeasuredHeight() * 0.5f);
        ViewHelper.setScaleX(fl_title_layout, 1.2f);
        ViewHelper.setScaleY(fl_title_layout, 1.2f);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);// 设置下拉刷新Progress的样式
        mRecyclerView.setLoadingMoreProgressStyle(22);// 设置上拉刷新Progress的样式
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new BookAdapter(getActivity());
        // The LRecyclerViewAdapter wrapper provides the header slot that updateHead fills.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // 设置头部加载颜色
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        // 设置底部加载颜色
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        // 设置底部加载文字提示
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);// 开启下拉刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always reloads the first 15 books and takes the header branch
                // in onNext.
                isLoadMore = false;
                count = 15;
                request(count);
            }
        });
        // Load-more is turned off, so pull-to-refresh and initView are the only places that start
        // a request.
        mRecyclerView.setLoadMoreEnabled(false);

        // Shows the cached response at once; the network request below still runs and replaces it.
        String cache = FinanceCacheManager.instance().get(KEY_CACHE + "_HEAD");
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(cache)) {
            isFirst = false;
            bookListModel = gson.fromJson(cache, BookListModel.class);
            // With no banners the error view is shown, but the cached book list is still put in
            // the adapter.
            if (bookListModel.getData().getBanner().size() == 0) {
                ll_error.setVisibility(View.VISIBLE);
            } else {
                updateHead(bookListModel.getData().getBanner());
            }
            adapter.update(bookListModel.getData().getBook_list());
            mRecyclerView.refreshComplete();
        }
        // Runs whether or not the cache had data; the dialog appears only if no cache was found.
        request(count);

    }

    private void request(int count) {
        if (isFirst) {
            dialog = DialogUIUtils.showLoading(getActivity(), "加载中...", true, true, true, true).show();
            isFirst = false;
        }
        // Fetches on the io scheduler and delivers on the main thread, so onNext and onError can
        // touch views.
        WebFactory.getInstance().book_list( "json", count).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BookListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onStop can cancel a request that is still running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(BookListModel bookListModel) {
                        // Only code 1 with non-null data is accepted; anything else ends the
                        // refresh and shows the server's message.
                        if (bookListModel != null && bookListModel.getCode() == 1 && bookListModel.getData() != null) {
                            BookFragment.this.bookListModel = bookListModel;
                            // The cache is overwritten with every accepted response, and initView
                            // reads it back on the next creation.
                            FinanceCacheManager.instance().insertOrReplace(KEY_CACHE + "_HEAD", new Gson().toJson(BookFragment.this.bookListModel));
                            if (!isLoadMore) {
                                // An empty banner list shows the error view and returns before the
                                // book list is updated.
                                if (bookListModel.getData().getBanner().size() == 0) {
                                    ll_error.setVisibility(View.VISIBLE);
                                    complete();
                                    return;
                                }
                                ll_error.setVisibility(View.GONE);
                                updateHead(bookListModel.getData().getBanner());
                                adapter.update(bookListModel.getData().getBook_list());
                                mRecyclerView.refreshComplete();
                            } else {
                                // In load-more mode an empty page marks the list as having no more
                                // items; otherwise the list scrolls to pos, the item count before
                                // the update (for example 15 rows gives index 15).
                                if (bookListModel.getData().getBook_list().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    int pos = adapter.getItemCount();
                                    adapter.update(bookListModel.getData().getBook_list());
                                    mRecyclerView.scrollToPosition(pos);
                                    complete();
                                }
                            }


                        } else {
                            complete();
                            ToastUtil.getInstance(getActivity()).showToast(bookListModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure ends the refresh animation and hides the dialog, and the list
                        // keeps whatever it showed before.
                        complete();
                        closeDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Hides the dialog when the stream finishes normally; onError does the
                        // same on failure.
                        closeDialog();
                    }
                });
    }

    /**
     * Builds a new banner header from list and puts it in place of any earlier header on the
     * wrapper adapter.
     */
    private void updateHead(final List<BookListModel.BookBanner> list) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.select_item_content_head2, null);
        viewPager = view.findViewById(R.id.vp_head_viewPage);
        RelativeLayout relativeLayout = view.findViewById(R.id.re_vp_layout);
        RoundImageView image = view.findViewById(R.id.vp_book_banner_bg);
        RelativeLayout relativeLayout2 = view.findViewById(R.id.re_vp_layout2);
        LinearLayout linearLayout = view.findViewById(R.id.ll_cursor_layout);
        final List<View> viewList = new ArrayList<>();
        // listSize is also read by the page listener and decides whether the timer starts.
        listSize = list.size();

        if (list != null && list.size() > 0) {
            for (BookListModel.BookBanner bookBanner : list) {
                // One page view per banner, passed to HeadBookAdapter together with the banner
                // data.
                viewList.add(LayoutInflater.from(getActivity()).inflate(R.layout.financet_head_item, null));
            }
        }
        // The cursor line under the pager; the page listener moves it and swaps its drawable.
        final ImageView imageView = new ImageView(getActivity());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 1080 px screen where 30dp is 90 px, with 3 banners, gives (1080 - 90) / 3 =
        // 330 px per cursor.
        lineWidth = (dm.widthPixels - DensityUtil.dip2px(getActivity(), 30)) / listSize; //设置分割线
        // The cursor is 8 px tall and starts at the first slot with a 4dp left margin and the
        // left-end drawable.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(lineWidth, 8);
        lineParams.leftMargin = DensityUtil.dip2px(getActivity(), 4);
        imageView.setLayoutParams(lineParams);
        imageView.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor_left));
        linearLayout.addView(imageView);

        final HeadBookAdapter headBookAdapter = new HeadBookAdapter(getActivity(), viewList, list, viewPager);
        viewPager.setAdapter(headBookAdapter);

        // A single banner shows one rounded image that opens BookDetailActivity with its book_id,
        // and the pager layout is hidden.
        if (listSize == 1) {
            image.setType(1);
            image.setRoundRadius(25);
            Glide.with(getActivity()).load(list.get(0).getImage_url()).dontAnimate().error(R.drawable.share_icon).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                    intent.putExtra("book_id", list.get(0).getBook_id());
                    getActivity().startActivity(intent);
                }
            });
            relativeLayout.setVisibility(View.VISIBLE);
            relativeLayout2.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.GONE);
            relativeLayout2.setVisibility(View.VISIBLE);
            // With several banners the pager layout is shown and page changes move the cursor.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                // Captured when the listener is created, so later changes to lineWidth do not
                // reach this listener.
                int step = offset + lineWidth;

                @Override
                public void onPageSelected(int position) {
                    // Maps the pager position onto a banner index, for example position 7 with 3
                    // banners gives 1.
                    int pos = position % list.size();
                    Animation animation = null;
                    // Start and end are the same, so with fillAfter the cursor is held at step *
                    // pos; for example step 330 and pos 2 gives 660 px.
                    float startOffset = step * pos;//直接移动到下一个view的起始位置
                    float endOffset = step * pos;

                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(lineWidth, 8);
                    // The first slot uses the left-end drawable and the last slot uses the
                    // right-end drawable with a 4dp right margin, and its end offset is pulled 4dp
                    // left so it slides slightly; middle slots use the plain drawable.
                    if (pos == 0) {
                        lineParams.leftMargin = DensityUtil.dip2px(getActivity(), 4);
                        imageView.setLayoutParams(lineParams);
                        imageView.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor_left));
                        animation = new TranslateAnimation(startOffset, endOffset, 0, 0);
                    } else if (listSize - 1 == pos) {
                        lineParams.rightMargin = DensityUtil.dip2px(getActivity(), 4);
                        imageView.setLayoutParams(lineParams);
                        imageView.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor_right));
                        endOffset = endOffset - DensityUtil.dip2px(getActivity(), 4);
                        animation = new TranslateAnimation(startOffset, endOffset, 0, 0);
                    } else {
                        imageView.setBackground(getActivity().getResources().getDrawable(R.drawable.cursor));
                        animation = new TranslateAnimation(startOffset, endOffset, 0, 0);
                    }
                    // fillAfter keeps the translated position after the 500 ms animation, since a
                    // TranslateAnimation does not move the view's layout.
                    animation.setFillAfter(true);
                    animation.setDuration(500);
                    imageView.startAnimation(animation); //开始滚动
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Auto-play resumes when the pager is idle and pauses while it is dragged or
                    // settling, so timer ticks do not fight the user's swipe.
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
        }
        // The adapter is set again before the header is changed.
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // Any old header is removed before the new one is added, so repeated refreshes do not
        // stack banners.
        if (mLRecyclerViewAdapter.getHeaderView() != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(view);
        } else {
            mLRecyclerViewAdapter.addHeaderView(view);
        }
        // Only a pager with more than one banner auto-plays.
        if (listSize > 1) {
            startTime();
        }
    }

    /**
     * 开始轮训
     */
    public void startTime() {
        // Disposing first means repeated calls from updateHead and onResume leave one timer
        // running.
        closeTimer();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick moves to the next pager item unless the user is interacting;
                        // viewPager stays null until updateHead has run.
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
     * 关闭计时器
     */
    public void closeTimer() {
        if (mDisposable != null) mDisposable.dispose();
    }

    private void complete() {
        // The guard lets this run when the list view is not bound.
        if (mRecyclerView != null)
            mRecyclerView.refreshComplete();
    }

    @Override
    public void onStop() {
        super.onStop();
        closeTimer();
        closeDialog();
        // Marks that a stop has happened, so the next onResume restarts the timer.
        isInit = false;
        // Cancels an unfinished request so its callbacks do not run on a stopped fragment.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeTimer();
        // Lets the next request after this instance is recreated show the loading dialog again.
        isFirst = true;
    }

    private void closeDialog(){
        // Dismisses only a dialog that exists and is showing; request may never have created one.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

}
