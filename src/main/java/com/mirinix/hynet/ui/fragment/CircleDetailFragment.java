/*
 * Shows one community: a header with its name, icon, owner avatar, member count, summary, join
 * state and up to five member avatars, and below it a paged list of posts filtered by a post type
 * and an order column. communityDetail fills the header and sayDetail fills the list, and both
 * read communityId, which comes from the arguments or from setCommunityId. The fields type,
 * orderColumn, count and isLoadMore are the shared query state: changeMenu and the order popup
 * change type and orderColumn and then force a refresh, while the refresh and load-more listeners
 * and bus events reset or advance count before calling sayDetail. Row clicks open detail or
 * profile screens, or send follow and thumb-up requests whose replies patch the adapter's rows in
 * place. Header buttons open the publishing screens, join or leave the community, or ask for
 * camera permissions before recording a video.
 */
package com.mirinix.hynet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cjt2325.cameralibrary.util.ScreenUtils;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @description 圈子详情
 */

public class CircleDetailFragment extends BaseFragment {


    /**
     * Tab labels for the type filter; changeMenu greys all four and then colours only the chosen
     * one.
     */
    @BindView(R.id.mTvVideo)
    TextView mTvVideo;
    @BindView(R.id.mTvPic)
    TextView mTvPic;
    @BindView(R.id.mTvQuestion)
    TextView mTvQuestion;
    @BindView(R.id.mTvNew)
    TextView mTvNew;
    /**
     * Arrow beside the latest tab; changeMenu shows icon_up only when that tab is actually tapped,
     * not on the first call from initView, which passes a null view.
     */
    @BindView(R.id.mIvNew)
    ImageView mIvNew;

    @BindView(R.id.circle_icon)
    ImageView circleIcon;
    @BindView(R.id.circle_name)
    TextView circleName;
    @BindView(R.id.quanzi_count)
    TextView quanziCount;
    @BindView(R.id.icon_qianzhu)
    ImageView iconQianzhu;
    @BindView(R.id.quanzhu)
    TextView qianzhu;
    @BindView(R.id.quanzi_js)
    TextView quanziJs;
    /**
     * Join button; its text and background follow isJoin, which is set from the detail reply and
     * again from each join or leave reply.
     */
    @BindView(R.id.quanzi_jr)
    TextView quanziJr;
    /**
     * Avatar strip filled by communityDetail with at most five image URLs; tapping any avatar
     * opens the member list.
     */
    @BindView(R.id.mHeadList)
    RecyclerView mHeadList;
    private CircleDetailHeadListAdapter mHeadListAdapter;

    /**
     * Post list. It displays mLRecyclerViewAdapter, which wraps circleDetailAdapter and supplies
     * the pull-to-refresh header and the load-more footer.
     */
    @BindView(R.id.circleList)
    LRecyclerView circleList;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;

