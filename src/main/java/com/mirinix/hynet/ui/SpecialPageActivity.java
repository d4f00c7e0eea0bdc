/*
 * Shows a paged list of topic articles in a pull-to-refresh list that also fetches further pages
 * when scrolled to the end. The refresh and load-more listeners both set the shared isLoadMore
 * flag and page counter, then call request. The request observer reads those same fields back to
 * decide whether to replace the adapter contents or append to them. Every subscription goes into
 * one CompositeDisposable, which onDestroy clears so that pending responses are dropped. The back
 * view is wired to close through ButterKnife.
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
import com.mirinix.hynet.ui.adapter.SpecialPageAdapter;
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

/**
 * 专题页面
 */

public class SpecialPageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.xRecyclerView_special_list)
    LRecyclerView mRecyclerView;

    private SpecialPageAdapter adapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Each listener sets this just before calling request, and the response handler reads it to
     * choose between replacing the list and appending to it. It keeps its last value between
     * requests.
     */
    private boolean isLoadMore = false;
    /**
     * Page index sent to the server. It starts at 0, a refresh resets it to 0, and each load-more
     * adds 1 before the call, so the third scroll to the end asks for page 3.
     */
    private int count = 0;

    /**
     * Holds every request subscription, including overlapping ones from repeated refresh and
     * load-more, so onDestroy can cancel them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_page);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must come before the setText calls that use them.
        ButterKnife.bind(this);
        title.setText("专题");
        tv_right_title.setVisibility(View.INVISIBLE);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);

        // The inner adapter holds the data, and LRecyclerViewAdapter wraps it to add the refresh
        // header and the load-more footer. The list is given the wrapper, while data changes go to
        // the inner adapter.
        adapter = new SpecialPageAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        // A pull-down restarts from page 0 and marks the next response as a replacement.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
                request();
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count += 1;
                request();
            }
        });

        // The first load runs with isLoadMore false and count 0, so it takes the replacing path.
        request();
    }

    /**
     * Fetches page count on the io scheduler and delivers the result on the main thread, because
     * the observer changes views and shows toasts.
     */
    private void request() {
        WebFactory
                .getInstance()
                .more_special("json", count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ArticleListModel2 articleListModel2) {
                        // A null body, a code other than 1, or null data all fall to the else
                        // branch, which ends the indicator and shows the server message.
                        if (articleListModel2 != null && articleListModel2.getCode() == 1 && articleListModel2.getData() != null){
                            if (!isLoadMore){
                                // An empty first page only ends the refresh indicator and shows a
                                // toast. The adapter keeps whatever rows it already held.
                                if (articleListModel2.getData() != null && articleListModel2.getData().size() == 0){
                                    ToastUtil.getInstance(SpecialPageActivity.this).showToast("暂无数据");
                                    complete();
                                } else {
                                    // The wrapper is set again before the data is replaced, and
                                    // refreshComplete then ends the pull animation.
                                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                    adapter.update(articleListModel2.getData());
                                    mRecyclerView.refreshComplete();
                                }
                            } else {
                                if (articleListModel2.getData().size() > 0){
                                    // The inner adapter's count before appending becomes the
                                    // scroll target. With 10 rows already shown, the list is asked
                                    // to scroll to position 10.
                                    int currentSize = adapter.getItemCount();
                                    adapter.add(articleListModel2.getData());
                                    mRecyclerView.scrollToPosition(currentSize);
                                    mRecyclerView.refreshComplete();
                                } else {
                                    // An empty later page switches the footer to its no-more hint,
                                    // and count stays at the page that came back empty.
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                        } else {
                            // The indicator is ended first, and a failed load-more steps count
                            // back just as it does in onError.
                            complete();
                            if (isLoadMore) count -= 1;
                            ToastUtil.getInstance(SpecialPageActivity.this).showToast(articleListModel2.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more steps count back, so the same page is asked again.
                        complete();
                        if (isLoadMore) count -= 1;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    @Override
    protected void onDestroy() {
        // clear disposes every held subscription before the activity is torn down, so a late
        // response never runs its callbacks.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Ends the refresh indicator. The guard covers mRecyclerView being null, which it is once the
     * binding's unbind has run.
     */
    private void complete(){
        if (mRecyclerView != null){
            mRecyclerView.refreshComplete();
        }
    }
}
