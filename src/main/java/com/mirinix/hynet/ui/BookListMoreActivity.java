/*
 * Shows a paged list of books for one module, with the title and module type read from the intent
 * extras "title" and "type". initView sets up the list with pull-to-refresh and load-more, then
 * loads the first page through request. A refresh resets count to 0 and replaces the rows, and a
 * load-more increments count and appends. isLoadMore tells the shared response handler which of
 * the two is running. count is rolled back when a load-more fails, so the same page is asked for
 * next time.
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
import com.mirinix.hynet.model.BookListMoreModel;
import com.mirinix.hynet.ui.adapter.BookListMoreAdapter;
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
 * 各个模块的书籍列表更多
 */
public class BookListMoreActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private BookListMoreAdapter adapter;
    private String titleContent;
    /**
     * Set by the refresh and load-more listeners before each request. The first load leaves it
     * false, so it is handled as a refresh.
     */
    private boolean isLoadMore = false;
    /**
     * Index of the last page requested, starting at 0.
     */
    private int count = 0;
    /**
     * Stays -1 when the intent has no "type" and is passed as is to more_book_list.
     */
    private int type = -1;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list_more);
        ButterKnife.bind(this);
        titleContent = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type",-1);
        initView();
    }

    private void initView() {
        title.setText(titleContent);
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        adapter = new BookListMoreAdapter(this);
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
                // Resetting count first makes every refresh ask for page 0.
                count = 0;
                request(0);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The page number is raised before the request. For example, count 2 becomes 3 and
                // page 3 is asked for, and a failure puts it back to 2.
                count++;
                request(count);
            }
        });

        request(count);
    }

    private void request(int page) {
        WebFactory.getInstance().more_book_list(type,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookListMoreModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(BookListMoreModel model) {
                        // A response counts as a success only with a non-null model, code 1 and
                        // non-null data. Anything else goes to the else branch.
                        if(model != null && model.getCode() == 1 && model.getData() != null){
                            if (!isLoadMore) {   //刷新
                                // An empty refresh shows a toast and stops the indicator, leaving
                                // the existing rows untouched.
                                if (model.getData() != null && model.getData().size() == 0) {   //刷新无返回数据
                                    ToastUtil.getInstance(BookListMoreActivity.this).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(model.getData());
                                mRecyclerView.refreshComplete();
                            } else {   //加载更多
                                // An empty page during load-more marks the end of the list through
                                // setNoMore(true).
                                if (model.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }
                                // pos is the row count before appending, used as the scroll target
                                // once the new rows are in place.
                                int pos =  adapter.getItemCount();
                                adapter.add(model.getData());
                                mRecyclerView.scrollToPosition(pos);
                                complete();
                            }

                        }else {
                            // Rolling back keeps count on the last page that loaded, so the next
                            // load-more retries the failed page.
                            if (isLoadMore) {
                                count--;
                            }
                            complete();
                            ToastUtil.getInstance(BookListMoreActivity.this).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                          e.printStackTrace();
                          if (isLoadMore) {
                              // A network or parse error gets the same rollback as a rejected
                              // response.
                              count--;
                          }
                          complete();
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
        // Disposing here stops late responses from reaching the views.
        disposables.clear();
        super.onDestroy();
    }

    private void complete() {
        // mRecyclerView becomes null once the bindings are cleared, so this check keeps a late
        // callback from failing.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }
}
