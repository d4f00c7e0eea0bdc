/*
 * Shows a paged, pull-to-refresh ranking list whose title and server query depend on the integer
 * "id" extra of the launching intent. initTitle maps that id to a heading and a type string.
 * request then fetches one page for that type on an IO thread and handles the reply on the main
 * thread. The refresh listener, the load-more listener and the reply callback share the count and
 * isLoadMore fields: refresh resets to page 1 and replaces the rows, while load-more moves to the
 * next page and appends. initTitle must run before the adapter is built, because the adapter
 * receives the id it sets.
 */
package com.mirinix.hynet.ui.activityv5;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.PlatformScoreModel;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.ui.adapter.v5.PlatformScoreAdapterV5;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 平台评分排行
 */
public class RankingScoreActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private PlatformScoreAdapterV5 adapter;

    /**
     * Page number of the latest request. It starts at 1, goes back to 1 on each refresh and rises
     * by one on each load-more.
     */
    private int count = 1;
    private boolean isLoading = false;

    /**
     * Set by the refresh and load-more listeners before each request; onNext reads it to choose
     * between replacing the rows and appending to them.
     */
    private boolean isLoadMore = false;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    //标题类型    all : 综合评分  , mechanism : 机构评分 , person ：个人评分, monitor:监测评分
    private String type;
    /**
     * Read from the intent's "id" extra in initTitle, defaulting to 0, and passed to the adapter.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_score);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle();

        tv_right_title.setVisibility(View.INVISIBLE);

        //关闭预取
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);

        //设置刷新样式
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        //设置adapter
        adapter = new PlatformScoreAdapterV5(this, id);
        // The library's wrapper adapter supplies the refresh header and load-more footer around
        // the list adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        //下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page and marks the reply as a
                // replacement.
                isLoadMore = false;
                count = 1;
                request(count);
            }
        });


        //上拉加载.
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before requesting it; if the request fails, onError steps the
                // page back.
                isLoadMore = true;
                count++;
                request(count);
            }
        });

        // The first load asks for page 1 with isLoadMore false, so it takes the replace path in
        // onNext.
        request(count);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // Ids 0, 1, 2 and 7 map to named score types, while 4 and 6 map to "2" and "1". Any other
        // id leaves the title unchanged and type null.
        id = getIntent().getIntExtra("id", 0);
        switch (id) {
            case 0:
                title.setText("综合评分");
                type = "all";
                break;
            case 1:
                title.setText("机构评分");
                type = "mechanism";
                break;
            case 2:
                title.setText("个人评分");
                type = "person";
                break;
            case 4:
                type = "2";
                title.setText("杠杆排行");
                break;
            case 6:
                type = "1";
                title.setText("成交速度");
                break;
            case 7:
                title.setText("监测评分");
                type = "monitor";
                break;
        }
    }

    private void request(int count) {
        Observable<PlatformScoreModel> observable;

        // Types "1" and "2" (ids 6 and 4) go to getPlatformLever; every other type, a null one
        // included, goes to getPlatformScore with the same page number.
        if ("1".equals(type) || "2".equals(type)) {
            observable = WebFactory.getInstance().getPlatformLever(type, count);
        } else {
            observable = WebFactory.getInstance().getPlatformScore(type, count);
        }
        // The call runs on an IO thread and every callback runs on the main thread, so the
        // callbacks can update views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlatformScoreModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PlatformScoreModel value) {
                        // A reply whose code is not 1 stops the indicator and shows the server
                        // message, leaving the page number as it is.
                        if (value == null || value.getCode() != 1) {
                            complete();
                            ToastUtil.getInstance(RankingScoreActivity.this).showToast(value.getMsg());
                            return;
                        }

                        if (!isLoadMore) {
                            // On refresh, an empty first page keeps the current rows and only
                            // shows a notice.
                            if (value.getData() == null || value.getData().getList().size() == 0) {
                                ToastUtil.getInstance(RankingScoreActivity.this).showToast("暂无数据");
                                complete();
                                return;
                            }
                            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                            adapter.update(value.getData().getList());
                            mRecyclerView.refreshComplete();
                        } else {
                            if (value.getData() != null && value.getData().getList().size() > 0) {
                                // The item count before appending is the position of the first new
                                // row; with 20 rows and a 10-row page, the list scrolls to
                                // position 20.
                                int count = adapter.getItemCount();
                                adapter.add(value.getData().getList());
                                mRecyclerView.scrollToPosition(count);
                                complete();
                            } else {
                                // An empty load-more page switches the footer to its no-more
                                // state, and the page number stays advanced.
                                mRecyclerView.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures in both refresh and load-more stop the indicator and show the
                        // error text. A failed load-more steps the page back so it is requested again.
                        if (isLoadMore) RankingScoreActivity.this.count--;
                        complete();
                        e.printStackTrace();
                        ToastUtil.getInstance(RankingScoreActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上或下拉刷新完成
     */
    private void complete() {
        // mRecyclerView is nulled when the view bindings are cleared, so this check skips the call
        // if a reply arrives after that.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }
}
