/*
 * Drives a community detail screen inside a view supplied by the host activity. communityDetail
 * fills the header with the name, icons, member count, join state and up to five avatars.
 * sayDetail loads a paged, pull-to-refresh feed of posts filtered by type and sorted by
 * orderColumn, either replacing the list (refresh) or appending to it (load-more). Tab clicks go
 * through changeMenu, which sets type and forces the list to refresh; row clicks open profile or
 * post screens, or send follow and thumb-up requests whose replies patch rows in place. The host
 * must forward onPause, onResume, onBackPressed, onActivityResult and onDestroy, and onDestroy
 * disposes the event-bus subscription made in initView.
 */
package com.mirinix.hynet.circle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cjt2325.cameralibrary.util.ScreenUtils;
import android.support.v4.content.ContextCompat;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.AddThumbUpEntity;
import com.mirinix.hynet.model.CircleEntity;
import com.mirinix.hynet.model.CommunityDetailModel;
import com.mirinix.hynet.model.JoinCommunityEntity;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.ModelCirResCirDet;
import com.mirinix.hynet.model.ThumbUpModel;
import com.mirinix.hynet.model.joinCommunityModel;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.CircleFriendActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.PublishPicAndTextActivity;
import com.mirinix.hynet.ui.PublishQuestionActivity;
import com.mirinix.hynet.ui.PublishVideoActivity;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;
import com.mirinix.hynet.ui.activityV7.SayInfoActivity;
import com.mirinix.hynet.ui.adapter.CircleDetailAdapter;
import com.mirinix.hynet.ui.adapter.CircleDetailHeadListAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.OverlapManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;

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

public class CircleDetailView {
    /**
     * Request code for the video recorder, passed to startActivityForResult in getPermission and
     * matched again in onActivityResult; both sides read this same mutable static, so they must
     * stay in step.
     */
    public static int VIDEO = 999;

    private View root;
    private Activity activity;
    private String communityId;
    /**
     * View references filled by findViewById in initView; they carry no ButterKnife binding
     * annotations, so they stay null until initView runs.
     */
    TextView mTvNew;
    ImageView mIvNew;
    TextView mTvVideo;
    TextView mTvPic;
    TextView mTvQuestion;
    ImageView circleIcon;
    TextView circleName;
    TextView qianzhu;
    ImageView iconQianzhu;
    TextView quanziCount;
    TextView quanziJr;
    TextView quanziJs;
    LRecyclerView circleList;
    RecyclerView mHeadList;
    LinearLayout ll_error;
    /**
     * Subscription to the RxBus stream made in initView; onDestroy disposes it, and without that
     * the consumer would keep reloading the feed through this object after the screen is gone.
     */
    private Disposable mDisposable;
    private CircleDetailHeadListAdapter mHeadListAdapter;
    private CircleDetailAdapter circleDetailAdapter;

    /**
     * Feed filter sent to sayDetail, set only by changeMenu: menu 1 gives "9", 2 gives "0", 3
     * gives "1", 4 gives "3"; it starts at "9" to match the changeMenu(null, 1) call in initView.
     */
    private String type = "9";
    /**
     * Sort key sent to sayDetail; empty until an option in the sort popup sets "1" or "2", and
     * changeMenu never clears it, so a chosen order carries over when the user switches tabs.
     */
    private String orderColumn = "";
    /**
     * Join state of the current user, "1" meaning joined; it comes from communityDetail and from
     * the server reply in joinCommunity, and joinCommunity requests the opposite of it.
     */
    private String isJoin = "";
    /**
     * Name taken from the header reply and passed to the publish screens; it stays empty if they
     * open before communityDetail has answered.
     */
    private String communityName = "";
    /**
     * Paging state: count is the 1-based page number and isLoadMore chooses append over replace;
     * refreshes reset count to 1, load-more raises it before the request, and sayDetail lowers it
     * again when a load-more fails.
     */
    private boolean isLoadMore = false;
    private int count = 1;
    private int selectPosition;

    /**
     * initView runs at once, so root must already hold every view id used there and the activity
     * must be ready; construction itself starts the header request and the first feed refresh.
     */
    public CircleDetailView(View root, Activity activity, String communityId) {
        this.activity = activity;
        this.communityId = communityId;
        this.root = root;
        initView();
    }

    /**
     * Switches the community used by all later requests and reloads both the header and the feed
     * for the new id.
     */
    public void setCommunityId(String communityId) {
        Log.d("wk19999","请求结果：communityId "+ communityId);
        this.communityId = communityId;
        communityDetail();
        sayDetail();
    }

