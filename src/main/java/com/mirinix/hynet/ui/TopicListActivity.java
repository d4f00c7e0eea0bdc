/*
 * Lists topics page by page, filtered by a search box. requestTopicList fetches ten records for
 * the current page and search text. The isLoadMore and page fields are shared by the refresh,
 * load-more and RxBus handlers, and they decide whether a response replaces the list or is
 * appended to it. A pull-to-refresh, the search key, the search button or an Event.RefreshTopic on
 * RxBus all restart at page 1. When started with the boolean "isSelect" extra, tapping a topic
 * returns its id and name to the caller instead of opening TopicDatailsActivity.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.ModelCirResTopic;
import com.mirinix.hynet.ui.adapter.TopicListAdapter;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TopicListActivity extends AppCompatActivity {
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    private TopicListAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * True while the pending request is a load-more; onNext uses it to choose between replacing
     * and appending.
     */
    private boolean isLoadMore = false;
    /**
     * One-based page number sent to the server. It is incremented before each load-more and reset
     * to 1 on every refresh.
     */
    private int page = 1;
    /**
     * RxBus subscription, disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Collects each request's Disposable so onDestroy can dispose requests still in flight.
     */
    private final CompositeDisposable mRequestDisposables = new CompositeDisposable();
    /**
     * Set from the intent in initViews; false when the extra is absent.
     */
    private boolean isSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new TopicListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, and the cleared flag makes onNext replace the list.
                isLoadMore = false;
                page = 1;
                requestTopicList();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The page advances before the request; for example, after page 1 has loaded, the
                // next load-more asks for page 2.
                page++;
                requestTopicList();
            }
        });
        mAdapter.setOnItemClickListener(new TopicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ModelCirResTopic.ResultBean.RecordsBean recordsBean =
                        mAdapter.getmDatas().get(position);
                switch (view.getId()) {
                    case R.id.mLayout:
                        // In select mode the tapped topic's id and name go back to the caller as
                        // RESULT_OK, and this screen closes.
                        if (isSelect) {
                            Intent intent = new Intent();
                            intent.putExtra("id", recordsBean.getId());
                            intent.putExtra("name", recordsBean.getName());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            startActivity(new Intent(TopicListActivity.this, TopicDatailsActivity.class)
                                    .putExtra("id", recordsBean.getId())
                                    .putExtra("name", recordsBean.getName())
                                    .putExtra("content", recordsBean.getContent())
                                    .putExtra("imgUrl", recordsBean.getImgUrl()));
                        }
                        break;
                }
            }
        });

        // Read after the click listener is installed but still inside onCreate, so it is set
        // before any tap can reach the listener.
        isSelect = getIntent().getBooleanExtra("isSelect",false);

        // The first load uses page 1 and whatever text the search box holds.
        requestTopicList();
        mDisposable = RxBus.get()
                .toFlowable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Other event types on the bus are ignored.
                        if (o instanceof Event.RefreshTopic) {
                            isLoadMore = false;
                            page = 1;
                            requestTopicList();
                        }
                    }
                });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Searching reuses the refresh path, which resets to page 1 and sends the
                    // current search text.
                    mRecyclerView.forceToRefresh();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

    }

    @OnClick({R.id.mIvBack, R.id.mTvSearch, R.id.mTvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvSearch:
                mRecyclerView.forceToRefresh();
                break;
            case R.id.mTvAdd:
                // Creating a topic needs a logged-in account; otherwise the login screen opens
                // instead.
                if (AccountManager.instance().isLogin()) {
                    startActivity(new Intent(this, CreatTopicActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    private void requestTopicList() {
        // Page size is fixed at 10. The search text is read when the request starts, so later
        // typing does not change a request already sent.
        WebFactory.getInstance2().topicList(10, page, mEtSearch.getText().toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelCirResTopic>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering each request lets onDestroy dispose any that are still
                        // running.
                        mRequestDisposables.add(d);
                    }

                    @Override
                    public void onNext(ModelCirResTopic modelTopicResult) {
                        if (!isLoadMore) {
                            // An empty first page shows the error layout, empties the list and
                            // marks no more, so load-more stops.
                            if (modelTopicResult.getResult() == null || modelTopicResult.getResult().getRecords().size() == 0) {
                                complete();
                                llError.setVisibility(View.VISIBLE);
                                mAdapter.update(new ArrayList<>());
                                mRecyclerView.setNoMore(true);
                                return;
                            }
                            llError.setVisibility(View.GONE);
                            mAdapter.update(modelTopicResult.getResult().getRecords());
                            complete();
                        } else {
                            llError.setVisibility(View.GONE);
                            if (modelTopicResult.getResult().getRecords().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                                complete();
                            } else {
                                // The count is taken before appending. With 10 rows already shown,
                                // scrolling to position 10 moves to where the new rows begin.
                                int size = mAdapter.getItemCount();
                                mAdapter.add(modelTopicResult.getResult().getRecords());
                                mRecyclerView.scrollToPosition(size);
                                complete();
                                // Once the page reaches the server's page count, for example page
                                // 3 of 3, load-more is switched off.
                                if (page >= modelTopicResult.getResult().getPages()) {
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only a failed load-more stops further loading. A failure on page 1
                        // only ends the refresh indicator.
                        if (page > 1) {
                            mRecyclerView.setNoMore(true);
                        }
                        // Both failure cases end the loading indicator.
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void complete() {
        // Every response path ends here, so the refresh or load-more indicator always stops.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // clear() disposes every tracked request; the bus subscription is disposed separately
        // above.
        mRequestDisposables.clear();
    }

}
