/*
 * Shows a paged list of course items in a pull-to-refresh recycler view, filling it at start from
 * a cached JSON copy of the last first page, or requesting page 0 when no cache exists.
 * Pull-to-refresh resets the page counter to 0 and replaces the list, while load-more increments
 * the counter and appends the new items. Both listeners set the shared isLoadMore and count fields
 * before calling request(), and the response handler reads them when the reply arrives to decide
 * whether to cache, replace or append. Every subscription goes into a CompositeDisposable that
 * onDestroy disposes.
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
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.SelectMode;
import com.mirinix.hynet.ui.adapter.SelectItemAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 精选页面
 */

public class ChoiceActivity extends BaseActivity{

    /**
     * Also used as the cache key, copied into KEY_CACHE in onCreate.
     */
    private static final String TAG = ChoiceActivity.class.getSimpleName();

    @BindView(R.id.xRecyclerView_choice_list)
    LRecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    private SelectItemAdapter adapter ;
    private SelectMode selectMode;
    /**
     * Set by whichever listener fired last and read by the response handler only when the reply
     * arrives.
     */
    private boolean isLoadMore = false;
    /**
     * Page index sent to the server. A failed load-more rolls it back by one, so if page 2 fails,
     * count returns to 1 and the next load-more asks for page 2 again.
     */
    private int count = 0 ;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Collects each request's Disposable so onDestroy can cancel all of them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private String KEY_CACHE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);
        ButterKnife.bind(ChoiceActivity.this);
        title.setText("精选列表");
        tv_right_title.setVisibility(View.GONE);

        // Must be set before initView, because initView reads the cache with this key.
        KEY_CACHE = TAG;
        initView();
    }
    private void initView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new SelectItemAdapter(this);
        // The wrapper adapter is what LRecyclerView receives; the item adapter inside it holds the
        // course data.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black ,R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中","没有更多了...","");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() { // 刷新
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
                request(count);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);//自动加载更多
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count++;
                request(count);
            }
        });


        // A cache hit shows the stored page without any network call, and count stays 0, so the
        // first load-more asks for page 1.
        String selectListCache = FinanceCacheManager.instance().get(KEY_CACHE);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(selectListCache)) {

            selectMode = gson.fromJson(selectListCache, SelectMode.class);
            adapter.update(selectMode.getData().getCourse());
            mRecyclerView.refreshComplete();
        }else {
            request(count);
        }
    }

    /**
     * The parameter hides the count field, so the handlers below write the field through
     * ChoiceActivity.this.count.
     */
    private void request(int count) {

        // The request runs on the io scheduler and results arrive on the main thread, so the
        // handlers can update views directly.
        WebFactory.getInstance().course_home("json", count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SelectMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(SelectMode result) {

                        // Success needs a non-null result, code 1 and non-null data; anything else
                        // goes to the failure branch.
                        if (result != null && result.getCode() == 1 && result.getData() != null){

                            selectMode = result;
                            // Only first-page responses are cached, so the cache holds the most
                            // recent first page fetched.
                            if (!isLoadMore) {
                                // Caching happens before the empty-page check, so an empty first
                                // page is cached too.
                                FinanceCacheManager.instance().insertOrReplace(KEY_CACHE, new Gson().toJson(selectMode));//缓存精选数据
                            }

                            if (!isLoadMore){

                                // An empty first page only shows a toast and stops the refresh
                                // spinner, leaving the current list unchanged.
                                if (result.getData()!= null && result.getData().getCourse().size() == 0){
                                    ToastUtil.getInstance(ChoiceActivity.this).showToast("暂无数据");
                                    complete();
                                    return;
                                }

                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(result.getData().getCourse());
                                mRecyclerView.refreshComplete();

                            }else {//加载更多

                                // An empty page marks the end of the list; count is not rolled
                                // back.
                                if (result.getData().getCourse().size() <= 0) {//全部item下载完
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // The item count before appending is used as the scroll
                                    // target, near the start of the new items.
                                    int index = adapter.getItemCount();
                                    adapter.add(result.getData().getCourse());
                                    mRecyclerView.scrollToPosition(index);
                                    complete();
                                }
                            }
                        }else {
                            // Undo this load-more's increment so the same page is requested again.
                            if (isLoadMore) {
                                ChoiceActivity.this.count--;
                            }
                            complete();
                            ToastUtil.getInstance(ChoiceActivity.this).showToast(result.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        // A refresh needs no rollback because it has already set count to 0.
                        if (isLoadMore) {
                            ChoiceActivity.this.count--;
                        }
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
    private void complete() {

        // Guarded so the method does nothing once the view reference is null.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }

    }

    @OnClick(R.id.fl_back)
    void close() {

        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops any pending response from touching the views of a destroyed
        // activity.
        mDisposables.dispose();
        super.onDestroy();
    }
}
