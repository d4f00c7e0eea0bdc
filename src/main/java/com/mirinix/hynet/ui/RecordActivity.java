/*
 * Shows a paged list of transaction records with pull-to-refresh and load-more. The list listeners
 * set a page index and the isLoadMore flag, and the shared request observer reads them to decide
 * whether to replace or extend the rows. Each subscription goes into one CompositeDisposable,
 * which onDestroy disposes. An empty first page keeps the current rows and shows a no-data toast
 * instead.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.RecordListModel;
import com.mirinix.hynet.ui.adapter.RecordAdapter;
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

public class RecordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private RecordAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * false means the next response replaces the rows and true means it is appended; the flag is
     * read when the response arrives.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based page index; refresh resets it to 0 and load-more raises it before requesting.
     */
    private int count = 0;

    /**
     * Collects the subscription of every request rather than only the last, so disposing it
     * cancels all fetches still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_record);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        title.setText("交易记录");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new RecordAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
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
                // After page 0, the first load-more asks for page 1; onError rolls the increment
                // back.
                count++;
                request(count);
            }
        });
        request(count);
    }

    /**
     * Runs the fetch on an io thread and delivers results on the main thread; the parameter
     * shadows the field count.
     */
    private void request(int count) {
        WebManager.tran_log(count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecordListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(RecordListModel model) {
                        if (model != null && model.getCode() == 1) {
                            if (!isLoadMore) {
                                // An empty list leaves the current rows in place and only stops
                                // the indicator; a null list falls through to update.
                                if (model.getData() != null && model.getData().size() == 0) {
                                    ToastUtil.getInstance(RecordActivity.this).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(model.getData());
                                mRecyclerView.refreshComplete();
                            } else {
                                if (model.getData() != null && model.getData().size() > 0) {
                                    // Count before appending, so with 20 rows loaded the scroll
                                    // goes to 20, the first new row.
                                    int start = adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(start);
                                    complete();
                                } else {
                                    // Switches the footer to its no-more hint when a page comes
                                    // back empty or null.
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                        } else {
                            complete();
                            ToastUtil.getInstance(RecordActivity.this).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment so the failed page is requested again on the next
                        // load-more.
                        if (isLoadMore) RecordActivity.this.count--;
                        complete();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super cancels pending requests, so no late onNext reaches the list; a
        // subscription added afterwards is disposed as soon as it is added.
        disposables.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    private void complete() {
        // Null check because unbind sets the bound list field to null.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }
}
