/*
 * Shows the circles of one of three categories in a paged list with pull-to-refresh and load-more,
 * under a row of category tabs. Every reload goes through requestList. It reads the shared fields
 * type, count and isLoadMore to pick the page and to decide whether the reply replaces or extends
 * the list, and it uses requestSeq to drop replies that a newer request has overtaken. A row tap
 * either returns the circle's id and name to the caller, when the screen was started with
 * isSelect, or opens a detail or chart screen. The join button toggles membership through
 * joinCommunity, and an RxBus RefreshCircle event reloads the first page.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.manage.MarketDataManager;
import com.mirinix.hynet.model.AllCircleModel;
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.mirinix.hynet.model.HotCircleTypeModel;
import com.mirinix.hynet.model.JoinCommunityEntity;
import com.mirinix.hynet.model.joinCommunityModel;
import com.mirinix.hynet.ui.adapter.HotCircleAdapter;
import com.mirinix.hynet.ui.adapter.HotCircleTypeAdapter;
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
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HotCircleListActivity extends AppCompatActivity {

    @BindView(R.id.hotCircleType) RecyclerView hotCircleType;
    @BindView(R.id.hotCircleList) LRecyclerView hotCircleList;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ll_error) LinearLayout ll_error;
    private HotCircleTypeAdapter hotCircleTypeAdapter;
    private HotCircleAdapter hotCircleAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private Disposable mDisposable;

    /**
     * Category id sent to the server. It starts at 1 to match the tab that initView marks checked.
     * A value of 3 also makes requestList put a blank placeholder row at position 0.
     */
    int type = 1;
    /**
     * False means the next reply replaces the list, as on a refresh or tab change. True means the
     * reply is appended as the next page.
     */
    private boolean isLoadMore = false;
    /**
     * Page number sent with a page size of 10. Load-more increments it before requesting, and a
     * failed load-more decrements it, so the next attempt asks for the same page again.
     */
    private int count = 1;//第一页
    /**
     * Incremented by every requestList call. Each reply compares its captured value with this one
     * and is ignored if a newer request has started. Example: a tab 1 page loads as seq 1, a tab 2
     * tap starts seq 2, and the late seq 1 reply is dropped.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_circle_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("全部圈子");
        hotCircleType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hotCircleTypeAdapter = new HotCircleTypeAdapter(this);
        hotCircleType.setAdapter(hotCircleTypeAdapter);
        hotCircleTypeAdapter.setItemClickListener(new HotCircleTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Switching tabs restarts paging at page 1 in replace mode and clears the no-more
                // state left by the previous category, so load-more works again.
                type = hotCircleTypeAdapter.get().get(position).getId();
                count = 1;
                isLoadMore = false;
                hotCircleList.setNoMore(false);
                requestList();
            }
        });

        // The three fixed tabs carry ids 1, 2 and 3, which become type. Only the first is
        // pre-checked, matching the initial value of type.
        HotCircleTypeModel currencyPairType = new HotCircleTypeModel(1, "货币对");
        currencyPairType.setChecked(true);
        HotCircleTypeModel companyType = new HotCircleTypeModel(2, "公司");
        HotCircleTypeModel otherType = new HotCircleTypeModel(3, "其它");
        List<HotCircleTypeModel> list = new ArrayList<>();
        list.add(currencyPairType);
        list.add(companyType);
        list.add(otherType);
        hotCircleTypeAdapter.update(list);
        ((SimpleItemAnimator) hotCircleList.getItemAnimator()).setSupportsChangeAnimations(false);
        hotCircleList.setLayoutManager(new LinearLayoutManager(this));
        hotCircleList.setRefreshProgressStyle(22);
        hotCircleList.setLoadingMoreProgressStyle(22);
        hotCircleList.setNestedScrollingEnabled(false);
        hotCircleAdapter = new HotCircleAdapter(this);

        hotCircleAdapter.setItemClickListener(new HotCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Saved so the asynchronous join response updates the row that was tapped.
                // joinCommunity keeps that row itself, so a later tap does not move it.
                selectPosition = position;
                // For category 3, position 0 is the blank placeholder record with no id or name.
                // The click branches below send that row to circle creation instead of using those
                // values.
                AllCircleModel.ResultBean.RecordsBean clickData = hotCircleAdapter.getmDatas().get(selectPosition);
                switch (view.getId()) {
                    case R.id.mRLayout:
                        // Branches on the adapter's type, which is the category passed with the
                        // data now shown, not on this activity's type.
                        switch (hotCircleAdapter.type) {
                            case 1:

                                // In select mode the tapped circle's id and name go back to the
                                // caller with RESULT_OK, and the list closes.
                                if (isSelect) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", clickData.getId());
                                    intent.putExtra("name", clickData.getName());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    // Currency pair circles are looked up by name in the market
                                    // data. A match opens the chart screen with that data; no
                                    // match falls back to the circle detail screen.
                                    MarketDataManager.getInstance().getMarketDataByName(clickData.getName(), new MarketDataManager.RequestDataInter() {
                                        @Override
                                        public void dateInter(ForeignExchangeModel.Foreign data) {
                                            if (data == null) {
                                                Intent intent = new Intent(HotCircleListActivity.this, CircleDetailActivity.class);
                                                intent.putExtra("communityId", clickData.getId());
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(HotCircleListActivity.this, KChatNewActivity.class);
                                                intent.putExtra("data", data);
                                                intent.putExtra("communityId", clickData.getId());
                                                startActivity(intent);
                                            }
                                        }
                                    });

                                }
                                break;
                            case 2:
                                if (isSelect) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", clickData.getId());
                                    intent.putExtra("name", clickData.getName());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(HotCircleListActivity.this, CircleDetailActivity.class);
                                    intent.putExtra("communityId", clickData.getId());
                                    startActivity(intent);
                                }
                                break;
                            case 3:
                                // Row 0 of category 3 is the placeholder. It opens circle
                                // creation, or login when signed out, even in select mode.
                                if (position == 0) {
                                    if (AccountManager.instance().isLogin()) {
                                        startActivity(new Intent(HotCircleListActivity.this, CreateCircleActivity.class));
                                    } else {
                                        startActivity(new Intent(HotCircleListActivity.this, LoginActivity.class));
                                    }
                                } else {
                                    if (isSelect) {
                                        Intent intent = new Intent();
                                        intent.putExtra("id", clickData.getId());
                                        intent.putExtra("name", clickData.getName());
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(HotCircleListActivity.this, CircleDetailActivity.class);
                                        intent.putExtra("communityId", clickData.getId());
                                        startActivity(intent);
                                    }
                                }
                                break;
                        }
                        break;
                    case R.id.mTvJoin:
                        if (AccountManager.instance().isLogin()) {
                            // Passes the row's current join state; joinCommunity sends the
                            // opposite state.
                            joinCommunity(clickData.getId(), clickData.getIsJoin());
                        } else {
                            startActivity(new Intent(HotCircleListActivity.this, LoginActivity.class));
                        }
                        break;
                }

            }
        });

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(hotCircleAdapter);
        hotCircleList.setAdapter(mLRecyclerViewAdapter);
        hotCircleList.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        hotCircleList.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        hotCircleList.setFooterViewHint("拼命加载中", "没有更多了...", "");
        hotCircleList.setPullRefreshEnabled(true);
        hotCircleList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 and replaces the list.
                isLoadMore = false;
                count = 1;
                requestList();
            }
        });
        hotCircleList.setLoadMoreEnabled(true);
        hotCircleList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; requestList rolls it back if the load
                // fails.
                isLoadMore = true;
                count++;
                requestList();
            }
        });

        // A missing extra yields false, so by default the screen opens circles instead of
        // returning one.
        isSelect = getIntent().getBooleanExtra("isSelect",false);
        // Triggers the refresh path, which loads page 1 of type 1.
        hotCircleList.forceToRefresh();

        // Any RefreshCircle event posted on the bus reloads page 1 of the current category. The
        // subscription is disposed in onDestroy.
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.RefreshCircle) {
                    isLoadMore = false;
                    count = 1;
                    requestList();
                }
            }
        });


    }

    @OnClick(R.id.mIvBack) void close() {
        finish();
    }

    private void requestList() {
        final int seq = ++requestSeq;
        // Category and user id are sent as strings, followed by a page size of 10 and the page
        // number in count.
        WebFactory.getInstance2().getCommunityList(type + "", AccountManager.instance().getAccountUid() + "", 10, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AllCircleModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AllCircleModel allCircleModel) {
                // A stale reply from a superseded request must not touch the list or the page
                // state.
                if (seq != requestSeq) return;
                if (allCircleModel != null && allCircleModel.getResult() != null) {
                    if (!isLoadMore) {
                        List<AllCircleModel.ResultBean.RecordsBean> list = new ArrayList<>();
                        // The blank record added first becomes the create-circle row at position 0
                        // of category 3.
                        if (type == 3) {
                            list.add(new AllCircleModel.ResultBean.RecordsBean());
                        }
                        // With no records, category 3 still shows its single placeholder row and
                        // hides the error view. Categories 1 and 2 have no rows left, so the error
                        // view shows.
                        if (allCircleModel.getResult() != null && allCircleModel.getResult().getRecords().size() == 0) {
                            hotCircleAdapter.update(list,type);
                            if (hotCircleAdapter.getmDatas().size() <= 0) {
                                ll_error.setVisibility(View.VISIBLE);
                            } else {
                                ll_error.setVisibility(View.GONE);
                            }
                            complete();
                            return;
                        }
                        list.addAll(allCircleModel.getResult().getRecords());
                        hotCircleAdapter.update(list,type);
                        if (list.size() <= 0) {
                            ll_error.setVisibility(View.VISIBLE);
                        } else {
                            ll_error.setVisibility(View.GONE);
                        }
                        complete();
                    } else {
                        ll_error.setVisibility(View.GONE);
                        // An empty page means the end of the data, so load-more is switched off;
                        // count keeps its advanced value.
                        if (allCircleModel.getResult().getRecords().size() <= 0) {
                            hotCircleList.setNoMore(true);
                            return;
                        } else {
                            // The item count before the append is the index of the first new row.
                            // With 10 rows shown, the list scrolls to row 10, the first row of
                            // page 2.
                            int pos = hotCircleAdapter.getItemCount();
                            hotCircleAdapter.add(allCircleModel.getResult().getRecords(),type);
                            hotCircleList.scrollToPosition(pos);
                            complete();
                        }
                    }
                } else {
                    // Reached when the result is missing. A failed refresh shows the error view
                    // and turns load-more off, while a failed load-more only undoes the page
                    // increment.
                    ToastUtil.getInstance(HotCircleListActivity.this).showToast(allCircleModel.getMessage());
                    complete();
                    if (!isLoadMore) {
                        ll_error.setVisibility(View.VISIBLE);
                        hotCircleList.setNoMore(true);
                    } else {
                        count--;
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Logged before the sequence check, so failures of stale requests are printed too.
                e.printStackTrace();

                if (seq != requestSeq) return;
                // Follows the same rule as a missing result: a failed refresh shows the error view
                // and a failed load-more rolls the page back. The indicators are stopped in both
                // cases.
                if (!isLoadMore) {
                    ll_error.setVisibility(View.VISIBLE);
                } else {
                    count--;
                }
                complete();
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Set by the row click listener and read by joinCommunity to capture the record that was
     * tapped.
     */
    private int selectPosition;

    /**
     * Posts a join or leave request for one circle and writes the server's answer back into the
     * row. The record is taken from the adapter before the call, so the update lands on that
     * record even if the list changes while the request runs.
     */
    private void joinCommunity(String id, String isJoin) {
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(HotCircleListActivity.this, LoginActivity.class));
            return;
        }
        JoinCommunityEntity joinCommunityEntity = new JoinCommunityEntity();
        joinCommunityEntity.setCommunityId(id);
        joinCommunityEntity.setUserId(AccountManager.instance().getAccountUid() + "");
        // Toggles membership: a current isJoin of "1" sends type "0", and any other value, null
        // included, sends "1".
        joinCommunityEntity.setType(TextUtils.equals(isJoin, "1") ? "0" : "1");
        String json = new Gson().toJson(joinCommunityEntity);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        // FormBody.create resolves to RequestBody's static create, so the body is the JSON text
        // sent with a JSON content type, not form fields.
        RequestBody body = FormBody.create(MEDIA_TYPE_JSON, json);
        final AllCircleModel.ResultBean.RecordsBean record = hotCircleAdapter.getmDatas().get(selectPosition);
        WebFactory.getInstance2().joinCommunity(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<joinCommunityModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(joinCommunityModel entity) {
                // Only a successful reply changes anything; a failed reply or a network error
                // leaves the row as it was.
                if (entity.isSuccess()) {
                    ToastUtil.getInstance(HotCircleListActivity.this).showTextToast(entity.getMessage());
                    //修改本地数据
                    record.setIsJoin(entity.getResult().getType());
                    // The record is found again by indexOf because its position may have changed.
                    // If a refresh has replaced the list and the record is gone, no row is
                    // redrawn.
                    int index = hotCircleAdapter.getmDatas().indexOf(record);
                    if (index >= 0) {
                        hotCircleAdapter.notifyItemChanged(index);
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
     * Ends the refresh or load-more indicator, with a guard against the list view being null.
     */
    private void complete() {
        if (hotCircleList != null) {
            hotCircleList.refreshComplete();
        }
    }

    private boolean isSelect;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus events from calling requestList after the activity is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
