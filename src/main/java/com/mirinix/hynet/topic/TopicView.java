/*
 * Controller for the topic page's views: it binds the header, a pull-to-refresh list of posts,
 * filter tabs and publish buttons found in a given root view, and forwards user actions to a
 * TopicPresent it creates. The presenter calls back into the public and package-private methods
 * here to fill the header and to replace, append to or clear the list. A refresh or load-more sets
 * the presenter's paging state and then asks for the list; clicks on a row start follow, thumb-up
 * or navigation. The hosting Activity must forward onActivityResult, onBackPressed, onPause,
 * onResume and onDestroy for video recording and playback to work.
 */
package com.mirinix.hynet.topic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cjt2325.cameralibrary.util.ScreenUtils;
import android.support.v4.content.ContextCompat;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.CircleEntity;
import com.mirinix.hynet.model.ModelCirResCirDet;
import com.mirinix.hynet.model.ThumbUpModel;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.CircleDetailActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.PublishPicAndTextActivity;
import com.mirinix.hynet.ui.PublishVideoActivity;
import com.mirinix.hynet.ui.TopicDatailsActivity;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;
import com.mirinix.hynet.ui.activityV7.SayInfoActivity;
import com.mirinix.hynet.ui.adapter.CircleDetailAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicView implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener, CircleDetailAdapter.OnItemClickListener {

    private final Activity context;
    private final View rootView;
    private final String topicId;
    /**
     * Created in the constructor and kept for the page's lifetime; the presenter holds this view
     * back, so both share one set of filter and paging state.
     */
    private TopicPresent mTopicPresent;

    private LRecyclerView mRecyclerView;

    private CircleDetailAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvTopicIntro;
    private TextView mTvNew;
    private LinearLayout mLayNew;
    private ImageView mIvNew;
    private TextView mTvVideo;
    private TextView mTvPic;

    private PopupWindow mOptionPopupWindow;
    private LinearLayout llError;

    public TopicView(String topicId, Activity context, View rootView) {
        Log.d("topicdev", "topicId: " + topicId);
        this.topicId = topicId;
        this.context = context;
        this.rootView = rootView;
        mTopicPresent = new TopicPresent(topicId, this);
        mAdapter = new CircleDetailAdapter(context);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        linearLayoutManager = new LinearLayoutManager(context);

        // Order matters: initView finds the widgets that initListener and changeMenu use, and the
        // presenter must exist before changeMenu calls setType.
        initView();
        initListener();
        // A null view selects the first menu without highlighting it and, since no popup is shown,
        // asks the list to refresh, which loads the first page.
        changeMenu(null, 1);

        // Starts the header request and the RxBus subscription; the presenter's onDestroy, called
        // from onDestroy below, disposes that subscription.
        initData();
    }

    private void initData() {
        mTopicPresent.topicDetail();
        mTopicPresent.initData();
    }

    private void initListener() {
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mLayNew.setOnClickListener(this);
        mTvVideo.setOnClickListener(this);
        mTvPic.setOnClickListener(this);
        rootView.findViewById(R.id.mLayVideo).setOnClickListener(this);
        rootView.findViewById(R.id.mLayPic).setOnClickListener(this);
        mAdapter.setOnItemClickListener(new CircleDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's data list directly, and it is stored in
                // selectPosition so way() can update the same row when the thumb-up reply arrives.
                CircleEntity circle = mAdapter.getmDatas().get(position);
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.titleV:
                    case R.id.logoi:
                        mTopicPresent.startActivity(context, new Intent(context, PersonAndCompanyInfoActivity.class).putExtra("micro_auth_user_id", Integer.valueOf(circle.getCreatorId())));
                        break;
                    case R.id.gzButton:
                        if (AccountManager.instance().isLogin()) {
                            // The current flag picks the request: isFollow "1" sends status 1,
                            // anything else sends 2; updateData then flips isFollow for every row
                            // by that creator (1 sets "2", 2 sets "1").
                            mTopicPresent.attention(circle.getCreatorId(), circle.getIsFollow().equals("1") ? 1 : 2, context);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            mTopicPresent.startActivity(context, intent);
                        }
                        break;
                    case R.id.mLayDz:
                        if (AccountManager.instance().isLogin()) {
                            // Requests the opposite of the current state: isThumbUp "1" sends "0",
                            // any other value sends "1".
                            mTopicPresent.addThumbup(circle.getId(), circle.getIsThumbUp().equals("1") ? "0" : "1");
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            mTopicPresent.startActivity(context, intent);
                        }
                        break;
                    case R.id.mLayPl:
                    case R.id.mTvAnswerNum:
                    case R.id.circleL:
                        mTopicPresent.startActivity(context, new Intent(context, SayInfoActivity.class).putExtra("id", circle.getId()));
                        break;
                    case R.id.mTvCommunityName:
                        mTopicPresent.startActivity(context, new Intent(context, CircleDetailActivity.class).putExtra("communityId", circle.getCommunityId()));
                        break;
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            // Kept on the listener so each scroll recomputes the visible range from the shared
            // layout manager before checking the playing video.
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Release the playing video once it scrolls out of view (unless in full screen)
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("CircleDetailAdapter")) {
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            if (!GSYVideoManager.isFullState(context)) {
                                GSYVideoManager.releaseAllVideos();
                                // After releasing, the adapter is redrawn so the row that was
                                // playing returns to its idle state.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    private void initView() {
        mIvHead = rootView.findViewById(R.id.mIvHead);
        mTvName = rootView.findViewById(R.id.mTvName);
        mTvTopicIntro = rootView.findViewById(R.id.mTvTopicIntro);
        mTvNew = rootView.findViewById(R.id.mTvNew);
        mLayNew = rootView.findViewById(R.id.mLayNew);
        mIvNew = rootView.findViewById(R.id.mIvNew);
        mTvVideo = rootView.findViewById(R.id.mTvVideo);
        mTvPic = rootView.findViewById(R.id.mTvPic);
        llError = rootView.findViewById(R.id.ll_error);
        initRv();
    }

    private void initRv() {
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Turning off change animations keeps notifyItemChanged, used by way(), from animating the
        // whole row when only thumb-up values change.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("\u62fc\u547d\u52a0\u8f7d\u4e2d", "\u6ca1\u6709\u66f4\u591a\u4e86...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);

    }

    /**
     * Row last clicked in the list; way() reads it when the thumb-up reply arrives.
     */
    private int selectPosition = 0;

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLayNew:
                changeMenu(view, 1);
                break;
            case R.id.mLayVideo:
                if (AccountManager.instance().isLogin()) {
                    // Recording needs storage, camera and audio permissions, requested in
                    // getPermission before RecordedActivity opens.
                    getPermission();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    mTopicPresent.startActivity(context, intent);
                }
                break;
            case R.id.mLayPic:
                if (AccountManager.instance().isLogin()) {
                    // Passes the topic id and the name last set by setName; if the header request
                    // has not succeeded, the name is still empty.
                    mTopicPresent.startActivity(context, new Intent(context, PublishPicAndTextActivity.class)
                            .putExtra("needToList", false)
                            .putExtra("topicId", topicId)
                            .putExtra("topicName", topicName));
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    mTopicPresent.startActivity(context, intent);
                }
                break;
            case R.id.mTvVideo:
                changeMenu(view, 2);
                break;
            case R.id.mTvPic:
                changeMenu(view, 3);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request, so the second load-more asks for page 3.
        mTopicPresent.add();
        loadMoreList(true);
    }

    @Override
    public void onRefresh() {
        // Returns to page 1 and marks the request as not load-more, so successResult replaces the
        // list.
        mTopicPresent.resetCount();
        loadMoreList(false);
    }

    /**
     * Patches every row by the followed creator in place, since the presenter's own follow event
     * does not reload the list.
     */
    void updateData(String objId, int status) {
        for (CircleEntity entity : mAdapter.getmDatas()) {
            if (objId.equals(entity.getCreatorId())) {
                entity.setIsFollow(status == 1 ? "2" : "1");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Takes the new state and count from the reply and redraws only the stored row.
     */
    void way(ThumbUpModel model) {
        CircleEntity data = mAdapter.getmDatas().get(selectPosition);
        data.setIsThumbUp(model.getResult().getIsThumbUp());
        data.setThumbUpNum(model.getResult().getThumbUpNum());
        mAdapter.notifyItemChanged(selectPosition);
    }

    private void loadMoreList(boolean isLoadMore) {
        mTopicPresent.setLoadMore(isLoadMore);
        mTopicPresent.topicDetailList();
    }

    private void changeMenu(View v, int menu) {
        // All three tabs are greyed and the arrow reset first, so only the chosen tab ends up
        // highlighted.
        mTvNew.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        mTvVideo.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        mTvPic.setTextColor(ContextCompat.getColor(context, R.color.text_gray));

        mIvNew.setImageResource(R.drawable.icon_down);
        switch (menu) {
            case 1:
                mTopicPresent.setType("9");
                // The first menu is highlighted only on a real click, not on the constructor's
                // null call.
                if (v != null) {
                    mTvNew.setTextColor(ContextCompat.getColor(context, R.color.chart_tab_indicator));
                    mIvNew.setImageResource(R.drawable.icon_up);
                }
                break;
            case 2:
                mTopicPresent.setType("0");
                mTvVideo.setTextColor(ContextCompat.getColor(context, R.color.chart_tab_indicator));
                break;
            case 3:
                mTopicPresent.setType("1");
                mTvPic.setTextColor(ContextCompat.getColor(context, R.color.chart_tab_indicator));
                break;
        }
        // Tapping the newest tab opens the sort popup and leaves the refresh to the popup's
        // options; any other choice refreshes right away with the new type.
        if (v != null && v.getId() == R.id.mLayNew) {
            showOptionDialog(v);
        } else {
            mRecyclerView.forceToRefresh();
        }
    }

    private void showOptionDialog(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Height of the area below the view, for example a 1920 px screen with the view at y 300
        // and 100 px tall gives 1520. It is then shown at y 1920 − 1520 = 400, just under the
        // view.
        int popupHeight = ScreenUtils.getScreenHeight(context) - location[1] - view.getMeasuredHeight();
        // The popup and its click handlers are built once and reused; later calls only place and
        // show it again.
        if (mOptionPopupWindow == null) {
            View optionsView = LayoutInflater.from(context).inflate(R.layout.popupwindow_newest_option, null, false);
            LinearLayout mLayPopupRoot = (LinearLayout) optionsView.findViewById(R.id.popupwindow);
            mLayPopupRoot.setBackgroundResource(R.color.translucent_50_color);
            //点击空白区域关闭PopupWindow
            mLayPopupRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOptionPopupWindow.dismiss();
                }
            });
            optionsView.findViewById(R.id.mTvIssue).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOptionPopupWindow.dismiss();
                            // Sets the sort and refreshes, so the list reloads from the first page
                            // in the new order.
                            mTopicPresent.setOrderColumn("1");
                            mRecyclerView.forceToRefresh();
                        }
                    });
            optionsView.findViewById(R.id.mTvReply).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOptionPopupWindow.dismiss();
                            mTopicPresent.setOrderColumn("2");
                            mRecyclerView.forceToRefresh();
                        }
                    });
            mOptionPopupWindow = new PopupWindow(optionsView, ScreenUtils.getScreenWidth(context), popupHeight, true);
        }
        mOptionPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mOptionPopupWindow.showAtLocation(view, Gravity.TOP, 0, ScreenUtils.getScreenHeight(context) - popupHeight);
        mOptionPopupWindow.update();
    }

    private void getPermission() {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                                .permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(context, RecordedActivity.class);
                        // The result returns through the host's onActivityResult, which must call
                        // this class's onActivityResult with the same code.
                        context.startActivityForResult(intent, TopicDatailsActivity.VIDEO);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showToast("请先授予相应权限");
                    }
                });
    }

    /**
     * Filled by setName from the header request and passed to both publish screens.
     */
    private String topicName = "";

    public void showToast(String text) {
        ToastUtil.getInstance(context).showToast(text);
    }

    public void setImage(String imgUrl) {
        Glide.with(context).load(imgUrl).centerCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head).into(mIvHead);
    }

    /**
     * A failed request hides the whole list and shows the error layout, whether it was a refresh
     * or a load-more.
     */
    public void errorResult() {
        llError.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        complete();
    }

    public void failResult(String message) {
        complete();
        showToast(message);
        // On load-more the loaded rows stay and only the message shows; on a refresh the list is
        // emptied and marked as having no more pages.
        if (!mTopicPresent.isLoadMore()) {
            llError.setVisibility(View.VISIBLE);
            mAdapter.update(new ArrayList<>());
            mRecyclerView.setNoMore(true);
        }
    }

    /**
     * Chooses by the presenter's isLoadMore flag: a refresh replaces the rows, and an empty or
     * missing result shows the error layout instead. A load-more appends the rows, or marks the
     * end when none came.
     */
    public void successResult(ModelCirResCirDet modelCirResCirDet) {
        mRecyclerView.setVisibility(View.VISIBLE);
        if (!mTopicPresent.isLoadMore()) {
            if (modelCirResCirDet.getResult() == null || modelCirResCirDet.getResult().getRecords().size() == 0) {
                complete();
                llError.setVisibility(View.VISIBLE);
                mAdapter.update(new ArrayList<>());
                mRecyclerView.setNoMore(true);
            } else {
                llError.setVisibility(View.GONE);
                mAdapter.update(modelCirResCirDet.getResult().getRecords());
                complete();
            }
        } else {
            llError.setVisibility(View.GONE);
            if (modelCirResCirDet.getResult().getRecords().size() > 0) {
                // The count before adding is the index of the first new row; for example, with 10
                // rows the list scrolls to position 10.
                int startP = mAdapter.getItemCount();
                mAdapter.add(modelCirResCirDet.getResult().getRecords());
                mRecyclerView.scrollToPosition(startP);
                complete();
            } else {
                mRecyclerView.setNoMore(true);
                complete();
            }
        }
    }

    public void setName(String name) {
        topicName = name;
        mTvName.setText(name);
    }

    public void setContent(String content) {
        mTvTopicIntro.setText(content);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TopicDatailsActivity.VIDEO && resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("intent_path");
            String imgPath = data.getStringExtra("intent_img_path");
            // Combines the recorded video and image paths from RecordedActivity with this page's
            // topic id and name to open the video publish screen.
            Intent intent = PublishVideoActivity.createIntent(context, imgPath, path, false, "", "", topicId, topicName);
            mTopicPresent.startActivity(context, intent);
        }
    }

    /**
     * Returns true when the back press was used to leave full-screen video, so the host should not
     * close the page.
     */
    public boolean onBackPressed() {
        return GSYVideoManager.backFromWindowFull(context);
    }

    public void onPause() {
        GSYVideoManager.onPause();

    }

    public void onResume() {
        GSYVideoManager.onResume(false);
    }

    /**
     * Stops every video and the presenter's bus subscription; call it when the host Activity is
     * destroyed.
     */
    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        mTopicPresent.onDestroy();
    }

    /**
     * Ends the list's refresh or load-more indicator; each result path calls it so the indicator
     * does not keep spinning.
     */
    private void complete() {
        mRecyclerView.refreshComplete();
    }
}
