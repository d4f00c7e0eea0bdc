/*
 * Shows the current account's circles in a pull-to-refresh, paged list, and lets the user open a
 * circle, pick it for a caller, or send a join request for it. initView wires the adapter and
 * listeners, then starts the first load. The refresh and load-more listeners set isLoadMore and
 * count before calling getMyCircleList, and its callback reads both fields to decide whether to
 * replace or append rows. A row tap stores selectPosition, which joinCommunity reads to find the
 * row to remove once the server reports success.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.AllCircleModel;
import com.mirinix.hynet.model.JoinCommunityEntity;
import com.mirinix.hynet.model.joinCommunityModel;
import com.mirinix.hynet.ui.adapter.MyCircleAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyCircleActivity extends AppCompatActivity {

    int type = 3;
    private MyCircleAdapter hotCircleAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Index into the adapter's data of the last tapped row, written by the click listener just
     * before joinCommunity reads it.
     */
    private int selectPosition;
    /**
     * True when the caller launched this screen to pick a circle; tapping a row then returns it
     * instead of opening its details.
     */
    private boolean isSelect;
    @BindView(R.id.hotCircleList)
    LRecyclerView hotCircleList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;

    private boolean isLoadMore = false;//是否是上拉加载
    /**
     * Page number sent to the server, starting at 1: refresh resets it to 1 and load-more adds
     * one, so after a refresh and two load-mores it is 3.
     */
    private int count = 1;

    /**
     * The latest list request, replaced in onSubscribe and disposed in onDestroy so a pending
     * response is not delivered to a destroyed screen.
     */
    private Disposable listDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle_list);
        // Binding must follow setContentView because it looks the ids up in the inflated layout,
        // and initView uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("我的圈子");
        ((SimpleItemAnimator) hotCircleList.getItemAnimator()).setSupportsChangeAnimations(false);
        hotCircleList.setLayoutManager(new LinearLayoutManager(this));
        hotCircleList.setRefreshProgressStyle(22);
        hotCircleList.setLoadingMoreProgressStyle(22);
        hotCircleList.setNestedScrollingEnabled(false);
        hotCircleAdapter = new MyCircleAdapter(this);
        // One listener serves both join buttons and both row layouts, and the tapped view's id
        // picks the action.
        hotCircleAdapter.setItemClickListener(new MyCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // joinCommunity reads this to find the tapped row in getmDatas().
                selectPosition = position;
                AllCircleModel.ResultBean.RecordsBean recordsBean = hotCircleAdapter.getmDatas().get(selectPosition);
                switch (view.getId()) {
                    case R.id.mTvJoin1:
                    case R.id.mTvJoin2:
                        joinCommunity(recordsBean.getId(), recordsBean.getIsJoin());
                        break;
                    case R.id.mRLayout1:
                        // In pick mode the circle goes back to the caller as the "id" and "name"
                        // extras with RESULT_OK, otherwise its detail screen opens with the
                        // "communityId" extra.
                        if (isSelect) {
                            Intent intent = new Intent();
                            intent.putExtra("id", recordsBean.getId());
                            intent.putExtra("name", recordsBean.getName());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(MyCircleActivity.this, CircleDetailActivity.class);
                            intent.putExtra("communityId", recordsBean.getId());
                            startActivity(intent);
                        }
                        break;
                    // Same behaviour as mRLayout1, so a change to one branch belongs in both.
                    case R.id.mRLayout2:
                        if (isSelect) {
                            Intent intent = new Intent();
                            intent.putExtra("id", recordsBean.getId());
                            intent.putExtra("name", recordsBean.getName());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Intent intent1 = new Intent(MyCircleActivity.this, CircleDetailActivity.class);
                            intent1.putExtra("communityId", recordsBean.getId());
                            startActivity(intent1);
                        }
                        break;
                }
            }
        });
        // The wrapper lets LRecyclerView add its refresh header and load-more footer around the
        // circle rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(hotCircleAdapter);
        hotCircleList.setAdapter(mLRecyclerViewAdapter);
        //设置头部加载颜色
        hotCircleList.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        //设置底部加载颜色
        hotCircleList.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        //设置底部加载文字提示
        hotCircleList.setFooterViewHint("拼命加载中", "没有更多了...", "");
        //设置刷新监听
        hotCircleList.setPullRefreshEnabled(true);
        hotCircleList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh replaces the list, so it must clear the load-more flag and restart at
                // page 1.
                isLoadMore = false;
                count = 1;
                getMyCircleList();
            }
        });
        //设置加载更多监听
        hotCircleList.setLoadMoreEnabled(true);
        hotCircleList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // This flag makes onNext append the page instead of replacing the list.
                isLoadMore = true;
                // The page number advances before the request and steps back when the request
                // fails.
                count += 1;
                getMyCircleList();
            }
        });
        // Read before the first load, so the click handling already knows whether this is pick
        // mode.
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        // Starts the first page-1 load through the refresh listener and shows the refresh header
        // while it runs.
        hotCircleList.forceToRefresh();
    }

    @OnClick(R.id.mIvBack)
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        super.onDestroy();
    }

    // 我的圈子列表
    private void getMyCircleList() {
        // Asks for page count, 10 rows per page, for the account uid as a string; the request runs
        // on an io thread and the result is handled on the main thread.
        WebFactory.getInstance2().getCommunityListByUserId(AccountManager.instance().getAccountUid() + "", 10, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllCircleModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Dropping the older subscription keeps a slower, stale page from landing
                        // in the list after a newer request has started.
                        if (listDisposable != null) {
                            listDisposable.dispose();
                        }
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(AllCircleModel model) {
                        if (model != null && model.getResult() != null) {
                            hotCircleList.setVisibility(View.VISIBLE);
                            // A first page replaces the list: with no records it shows the error
                            // layout, clears the rows and stops load-more.
                            if (!isLoadMore) {// 如果为false，初始化 默认为false
                                if (model.getResult() != null && model.getResult().getRecords().size() == 0) {
                                    ll_error.setVisibility(View.VISIBLE);
                                    hotCircleAdapter.update(new ArrayList<>());
                                    hotCircleList.setNoMore(true);
                                    complete();
                                } else {
                                    ll_error.setVisibility(View.GONE);
                                    hotCircleAdapter.update(model.getResult().getRecords());
                                    complete();
                                }
                            } else {//上拉加载更多
                                ll_error.setVisibility(View.GONE);
                                if (model.getResult().getRecords().size() > 0) {
                                    // The row count is taken before adding, so the scroll lands on
                                    // the first new row; with 10 rows loaded, page 2 scrolls to
                                    // position 10.
                                    int itemCount = hotCircleAdapter.getItemCount();
                                    hotCircleAdapter.add(model.getResult().getRecords());
                                    hotCircleList.scrollToPosition(itemCount);
                                    complete();
                                } else {
                                    // An empty later page only marks the end of the list, and the
                                    // load-more footer is told so through setNoMore.
                                    hotCircleList.setNoMore(true);
                                }
                            }
                        } else {
                            ToastUtil.getInstance(MyCircleActivity.this).showToast(model.getMessage());
                            complete();
                            if (!isLoadMore) {// 如果为false，初始化 默认为false
                                ll_error.setVisibility(View.VISIBLE);
                                hotCircleAdapter.update(new ArrayList<>());
                                hotCircleList.setNoMore(true);
                            } else {
                                // Steps the page back so the next load-more asks for the same page
                                // again.
                                count--;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        complete();
                        // Only a load-more moved count forward, so only a load-more steps it back.
                        if (isLoadMore) {
                            count--;
                        }
                        ll_error.setVisibility(View.VISIBLE);
                        // The list stays hidden until a later response reaches onNext, which shows
                        // it again.
                        hotCircleList.setVisibility(View.GONE);
                        e.printStackTrace();
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*加入根据圈子id*/
    private void joinCommunity(String communityId, String isJoin) {
        // The JSON body carries the circle id, the account uid and a type of "0".
        JoinCommunityEntity entity = new JoinCommunityEntity();
        entity.setCommunityId(communityId);
        entity.setUserId(AccountManager.instance().getAccountUid() + "");
        entity.setType("0");
        // The row object is captured now because the list may be refreshed before the response
        // comes, and then selectPosition would point elsewhere.
        final AllCircleModel.ResultBean.RecordsBean target = hotCircleAdapter.getmDatas().get(selectPosition);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(entity));
        WebFactory.getInstance2().joinCommunity(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<joinCommunityModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(joinCommunityModel model) {
                        if (model.isSuccess()) {
                            if (model.getResult() != null) {
                                ToastUtil.getInstance(MyCircleActivity.this).showTextToast(model.getMessage());
                                List<AllCircleModel.ResultBean.RecordsBean> listdata = hotCircleAdapter.getmDatas();
                                // The row's current index is looked up again; if the captured row
                                // is no longer found, nothing is removed.
                                int pos = listdata.indexOf(target);
                                if (pos < 0) {
                                    return;
                                }
                                listdata.remove(pos);
                                // Rows after the removed one shift up, so they are rebound to keep
                                // the positions they report to the click listener current.
                                hotCircleAdapter.notifyItemRemoved(pos);
                                hotCircleAdapter.notifyItemRangeChanged(pos, listdata.size() - pos);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stops the refresh or load-more indicator; every path that ends a list request calls it,
     * except an empty load-more page.
     */
    private void complete() {
        if (hotCircleList != null) {
            hotCircleList.refreshComplete();
        }
    }
}
