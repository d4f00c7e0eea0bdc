/*
 * Shows a paged list fetched for an intent id, in one of two modes picked by a "type" extra. Type
 * 1 sets one title. Any other value sets a different title and relabels three column headers, and
 * the same type is handed to the row adapter. Paging state is shared between the listeners and the
 * response handler: count holds the page number and isLoadMore chooses replace or append. onError
 * undoes a failed load-more page. Each request's Disposable is collected, and all of them are
 * disposed in onDestroy, which cancels pending requests before the activity goes away.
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
import com.mirinix.hynet.ui.adapter.RolloverAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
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

public class PlatformRolloversActivity extends BaseActivity {

    private RolloverAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_2)
    TextView tv_title_2;
    @BindView(R.id.tv_title_3)
    TextView tv_title_3;
    @BindView(R.id.tv_title_4)
    TextView tv_title_4;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    /**
     * Set by the refresh and load-more listeners before each request, and read by onNext and
     * onError.
     */
    private boolean isLoadMore = false;
    /**
     * The page last requested, starting at 1. A refresh resets it, and load-more increases it
     * before sending.
     */
    private int count = 1;
    private int id ;
    /**
     * The display mode. It defaults to 1 both here and when the intent lacks the extra.
     */
    private int type = 1;
    /**
     * Collects the Disposable of every request in onSubscribe. Once disposed in onDestroy, it
     * cancels those requests and also disposes any Disposable added later, so callbacks do not
     * reach a destroyed activity.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rellovers);

        ButterKnife.bind(this);

        type = getIntent().getIntExtra("type",1);
        id = getIntent().getIntExtra("id", 0);

        tv_right_title.setVisibility(View.INVISIBLE);

        //两种类型标题：1 隔夜利息，其他 成交速度
        if (type==1){
            tv_title.setText("隔夜利息");
        }else {
            tv_title.setText("成交速度");
            tv_title_2.setText("日均速度");
            tv_title_3.setText("月均速度");
            tv_title_4.setText("周均速度");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);//第二个参数代表列表方向：纵向

        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);

        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter receives the same type that chose the headers above.
        mAdapter = new RolloverAdapter(this,type);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        recyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        recyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setOnRefreshListener(new OnRefreshListener() { //刷新
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // Page 1 with isLoadMore false makes the next response replace all rows.
                count = 1;
                request(count);
            }
        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() { //加载更多
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Example: after page 3, count becomes 4 and page 4 is requested. If that fails,
                // onError sets count back to 3.
                count += 1;
                request(count);
            }
        });

        // The first load runs with isLoadMore false, so it fills the list as a refresh would.
        request(count);
    }

    public void request(int page){
        // The network call runs on the io scheduler, and the callbacks run on the main thread so
        // they can update the adapter and views.
        WebFactory.getInstance().getMt4TradeInfo(""+id, ""+page).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<PlatformMt4TradeModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable here lets onDestroy cancel this request if it is
                // still running.
                mDisposables.add(d);
            }

            @Override
            public void onNext(PlatformMt4TradeModel model) {
                //刷新和加载更多操作
                if (!isLoadMore) {
                    // A refresh with no data or an empty list clears the rows instead of keeping
                    // the old ones.
                    if (model.getData()==null || model.getData().getList().size()==0){
                        mAdapter.clear();
                        complete();
                        return;
                    }
                    mAdapter.update(model.getData().getList());
                    // This branch passes the new page's row count to refreshComplete, while the
                    // load-more branch calls it with no argument.
                    recyclerView.refreshComplete(model.getData().getList().size());
                } else {
                    if (model.getData() != null && model.getData().getList().size() > 0) {
                        // The count is taken before appending, so the scroll lands on the first
                        // new row. Example: 15 existing rows plus 15 new ones scrolls to position
                        // 15.
                        int size = mAdapter.getItemCount();
                        mAdapter.add(model.getData().getList());
                        recyclerView.scrollToPosition(size);
                        recyclerView.refreshComplete();
                    } else {
                        // An empty page during load-more marks the end of the list, and count
                        // stays at the page that came back empty.
                        recyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(PlatformRolloversActivity.this, ExceptionUtil.getExceptionMsg(e), Toast.LENGTH_SHORT).show();
                // Only a load-more moved count forward, so only a load-more is rolled back.
                if (isLoadMore) {
                    count -= 1;
                }
                complete();
            }

            @Override
            public void onComplete() {
                complete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposes before super.onDestroy so no pending response runs against views that are being
        // torn down.
        mDisposables.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    private void complete(){
        // Skips the call if the recycler view field is null when a callback arrives.
        if(recyclerView!=null)
            recyclerView.refreshComplete();
    }
}
