/*
 * Shows the current account's fans in a pull-to-refresh list that loads further pages as the user
 * scrolls. initView wires up the list and fires the first request for page 0. The refresh and
 * load-more callbacks set isLoadMore and count before calling request. onNext reads isLoadMore to
 * decide whether the response replaces the list or is appended to it. Responses arrive on the main
 * thread, so the adapter and list are only touched there.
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

public class FansActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Set by the refresh and load-more callbacks before each request; onError also reads it to
     * decide whether to step count back.
     */
    private boolean isLoadMore = false;
    private FollowAdapter adapter;
    /**
     * Zero-based index of the last page requested; refresh resets it to 0 and each load-more adds
     * 1 before requesting.
     */
    private int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        title.setText("粉丝");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new FollowAdapter(this,1);
        // The list receives the library wrapper around FollowAdapter, while item changes go to the
        // inner adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        //是否可以下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both before the request makes the response replace the list with page
                // 0 instead of being appended.
                isLoadMore = false;
                count = 0;
                request(0);
            }
        });

        //是否可以加载更多
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count++;
                request(count);
            }
        });
        // The first load uses count, which is still 0 here, with isLoadMore false, so it follows
        // the replace path.
        request(count);
    }

    private void request(int page) {
        // The account uid and page index are sent to the fans endpoint. The work runs on the io
        // scheduler and results are delivered on the main thread, where the adapter is changed.
        WebFactory.getInstance().mine_fans("json", AccountManager.instance().getAccountUid(),page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FollowModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FollowModel bean) {
                        if(bean!=null&&bean.getCode()==1&&bean.getData()!=null){
                            if(!isLoadMore){
                                // An empty first page shows a no-data toast and stops the refresh
                                // indicator without touching the adapter, so rows from an earlier
                                // load stay on screen.
                                if(bean.getData()!=null&&bean.getData().size()==0){
                                    ToastUtil.getInstance(FansActivity.this).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(bean.getData());
                                mRecyclerView.refreshComplete();
                            }else {
                                // An empty later page marks the list as having no more data; count
                                // has already advanced and is not stepped back.
                                if(bean.getData().size()<=0){
                                    mRecyclerView.setNoMore(true);
                                }else {
                                    // The row count is taken before adding, and the list then
                                    // scrolls to that index: with 20 rows and 10 more arriving, it
                                    // scrolls to position 20.
                                    int position = adapter.getItemCount();
                                    adapter.add(bean.getData());
                                    mRecyclerView.scrollToPosition(position);
                                    complete();
                                }
                            }
                        }else {
                            complete();
                            ToastUtil.getInstance(FansActivity.this).showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed, the spinner is stopped and a toast is shown. A failed
                        // load-more steps the page index back so that page is requested again.
                        e.printStackTrace();
                        if(isLoadMore){
                            count--;
                        }
                        complete();
                        ToastUtil.getInstance(FansActivity.this).showToast("加载失败");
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

    /**
     * Stops the list's loading indicator; the null check skips this when the list field has been
     * cleared, such as after unbinding.
     */
    private void complete(){
        if(mRecyclerView!=null){
            mRecyclerView.refreshComplete();
        }
    }
}
