/*
 * Shows details for a single book, whose id comes from the "book_id" extra, in a list with an
 * image carousel header, and offers a buy button. onCreate subscribes to the RxBus so a posted
 * Event.Close finishes this screen, then initView configures the list and calls request. A
 * successful response builds the header through updateHead and gives the adapter a one-item list.
 * nowBuy sends a logged-out user to LoginActivity and otherwise opens BookOrderActivity with the
 * same book id. Both subscriptions are disposed in onDestroy.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.BookDetailModel;
import com.mirinix.hynet.ui.adapter.BookDetailAdapter;
import com.mirinix.hynet.ui.adapter.BookDetailHeadAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.ResultException;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.ZoomOutPageTransformer;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BookDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_now_buy)
    TextView tv_now_buy;
    @BindView(R.id.xRecyclerView_select)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private ViewPager viewPager;
    private int currentPosition;
    /**
     * Subscription to the RxBus, kept so onDestroy can dispose it.
     */
    private Disposable disposable;
    /**
     * Subscription to the detail request, kept so onDestroy can dispose it.
     */
    private Disposable requestDisposable;

    private BookDetailAdapter adapter;
    private int bookId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);
        // Defaults to -1 when the extra is missing; that value is still sent in the request.
        bookId = getIntent().getIntExtra("book_id", -1);
        // Any Event.Close posted on the bus finishes this activity; other event types are ignored.
        disposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.Close) {
                    finish();
                }
            }
        });
        initView();
    }

    private void initView() {
        title.setText("书籍详情");
        // INVISIBLE hides the right-hand title but keeps its space, so the header layout does not
        // shift.
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new BookDetailAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        //设置下拉刷新是否可用
        mRecyclerView.setPullRefreshEnabled(false);
        // With refresh and load-more both off, the single request in initView is the only load.
        mRecyclerView.setLoadMoreEnabled(false);
        request();
    }

    private void request() {
        WebFactory.getInstance().book_detail("json", bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposable = d;

                    }

                    @Override
                    public void onNext(BookDetailModel bookDetailModel) {
                        // A response counts as successful only when it is non-null, its code is 1
                        // and it carries data; anything else ends with a toast.
                        if (bookDetailModel == null || bookDetailModel.getCode() != 1 || bookDetailModel.getData() == null) {
                            complete();
                            ToastUtil.getInstance(BookDetailActivity.this).showToast(bookDetailModel.getMsg());
                            return;
                        }
                        // The header is built first, then the book's data goes to the adapter as
                        // its only item.
                        updateHead(bookDetailModel.getData().getImg_info());
                        List<BookDetailModel.BookDetail> list = new ArrayList<>();
                        list.add(bookDetailModel.getData());
                        adapter.update(list);
                        mRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        complete();
                        // A ResultException carries a message to show; any other failure gets a
                        // generic toast.
                        if (e instanceof ResultException) {
                            ResultException exception = (ResultException) e;
                            ToastUtil.getInstance(BookDetailActivity.this).showToast(exception.getMsg());
                        } else {
                            ToastUtil.getInstance(BookDetailActivity.this).showToast("请求失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_now_buy)
    void nowBuy() {
        // A logged-out user is sent to login with no book id, so after logging in the buy button
        // must be pressed again.
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Intent intent = new Intent(this, BookOrderActivity.class);
            intent.putExtra("book_id", bookId);
            startActivity(intent);
        }
    }


    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    private void updateHead(List<BookDetailModel.ImageModel> imgUrls) {
        // With no image list there is no header; the head adapter cannot page a null list.
        if (imgUrls == null) {
            return;
        }
        // Inflates a new header each call, with a ViewPager page view for each image URL.
        View view = LayoutInflater.from(this).inflate(R.layout.book_detail_head, null);
        viewPager = (ViewPager) view.findViewById(R.id.vp_head_viewPage);
        RelativeLayout re_book_head_layout = (RelativeLayout) view.findViewById(R.id.re_book_head_layout);
        List<View> list = new ArrayList<>();
        if (null != imgUrls && imgUrls.size() > 0) {
            int size = imgUrls.size();
            for (int i = 0; i < size; i++) {
                list.add(LayoutInflater.from(this).inflate(R.layout.book_detail_head_item, null));
            }
        }
        // The head adapter receives the pager itself along with the page views and image list.
        BookDetailHeadAdapter adapter = new BookDetailHeadAdapter(this, list, imgUrls, viewPager);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // The 120 px margin separates the pages as ZoomOutPageTransformer scales them.
        viewPager.setPageMargin(120);
        // Touches on the surrounding layout are forwarded to the pager, so swipes beside the
        // visible page still move it.
        re_book_head_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return viewPager.dispatchTouchEvent(motionEvent);
            }
        });
        viewPager.setAdapter(adapter);
        // Starts at 10000 times the image count, e.g. 3 images gives 30000, a multiple of the
        // count well away from position 0.
        viewPager.setCurrentItem(10000 * imgUrls.size());
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // An old header is removed first, so calling updateHead again replaces the header instead
        // of stacking a second one.
        if (mLRecyclerViewAdapter.getHeaderView() != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(view);
        } else {
            mLRecyclerViewAdapter.addHeaderView(view);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops bus events and the late request callback from touching the finished
        // activity.
        super.onDestroy();
        // Disposes the bus subscription and the detail request.
        if (disposable != null) {
            disposable.dispose();
        }
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
    }
}
