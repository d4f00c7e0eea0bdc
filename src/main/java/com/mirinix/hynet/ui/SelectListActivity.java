/*
 * Paged list of entries from course_list for one oral_id, shown through FinanceAdapter in an
 * LRecyclerView. request sends the current page count. Pull refresh resets count to 0, and load
 * more increments it. isLoadMore tells onNext whether to replace the list or append to it. The
 * same Observer serves the first load, refresh and load more, and the latest subscription is kept
 * so onDestroy can dispose it.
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
import com.mirinix.hynet.model.ArticleListModel2;
import com.mirinix.hynet.ui.adapter.FinanceAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SelectListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.xRecyclerView_select_list)
    LRecyclerView mRecyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Set by the refresh and load-more listeners just before each request; the first load from
     * initView runs with false.
     */
    private boolean isLoadMore = false;
    //默认分页加载
    private int count = 0;

    private Disposable disposable;

    private FinanceAdapter adapter;

    private int oral_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);
        ButterKnife.bind(this);

        String clickName = getIntent().getStringExtra("select_list_title");
        // Sent as the list filter on every page; 0 when the extra is missing.
        oral_id = getIntent().getIntExtra("select_list_oral_id", 0);
        title.setText(clickName);
        tv_right_title.setVisibility(View.INVISIBLE);

        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new FinanceAdapter(this, false);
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
                // Refresh restarts at page 0, and onNext then replaces the adapter's contents.
                request();
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count = count + 1;
                // For example, the first load uses count 0, two load-mores ask for pages 1 and 2,
                // and a refresh goes back to 0.
                request();
            }
        });

        // Initial load runs at count 0 with isLoadMore false, the same as a refresh.
        request();
    }

    private void request() {
        WebFactory.getInstance().course_list("json", count, oral_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ArticleListModel2 value) {

                        // Only a response with code 1 and a data list counts as success; any other
                        // response ends the refresh and shows the server's msg.
                        if (value != null && value.getCode() == 1
                                && value.getData() != null) {
                            if (!isLoadMore) {
                                if (value.getData() != null) {
                                    // An empty first page or refresh leaves the current rows in
                                    // place and just ends the refresh state.
                                    if (value.getData().size() == 0) {
                                        complete();
                                        return;
                                    }
                                }
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(value.getData());
                                mRecyclerView.refreshComplete();
                            } else {
                                // An empty later page flags the list as finished, so the footer
                                // shows its no-more hint set in initView.
                                if (value.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }

                                // The size is read before adding so the scroll lands on the first
                                // new row: with 10 rows and a page of 10, it scrolls to position
                                // 10, the eleventh row.
                                int currentSize = adapter.getItemCount();
                                adapter.add(value.getData());
                                mRecyclerView.scrollToPosition(currentSize);
                                mRecyclerView.refreshComplete();
                            }

                        } else {
                            complete();
                            ToastUtil.getInstance(SelectListActivity.this).showToast(value.getMsg());
                        }
                    }

                    // For example, if load more moves count from 2 to 3 and fails, count returns
                    // to 2, so the next load more asks for page 3 again.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors end the refresh state and step a load more page back; no message is shown.
                        if (isLoadMore && count > 0) count = count - 1;
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Each request overwrites disposable, so only the most recent subscription is disposed
        // here.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    void close() {
        this.finish();
    }

    /**
     * Shared by the empty-first-page, failed-response and error paths to end LRecyclerView's
     * refresh state.
     */
    private void complete() {
        if (mRecyclerView != null) mRecyclerView.refreshComplete();
    }
}