    /**
     * Lets the click handlers start screens through the host activity, since this class is not a
     * Context itself.
     */
    private void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    private void initView() {
        // Binding is what connects onViewClicked to its @OnClick ids; the fields below are still
        // looked up by hand because none of them has a binding annotation.
        ButterKnife.bind(this, root);
        mTvNew = root.findViewById(R.id.mTvNew);
        mIvNew = root.findViewById(R.id.mIvNew);
        mTvVideo = root.findViewById(R.id.mTvVideo);
        mTvPic = root.findViewById(R.id.mTvPic);
        mTvQuestion =root.findViewById(R.id.mTvQuestion);
        circleIcon = root.findViewById(R.id.circle_icon);
        circleName = root.findViewById(R.id.circle_name);
        qianzhu = root.findViewById(R.id.quanzhu);
        iconQianzhu = root.findViewById(R.id.icon_qianzhu);
        quanziCount =root.findViewById(R.id.quanzi_count);
        quanziJr = root.findViewById(R.id.quanzi_jr);
        quanziJs = root.findViewById(R.id.quanzi_js);
        circleList = root.findViewById(R.id.circleList);
        mHeadList =root.findViewById(R.id.mHeadList);
        ll_error = root.findViewById(R.id.ll_error);
        ((SimpleItemAnimator) circleList.getItemAnimator()).setSupportsChangeAnimations(false);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        circleList.setLayoutManager(linearLayoutManager);
        circleList.setRefreshProgressStyle(22);
        circleList.setLoadingMoreProgressStyle(22);
        circleList.setNestedScrollingEnabled(false);
        circleDetailAdapter = new CircleDetailAdapter(activity);
        // The wrapper adds the refresh header and load-more footer around the real adapter, while
        // circleDetailAdapter stays the object that holds and updates the post data.
        circleList.setAdapter(new LRecyclerViewAdapter(circleDetailAdapter));
        circleList.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        circleList.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        circleList.setFooterViewHint("拼命加载中", "没有更多了...", "");
        circleList.setPullRefreshEnabled(true);//下拉刷新
        circleList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always asks for page 1 in replace mode.
                isLoadMore = false;
                count = 1;
                sayDetail();
            }
        });
        circleList.setLoadMoreEnabled(true);//加载更多
        circleList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // count is raised before the request and sayDetail snapshots it as the page; for
                // example count 2 becomes 3 and page 3 is requested, and if that fails count goes
                // back to 2 so the next load-more asks for page 3 again.
                isLoadMore = true;
                count++;
                sayDetail();
            }
        });
        circleDetailAdapter.setOnItemClickListener(new CircleDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's own data list, so the row object is read straight
                // from the list the adapter shows.
                CircleEntity circleEntity= circleDetailAdapter.getmDatas().get(position);
                // Saved as the last clicked row.
                selectPosition = position;
                switch (view.getId()){
                    case R.id.logoi ://个人信息
                    case R.id.titleV ://个人信息
                        startActivity(new Intent(activity, PersonAndCompanyInfoActivity.class)
                                .putExtra("micro_auth_user_id",Integer.valueOf(circleEntity.getCreatorId())));
                        break;
                    case R.id.mTvAnswerNum :
                    case R.id.mLayPl ://评论
                    case R.id.circleL :
                        startActivity(new Intent(activity, SayInfoActivity.class)
                                .putExtra("id", circleEntity.getId()));
                        break;
                    case R.id.gzButton ://关注
                        if (AccountManager.instance().isLogin()){
                            // Sends status 1 when the row's isFollow is "1" and 2 otherwise; on an
                            // "ok" reply attention flips the flag, writing "2" for status 1 and
                            // "1" for status 2.
                            attention(circleEntity.getCreatorId(), circleEntity.getIsFollow().equals("1") ? 1: 2);
                        }else {
                            startActivity(new Intent(activity,LoginActivity.class));
                        }
                        break;

                    case R.id.mLayDz :
                        if (AccountManager.instance().isLogin()){
                            // Requests the opposite of the current flag ("0" when it is "1", else
                            // "1"); the reply then writes the server's own flag and count into the
                            // row.
                            addThumbup(circleEntity.getId(),circleEntity.getIsThumbUp().equals("1") ? "0":"1");
                        }else {
                            startActivity(new Intent(activity,LoginActivity.class));
                        }
                        break;
                }
            }

        });
        // The avatar strip starts with no data; communityDetail fills it through setNewData once
        // the header reply arrives.
        mHeadList.setLayoutManager(new OverlapManager());
        mHeadListAdapter=new CircleDetailHeadListAdapter(null);
        mHeadList.setAdapter(mHeadListAdapter);
        // Any child click in the avatar strip opens the member list; communityId is read at click
        // time, so it follows setCommunityId.
        mHeadListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(activity, CircleFriendActivity.class);
                intent.putExtra("communityId",communityId);
                startActivity(intent);
            }
        });

        // Starts the header request, then selects tab 1 with a null view, which sets type to "9"
        // without highlighting any tab and forces a refresh instead of opening the sort popup.
        communityDetail();
        changeMenu(null, 1);
        // RefreshSay always reloads page 1; FollowAndThumbup reloads it for every type except 7,
        // which is the type attention posts itself after it has already patched the rows here.
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                if (object instanceof Event.RefreshSay) {
                    isLoadMore = false;
                    count = 1;
                    sayDetail();
                }else if (object instanceof Event.FollowAndThumbup) {
                    int type = ((Event.FollowAndThumbup) object).type;
                    if(type != 7) {
                        isLoadMore = false;
                        count = 1;
                        sayDetail();
                    }
                }
            }
        });
        circleList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Visible range recomputed on each scroll and compared with the player's position
            // below.
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A video is released only when the player's tag is this adapter's, its position
                // is outside the visible range and it is not full screen; for example, with rows 3
                // to 7 visible and row 9 playing, it stops and notifyDataSetChanged redraws rows
                // without the player.
                if ( GSYVideoManager.instance().getPlayPosition() >=0 ) {
                    //大于0说明有播放
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //当前播放的位置
                    if(GSYVideoManager.instance().getPlayTag().equals("CircleDetailAdapter")) {
                        if ( (position < firstVisibleItem || position > lastVisibleItem)) {
                            //如果滑出去了上面和下面
                            //是否全屏
                            if (!GSYVideoManager.isFullState(activity)) {
                                GSYVideoManager.releaseAllVideos();
                                circleDetailAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Publishing a video, picture post or question needs login and otherwise opens the login
     * screen; opening the member list does not, and joinCommunity checks login itself.
     */
    @OnClick({R.id.mLayVideo, R.id.mLayPic, R.id.mLayQuestion, R.id.mLayCircle, R.id.quanzi_jr, R.id.mLayNew, R.id.mTvVideo, R.id.mTvPic,
            R.id.mTvQuestion, R.id.quanzi_js, R.id.quanzhu})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mLayVideo :
                if (AccountManager.instance().isLogin()){
                    // Video publishing first asks for permissions; the recorder's result comes
                    // back through onActivityResult under the VIDEO request code.
                    getPermission();
                }else {
                    startActivity(new Intent(activity,LoginActivity.class));
                }
                break;
            case R.id.mLayPic :
                if (AccountManager.instance().isLogin()){
                    intent = new Intent(activity, PublishPicAndTextActivity.class)
                            .putExtra("needToList", false)
                            .putExtra("communityId",communityId)
                            .putExtra("communityName",communityName);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(activity,LoginActivity.class));
                }
                break;
            case R.id.mLayQuestion :
                if (AccountManager.instance().isLogin()){
                    intent = new Intent(activity, PublishQuestionActivity.class)
                            .putExtra("needToList", false)
                            .putExtra("communityId",communityId)
                            .putExtra("communityName",communityName);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(activity,LoginActivity.class));
                }
                break;
            case R.id.mLayCircle :
                intent=new Intent(activity, CircleFriendActivity.class);
                intent.putExtra("communityId",communityId);
                startActivity(intent);
                break;
            case R.id.quanzi_jr :
                joinCommunity();
                break;
            case R.id.mLayNew :
                // Passing the tapped view makes changeMenu open the sort popup instead of
                // refreshing at once.
                changeMenu(view, 1);
                break;
            case R.id.mTvVideo :
                changeMenu(view, 2);
                break;
            case R.id.mTvPic :
                changeMenu(view, 3);
                break;
            case R.id.mTvQuestion :
                changeMenu(view, 4);
                break;
        }
    }


    /**
     * onGranted starts the recorder for a result with VIDEO; onDenied only shows a toast, so the
     * recorder is not opened on that path.
     */
    private void getPermission() {
        Acp.getInstance(activity).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(activity, RecordedActivity.class);
                activity.startActivityForResult(intent,VIDEO);
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.getInstance(activity).showToast("请先授予相应权限");
            }
        });
    }

    /**
     * Greys all four tabs and resets the arrow, then sets type and highlights the chosen tab; tab
     * 1 is highlighted only when a view is passed. For the mLayNew view the feed is not refreshed
     * here, only when an option in the popup is chosen.
     */
    private void changeMenu(View view, int menuIndex) {
        mTvNew.setTextColor(ContextCompat.getColor(activity, R.color.text_gray));
        mTvVideo.setTextColor(ContextCompat.getColor(activity, R.color.text_gray));
        mTvPic.setTextColor(ContextCompat.getColor(activity, R.color.text_gray));
        mTvQuestion.setTextColor(ContextCompat.getColor(activity, R.color.text_gray));
        mIvNew.setImageResource(R.drawable.icon_down);
        switch (menuIndex) {
            case 1 :
                type = "9";
                if (view != null) {
                    mTvNew.setTextColor(ContextCompat.getColor(activity, R.color.chart_tab_indicator));
                    mIvNew.setImageResource(R.drawable.icon_up);
                }
                break;
            case 2 :
                type = "0";
                mTvVideo.setTextColor(ContextCompat.getColor(activity, R.color.chart_tab_indicator));
                break;
            case 3 :
                type = "1";
                mTvPic.setTextColor(ContextCompat.getColor(activity, R.color.chart_tab_indicator));
                break;
            case 4 :
                type = "3";
                mTvQuestion.setTextColor(ContextCompat.getColor(activity, R.color.chart_tab_indicator));
                break;
        }
        if (view != null && view.getId() == R.id.mLayNew) {
            showOptionDialog(view);
        } else {
            circleList.forceToRefresh();
        }
    }

    /**
     * Built on the first showOptionDialog call and reused afterwards, so its listeners and size
     * are fixed at creation.
     */
    private PopupWindow mOptionPopupWindow;

    private void showOptionDialog(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // Space below the anchor, for example screen 1920, anchor top 400 and anchor height 120
        // give 1400; it sizes the popup only when first created, but the y offset below uses it on
        // every call.
        int height = ScreenUtils.getScreenHeight(activity) - loc[1] - view.getMeasuredHeight();
        if (mOptionPopupWindow == null) {
            LinearLayout optionLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popupwindow_newest_option, null, false);
            final LinearLayout mPopWindow = (LinearLayout) optionLayout.findViewById(R.id.popupwindow);
            // The translucent backdrop fills the popup, so a tap anywhere outside the options
            // dismisses it.
            mPopWindow.setBackgroundResource(R.color.translucent_50_color);
            mPopWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOptionPopupWindow.dismiss();
                }
            });
            optionLayout.findViewById(R.id.mTvIssue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOptionPopupWindow.dismiss();
                    // Chosen sort keys take effect through a forced refresh, which reloads the
                    // feed from page 1.
                    orderColumn = "1";
                    circleList.forceToRefresh();
                }
            });
            optionLayout.findViewById(R.id.mTvReply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOptionPopupWindow.dismiss();
                    orderColumn = "2";
                    circleList.forceToRefresh();
                }
            });

            mOptionPopupWindow = new PopupWindow(optionLayout, ScreenUtils.getScreenWidth(activity), height, true);
        }
        mOptionPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mOptionPopupWindow.showAtLocation(view, Gravity.TOP, 0, ScreenUtils.getScreenHeight(activity) - height);
        mOptionPopupWindow.update();
    }

    private void sayDetail(){
        // isLoadMore and count are copied when the request starts, because a refresh or another
        // load-more can change the fields before this reply arrives on the main thread.
        final boolean loadMore = isLoadMore;
        final int page = count;
        WebFactory.getInstance2()
                .sayDetail(communityId, "", type, orderColumn, AccountManager.instance().getAccountUid()+"", 10, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelCirResCirDet>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ModelCirResCirDet model) {
                        // A load-more reply overtaken by a refresh is dropped; the refresh reply
                        // rebuilds the list.
                        if (loadMore && count != page) {
                            return;
                        }
                        if (model.isSuccess()) {
                            circleList.setVisibility(View.VISIBLE);
                            if (!loadMore) {
                                // A first page that is null or empty shows the error view, clears
                                // the list and marks no more pages, so load-more stays off until
                                // the next refresh.
                                if (model.getResult()==null||model.getResult().getRecords().size() == 0) {
                                    complete();
                                    ll_error.setVisibility(View.VISIBLE);
                                    circleDetailAdapter.update(new ArrayList<>());
                                    circleList.setNoMore(true);
                                } else {
                                    ll_error.setVisibility(View.GONE);
                                    circleDetailAdapter.update(model.getResult().getRecords());
                                    complete();
                                }
                            } else {
                                ll_error.setVisibility(View.GONE);
                                if (model.getResult() != null && model.getResult().getRecords().size() > 0) {
                                    // The old item count is where the appended rows begin, so
                                    // scrolling there brings the first new row into view.
                                    int positionStart = circleDetailAdapter.getItemCount();
                                    circleDetailAdapter.add(model.getResult().getRecords());
                                    circleList.scrollToPosition(positionStart);
                                    complete();
                                } else {
                                    // An empty page during load-more marks the end of the feed.
                                    circleList.setNoMore(true);
                                    complete();
                                }
                            }
                        } else {
                            // A server-side failure shows the server's message; a refresh also
                            // clears the list, while a load-more rolls count back only if it still
                            // equals this page, so a refresh that already reset count to 1 is not
                            // disturbed.
                            ToastUtil.getInstance(activity).showToast(model.getMessage());
                            complete();
                            if (!loadMore){
                                ll_error.setVisibility(View.VISIBLE);
                                circleDetailAdapter.update(new ArrayList<>());
                                circleList.setNoMore(true);
                            } else if (count == page) {
                                count--;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error hides the whole list and shows the error view even
                        // during a load-more, using the same rollback rule for count.
                        ll_error.setVisibility(View.VISIBLE);
                        circleList.setVisibility(View.GONE);
                        if (loadMore && count == page) {
                            count--;
                        }
                        e.printStackTrace();
                        // Ends whichever refresh or load-more indicator is running, so the list
                        // can start the next one.
                        complete();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Fills the header from the server; a reply without success or a transport error leaves the
     * current header and isJoin unchanged.
     */
    private void communityDetail(){
        WebFactory.getInstance2().communityDetail(communityId,AccountManager.instance().getAccountUid()+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommunityDetailModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommunityDetailModel model) {
                        if (model.isSuccess()) {

                            communityName = model.getResult().getName();
                            circleName.setText(communityName);
                            Glide.with(activity)
                                    .load(model.getResult().getImgUrl())
                                    .placeholder(R.drawable.default_head)
                                    .error(R.drawable.default_head)
                                    .into(circleIcon);
                            Glide.with(activity)
                                    .load(model.getResult().getCreatorImgUrl())
                                    .placeholder(R.drawable.default_head)
                                    .error(R.drawable.default_head)
                                    .into(iconQianzhu);

                            // Member count comes from getUserNum, wrapped in the fixed text around
                            // it.
                            quanziCount.setText("等"+model.getResult().getUserNum()+"位汇友");

                            isJoin = model.getResult().getIsJoin();
                            quanziJs.setText(model.getResult().getSummary());
                            // TextUtils.equals tolerates a null isJoin, which is shown as not
                            // joined.
                            if (TextUtils.equals(isJoin,"1")){
                                quanziJr.setText("已加入");
                                quanziJr.setBackgroundResource(R.drawable.circle_is_follow_bg);
                            }else {
                                quanziJr.setText("未加入");
                                quanziJr.setBackgroundResource(R.drawable.circle_not_follow_bg);
                            }

                            List<String> objects=model.getResult().getImgList();
                            // At most five avatars are shown; for example 8 URLs become a sublist
                            // of the first 5, while a null list is passed through as it is.
                            if (objects!=null&&objects.size()>5){
                                mHeadListAdapter.setNewData(objects.subList(0,5));
                            }else {
                                mHeadListAdapter.setNewData(objects);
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
     * Toggles membership: type "1" is sent when not joined and "0" when joined. On success it
     * posts RefreshCircle and takes the new state from the server's type instead of flipping
     * locally; a failed reply changes nothing.
     */
    private void joinCommunity(){
        if (!AccountManager.instance().isLogin()){
            startActivity(new Intent(activity,LoginActivity.class));
            return;
        }
        JoinCommunityEntity joinCommunityEntity = new JoinCommunityEntity();
        joinCommunityEntity.setCommunityId(communityId);
        joinCommunityEntity.setUserId(AccountManager.instance().getAccountUid()+"");
        joinCommunityEntity.setType(TextUtils.equals(isJoin,"1") ?"0":"1");
        Gson gson = new Gson();
        String json = gson.toJson(joinCommunityEntity);
        // FormBody.create resolves to RequestBody's static create, so the body is the raw JSON
        // text with a JSON media type, not form fields.
        final RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json );
        WebFactory.getInstance2().joinCommunity(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<joinCommunityModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(joinCommunityModel model) {
                        if (model.isSuccess()&& model.getResult()!=null) {
                            RxBus.get().post(new Event.RefreshCircle());
                            ToastUtil.getInstance(activity).showTextToast(model.getMessage());
                            isJoin =model.getResult().getType();
                            if (TextUtils.equals(isJoin,"1")){
                                quanziJr.setText("已加入");
                                quanziJr.setBackgroundResource(R.drawable.circle_is_follow_bg);
                            }else {
                                quanziJr.setText("未加入");
                                quanziJr.setBackgroundResource(R.drawable.circle_not_follow_bg);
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
     * Follows or unfollows objId with the given status; it repeats the login check so it also
     * holds for callers that skip it.
     */
    private void attention(final String objId, final int status){
        if (!AccountManager.instance().isLogin()){
            startActivity(new Intent(activity,LoginActivity.class));
            return;
        }
        WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(), objId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model model) {
                        // Success is judged by the message being "ok"; the type-7 event lets other
                        // listeners update while this view's own bus consumer skips its reload.
                        if (TextUtils.equals(model.getMsg(), "ok")) {
                            RxBus.get().post(new Event.FollowAndThumbup(7));
                            List<CircleEntity> list = circleDetailAdapter.getmDatas();
                            for (int i = 0; i < list.size(); i++) {
                                CircleEntity circleEntity = list.get(i);
                                // Every row by the same creator is updated, because one author can
                                // have several posts in the feed; the full notifyDataSetChanged
                                // then redraws them all.
                                if (circleEntity.getCreatorId().equals(objId)){
                                    circleEntity.setIsFollow(status == 1 ? "2" :"1");
                                }
                            }
                            circleDetailAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(activity).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the thumb-up change as JSON with type "1"; it does not check login, so callers must do
     * that first, as the row click handler does.
     */
    private void addThumbup(final String objId,final String isThumbUp){
        AddThumbUpEntity addThumbUpEntity= new AddThumbUpEntity();
        addThumbUpEntity.setUserId(AccountManager.instance().getAccountUid()+"");
        addThumbUpEntity.setType("1");
        addThumbUpEntity.setObjId(objId);
        addThumbUpEntity.setIsThumbUp(isThumbUp);
        Gson gson = new Gson();
        String json = gson.toJson(addThumbUpEntity);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json );
        WebFactory.getInstance2().addThumbup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThumbUpModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ThumbUpModel model) {
                        // Only the row whose id matches objId is updated, using the flag and count
                        // the server returns.
                        if (model.getCode() == 200) {
                            List<CircleEntity> list = circleDetailAdapter.getmDatas();
                            for (int i = 0; i < list.size(); i++) {
                                CircleEntity circleEntity = list.get(i);
                                if (TextUtils.equals(circleEntity.getId(), objId)) {
                                    circleEntity.setIsThumbUp(model.getResult().getIsThumbUp());
                                    circleEntity.setThumbUpNum(model.getResult().getThumbUpNum());
                                    circleDetailAdapter.notifyItemChanged(i);
                                }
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
     * Stops the list's refresh and load-more indicators; the null check covers calls made before
     * the list is found in initView.
     */
    private void complete() {
        if (circleList != null)
            circleList.refreshComplete();
    }

    /**
     * True when a full-screen video handled the back press, in which case the host should not run
     * its own back handling.
     */
    public boolean onBackPressed() {
        return GSYVideoManager.backFromWindowFull(activity);
    }

    /**
     * Pauses and resumes the shared video player with the host's lifecycle.
     */
    public void onPause() {
        GSYVideoManager.onPause();
    }

    public void onResume() {
        GSYVideoManager.onResume(false);
    }
    /**
     * Releases every video and disposes the bus subscription; the host must call this when the
     * screen is destroyed.
     */
    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        if (mDisposable != null){
            mDisposable.dispose();
        }
    }

    /**
     * The host must forward its results here; after recording, the video path and cover image path
     * are handed with the community id and name to the video publish screen, and data is read
     * without a null check on RESULT_OK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == VIDEO && resultCode == Activity.RESULT_OK) {
            final String path = data.getStringExtra("intent_path");
            final String imgPath = data.getStringExtra("intent_img_path");
            activity.startActivity(PublishVideoActivity.createIntent(activity,imgPath,path,false,communityId,communityName,"",""));
        }
    }
}
