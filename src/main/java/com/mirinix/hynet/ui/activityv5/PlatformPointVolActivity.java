/*
 * Shows a paged list of trade info rows for one id taken from the intent, with pull-to-refresh and
 * load-more. Two fields carry the paging state: count is the page number to request, and
 * isLoadMore tells the response handler whether to replace the rows or append to them. Both
 * listeners set these fields before calling request. request fetches on the io scheduler and
 * delivers results on the main thread. There, onNext either replaces or extends the adapter's
 * data, and onError rolls back a page that failed during load-more.
 */
package com.mirinix.hynet.ui.activityv5;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.PlatformMt4TradeModel;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.ui.adapter.PointVolAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PlatformPointVolActivity extends BaseActivity {

    private PointVolAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    /**
     * Read by onNext and onError to tell a refresh apart from a load-more. Every caller sets it
     * before calling request.
     */
    private boolean isLoadMore = false;
    /**
     * The page number of the latest request, starting at 1. A refresh resets it to 1, and each
     * load-more adds 1 before the request is sent.
     */
    private int count = 1;
    /**
     * Sent to the server as a string. It is 0 when the intent carries no "id" extra.
     */
    private int id ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_ponit_vol);

        ButterKnife.bind(this);

        tv_title.setText("点差表");

        tv_right_title.setVisibility(View.INVISIBLE);

        id = getIntent().getIntExtra("id", 0);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);//第二个参数代表列表方向：纵向

        DividerItemDecoration divider = new DividerItemDecoration(this,LinearLayoutManager.VERTICAL);

        mRecyclerView.addItemDecoration(divider);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new PointVolAdapter(this);
        // The LRecyclerViewAdapter wraps the data adapter so the refresh header and load-more
        // footer can be added around the rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black ,R.color.light_black_6 );
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black ,R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中","没有更多了...","");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() { //刷新
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // Resetting to page 1 together with isLoadMore false makes the response replace
                // every row instead of appending.
                count = 1;
                request(count);
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() { //加载更多
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Example: with pages 1 and 2 already shown, count goes from 2 to 3 and page 3 is
                // requested. If that request fails, onError puts count back to 2.
                count+=1;
                request(count);
            }
        });

        // The first load runs with isLoadMore still false, so page 1 fills the list the same way a
        // refresh does.
        request(count);

    }

    public void request(int page){
        // subscribeOn moves the network call onto the io scheduler, and observeOn brings every
        // callback back to the main thread, where the adapter and views are touched.
        WebFactory.getInstance().getMt4TradeInfo(""+id, ""+page).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<PlatformMt4TradeModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PlatformMt4TradeModel model) {
                //刷新和加载更多操作
                if (!isLoadMore) {
                    // A refresh that returns no data or an empty list clears the rows, so no
                    // earlier results are left on screen.
                    if (model.getData()==null || model.getData().getList().size()==0){
                        mAdapter.clear();
                        complete();
                        return;
                    }
                    mAdapter.update(model.getData().getList());
                    mRecyclerView.refreshComplete();
                } else {
                    if (model.getData() != null && model.getData().getList().size() > 0) {
                        // The row count is taken before adding, so the list scrolls to the first
                        // new row. Example: with 20 rows and a page of 20 more, it scrolls to
                        // position 20.
                        int size = mAdapter.getItemCount();
                        mAdapter.add(model.getData().getList());
                        mRecyclerView.scrollToPosition(size);
                        mRecyclerView.refreshComplete();
                    } else {
                        // An empty page during load-more marks the list as having no more pages.
                        // count keeps its incremented value.
                        mRecyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(PlatformPointVolActivity.this, ExceptionUtil.getExceptionMsg(e), Toast.LENGTH_SHORT).show();
                // Only a failed load-more rolls count back. A refresh always asks for page 1, so
                // it has nothing to undo.
                if (isLoadMore) {
                    count -= 1;
                }
                complete();
            }

            @Override
            public void onComplete() {
                // Stops the loading indicator even when onNext returned early or did not call
                // refreshComplete.
                complete();
            }
        });
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    private void complete(){
        // Skips the call if the recycler view field is null when a callback arrives.
        if(mRecyclerView!=null)
            mRecyclerView.refreshComplete();
    }
}
