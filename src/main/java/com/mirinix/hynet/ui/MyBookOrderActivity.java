/*
 * Shows the user's orders as a paged, pull-to-refresh list loaded from the order list endpoint.
 * initView sets up the list and its refresh and load-more listeners, which all call request with a
 * page number kept in count. isLoadMore tells the response handler whether to replace the rows or
 * append to them. Each subscription is added to disposables and cleared in onDestroy. Leaving by
 * the title-bar back button or the system back key goes through finishActivity, which first posts
 * a close event on RxBus when the intent's flag extra is "flag".
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.model.OrderListModel;
import com.mirinix.hynet.ui.adapter.BookOrderAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 *  类描述：订单中心
 */
public class MyBookOrderActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private BookOrderAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Set by the listeners before each request; the response handler appends when it is true and
     * replaces when it is false.
     */
    private boolean isLoadMore = false;
    /**
     * Last page number requested; reset to 0 on refresh and raised before each load-more.
     */
    private int count = 0;
    /**
     * Collects every request's subscription so that results arriving after onDestroy are not
     * delivered to the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * When this equals "flag", finishActivity posts a close event; it is null if the intent has no
     * such extra.
     */
    private String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book_order);
        ButterKnife.bind(this);
        flag = getIntent().getStringExtra("flag");
        initView();
    }

    private void initView(){
        title.setText("我的订单");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new BookOrderAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black ,R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black ,R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
                request(0);
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // From count 0, the first load-more requests page 1; a failure steps count back to
                // 0.
                request(++count);
            }
        });
        request(count);
    }


    private void request(int pageNum){
        WebManager.order_list(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderListModel model) {
                        // A response counts as success only with code 1 and a non-null list. Any
                        // other response ends the indicator and shows the server's msg as a toast.
                        if(model != null && model.getCode() == 1 && model.getData() != null){
                            if (!isLoadMore) {  //刷新
                                if(model.getData() != null && model.getData().size() == 0){
                                    // An empty first page only shows a toast; the list keeps the
                                    // rows it already showed.
                                    ToastUtil.getInstance(MyBookOrderActivity.this).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(model.getData());
                                mRecyclerView.refreshComplete();
                            } else {
                                if (model.getData().size() > 0) { //加载更多
                                    // The count before adding is the first new row's index: with
                                    // 10 orders shown, the list scrolls to index 10.
                                    int position = adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(position);
                                    complete();
                                } else {
                                    // An empty page during load-more marks the end of the orders.
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }
                            }
                        }else {
                            complete();
                            ToastUtil.getInstance(MyBookOrderActivity.this).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The count > 0 check keeps the counter from going below 0.
                        if (isLoadMore && count > 0) {
                            count--;
                        }
                        complete();
                        ToastUtil.getInstance(MyBookOrderActivity.this).showToast("加载失败，请检查网络");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }




    @OnClick (R.id.fl_back)
    void close(){
        finishActivity();
    }

    private void complete(){
        if(mRecyclerView != null){
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as the title-bar back button, so the close event is
        // posted in both cases.
        finishActivity();
    }

    private void finishActivity(){
        // isEmpty also covers a null flag, because getStringExtra returns null when the extra is
        // absent.
        if(!TextUtils.isEmpty(flag) && flag.equals("flag")){
            RxBus.get().post(new Event.Close());
        }
        finish();
    }

}
