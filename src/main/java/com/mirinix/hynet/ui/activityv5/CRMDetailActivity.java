/*
 * Shows a list screen filled by the web layer's CRM detail call. The launching intent's "id" picks
 * the title text and a type code, and its "authid" is sent along with that code. initView sets up
 * the pull-to-refresh list and makes the first request, and each pull-to-refresh calls request
 * again after clearing isLoadMore. Results are handled on the main thread in onNext, which fills
 * the adapter or shows a toast, and most paths call refreshComplete so the refresh header stops.
 * Subscriptions go into mDisposables, which onDestroy clears.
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
import com.mirinix.hynet.model.CRMModel;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.ui.adapter.v5.CRMAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CRMDetailActivity extends BaseActivity {

    /**
     * Wrapper that LRecyclerView needs around CRMAdapter to add its header and footer; kept as a
     * field so onNext can re-attach the same instance.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Chooses between the replace and append branches in onNext; the refresh listener resets it to
     * false before each request.
     */
    private boolean isLoadMore = false;
    private CRMAdapter adapter;
    /**
     * Collects each request's subscription so onDestroy can cancel them all at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Read once from the intent in initTitle and sent with every request.
     */
    private int authid;
    /**
     * Type code taken from the intent id; it stays null when the id is not 5, 6 or 7.
     */
    private String type;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and ButterKnife bound before initView, because initView uses the
        // bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_score);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle();
        // INVISIBLE rather than GONE, so the hidden right title still takes up its space in the
        // header.
        tv_right_title.setVisibility(View.INVISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new CRMAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        // Pull-to-refresh is on and load-more is turned off below, so after the first load only a
        // pull gesture calls request.
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                request();
            }
        });
        mRecyclerView.setLoadMoreEnabled(false);
        // The first load starts at once, so the list fills without a pull gesture.
        request();
    }

    /**
     * Maps the intent "id" to a title and type code: for example, id 6 sets the second title and
     * type "3". A missing id defaults to 0, which matches no case and leaves both the title and
     * type untouched.
     */
    private void initTitle(){
        int id = getIntent().getIntExtra("id", 0);
        authid = getIntent().getIntExtra("authid", 0);
        switch (id){
            case 5:
                title.setText("流动性");
                type = "1";
                break;
            case 6:
                title.setText("桥");
                type = "3";
                break;
            case 7:
                title.setText("CRM");
                type = "2";
                break;
        }
    }

    private void request() {
        // The call runs on the io scheduler, and callbacks run on the main thread because they
        // change views.
        WebFactory.getInstance().getCrmDetail(authid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CRMModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroy cancel a request that is
                        // still running.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CRMModel model) {
                        // A code of 1 counts as success. On the replace path, an empty list shows
                        // a toast and only stops the refresh; any other list is passed to
                        // adapter.update after the wrapper adapter is re-attached.
                        if(model != null && model.getCode() == 1) {
                            if (!isLoadMore) {
                                if(model.getData() != null && model.getData().size() == 0){
                                    ToastUtil.getInstance(CRMDetailActivity.this).showToast("暂无数据");
                                    complete();
                                }else {
                                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                    adapter.update(model.getData());
                                    mRecyclerView.refreshComplete();
                                }
                            } else {
                                // Append path: an empty page marks the footer as having no more
                                // data and returns early.
                                if (model.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }
                                // The count taken before the update becomes the scroll target. For
                                // example, 10 existing rows means scrolling to index 10, where the
                                // first new row lands.
                                int position = adapter.getItemCount();
                                adapter.update(model.getData());
                                mRecyclerView.scrollToPosition(position);
                                complete();
                            }
                        }else{
                            // Non-success code: stop the refresh first, then show the server's
                            // message.
                            complete();
                            ToastUtil.getInstance(CRMDetailActivity.this).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh, then shows the message that ExceptionUtil builds for
                        // the failure.
                        complete();
                        e.printStackTrace();
                        ToastUtil.getInstance(CRMDetailActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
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

    @Override
    protected void onDestroy() {
        // Clearing disposes each pending subscription, so no callback reaches the views after the
        // activity is gone.
        mDisposables.clear();
        super.onDestroy();
    }

    private void complete() {
        // The null check turns this into a no-op when the list view reference is null.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }
}
