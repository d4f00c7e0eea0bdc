/*
 * Shows a circle's member list, headed by the circle creator's avatar, name and follow button, and
 * pages through the server ten members at a time. initView builds the list, header and listeners,
 * then getUserListByCommId fetches the page held in count. Each response refreshes the header and
 * either replaces the rows (refresh) or appends them (load more), as isLoadMore decides. Follow
 * buttons in the header and in rows call requestAddFollow, which on an "ok" reply flips the stored
 * follow state of the creator and of matching rows. Both requests register in one
 * CompositeDisposable that onDestroy clears.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.CircleFriendListModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;
import com.mirinix.hynet.ui.adapter.CircleFriendAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.RoundImageView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子成员
 */

public class CircleFriendActivity extends AppCompatActivity {
    /**
     * Sent with every list request; initView replaces it with the "communityId" extra just before
     * the first fetch.
     */
    private String communityId = "";
    /**
     * Creator's user id from the latest successful response; it stays empty until then, and the
     * header's profile click does nothing while it is empty.
     */
    private String creatorId = "";
    @BindView(R.id.circleFriendList)
    LRecyclerView circleFriendList;
    CircleFriendAdapter circleFriendAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    private TextView mTvName, mTvAttention;
    private RoundImageView mIvHead;
    /**
     * Read by the response handler to choose between appending (true) and replacing (false); the
     * refresh and load-more listeners set it before each request.
     */
    private boolean isLoadMore = false;
    /**
     * Page number sent with each list request; load more adds one and pull-to-refresh sets it to
     * 1.
     */
    private int count = 1;
    /**
     * Creator follow state parsed from the latest response, with 1 meaning followed; it decides
     * the status the header button sends.
     */
    private int isFollow;
    private int selectPosition;
    /**
     * Holds the subscriptions of list and follow requests so onDestroy can cancel any still in
     * flight.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circlr_friend);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so pending requests stop delivering results to views of a finishing
        // activity.
        mDisposables.clear();
        super.onDestroy();
    }

    private void initView() {
        circleFriendList.setLayoutManager(new LinearLayoutManager(this));
        circleFriendList.setRefreshProgressStyle(22);
        circleFriendList.setLoadingMoreProgressStyle(22);
        circleFriendList.setNestedScrollingEnabled(false);
        circleFriendAdapter = new CircleFriendAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(circleFriendAdapter);
        circleFriendList.setAdapter(mLRecyclerViewAdapter);
        circleFriendList.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        circleFriendList.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        circleFriendList.setFooterViewHint("拼命加载中", "没有更多了...", "");
        circleFriendList.setPullRefreshEnabled(true);
        circleFriendList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and replaces all rows.
                isLoadMore = false;
                count = 1;
                getUserListByCommId();
            }
        });
        circleFriendList.setLoadMoreEnabled(true);
        circleFriendList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is requested; onError steps count back so a failed page is asked
                // for again on the next load more.
                isLoadMore=true;
                count = count + 1;
                getUserListByCommId();
            }
        });
        // Inflated with the list as parent for layout params but not attached; it is added through
        // the wrapping adapter further down.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_circle_friend, circleFriendList, false);
        headView.findViewById(R.id.llyManage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CircleFriendActivity.this, PersonAndCompanyInfoActivity.class);
                // creatorId is empty until the first successful response, and Integer.valueOf
                // below needs a numeric id.
                if (TextUtils.isEmpty(creatorId)) {
                    return;
                }
                intent.putExtra("micro_auth_user_id", Integer.valueOf(creatorId));
                startActivity(intent);
            }
        });
        mIvHead = (RoundImageView) headView.findViewById(R.id.mIvHead);
        mTvName = (TextView) headView.findViewById(R.id.mTvName);
        mTvAttention = (TextView) headView.findViewById(R.id.mTvAttention);
        mTvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends status 1 when the creator is already followed and 2 otherwise. For
                // example, isFollow 1 sends status 1, and after an "ok" reply isFollow becomes 2
                // and the button shows "加关注".
                requestAddFollow(creatorId, isFollow == 1 ? 1 : 2);
            }
        });
        circleFriendAdapter.setOnItemClickListener(new CircleFriendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // getDatas holds only member rows; the header lives in the wrapping
                // LRecyclerViewAdapter, not in this list.
                CircleFriendListModel.ResultBean.UserVoListBean bean = circleFriendAdapter.getDatas().get(position);
                selectPosition = position;
                switch (v.getId()) {
                    case R.id.mTvAttention:
                        // Same status rule as the header button, using the row's follow string,
                        // where only "1" counts as followed.
                        requestAddFollow(bean.getUserId(), (bean.getIsFollow().equals("1") ? 1 : 2));
                        break;
                    case R.id.layout:
                        Intent intent = new Intent(CircleFriendActivity.this, PersonAndCompanyInfoActivity.class);
                        intent.putExtra("micro_auth_user_id", Integer.valueOf(bean.getUserId()));
                        startActivity(intent);
                        break;
                }
            }
        });
        mLRecyclerViewAdapter.addHeaderView(headView);
        // Must be read before the first fetch below, which sends it.
        communityId = getIntent().getStringExtra("communityId");
        getUserListByCommId();
    }

    @OnClick(R.id.mIvBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
        }
    }

    private void getUserListByCommId() {
        // Asks for page count with page size 10 for the current account uid sent as a string. The
        // request runs on the io scheduler and results arrive on the main thread, so the views can
        // be updated directly.
        WebFactory.getInstance2().getUserListByCommId(communityId, "" + AccountManager.instance().getAccountUid(), 10, count).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CircleFriendListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(CircleFriendListModel model) {
                if (model.isSuccess()) {
                    // The header is rewritten from every successful response, load-more pages
                    // included.
                    if (TextUtils.isEmpty(model.getResult().getCreatorImgUrl())) {
                        mIvHead.setImageResource(R.drawable.default_head);
                    } else {
                        Glide.with(CircleFriendActivity.this).load(model.getResult().getCreatorImgUrl())
                                .placeholder(R.drawable.default_head)//占位图
                                .error(R.drawable.default_head)//错误图
                                .centerCrop()
                                .into(mIvHead);
                    }
                    mTvName.setText(model.getResult().getCreator());
                    creatorId = model.getResult().getCreatorId();
                    // Any value other than 1 gives the not-followed text and background below.
                    isFollow = Integer.valueOf(model.getResult().getIsFollow());
                    if (isFollow == 1) {
                        mTvAttention.setText("已关注");
                        mTvAttention.setBackgroundResource(R.drawable.circle_is_follow_bg);
                    } else {
                        mTvAttention.setText("加关注");
                        mTvAttention.setBackgroundResource(R.drawable.circle_not_follow_bg);
                    }

                    // On refresh, an empty result clears the rows and marks that no more pages
                    // exist; otherwise this page replaces the rows.
                    if (!isLoadMore) {
                        if (model.getResult() != null) {
                            if (model.getResult().getUserVoList().size() == 0) {
                                complete();
                                //无数据
                                circleFriendAdapter.update(new ArrayList<CircleFriendListModel.ResultBean.UserVoListBean>());
                                circleFriendList.setNoMore(true);
                            } else {
                                circleFriendAdapter.update(model.getResult().getUserVoList());
                                complete();
                            }
                        }
                    } else {
                        // On load more, an empty page marks the end of the list and leaves the
                        // current rows as they are.
                        if (model.getResult().getUserVoList().size() <= 0) {
                            circleFriendList.setNoMore(true);
                            complete();
                            return;
                        }
                        // The item count before appending is the index of the first new row; e.g.
                        // with 10 rows loaded, the list scrolls to position 10.
                        int positionStart = circleFriendAdapter.getItemCount();
                        circleFriendAdapter.add(model.getResult().getUserVoList());
                        circleFriendList.scrollToPosition(positionStart);
                        complete();
                    }
                } else {
                    // On a server-reported failure, its message is shown and the loading indicator
                    // is stopped.
                    ToastUtil.getInstance(CircleFriendActivity.this).showToast(model.getMessage());
                    complete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the load-more increment so the same page is requested next time; e.g. a
                // failed page 3 sets count back to 2, and the next load more asks for 3 again.
                if (isLoadMore) {
                    count = count - 1;
                }
                ToastUtil.getInstance(CircleFriendActivity.this).showToast("加载失败");
                complete();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Follows or unfollows objId for the logged-in account with status 1 or 2 as chosen by the
     * callers. Without a login it opens LoginActivity and sends nothing.
     */
    private void requestAddFollow(final String objId, final int status) {
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(CircleFriendActivity.this, LoginActivity.class));
            return;
        }

        WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(), objId, status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(Model model) {
                        // Turns the sent status into the resulting follow state: status 1 gives 2
                        // (not followed) and status 2 gives 1 (followed).
                        int followStatus = status == 1 ? 2 : 1;
                        // Only a reply message equal to "ok" changes anything; other replies leave
                        // the UI as it was.
                        if (TextUtils.equals(model.getMsg(), "ok")) {
                            // The header is updated only when the target user is the circle
                            // creator.
                            if (creatorId.equals(objId)) {
                                isFollow = followStatus;
                                if (followStatus == 1) {
                                    mTvAttention.setText("已关注");
                                    mTvAttention.setBackgroundResource(R.drawable.circle_is_follow_bg);
                                } else {
                                    mTvAttention.setText("加关注");
                                    mTvAttention.setBackgroundResource(R.drawable.circle_not_follow_bg);
                                }
                            }
                            // Every row carrying objId is updated, so a user shown in several rows
                            // stays consistent.
                            List<CircleFriendListModel.ResultBean.UserVoListBean> listBeans = circleFriendAdapter.getDatas();
                            for (int i = 0; i < listBeans.size(); i++) {
                                CircleFriendListModel.ResultBean.UserVoListBean voListBean = listBeans.get(i);
                                if (voListBean.getUserId().equals(objId)) {
                                    voListBean.setIsFollow(followStatus + "");
                                }
                            }
                            // A full refresh is used because rows were changed in place without
                            // tracking their positions.
                            circleFriendAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(CircleFriendActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called on every outcome of a list request so the refresh or load-more indicator stops; the
     * null check skips this when the list field is not set.
     */
    private void complete() {
        if (circleFriendList != null) {
            circleFriendList.refreshComplete();
        }
    }
}
