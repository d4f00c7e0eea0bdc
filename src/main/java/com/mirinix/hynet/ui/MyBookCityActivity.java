/*
 * Shows a paged, pull-to-refresh list of books, loaded from the book-town list or, when the
 * intent's type is 1, from the more-books list for category_id. onCreate reads the intent extras,
 * and initView builds the list and wires the refresh and load-more listeners, which both go
 * through requestData to pick the endpoint. Both request methods handle responses the same way.
 * The isLoadMore flag set by the listener decides whether a page replaces the adapter's rows or is
 * appended, and count holds the last page number requested. Responses are observed on the main
 * thread, so the flag, the counter and the views change there.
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
import com.mirinix.hynet.model.BookTownListModel;
import com.mirinix.hynet.ui.adapter.BookCityAdapter;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.web.WebManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 *  类描述：书城
 */
public class MyBookCityActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.tv_no_book_tips)
    TextView tv_no_book_tips;

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    /**
     * Holds the book rows and is wrapped by mLRecyclerViewAdapter; update and add calls go to this
     * inner adapter, not to the wrapper.
     */
    private BookCityAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * True while the pending request came from load-more; the response handlers read it to choose
     * append over replace.
     */
    private boolean isLoadMore = false;
    /**
     * Page number of the latest request: 0 for the first page and after a refresh, raised by one
     * before each load-more.
     */
    private int count = 0;
    /**
     * Read from the intent with default 0; a value of 1 selects the more-books endpoint in
     * requestData, and the value is also passed to the adapter.
     */
    private int type = 0;

    private String titleName = "";

    /**
     * Category sent with the more-books request; it is 0 when the intent carries no such extra.
     */
    private int category_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book_city);
        ButterKnife.bind(this);
        titleName = getIntent().getStringExtra("titleName");
        type = getIntent().getIntExtra("type",0);
        category_id = getIntent().getIntExtra("category_id",0);
        initView();
    }

    private void initView(){
        title.setText(titleName);
        // The screen starts with the list shown and the empty tip hidden; an empty first page
        // swaps these in the response handler.
        tv_no_book_tips.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new BookCityAdapter(this,type);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black ,R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black ,R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
                requestData(0);
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The increment comes first, so from count 0 the first load-more asks for page 1
                // and leaves count at 1; onError steps it back, so the same page is asked for on
                // the next try.
                requestData(++count);
            }
        });
        // First load uses count, which is still 0 here.
        requestData(count);
    }

    //请求数据
    //type= 1 为更多书籍
    private void requestData(int pageNum){
        if(type == 1){
            requestMore(pageNum);
        }else {
            request(pageNum);
        }
    }

    //首页 书城
    private void request(int pageNum){
        // Fetches the book-town page on an IO thread and delivers it on the main thread, where the
        // views are changed.
        WebManager.bookTownList(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookTownListModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BookTownListModel model) {
                        if (!isLoadMore) {  //刷新
                            // Only a non-null, empty first page hides the list and shows the
                            // no-books tip; a null list skips this branch.
                            if(model.getData() != null && model.getData().size() == 0){
                                tv_no_book_tips.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                complete();
                                return;
                            }
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                            adapter.update(model.getData());
                            mRecyclerView.refreshComplete();
                        } else {
                            if (model.getData() != null && model.getData().size() > 0) { //加载更多
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // The item count taken before adding is the index of the first new
                                // row: with 20 rows loaded, the list scrolls to index 20.
                                int position = adapter.getItemCount();
                                adapter.add(model.getData());
                                mRecyclerView.scrollToPosition(position);
                                complete();
                            } else {
                                // An empty or null page during load-more marks the list as having
                                // no more pages, and the footer shows its no-more hint.
                                mRecyclerView.setNoMore(true);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only a failed load-more rolls back count, so a failed refresh leaves the
                        // counter at 0.
                        if (isLoadMore) {
                            count--;
                        }
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //更多书籍
    private void requestMore(int pageNum){
        // Follows the same response flow as request, but pages through the more-books list for
        // category_id.
        WebFactory.getInstance().moreBookList(category_id,pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookTownListModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BookTownListModel model) {
                        if (!isLoadMore) {  //刷新
                            if(model.getData() != null && model.getData().size() == 0){
                                tv_no_book_tips.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                complete();
                                return;
                            }
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                            adapter.update(model.getData());
                            mRecyclerView.refreshComplete();
                        } else {
                            if (model.getData() != null && model.getData().size() > 0) { //加载更多
                                mRecyclerView.setVisibility(View.VISIBLE);
                                int position = adapter.getItemCount();
                                adapter.add(model.getData());
                                mRecyclerView.scrollToPosition(position);
                                complete();
                            } else {
                                mRecyclerView.setNoMore(true);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Rolling back the counter means the page that failed is the one requested
                        // on the next load-more.
                        if (isLoadMore) {
                            count--;
                        }
                        complete();
                    }


                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick (R.id.fl_back)
    void close(){
        finish();
    }

    /**
     * Ends the refresh or loading indicator. The null check covers calls that come after the
     * binding class has cleared mRecyclerView.
     */
    private void complete(){
        if(mRecyclerView != null){
            mRecyclerView.refreshComplete();
        }
    }

}
