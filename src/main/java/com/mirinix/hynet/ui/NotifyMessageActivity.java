/*
 * Shows the current account's notification messages in a paged list with pull-to-refresh and
 * load-more. count is the page index sent to feekback_msg. A refresh resets it to 0, and a
 * load-more increments it before sending. When a load-more fails, count is decremented so the next
 * load-more asks for the same page again. isLoadMore tells the one response handler whether to
 * replace the adapter's items or append to them. Requests run on the io scheduler, answer on the
 * main thread, and are disposed in onDestroy.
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
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.NotifyModel;
import com.mirinix.hynet.ui.adapter.NotifyAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NotifyMessageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    /**
     * Wraps NotifyAdapter so the LRecyclerView can show its refresh header and load-more footer
     * around the items.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Set true by load-more and false by refresh; onNext and onError read it to choose between
     * appending and replacing, and whether to undo the page increment.
     */
    private boolean isLoadMore = false;
    private int count = 0;
    private NotifyAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_message);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("消息通知");
        tv_right_title.setVisibility(View.INVISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new NotifyAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for page 0 and resets count to it.
                isLoadMore = false;
                count = 0;
                request(count);
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Increments first, so the first load-more after a refresh asks for page 1.
                count++;
                request(count);
            }
        });

        // The first page loads once at creation, with count at 0 and isLoadMore false.
        request(count);
    }

    private void request(int count) {
        WebFactory.getInstance().feekback_msg("json", AccountManager.instance().getAccountUid(), count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NotifyModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NotifyModel model) {
                        // Only code 1 with non-null data counts as success. Anything else ends
                        // the refresh state, takes a load more's page back and shows the server
                        // message.
                        if (null != model && model.getCode() == 1 && null != model.getData()) {
                            if (!isLoadMore) {
                                // An empty first page shows a no-data toast and ends the refresh
                                // without touching the adapter, so any items already shown stay.
                                if (model.getData() != null && model.getData().size() == 0) {
                                    ToastUtil.getInstance(NotifyMessageActivity.this).showToast("暂无数据");
                                    complete();
                                    return;
                                }

                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(model.getData());
                                mRecyclerView.refreshComplete();
                            } else {
                                if (model.getData().size() <= 0) {
                                    // An empty appended page switches the footer to its no-more
                                    // state.
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // The old item count is the adapter index of the first new
                                    // item; for example, with 20 items shown, the list scrolls to
                                    // position 20 after appending.
                                    int position = adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(position);
                                    complete();
                                }
                            }
                        } else {
                            if (isLoadMore) {
                                // Undoes the increment made in onLoadMore so a retry asks for the
                                // same page; a refresh needs no undo because it had already reset
                                // count to 0.
                                NotifyMessageActivity.this.count--;
                            }
                            complete();
                            ToastUtil.getInstance(NotifyMessageActivity.this).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isLoadMore) {
                            NotifyMessageActivity.this.count--;
                        }
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops pending responses from updating the list once the activity
        // is being destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    //刷新、加载状态归位
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }
}