    /**
     * Holds the post rows; attention and addThumbup edit its list in place and then notify it,
     * instead of reloading.
     */
    private CircleDetailAdapter circleDetailAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Empty by default, so sayDetail shows the empty state and communityDetail skips its request
     * when no id has been given.
     */
    private String communityId = "";
    /**
     * Built on the first showOptionDialog call and reused afterwards, so its height stays the one
     * measured on that first call.
     */
    private PopupWindow mOptionPopupWindow;
    /**
     * Post type sent to sayDetail. changeMenu sets "9" for tab 1 (latest), "0" for tab 2 (video),
     * "1" for tab 3 (picture and text) and "3" for tab 4 (question).
     */
    private String type = "9";
    /**
     * Order column sent to sayDetail; empty until the popup sets "1" or "2", and changeMenu leaves
     * it as it is when the tab changes.
     */
    private String orderColumn = "";
    /**
     * Join state from the server: "1" counts as joined, and any other value, including empty,
     * counts as not joined.
     */
    private String isJoin = "";
    private String communityName = "";
    /**
     * Paging state. count is the 1-based page number and isLoadMore tells sayDetail whether to
     * append rows or replace them. Refresh paths set count to 1 and isLoadMore to false; load more
     * sets isLoadMore to true and increments count.
     */
    private boolean isLoadMore = false;
    private int count = 1;
    private int selectPosition;
    /**
     * Request code for the recorder screen; onActivityResult acts only on results that carry it.
     */
    public static int VIDEO = 999;
    /**
     * Bus subscription. It is disposed before initView subscribes again and in onDestroy.
     */
    private Disposable mDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the "communityId" key is missing, getString returns null, which TextUtils.isEmpty
        // treats like empty, so both requests are skipped.
        Bundle arguments = getArguments();
        if (arguments != null) {
            communityId = arguments.getString("communityId");
            System.out.println("xs, community = "+communityId);
        }
    }

    /**
     * Re-fetches the header and the list for the new id, using the current type and order, from
     * the first page.
     */
    public void setCommunityId(String communityId){
        this.communityId = communityId;
        // Paging is reset before the requests so that sayDetail replaces the rows of the old
        // community instead of appending to them.
        isLoadMore = false;
        count = 1;
        communityDetail();
        sayDetail();
    }

    /**
     * The bundle becomes the fragment's arguments, and onCreate reads "communityId" from it.
     */
    public static CircleDetailFragment newInstance(Bundle bundle){
        CircleDetailFragment fragment = new CircleDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_circle_detail, container, false);
        // Binding has to come before initView, because initView configures the bound views and
        // starts the first requests.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * 初始化数据
     */
    private void initView() {
        ((SimpleItemAnimator) circleList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are turned off just above, so notifyItemChanged after a thumb-up
        // redraws the row without a cross-fade. The manager is final so the scroll listener below
        // can read the visible range from it.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        circleList.setLayoutManager(linearLayoutManager);
        circleList.setRefreshProgressStyle(22);
        circleList.setLoadingMoreProgressStyle(22);
        // Nested scrolling is off, so the list does not pass its scroll deltas to an enclosing
        // scrolling parent.
        circleList.setNestedScrollingEnabled(false);
        circleDetailAdapter = new CircleDetailAdapter(getActivity());
        // The list shows the wrapper adapter, while circleDetailAdapter keeps the data and
        // receives all the updates.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(circleDetailAdapter);
        circleList.setAdapter(mLRecyclerViewAdapter);
        circleList.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        circleList.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        circleList.setFooterViewHint("拼命加载中", "没有更多了...", "");
        circleList.setPullRefreshEnabled(true);
        // Pull-to-refresh starts again at page 1 with the current type and order.
        circleList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 1;
                sayDetail();
            }
        });

        circleList.setLoadMoreEnabled(true);
        // The page number is raised before the request. If the reply is a failure, sayDetail steps
        // it back so the same page is asked for next time: for example, count 3 becomes 4, and a
        // failed reply brings it back to 3.
        circleList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count++;
                sayDetail();
            }
        });

        circleDetailAdapter.setOnItemClickListener(new CircleDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes getmDatas() directly, so it refers to a post row, not to the
                // wrapper's header or footer.
                final CircleEntity circleEntity = circleDetailAdapter.getmDatas().get(position);
                // Saved as the last clicked row.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.circleL://圈子
                    case R.id.mTvAnswerNum:
                    case R.id.mLayPl://评论
                        // The post body, the answer count and the comment area all open the post
                        // detail screen with the post id.
                        startActivity(new Intent(getActivity(), SayInfoActivity.class)
                                .putExtra("id", circleEntity.getId()));
                        break;
                    case R.id.titleV://头像
                    case R.id.logoi:

                        // The avatar and logo open the author's profile. getCreatorId has to be a
                        // numeric string, because Integer.valueOf throws NumberFormatException for
                        // anything else.
                        startActivity(new Intent(getActivity(), PersonAndCompanyInfoActivity.class)
                                .putExtra("micro_auth_user_id", Integer.valueOf(circleEntity.getCreatorId())));
                        break;
                    case R.id.gzButton://关注
                        if (AccountManager.instance().isLogin()) {
                            // isFollow "1" sends status 1 and any other value sends 2. On
                            // success attention() stores the opposite: status 1 becomes "2" and
                            // 2 becomes "1".
                            attention(circleEntity.getCreatorId(), circleEntity.getIsFollow().equals("1") ? 1 : 2);//如果关注就取消关注
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }

                        break;
                    case R.id.mLayDz://点赞
                        if (AccountManager.instance().isLogin()) {
                            // Sends "0" when the row is already thumbed up ("1") and "1"
                            // otherwise; the row then takes the state and count from the reply,
                            // not the value that was sent.
                            addThumbup(circleEntity.getId(), circleEntity.getIsThumbUp().equals("1") ? "0" : "1");
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }

                        break;
                }
            }
        });

        // The avatar adapter starts with no data until communityDetail supplies the URLs.
        mHeadList.setLayoutManager(new OverlapManager());
        mHeadListAdapter = new CircleDetailHeadListAdapter(null);
        mHeadList.setAdapter(mHeadListAdapter);
        // Every avatar opens the same member list for this community, whichever position was
        // tapped.
        mHeadListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CircleFriendActivity.class);
                intent.putExtra("communityId", communityId);
                startActivity(intent);
            }
        });

        // The header and list requests run in parallel. changeMenu(null, 1) then selects the
        // latest tab without opening the order popup and forces a list refresh.
        communityDetail();
        sayDetail();
        changeMenu(null, 1);

        // Bus events arrive until onDestroy disposes this subscription, or until a recreated view
        // replaces it. Each accepted event resets paging to page 1.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (event instanceof Event.RefreshSay) {
                    isLoadMore = false;
                    count = 1;
                    sayDetail();
                } else if (event instanceof Event.FollowAndThumbup) {
                    // Type 7 is the event that attention() posts after a follow change. It is
                    // skipped because attention has already patched the rows, so only other follow
                    // or thumb-up events reload from page 1.
                    if (((Event.FollowAndThumbup) event).type != 7) {
                        isLoadMore = false;
                        count = 1;
                        sayDetail();
                    }
                }
            }
        });

        //视频滑出可见区域时释放
        circleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Visible range, recomputed on every scroll callback.
            int lastVisibleItem;
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // A video is released only when the player's tag is "CircleDetailAdapter", its
                // position lies outside this range and it is not in fullscreen. A video playing in
                // another list, or in fullscreen, therefore keeps playing.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("CircleDetailAdapter")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        //滑出屏幕且不是全屏时释放
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            // After the release, notifyDataSetChanged rebinds every row so their
                            // player views match the stopped player.
                            GSYVideoManager.releaseAllVideos();
                            circleDetailAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }

    /**
     * Recording, picture-and-text and question publishing require login and otherwise open the
     * login screen. The member list opens without login, and joinCommunity does its own login
     * check. The four filter tabs call changeMenu with tabs 1 to 4.
     */
    @OnClick({R.id.mLayVideo, R.id.mLayPic, R.id.mLayQuestion, R.id.mLayCircle, R.id.quanzi_jr, R.id.mLayNew, R.id.mTvVideo, R.id.mTvPic, R.id.mTvQuestion})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.mLayVideo: //录制视频
                if (AccountManager.instance().isLogin()) {
                    getPermission();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.mLayPic://发布图文
                if (AccountManager.instance().isLogin()) {
                    // The publish screen is preset to this community's id and name, with
                    // needToList false. communityName stays empty until communityDetail succeeds.
                    startActivity(new Intent(getActivity(), PublishPicAndTextActivity.class)
                            .putExtra("needToList", false).putExtra("communityId", communityId)
                            .putExtra("communityName", communityName));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.mLayQuestion://问一问
                if (AccountManager.instance().isLogin()) {
                    startActivity(new Intent(getActivity(), PublishQuestionActivity.class).putExtra("needToList", false)
                            .putExtra("communityId", communityId).putExtra("communityName", communityName));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.mLayCircle: //圈友
                Intent intent = new Intent(getActivity(), CircleFriendActivity.class);
                intent.putExtra("communityId", communityId);
                startActivity(intent);
                break;
            case R.id.quanzi_jr://加入圈子
                joinCommunity();
                break;

            //最新数据
            case R.id.mLayNew:
                changeMenu(view, 1);
                break;
            //最新视频
            case R.id.mTvVideo:
                changeMenu(view, 2);
                break;
            //最新图文
            case R.id.mTvPic:
                changeMenu(view, 3);
                break;
            //最新问答
            case R.id.mTvQuestion:
                changeMenu(view, 4);
                break;


        }
    }

    //主要是发布视频需要的一些列权限申请
    private void getPermission() {
        // The recorder opens only after all three permissions are granted, and its result comes
        // back through onActivityResult with request code VIDEO. A denial only shows a toast.
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO")
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(getActivity(), RecordedActivity.class);
                startActivityForResult(intent, VIDEO);
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.getInstance(getActivity()).showToast("请先授予相应权限");
            }
        });
    }

    /**
     * Greys every tab and resets the arrow, then highlights the chosen tab and sets type. Tab 1 is
     * highlighted only when a view is passed, so the first call from initView leaves all tabs
     * grey. A tab value outside 1 to 4 leaves type unchanged.
     */
    private void changeMenu(View view, int tab) {

        mTvNew.setTextColor(getResources().getColor(R.color.text_gray));
        mTvVideo.setTextColor(getResources().getColor(R.color.text_gray));
        mTvPic.setTextColor(getResources().getColor(R.color.text_gray));
        mTvQuestion.setTextColor(getResources().getColor(R.color.text_gray));
        mIvNew.setImageResource(R.drawable.icon_down);
        switch (tab) {
            case 1:
                this.type = "9";
                if (view != null) {
                    mTvNew.setTextColor(getResources().getColor(R.color.chart_tab_indicator));
                    mIvNew.setImageResource(R.drawable.icon_up);
                }
                break;
            case 2:
                this.type = "0";
                mTvVideo.setTextColor(getResources().getColor(R.color.chart_tab_indicator));

                break;
            case 3:
                this.type = "1";
                mTvPic.setTextColor(getResources().getColor(R.color.chart_tab_indicator));

                break;
            case 4:
                this.type = "3";
                mTvQuestion.setTextColor(getResources().getColor(R.color.chart_tab_indicator));

                break;
        }
        // Tapping the latest tab opens the order popup and defers the refresh until an order is
        // picked. Every other call refreshes at once with the current orderColumn.
        if (view != null && view.getId() == R.id.mLayNew) {
            showOptionDialog(view);
        } else {
            circleList.forceToRefresh();
        }
    }

    /**
     * 展开选择列表
     */
    private void showOptionDialog(View view) {

        // The popup height is the screen space below the tapped view. For example, a 1920 px
        // screen with the view's top at 400 and a measured height of 100 gives 1920 - 400 - 100 =
        // 1420.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int height = ScreenUtils.getScreenHeight(getActivity()) - location[1] - view.getMeasuredHeight();

        // The popup is built only once, so later openings reuse the first height even if the view
        // has moved.
        if (mOptionPopupWindow == null) {
            LinearLayout popupView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_newest_option, null, false);

            LinearLayout popupwindow = (LinearLayout) popupView.findViewById(R.id.popupwindow);
            popupwindow.setBackgroundResource(R.color.translucent_50_color);
            // Tapping the translucent backdrop only dismisses the popup; order and type stay as
            // they were.
            popupwindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOptionPopupWindow.dismiss();
                }
            });

            popupView.findViewById(R.id.mTvIssue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOptionPopupWindow.dismiss();
                    // Each option dismisses the popup, stores its order column and forces a
                    // refresh; type remains "9", as set by changeMenu for tab 1.
                    orderColumn = "1";
                    circleList.forceToRefresh();
                }
            });
            popupView.findViewById(R.id.mTvReply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOptionPopupWindow.dismiss();
                    orderColumn = "2";
                    circleList.forceToRefresh();
                }
            });

            // The popup is as wide as the screen and focusable, so it takes touch and key input
            // while it is shown.
            mOptionPopupWindow = new PopupWindow(popupView, ScreenUtils.getScreenWidth(getActivity()), height, true);
        }
        mOptionPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With Gravity.TOP, a y of screen height minus popup height puts the popup's top at the
        // bottom edge of the tapped view. With the numbers above, y = 1920 - 1420 = 500.
        mOptionPopupWindow.showAtLocation(view, Gravity.TOP, 0, ScreenUtils.getScreenHeight(getActivity()) - height);
        mOptionPopupWindow.update();
    }

    /**
     * 圈子详情下的说说列表
     */
    private void sayDetail() {

        // Without an id, the list shows the error view, empty rows and the no-more footer, and the
        // refresh indicator is stopped.
        if (TextUtils.isEmpty(communityId)) {
            ll_error.setVisibility(View.VISIBLE);
            circleDetailAdapter.update(new ArrayList<CircleEntity>());
            circleList.setNoMore(true);
            complete();
            return;
        }

        // Paging state captured when the request is sent. onNext and onError compare page with the
        // current count to tell whether a newer request has started since.
        final boolean loadMore = isLoadMore;
        final int page = count;
        // Asks for 10 posts of page count with the current type and order, on an IO thread, and
        // delivers the reply on the main thread.
        WebFactory.getInstance2().sayDetail(communityId, "", type, orderColumn, "" + AccountManager.instance().getAccountUid(), 10, count)
                .subscribeOn(Schedulers.io())//新线程发出请求操作
                .observeOn(AndroidSchedulers.mainThread())//回调结果主线程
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
                            // A refresh replaces the rows. An empty or missing result shows the
                            // error view, clears the rows and marks that there is no more to load.
                            if (!loadMore) {
                                if (model.getResult() == null || model.getResult().getRecords().size() == 0) {
                                    complete();
                                    ll_error.setVisibility(View.VISIBLE);
                                    circleDetailAdapter.update(new ArrayList<CircleEntity>());
                                    circleList.setNoMore(true);
                                    return;
                                }
                                ll_error.setVisibility(View.GONE);
                                circleDetailAdapter.update(model.getResult().getRecords());
                                complete();
                            } else {
                                // On load more, an empty page only marks the end. Otherwise the
                                // rows are appended, and the list scrolls to the old item count,
                                // which is the index of the first new row.
                                ll_error.setVisibility(View.GONE);
                                if (model.getResult() == null || model.getResult().getRecords().size() <= 0) {
                                    circleList.setNoMore(true);
                                    complete();
                                    return;
                                }
                                int position = circleDetailAdapter.getItemCount();
                                circleDetailAdapter.add(model.getResult().getRecords());
                                circleList.scrollToPosition(position);
                                complete();
                            }

                        } else {
                            // A failed refresh empties the list. A failed load more steps count
                            // back only if no newer request has changed it, so the same page is
                            // requested again next time.
                            ToastUtil.getInstance(getActivity()).showToast(model.getMessage());
                            complete();
                            if (!loadMore) {
                                ll_error.setVisibility(View.VISIBLE);
                                circleDetailAdapter.update(new ArrayList<CircleEntity>());
                                circleList.setNoMore(true);
                            } else if (count == page) {
                                count--;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport error hides the list and shows the error view, on load
                        // more as well as on refresh, and rolls the page back in the same way.
                        ll_error.setVisibility(View.VISIBLE);
                        circleList.setVisibility(View.GONE);
                        if (loadMore && count == page) {
                            count--;
                        }
                        e.printStackTrace();
                        complete();
                    }

                    @Override
                    public void onComplete() {
                        // Stops the refresh or load-more indicator when the stream ends; onNext
                        // may already have stopped it, and it is called again here.
                        complete();
                    }
                });
    }

    /**
     * 获取圈子详情
     */
    private void communityDetail() {

        // Without an id, the header keeps whatever it shows and only the refresh indicator is
        // stopped.
        if (TextUtils.isEmpty(communityId)) {
            complete();
            return;
        }

        WebFactory.getInstance2().communityDetail(communityId, "" + AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())//新线程发出请求操作
                .observeOn(AndroidSchedulers.mainThread())//回调结果主线程
                .subscribe(new Observer<CommunityDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommunityDetailModel model) {
                        if (model.isSuccess()) {
                            // communityName is stored for the publish screens and for the
                            // follow-up after recording.
                            communityName = model.getResult().getName();
                            circleName.setText(communityName);

                            Glide.with(CircleDetailFragment.this).load(model.getResult().getImgUrl())
                                    .placeholder(R.drawable.default_head).error(R.drawable.default_head)
                                    .into(circleIcon);

                            Glide.with(CircleDetailFragment.this).load(model.getResult().getCreatorImgUrl())
                                    .placeholder(R.drawable.default_head).error(R.drawable.default_head)
                                    .into(iconQianzhu);

                            // The member count text wraps the server's getUserNum value.
                            quanziCount.setText("等" + model.getResult().getUserNum() + "位汇友");
                            isJoin = model.getResult().getIsJoin();
                            quanziJs.setText(model.getResult().getSummary());
                            if (TextUtils.equals(isJoin, "1")) {
                                quanziJr.setText("已加入");
                                quanziJr.setBackgroundResource(R.drawable.circle_is_follow_bg);
                            } else {
                                quanziJr.setText("未加入");
                                quanziJr.setBackgroundResource(R.drawable.circle_not_follow_bg);
                            }

                            List<String> imgList = model.getResult().getImgList();
                            // Only the first five avatars are shown. For example, eight URLs give
                            // the first five and three give all three; a null list is passed
                            // through to the adapter as is.
                            if (imgList != null && imgList.size() > 5) {
                                mHeadListAdapter.setNewData(imgList.subList(0, 5));
                            } else {
                                mHeadListAdapter.setNewData(imgList);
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
     * 加入圈子
     */

    private void joinCommunity() {
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        JoinCommunityEntity joinCommunityEntity = new JoinCommunityEntity();
        joinCommunityEntity.setCommunityId(communityId);
        joinCommunityEntity.setUserId("" + AccountManager.instance().getAccountUid());
        // Sends type "0" (leave) when isJoin is "1", and "1" (join) otherwise; the type in the
        // reply then becomes the new isJoin.
        joinCommunityEntity.setType(TextUtils.equals(isJoin, "1") ? "0" : "1");  //1加入圈子 0退出圈子

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(joinCommunityEntity));

        WebFactory.getInstance2().joinCommunity(body)
                .subscribeOn(Schedulers.io())//新线程发出请求操作
                .observeOn(AndroidSchedulers.mainThread())//回调结果主线程
                .subscribe(new Observer<joinCommunityModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(joinCommunityModel model) {
                        if (model.isSuccess() && model.getResult() != null) {
                            // Posts RefreshCircle on the bus for listeners of membership changes;
                            // this fragment's own subscriber reacts only to RefreshSay and
                            // FollowAndThumbup.
                            RxBus.get().post(new Event.RefreshCircle());
                            ToastUtil.getInstance(getActivity()).showTextToast(model.getMessage());
                            isJoin = model.getResult().getType();
                            if (TextUtils.equals(isJoin, "1")) {
                                quanziJr.setText("已加入");
                                quanziJr.setBackgroundResource(R.drawable.circle_is_follow_bg);
                            } else {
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

    private void attention(String uid, int status) {

        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

       // The follow request goes through WebFactory.getInstance(). Success is recognised only by a
       // msg equal to "ok"; any other reply leaves the rows untouched.
       WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(), uid, status)
                .subscribeOn(Schedulers.io())//新线程发出请求操作
                .observeOn(AndroidSchedulers.mainThread())//回调结果主线程
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model model) {
                        if (TextUtils.equals(model.getMsg(), "ok")) {
                            // Posts type 7, which this fragment's own subscriber ignores, so a
                            // reload does not undo the local patch below.
                            RxBus.get().post(new Event.FollowAndThumbup(7));
                            List<CircleEntity> datas = circleDetailAdapter.getmDatas();
                            // Every row by the same creator is updated, because the follow applies
                            // to the user and not to one post. For example, status 1 sets "2" on
                            // all of that creator's rows.
                            for (int i = 0; i < datas.size(); i++) {
                                CircleEntity curModel = datas.get(i);
                                if (curModel.getCreatorId().equals(uid)) {
                                    curModel.setIsFollow(status == 1 ? "2" : "1");
                                }
                            }
                            circleDetailAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(getActivity()).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //id是当前说说的ID 点赞
    private void addThumbup(String id, String iszan) {

        // Type "1" marks the target as a post, objId is the post id, and isThumbUp is the
        // requested state.
        AddThumbUpEntity thumbUpEntity = new AddThumbUpEntity();
        thumbUpEntity.setUserId("" + AccountManager.instance().getAccountUid());
        thumbUpEntity.setType("1"); //1说说
        thumbUpEntity.setObjId(id);//说说的ID
        thumbUpEntity.setIsThumbUp(iszan);//0否 1是

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(thumbUpEntity));

        WebFactory.getInstance2().addThumbup(body)
                .subscribeOn(Schedulers.io())//新线程发出请求操作
                .observeOn(AndroidSchedulers.mainThread())//回调结果主线程
                .subscribe(new Observer<ThumbUpModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThumbUpModel thumbUpModel) {
                        // A code of 200 counts as success. The reply's thumb-up state and count
                        // replace those of the matching row, and only that row is rebound.
                        if (thumbUpModel.getCode() == 200) {
                            List<CircleEntity> datas = circleDetailAdapter.getmDatas();
                            for (int i = 0; i < datas.size(); i++) {
                                final CircleEntity circleEntity = datas.get(i);
                                if (TextUtils.equals(circleEntity.getId(), id)) {
                                    circleEntity.setIsThumbUp(thumbUpModel.getResult().getIsThumbUp());
                                    circleEntity.setThumbUpNum(thumbUpModel.getResult().getThumbUpNum());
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

    private void complete() {
        // The null check covers calls made while circleList is not bound.
        if (circleList != null) {
            circleList.refreshComplete();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video player together with the fragment and resumes it in onResume.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all videos and ends the bus subscription, so later bus events no longer trigger
        // list requests.
        GSYVideoManager.releaseAllVideos();
        if (mDisposable != null) {
            mDisposable.dispose();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The recorder returns the video path in "intent_path" and the
        // cover image path in "intent_img_path".
        if (requestCode == VIDEO && resultCode == Activity.RESULT_OK) {
            String videoPath = data.getStringExtra("intent_path");
            String imgPath = data.getStringExtra("intent_img_path");
            // Hands the recorded clip and its cover to the publish screen, preset to this
            // community; the two trailing strings are empty.
            startActivity(PublishVideoActivity.createIntent(getActivity(), imgPath, videoPath, false,
                    communityId, communityName, "", ""));
        }
    }

    @Override
    public View getScroolView() {
        // Returns the post list as this fragment's scroll view.
        return circleList;
    }

}
