/*
 * Shows a point-spread ranking of platforms for one instrument picked from a horizontal strip of
 * titles. The title list comes from a cache entry shared with RankingRolloversActivity or, when
 * that entry is empty, from the network, and the first title is preselected and requested. Title
 * clicks, pull-to-refresh and load-more all go through requestList, which shares the name, count
 * and isLoadMore fields with its observer: isLoadMore tells onNext whether to replace the rows or
 * append them. Every subscription goes into one CompositeDisposable that onDestroy disposes.
 */
package com.mirinix.hynet.ui.activityv5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.ChooseForexVariesModel;
import com.mirinix.hynet.model.NavigationModel;
import com.mirinix.hynet.model.PlatformScoreModel;
import com.mirinix.hynet.ui.adapter.RankingPointVolAdapter;
import com.mirinix.hynet.ui.adapter.v5.PlatformScoreAdapterV5;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 点差排行
 */
public class RankingPointValActivity extends Activity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    /**
     * Drives the horizontal title strip; the name of a clicked item becomes the request parameter.
     */
    private RankingPointVolAdapter titleAdapter;
    private PlatformScoreAdapterV5 adapter;
    private int id;
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Read in onNext when a response arrives, so it must be set before each requestList call:
     * false replaces the rows, true appends them.
     */
    private boolean isLoadMore = false;
    /**
     * Page number of the last request, starting at 1. Load-more raises it before asking, and a
     * failed load-more lowers it again, so if page 2 fails the next load-more asks for page 2 once
     * more.
     */
    private int count = 1;
    ArrayList<NavigationModel.Navigation> navigations;
    /**
     * Set when a title in the strip is clicked or preselected. Refresh and load-more send whatever
     * it holds.
     */
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_val);
        ButterKnife.bind(this);
        title.setText("点差排行");
        tv_right_title.setVisibility(View.INVISIBLE);
        initView();
    }


    /**
     * Builds the title strip and calls initData before the ranking list and its adapter are set
     * up. A cached title list can start a request here, but its result is delivered on the main
     * thread after initView returns, so the adapter is in place by then.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        titleAdapter = new RankingPointVolAdapter(this);
        recyclerView.setAdapter(titleAdapter);
        titleAdapter.setItemClickListener(new RankingPointVolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int pos) {
                // An item with an empty name is ignored, so the current list and page stay as they
                // are.
                String name = titleAdapter.get().get(pos).getName();
                if (!TextUtils.isEmpty(name)) {
                    RankingPointValActivity.this.name = name;
                    isLoadMore = false;
                    count = 1;
                    requestList(RankingPointValActivity.this.name, 1);
                }
            }
        });

        initData();


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        int id = getIntent().getIntExtra("id", 0);
        adapter = new PlatformScoreAdapterV5(this, id);
        // The LRecyclerView is given this wrapper rather than the row adapter itself, and onNext
        // sets the same wrapper again before replacing rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 of the current name, and resets the counter so the next
                // load-more asks for page 2.
                isLoadMore = false;
                count = 1;
                requestList(name , count);
            }
        });


        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Set before the request so onNext appends. For example, after a refresh count
                // goes from 1 to 2 and page 2 is requested.
                isLoadMore = true;
                count++;
                requestList(name, count);
            }
        });
    }

    /**
     * Fetches one page of the ranking for a name and page with type code "1", the point-spread
     * code listed beside RankingRolloversActivity.type. The call runs on the io scheduler and the
     * observer runs on the main thread, where it touches the views. The parameters shadow the
     * fields, so callers pass the field values explicitly.
     */
    private void requestList(String name, int count) {
        WebFactory.getInstance().getRateSort("1", name, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlatformScoreModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PlatformScoreModel value) {
                        // Replace mode: a missing or empty list clears the old rows and stops the
                        // refresh indicator.
                        if (!isLoadMore) {
                            if (value.getData() == null || value.getData().getList().size() == 0) {
                                adapter.clear();
                                complete();
                                return;
                            }
                            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                            adapter.update(value.getData().getList());
                            mRecyclerView.refreshComplete();
                        } else {
                            // Append mode: an empty page marks the list as having no more items;
                            // otherwise the new rows go after the old ones.
                            if (value.getData() == null || value.getData().getList().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                            } else {
                                // Row count before appending is the scroll target. With 20 rows
                                // shown and 20 more added, the list scrolls to position 20, the
                                // first new row.
                                int itemCount = adapter.getItemCount();
                                adapter.add(value.getData().getList());
                                mRecyclerView.scrollToPosition(itemCount);
                                mRecyclerView.refreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors stop the refresh indicator and give back a failed load-more page;
                        // the rows already shown stay.
                        if (isLoadMore) {
                            RankingPointValActivity.this.count--;
                        }
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * A non-empty cache entry is parsed and shown, and only an empty one leads to requestTitle, so
     * this method does not refetch a list that is already cached.
     */
    private void initData() {
        String json = FinanceCacheManager.instance().get("point_navigation_title_Content");
        if (!TextUtils.isEmpty(json)) {
            List<ChooseForexVariesModel.Navigation> data = new Gson().fromJson(json, new TypeToken<List<ChooseForexVariesModel.Navigation>>() {
            }.getType());
            titleAdapter.update(data);
            if (data.size() > 0) {
                // Preselects the first title, stores its name in the name field and requests its
                // ranking.
                data.get(0).setChecked(true);
                name = data.get(0).getName();
                requestList(name, 1);
            }
        }

        if (TextUtils.isEmpty(json)) {
            requestTitle();
        }
    }

    /**
     * doOnNext writes the list to the shared cache key on the io thread, before the result is
     * switched to the main thread, so later initData calls in either activity find it.
     */
    private void requestTitle() {
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().getChooseForex()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ChooseForexVariesModel>() {
                    @Override
                    public void accept(ChooseForexVariesModel chooseForexVariesModel) throws Exception {
                        FinanceCacheManager.instance().insertOrReplace("point_navigation_title_Content", new Gson().toJson(chooseForexVariesModel.getData()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChooseForexVariesModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ChooseForexVariesModel value) {
                        List<ChooseForexVariesModel.Navigation> data = value.getData();
                        // With a non-empty list, the first title is checked and requested before
                        // the strip is updated, so the strip draws it as selected.
                        if (data.size() > 0) {
                            data.get(0).setChecked(true);
                            name = data.get(0).getName();
                            requestList(name, 1);
                        }
                        titleAdapter.update(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RankingPointValActivity.this, ExceptionUtil.getExceptionMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 17 reruns initData, which rereads the cache and, if
        // it holds titles, preselects the first one and reloads page 1.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            initData();
        }
    }

    @OnClick(R.id.fl_back)
    void close() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still in flight, so no callback reaches the views after the activity
        // is gone.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Stops the refresh indicator; the null check covers a callback that arrives once the view
     * field is no longer set.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }


}
