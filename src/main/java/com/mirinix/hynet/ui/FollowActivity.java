/*
 * Shows the current account's followed list in a pull-to-refresh, load-more list that is fetched
 * one page at a time. initView() wires the list and fires the first request for page 0. Refresh
 * resets to page 0 and load-more advances the page counter, and both go through request(). The
 * shared isLoadMore flag tells the response handler whether to replace the list or append to it,
 * and complete() stops the list's refresh indicator after most outcomes.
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
import com.mirinix.hynet.model.FollowModel;
import com.mirinix.hynet.ui.adapter.FollowAdapter;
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

public class FollowActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private FollowAdapter adapter;
    /**
     * Set by the refresh and load-more listeners just before request(); onNext reads it to choose
     * replace or append, and the failure paths read it to decide whether to roll back count.
     */
    private boolean isLoadMore=false;
    private int count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("关注");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new FollowAdapter(this,0);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);// 设置下拉刷新Header背景色、箭头色和字体色
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);// 设置上拉加载Footer背景色、箭头色和字体色
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");// 设置底部加载文字提示
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore=false;
                // Resetting the page to 0 makes the refreshed response replace everything loaded
                // so far.
                count = 0;
                request(0);
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore=true;
                // Advances before requesting: after pages 0 and 1 have loaded, count is 1, and
                // this asks for page 2.
                count+=1;
                request(count);
            }
        });
        request(count);
    }

    private void request(int current_page){
        WebFactory.getInstance().mine_atten("json",AccountManager.instance().getAccountUid(),current_page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FollowModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FollowModel model) {
                        // Only code 1 with a non-null list counts as success; any other response
                        // goes to the failure branch below.
                        if (model != null && model.getCode() == 1 && model.getData()!=null) {
                            if (!isLoadMore){
                                // An empty first page shows a no-data toast and stops the refresh
                                // indicator without touching the current list.
                                if (model.getData()!=null && model.getData().size()==0){
                                    ToastUtil.getInstance(FollowActivity.this).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(model.getData());
                                mRecyclerView.refreshComplete();
                            }else {
                                // An empty later page marks the end of the list and switches the
                                // footer to its no-more state.
                                if (model.getData().size()<=0){
                                    mRecyclerView.setNoMore(true);
                                }else {
                                    // Captures the old size before appending so the scroll lands
                                    // on the first new row; for example, with 10 existing rows the
                                    // first added item is at position 10.
                                    int positionStart=adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(positionStart);
                                    complete();
                                }
                            }
                        }else {
                            // Rolling back the page on a failed load-more makes the next pull
                            // retry that same page instead of skipping it; for example, count 2
                            // drops back to 1.
                            if (isLoadMore) count -= 1;
                            complete();
                            ToastUtil.getInstance(FollowActivity.this).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network or parsing errors roll back the page the same way before
                        // stopping the indicator.
                        if (isLoadMore) count -= 1;
                        complete();
                        ToastUtil.getInstance(FollowActivity.this).showToast("加载失败");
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

    private void complete(){
        // Null-checked because a response may arrive when the bound view field is no longer set.
        if (mRecyclerView != null){
            mRecyclerView.refreshComplete();
        }

    }

}
