/*
 * Shows the profile of one person or company, chosen by the int extra micro_auth_user_id, as a
 * pull-to-refresh list: a header holds the profile sections and the rows below hold that author's
 * posts. requestHead merges two requests. The profile's personCenter entries are sorted by
 * news_type into the authorDetail_80 to authorDetail_91 fields, and handleUserDate shows or hides
 * each header section from them; the other request fills the follow, fan and like counts. The post
 * list switches among image-text, video and Q&A feeds through layoutType, and refresh, load-more
 * and tab switches share count and isLoadMore before requestList picks the matching fetch. Follow,
 * like, comment, report and block actions call the server, and an RxBus Update event re-runs
 * requestHead. Every network subscription goes into compositeDisposable, which onDestroy disposes.
 */
package com.mirinix.hynet.ui.activityV7;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.chat.ChatActivity;
import com.mirinix.hynet.chat.EventType;
import com.mirinix.hynet.model.AddThumbUpEntity;
import com.mirinix.hynet.model.CircleEntity;
import com.mirinix.hynet.model.CommentModel;
import com.mirinix.hynet.model.DetailInfo;
import com.mirinix.hynet.model.MicroUserModel2;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.RecommendModel;
import com.mirinix.hynet.model.ThumbUpModel;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.model.UserNumberInfoModel;
import com.mirinix.hynet.ui.CircleDetailActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.MicroMoreCommentActivity;
import com.mirinix.hynet.ui.NewsCommentActivity;
import com.mirinix.hynet.ui.WebViewActivity;
import com.mirinix.hynet.ui.adapter.MicroCommentAdapter;
import com.mirinix.hynet.ui.adapter.SuperviseShowAdapter;
import com.mirinix.hynet.ui.adapter.UserDetailTradeAdapter;
import com.mirinix.hynet.ui.adapter.v7.RecommendAdapter;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.CustomDecoration;
import com.mirinix.hynet.widget.FlowLayout;
import com.mirinix.hynet.widget.GlideImageLoader;
import com.mirinix.hynet.widget.HiddenSoftInputUtil;
import com.mirinix.hynet.widget.MyTextWatcher;
import com.mirinix.hynet.widget.PagerSlidingTabStrip2;
import com.mirinix.hynet.widget.RoundImageView;
import com.mirinix.hynet.widget.WrapContentLinearLayoutManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人和公司详情
 */
public class PersonAndCompanyInfoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These four views are bound by ButterKnife in onCreate. They stay null until ButterKnife.bind
     * runs, so initView, which uses mFlBack, mTvRightTitle and mRecyclerView, must be called after
     * it.
     */
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.lRecyclerView)
    LRecyclerView mRecyclerView;
    /**
     * The header views from here on are not bound by ButterKnife. initView finds them with
     * findViewById on headView, because the header layout is inflated on its own and handed to the
     * list adapter as a header.
     */
    private ImageView mIvLevel;
    private TextView mTvLevelName;
    private TextView mTvFans;
    private TextView mTvFollow;
    private TextView mTvThumb;
    private TextView mGzButton;
    private TextView mTvHead1;
    private TextView mTvHead2;
    private TextView mTvHead3;
    private TextView mTvHead4;
    /**
     * Gets one inflated TextView chip per qualification tag. handleUserDate clears it before
     * adding chips, so a refresh does not duplicate them.
     */
    private FlowLayout mFlLabel;
    /**
     * Container for the qualification section. It is visible only while authorDetail_88 is
     * non-null; the containers for sections 81, 84, 85, 86 and 87 follow the same rule.
     */
    private LinearLayout mLly88;
    private LinearLayout mLlyCompany81;
    private LinearLayout mLl85;
    private RecyclerView mReUserRecyclerview;
    private LinearLayout mLly87;
    private LinearLayout mLly86;
    private Banner mBanner;
    private TextView mTvPic;
    private View mVPic;
    private TextView mTvVideo;
    private View mVVideo;
    private TextView mTvQuestion;
    private View mVQuestion;

    private TextView mTvItem1Score;
    private TextView mTvOther1;
    private TextView mTvOther2;
    private TextView mTvOther3;
    private TextView mTvOther4;
    private TextView mTvOther5;
    private TextView mTvOther21;
    private TextView mTvOther22;
    private TextView mTvOther23;
    private TextView mTvOther24;
    private TextView mTvOther31;
    private TextView mTvComment;
    private TextView mTvLabel1;
    private TextView mTvLabel2;
    private TextView mTvLabel3;
    private RecyclerView mReItem4RecyclerView;
    /**
     * Adapter for the regulatory entries of section 84. Its data is replaced only when the
     * response carries a non-empty regulation list.
     */
    private SuperviseShowAdapter relationAdapter4;
    private TextView mTvTradingEnvironment;
    private PagerSlidingTabStrip2 mTabs;
    private ViewPager mVpViewPage;
    private RelativeLayout mRly84;

    /**
     * Holds the post rows. mLRecyclerViewAdapter wraps it so the list can show the profile header,
     * the refresh header and the loading footer around these rows.
     */
    private RecommendAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private View headView;
    private RoundImageView mIvCover;
    private TextView mTvCommentMore;
    private MicroCommentAdapter microCommentAdapter;

    /**
     * Tells createDialog whether to show a reply hint. The reply paths set it to true just before
     * they open the input dialog, and cancel, submit and the dismiss callback set it back to
     * false.
     */
    private boolean isReplay = false;
    /**
     * Together with count, drives paging. count is the 1-based page number and each page asks for
     * 10 items; refresh and tab changes set count to 1 and isLoadMore to false, and load-more sets
     * isLoadMore and adds 1 to count. A failed load-more takes 1 off again, so the next attempt
     * asks for the same page. Example: pages 1 and 2 are shown (count 2), load-more asks for 3,
     * the request fails, and count returns to 2.
     */
    private boolean isLoadMore = false;
    private Dialog inputDialog;// 输入弹窗
    private Dialog replayDialog;// 回复弹窗
    private Disposable disposable;
    /**
     * Each network request adds its Disposable here in onSubscribe, and onDestroy disposes the
     * whole set. Under RxJava's rules, anything added after that is disposed at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private int count = 1;
    /**
     * Id of the profile shown. It is 0 when the intent has no extra, and it is sent with every
     * request on this screen and used as the target of comments, reports, blocks and chat.
     */
    private int authUserId = 0;
    private int layoutType = 1;// 1：图文  2：视频  3：问答
    /**
     * Loaded from is_collection of section 80 or 90; the button reads as followed only when the
     * value is 1. After attention succeeds it becomes 2 if status 1 was sent and 1 otherwise.
     */
    private int isFollow = 0;// 1：已关注  2：未关注
    private int selectPosition;// 列表点击的position
    private String telephone;// 电话
    /**
     * One field per news_type, filled by handleUserDate; null means no entry of that type has
     * arrived. handleUserDate only assigns these and never clears them, so a value from an earlier
     * response stays until a new entry of the same type replaces it.
     */
    private MicroUserModel2.AuthorDetail authorDetail_80;
    private MicroUserModel2.AuthorDetail authorDetail_81;
    private MicroUserModel2.AuthorDetail authorDetail_82;
    private MicroUserModel2.AuthorDetail authorDetail_83;
    private MicroUserModel2.AuthorDetail authorDetail_84;
    private MicroUserModel2.AuthorDetail authorDetail_85;
    private MicroUserModel2.AuthorDetail authorDetail_86;
    private MicroUserModel2.AuthorDetail authorDetail_87;
    private MicroUserModel2.AuthorDetail authorDetail_88;
    private MicroUserModel2.AuthorDetail authorDetail_89;
    private MicroUserModel2.AuthorDetail authorDetail_90;
    private MicroUserModel2.AuthorDetail authorDetail_91;

    /**
     * Loading dialog shown by requestHead. closeDialog dismisses whichever dialog this field holds
     * last.
     */
    private Dialog dialog;

    /**
     * These values are matched against getNews_type() of each personCenter entry to decide which
     * authorDetail field receives it.
     */
    private final int TYPE_80 = 80;// 个人
    private final int TYPE_81 = 81;// 公司-平台检测
    private final int TYPE_82 = 82;// 个人联系方式
    private final int TYPE_83 = 83;// 公司公司单位基本信息
    private final int TYPE_84 = 84;// 监管信息
    private final int TYPE_85 = 85;// 评论和留言
    private final int TYPE_86 = 86;// 广告图片
    private final int TYPE_87 = 87;// 用户评论
    private final int TYPE_88 = 88;// 个人资质
    private final int TYPE_89 = 89;// 个人简历
    private final int TYPE_90 = 90;// 公司常规认证信息
    private final int TYPE_91 = 91;// 公司特殊认证信息

    /**
     * Reads the profile id, binds the views, listens on RxBus, and builds the screen; the first
     * requests go out from initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_and_company_info);
        // Read before anything else, because initView, called at the end, sends authUserId in its
        // first requests.
        authUserId = getIntent().getIntExtra("micro_auth_user_id", 0);
        Log.e("11111", "authUserId=" + authUserId);
        // Must run before initView, which uses the views bound here.
        ButterKnife.bind(this);
        // A Close event finishes the screen and an Update event reloads only the header, not the
        // post list. The subscription has no observeOn, so the handler runs on the thread that
        // posts; the posts made in this class come from main-thread onNext callbacks.
        disposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.Close)
                    finish();
                else if (o instanceof Event.Update) {
                    requestHead();
                }
            }
        });
        // Called last so that the binding and the bus subscription already exist when the first
        // requests go out.
        initView();
    }

    /**
     * Sets up the list, its paging callbacks and the video-release scroll rule, inflates and wires
     * the profile header, and then starts the header and first-page requests.
     */
    private void initView() {
        mFlBack.setOnClickListener(this);
        mTvRightTitle.setOnClickListener(this);
        // Declared final so that the scroll listener below can read the first and last visible
        // positions from it.
        final WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new RecommendAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置头部加载颜色
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置底部加载颜色
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");//设置底部加载文字提示
        mRecyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh reloads only the current feed from page 1; the header counts and profile
        // sections are not fetched again here.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 1;
                requestList();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        // count is raised before the request. Each fetch's onError lowers it again when isLoadMore
        // is set, so a failed page is not skipped.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count++;
                requestList();
            }
        });
        // Releases the shared video player once the playing item scrolls out of view.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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

                // The check applies only while a play position is set and the player's tag is the
                // string CircleDetailAdapter; other tags are ignored. When the playing position
                // lies outside the visible range and the player is not full screen, all videos are
                // released and the rows redrawn. Example: playing position 3 with visible
                // positions 5 to 9 gives 3 < 5, so the video is released.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("CircleDetailAdapter") && (position < firstVisibleItem || position > lastVisibleItem)) {
                        if (!GSYVideoManager.isFullState(PersonAndCompanyInfoActivity.this)) {
                            GSYVideoManager.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Every listed click reads the say of the item at this position, and
                // selectPosition is kept as the last clicked item.
                CircleEntity sayModel = adapter.getDatas().get(position).getSay();
                selectPosition = position;
                // The three ids circleL, mLayPl and mTvAnswerNum all open SayInfoActivity with the
                // post's id; only the follow and like cases need a logged-in user.
                switch (v.getId()) {
                    case R.id.circleL:// 查看详情/视频播放
                    case R.id.mLayPl:// 查看详情评论
                    case R.id.mTvAnswerNum:// 查看详情问答
                        startActivity(new Intent(PersonAndCompanyInfoActivity.this, SayInfoActivity.class)
                                .putExtra("id", sayModel.getId()));
                        break;
                    case R.id.gzButton:// 关注用户
                        if (AccountManager.instance().isLogin()) {
                            // A post whose isFollow is the string "1" sends status 1, which
                            // attention treats as unfollow; any other value sends 2, follow.
                            attention(sayModel.getCreatorId(), sayModel.getIsFollow().equals("1") ? 1 : 2);
                        } else {
                            Intent intent = new Intent(PersonAndCompanyInfoActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.mTvCommunityName:// 查看小区社区信息
                        startActivity(new Intent(PersonAndCompanyInfoActivity.this, CircleDetailActivity.class)
                                .putExtra("communityId", sayModel.getCommunityId()));
                        break;
                    case R.id.mLayDz:// 点赞
                        if (AccountManager.instance().isLogin()) {
                            // Sends the opposite of the current state: a post whose isThumbUp is
                            // "1" sends "0", and any other value sends "1".
                            addThumbup(sayModel.getId(), sayModel.getIsThumbUp().equals("1") ? "0" : "1");
                        } else {
                            Intent intent = new Intent(PersonAndCompanyInfoActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        // The header is inflated with no parent and handed to the wrapper adapter.
        // removeHeaderView first clears any earlier header, so exactly one profile header is
        // attached.
        headView = LayoutInflater.from(this).inflate(R.layout.head_person_and_company_info, null);
        mLRecyclerViewAdapter.removeHeaderView();
        mLRecyclerViewAdapter.addHeaderView(headView);
        mIvCover = headView.findViewById(R.id.ivCover);
        mTvFollow = headView.findViewById(R.id.tvFollow);
        headView.findViewById(R.id.llyFollow).setOnClickListener(this);// 关注
        mTvFans = headView.findViewById(R.id.tvFans);
        headView.findViewById(R.id.llyFans).setOnClickListener(this);// 粉丝
        mTvThumb = headView.findViewById(R.id.tvThumb);
        headView.findViewById(R.id.llyThumb).setOnClickListener(this);// 点赞
        // 等级
        mIvLevel = headView.findViewById(R.id.ivLevel);
        mTvLevelName = headView.findViewById(R.id.tvLevelName);
        mGzButton = headView.findViewById(R.id.gzButton);
        // The chat and follow buttons sit in the header and go through this class's onClick.
        headView.findViewById(R.id.tvChat).setOnClickListener(this);
        mGzButton.setOnClickListener(this);

        // 类型 80基本信息
        mTvHead1 = headView.findViewById(R.id.tvHead1);
        mTvHead2 = headView.findViewById(R.id.tvHead2);
        mTvHead3 = headView.findViewById(R.id.tvHead3);
        mTvHead4 = headView.findViewById(R.id.tvHead4);
        // tvHead1 to tvHead3 are clickable and open the URL kept in their tag; tvHead4 only shows
        // text.
        mTvHead1.setOnClickListener(this);
        mTvHead2.setOnClickListener(this);
        mTvHead3.setOnClickListener(this);

        // 类型 88个人资质
        mFlLabel = headView.findViewById(R.id.fl_label);
        mLly88 = headView.findViewById(R.id.lly88);

        // 类型 81公司-平台检测
        mTvItem1Score = headView.findViewById(R.id.tv_item_1_score);
        // Text for these platform-check views is set in handleUserDate from authorDetail_81.
        mTvOther1 = headView.findViewById(R.id.tv_other_1);
        mTvOther2 = headView.findViewById(R.id.tv_other_2);
        mTvOther3 = headView.findViewById(R.id.tv_other_3);
        mTvOther4 = headView.findViewById(R.id.tv_other_4);
        mTvOther5 = headView.findViewById(R.id.tv_other_5);
        mTvOther21 = headView.findViewById(R.id.tv_other2_1);
        mTvOther22 = headView.findViewById(R.id.tv_other2_2);
        mTvOther23 = headView.findViewById(R.id.tv_other2_3);
        mTvOther24 = headView.findViewById(R.id.tv_other2_4);
        mTvOther31 = headView.findViewById(R.id.tv_other3_1);
        mTvComment = headView.findViewById(R.id.tv_comment);
        // Opens the full comment screen for this author; section 85 itself shows only the pager
        // below.
        headView.findViewById(R.id.img_more_comment).setOnClickListener(this);
        mTvLabel1 = headView.findViewById(R.id.tv_label_1);
        mTvLabel2 = headView.findViewById(R.id.tv_label_2);
        mTvLabel3 = headView.findViewById(R.id.tv_label_3);
        mLlyCompany81 = headView.findViewById(R.id.llyCompany81);

        // 类型 84监管信息
        mTvTradingEnvironment = headView.findViewById(R.id.tv_trading_environment);
        mReItem4RecyclerView = headView.findViewById(R.id.re_item_4_recyclerView);
        // The regulatory list is laid out in full inside the header: focus and nested scrolling
        // are off, so it neither takes focus nor scrolls apart from the outer list.
        mReItem4RecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mReItem4RecyclerView.setFocusable(false);
        mReItem4RecyclerView.setFocusableInTouchMode(false);
        mReItem4RecyclerView.setNestedScrollingEnabled(false);
        mReItem4RecyclerView.addItemDecoration(new CustomDecoration(this, 1, R.drawable.custom_divider2, 0));
        relationAdapter4 = new SuperviseShowAdapter(this);
        mReItem4RecyclerView.setAdapter(relationAdapter4);
        mRly84 = headView.findViewById(R.id.rly84);

        // 类型 85评论和留言
        mTabs = headView.findViewById(R.id.tabs);
        mVpViewPage = headView.findViewById(R.id.vp_viewPage);
        mLl85 = headView.findViewById(R.id.ll85);
        headView.findViewById(R.id.tv_at_once_comment).setOnClickListener(this);

        // 类型 87用户评论
        mReUserRecyclerview = headView.findViewById(R.id.re_user_recyclerview);
        // The user-comment list is set up the same way as the regulatory list; handleUserDate
        // fills it and sets its click handler.
        mReUserRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mReUserRecyclerview.setFocusable(false);
        mReUserRecyclerview.setFocusableInTouchMode(false);
        mReUserRecyclerview.setNestedScrollingEnabled(false);
        microCommentAdapter = new MicroCommentAdapter(this);
        mReUserRecyclerview.setAdapter(microCommentAdapter);
        mTvCommentMore = headView.findViewById(R.id.tv_comment_more);
        mTvCommentMore.setOnClickListener(this);
        mLly87 = headView.findViewById(R.id.lly87);

        // 类型 86广告
        mLly86 = headView.findViewById(R.id.lly86);
        // The banner is only configured here. Images come later in handleUserDate, which calls
        // setImages and then start().
        mBanner = headView.findViewById(R.id.banner);
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置轮播样式（左右滑动动画）
        mBanner.setBannerAnimation(Transformer.Default);
        //设置轮播是否可以自动播放。true为自动，false为手动
        mBanner.isAutoPlay(true);
        //设置轮播间隔
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);

        // 图文/视频/问答切换布局
        mTvPic = headView.findViewById(R.id.tvPic);
        // Each tab has a label and an underline view; changeLayoutUi highlights the label and
        // shows the underline of the chosen tab.
        mVPic = headView.findViewById(R.id.vPic);
        headView.findViewById(R.id.llyPic).setOnClickListener(this);
        mTvVideo = headView.findViewById(R.id.tvVideo);
        mVVideo = headView.findViewById(R.id.vVideo);
        headView.findViewById(R.id.llyVideo).setOnClickListener(this);
        mTvQuestion = headView.findViewById(R.id.tvQuestion);
        mVQuestion = headView.findViewById(R.id.vQuestion);
        headView.findViewById(R.id.llyQuestion).setOnClickListener(this);

        // Header and first-page list requests run at the same time and finish in any order.
        // changeLayoutUi fetches page 1 of the image-text feed, since layoutType starts at 1.
        requestHead();
        changeLayoutUi();
    }


    // 获取数据
    private void requestHead() {
        // Each call shows a fresh loading dialog and stores it, replacing the previous reference.
        // requestHead runs at start-up and on every RxBus Update event.
        dialog = DialogUIUtils.showLoading(PersonAndCompanyInfoActivity.this, "刷新中...", true, true, true, true).show();
        // The profile request carries both the profile id and the viewer's uid; the count request
        // takes the profile id as a string.
        Observable<MicroUserModel2> observable1 = WebFactory.getInstance().user_once_msg_v2(authUserId, AccountManager.instance().getAccountUid());
        Observable<UserNumberInfoModel> observable2 = WebFactory.getInstance2().userNumberInfo(authUserId + "");
        // merge subscribes to both requests at once and passes on results in arrival order, so
        // onNext tells them apart by type. onComplete runs only after both have finished. An error
        // in either one ends the merged stream, so the other result may never arrive; the loading
        // dialog is still closed and a toast shows the error text.
        Observable.merge(observable1, observable2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // A profile result goes to handleUserDate; a count result writes the
                        // follow, fan and like numbers into the header, with + "" turning each
                        // number into text.
                        if (o instanceof MicroUserModel2) {
                            handleUserDate(((MicroUserModel2) o).getData());
                        } else if (o instanceof UserNumberInfoModel) {
                            UserNumberInfoModel model = (UserNumberInfoModel) o;
                            // 关注
                            mTvFollow.setText(model.getData().getAttentionNumber() + "");
                            // 粉丝
                            mTvFans.setText(model.getData().getFansNumber() + "");
                            // 点赞
                            mTvThumb.setText(model.getData().getPraiseNumber() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        closeDialog();
                        ToastUtil.getInstance(PersonAndCompanyInfoActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Handles every header and title-bar click registered in initView; the post-row clicks go
        // through the adapter's own listener.
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            // Opens a choice dialog. Result 1 dismisses it and opens a report dialog whose chosen
            // type is sent to userReport; any other result goes to operateBlackList for this
            // profile.
            case R.id.tv_right_title:// 拉人黑名单
                DialogUtil util = DialogUtil.instance();
                final Dialog blackDialog = util.createBlackDialog(this);
                util.setChoiceResult(new DialogUtil.ChoiceResult() {
                    @Override
                    public void result(Dialog dialog, int result) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (result == 1) {// 举报
                            final Dialog reportDialog = DialogUtil.instance().createReportDialog(PersonAndCompanyInfoActivity.this);
                            DialogUtil.instance().setChoiceResult(new DialogUtil.ChoiceResult() {
                                @Override
                                public void result(Dialog dialog, int type) {
                                    userReport(dialog, type, authUserId);
                                }
                            });
                            reportDialog.show();
                        } else {// 拉入黑名单
                            operateBlackList(dialog, authUserId);
                        }
                    }
                });
                blackDialog.show();
                break;
            // The chat target id is a fixed prefix joined to authUserId, so id 42 gives the prefix
            // followed by 42. The conversation title is the current title text, which
            // handleUserDate sets from the nickname.
            case R.id.tvChat:// 聊天
                Intent intent = new Intent();
                intent.setClass(PersonAndCompanyInfoActivity.this, ChatActivity.class);

                String targetId = "huiyou_" + authUserId;
                intent.putExtra("targetId", targetId);
                intent.putExtra("conv_title", mTvTitle.getText().toString());

                String appkey = "YOUR_JPUSH_APPKEY";

                // If no single conversation exists yet, one is created and a createConversation
                // event is posted on the default EventBus before ChatActivity opens.
                Conversation mConv = JMessageClient.getSingleConversation(targetId, appkey);
                if (mConv == null) {
                    mConv = Conversation.createSingleConversation(targetId, appkey);
                    EventBus.getDefault().post(new com.mirinix.hynet.chat.Event.Builder()
                            .setType(EventType.createConversation).setConversation(mConv).build());
                }
                startActivity(intent);
                break;
            // Each tab only sets layoutType; changeLayoutUi then resets paging and fetches page 1
            // of that feed.
            case R.id.llyPic:// 图文
                layoutType = 1;
                changeLayoutUi();
                break;
            case R.id.llyVideo:// 视频
                layoutType = 2;
                changeLayoutUi();
                break;
            case R.id.llyQuestion:// 问答
                layoutType = 3;
                changeLayoutUi();
                break;
            case R.id.img_more_comment:// 更多评论
                startActivity(new Intent(PersonAndCompanyInfoActivity.this, NewsCommentActivity.class)
                        .putExtra("authId", authUserId));
                break;
            // Writing a top-level comment needs login. isReplay false, comment id 0 and an empty
            // nickname make createDialog show the general hint and addComment post a comment that
            // is not a reply.
            case R.id.tv_at_once_comment:// 立即评论
                if (!AccountManager.instance().isLogin()) {
                    startActivity(new Intent(PersonAndCompanyInfoActivity.this, LoginActivity.class));
                    return;
                }
                isReplay = false;
                createDialog(authUserId, 0, "").show();
                break;
            case R.id.tv_comment_more:// 用户评论更多
                startActivity(new Intent(PersonAndCompanyInfoActivity.this, MicroMoreCommentActivity.class)
                        .putExtra("micro_auth_user_id", authUserId));
                break;
            // Sends status 1 (unfollow) when isFollow is 1 and status 2 (follow) otherwise, using
            // the follow state loaded with the profile.
            case R.id.gzButton:// 关注用户
                if (!AccountManager.instance().isLogin()) {
                    startActivity(new Intent(PersonAndCompanyInfoActivity.this, LoginActivity.class));
                    return;
                }
                attention(authUserId + "", isFollow == 1 ? 1 : 2);
                break;
            // The three URL rows work only once section 83 has arrived, since that section is the
            // one that sets their tags. The tag is passed as the page address, and the title is
            // the fixed site-address label.
            case R.id.tvHead1:
                if (authorDetail_83 == null)
                    return;
                startActivity(new Intent(PersonAndCompanyInfoActivity.this, WebViewActivity.class)
                        .putExtra("webView_title", "网址")
                        .putExtra("webView_url", (String) mTvHead1.getTag()));
                break;
            case R.id.tvHead2:
                if (authorDetail_83 == null)
                    return;
                startActivity(new Intent(PersonAndCompanyInfoActivity.this, WebViewActivity.class)
                        .putExtra("webView_title", "网址")
                        .putExtra("webView_url", (String) mTvHead2.getTag()));
                break;
            case R.id.tvHead3:
                if (authorDetail_83 == null)
                    return;
                startActivity(new Intent(PersonAndCompanyInfoActivity.this, WebViewActivity.class)
                        .putExtra("webView_title", "网址")
                        .putExtra("webView_url", (String) mTvHead3.getTag()));
                break;
        }
    }

    /**
     * Resets all three tab labels and underlines, then highlights the one for layoutType. Paging
     * goes back to page 1 and setNoMore(false) re-enables the footer after an earlier end of list;
     * then the new feed is fetched. A layoutType outside 1 to 3 highlights nothing, and
     * requestList then sends nothing.
     */
    private void changeLayoutUi() {
        mTvPic.setTextColor(getResources().getColor(R.color.friends_text));
        mTvVideo.setTextColor(getResources().getColor(R.color.friends_text));
        mTvQuestion.setTextColor(getResources().getColor(R.color.friends_text));
        mVPic.setVisibility(View.INVISIBLE);
        mVVideo.setVisibility(View.INVISIBLE);
        mVQuestion.setVisibility(View.INVISIBLE);
        isLoadMore = false;
        count = 1;
        mRecyclerView.setNoMore(false);
        switch (layoutType) {
            case 1:// 图片
                mTvPic.setTextColor(getResources().getColor(R.color.light_black_18));
                mVPic.setVisibility(View.VISIBLE);
                break;
            case 2:// 视频
                mTvVideo.setTextColor(getResources().getColor(R.color.light_black_18));
                mVVideo.setVisibility(View.VISIBLE);
                break;
            case 3:// 问答
                mTvQuestion.setTextColor(getResources().getColor(R.color.light_black_18));
                mVQuestion.setVisibility(View.VISIBLE);
                break;
        }
        requestList();
    }

    /**
     * Dispatches on layoutType. All three fetches use the shared count and isLoadMore, so callers
     * set those first.
     */
    private void requestList() {
        switch (layoutType) {
            case 1:// 图片
                requestImageTextList();
                break;
            case 2:// 视频
                requestVideoList();
                break;
            case 3:// 问答
                requestQuestionsList();
                break;
        }
    }

    // 个人信息部分
    private void handleUserDate(MicroUserModel2.MicroUser data) {
        // Stores the phone number, then sorts the profile sections into their fields.
        telephone = data.getTelephone();
        // Entries are matched by news_type. A type that appears twice keeps the later entry, and
        // types outside 80 to 91 are ignored.
        List<MicroUserModel2.AuthorDetail> personCenter = data.getPersonCenter();
        for (int i = 0; i < personCenter.size(); i++) {
            switch (personCenter.get(i).getNews_type()) {
                case TYPE_80:// 基本信息
                    authorDetail_80 = personCenter.get(i);
                    break;
                case TYPE_81:// 公司-平台检测
                    authorDetail_81 = personCenter.get(i);
                    break;
                case TYPE_82:// 联系方式
                    authorDetail_82 = personCenter.get(i);
                    break;
                case TYPE_83:// 公司基本信息
                    authorDetail_83 = personCenter.get(i);
                    break;
                case TYPE_84:// 监管信息
                    authorDetail_84 = personCenter.get(i);
                    break;
                case TYPE_85:// 评论历史
                    authorDetail_85 = personCenter.get(i);
                    break;
                case TYPE_86:// 广告
                    authorDetail_86 = personCenter.get(i);
                    break;
                case TYPE_87:// 用户评论
                    authorDetail_87 = personCenter.get(i);
                    break;
                case TYPE_88:// 个人资质
                    authorDetail_88 = personCenter.get(i);
                    break;
                case TYPE_89:// 个人简历
                    authorDetail_89 = personCenter.get(i);
                    break;
                case TYPE_90:// 公司常规认证
                    authorDetail_90 = personCenter.get(i);
                    break;
                case TYPE_91:// 公司特殊认证
                    authorDetail_91 = personCenter.get(i);
                    break;
            }
        }
        // Title, icon, level and follow state come from the person section (80) if present,
        // otherwise from the company regular section (90). With neither, these views are left as
        // they were.
        if (authorDetail_80 != null) {// 优先个人数据
            Glide.with(this).load(authorDetail_80.getImage()).dontAnimate().into(mIvCover);// 图标
            mTvTitle.setText(authorDetail_80.getNickname());
            showLevel(authorDetail_80.getLevel(), authorDetail_80.getIndustry_name());
            isFollow = authorDetail_80.getIs_collection();
            if (isFollow == 1) {
                mGzButton.setText("已关注");
            } else {
                mGzButton.setText("未关注");
            }
        } else if (authorDetail_90 != null) {// 公司信息
            Glide.with(this).load(authorDetail_90.getImage()).dontAnimate().into(mIvCover);// 图标
            mTvTitle.setText(authorDetail_90.getNickname());
            showLevel(authorDetail_90.getLevel(), authorDetail_90.getIndustry_name());
            isFollow = authorDetail_90.getIs_collection();
            if (isFollow == 1) {
                mGzButton.setText("已关注");
            } else {
                mGzButton.setText("未关注");
            }
        }
        // Section 82 entries whose name equals the customer-service-phone label go to tvHead3;
        // every other entry goes to tvHead4 and shows it, so with several such entries the last
        // one is shown.
        if (authorDetail_82 != null) {
            List<DetailInfo> relationArr = authorDetail_82.getRelationArr();
            for (int i = 0; i < relationArr.size(); i++) {
                if (TextUtils.equals(relationArr.get(i).getName(), "客服电话")) {
                    mTvHead3.setText("客服电话：" + relationArr.get(i).getContent());
                } else {
                    mTvHead4.setVisibility(View.VISIBLE);
                    mTvHead4.setText("邮箱地址：" + relationArr.get(i).getContent());
                }

            }
        }
        // Section 83 places each URL by type: 0 goes to tvHead1, 1 to tvHead2, and any other type
        // to tvHead3. The tag, used as the address on click, is link_url unless it is empty, in
        // which case it is company_url; the text always shows company_url. Example: type 1 with an
        // empty link_url and company_url x gives tvHead2 the tag x.
        if (authorDetail_83 != null) {
            List<DetailInfo> urlArr = authorDetail_83.getUrlArr();
            if (urlArr != null && urlArr.size() > 0) {
                for (int i = 0; i < urlArr.size(); i++) {
                    if (urlArr.get(i).getType() == 0) {
                        if (TextUtils.isEmpty(urlArr.get(i).getLink_url())) {
                            mTvHead1.setTag(urlArr.get(i).getCompany_url());
                        } else {
                            mTvHead1.setTag(urlArr.get(i).getLink_url());
                        }
                        mTvHead1.setText("中文网址：" + urlArr.get(i).getCompany_url());
                    } else if (urlArr.get(i).getType() == 1) {
                        if (TextUtils.isEmpty(urlArr.get(i).getLink_url())) {
                            mTvHead2.setTag(urlArr.get(i).getCompany_url());
                        } else {
                            mTvHead2.setTag(urlArr.get(i).getLink_url());
                        }
                        mTvHead2.setText("英文网址：" + urlArr.get(i).getCompany_url());
                    } else {
                        if (TextUtils.isEmpty(urlArr.get(i).getLink_url())) {
                            mTvHead3.setTag(urlArr.get(i).getCompany_url());
                        } else {
                            mTvHead3.setTag(urlArr.get(i).getLink_url());
                        }
                        mTvHead3.setText("开户链接：" + urlArr.get(i).getCompany_url());
                    }
                }
            }
        }
        // Runs after sections 82 and 83, so its intro text replaces theirs. attestation_type 1
        // puts the intro in tvHead4; any other type puts it in tvHead3 and hides tvHead4.
        if (authorDetail_89 != null) {
            if (authorDetail_89.getAttestation_type() == 1) {
                mTvHead4.setVisibility(View.VISIBLE);
                mTvHead4.setText("简介" + authorDetail_89.getDesc());
            } else {
                mTvHead3.setVisibility(View.VISIBLE);
                mTvHead4.setVisibility(View.GONE);
                mTvHead3.setText("简介：" + authorDetail_89.getDesc());
            }
        }
        // Runs last among the text sections, so its job and company texts replace whatever tvHead1
        // and tvHead2 held and tvHead3 is hidden. The tags set by section 83 stay on tvHead1 and
        // tvHead2.
        if (authorDetail_91 != null) {
            mTvHead3.setVisibility(View.GONE);
            mTvHead1.setText("职位：" + authorDetail_91.getAttestation_job());
            mTvHead2.setText("公司：" + authorDetail_91.getAttestation_company());
        }
        // These checks only hide rows. tvHead3 and tvHead4 are made visible again above when they
        // get text, while tvHead1 and tvHead2 are not.
        if (TextUtils.isEmpty(mTvHead1.getText())) {
            mTvHead1.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mTvHead2.getText())) {
            mTvHead2.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mTvHead3.getText())) {
            mTvHead3.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mTvHead4.getText())) {
            mTvHead4.setVisibility(View.GONE);
        }
        // Tags are split on the | character, escaped because split takes a regular expression, and
        // each piece becomes one chip; A|B gives two chips. An empty tag string keeps the section
        // visible and leaves its chips as they were.
        if (authorDetail_88 != null) {
            mLly88.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(authorDetail_88.getAttestation_tag())) {
                String[] split = authorDetail_88.getAttestation_tag().split("\\|");
                LayoutInflater mInflater = LayoutInflater.from(this);
                mFlLabel.removeAllViews();
                for (String s : split) {
                    TextView group = (TextView) mInflater.inflate(R.layout.search_label_tv2,
                            mFlLabel, false);
                    group.setBackground(getResources().getDrawable(R.drawable.circle_bg_blue2));
                    group.setTextColor(getResources().getColor(R.color.white));
                    group.setText(s);
                    mFlLabel.addView(group);
                }
            }
        } else {
            mLly88.setVisibility(View.GONE);
        }

        // Each platform-check score shows -- when its value is empty; the overall score, comment
        // score and comment counts are shown as they come.
        if (authorDetail_81 != null) {// 平台检测
            mLlyCompany81.setVisibility(View.VISIBLE);
            mTvItem1Score.setText(authorDetail_81.getHyOverall());
            mTvOther1.setText(TextUtils.isEmpty(authorDetail_81.getLicenseScore()) ? "牌照指数: --" : ("牌照指数: " + authorDetail_81.getLicenseScore()));
            mTvOther2.setText(TextUtils.isEmpty(authorDetail_81.getBusinessScore()) ? "业务指数: --" : ("业务指数: " + authorDetail_81.getBusinessScore()));
            mTvOther3.setText(TextUtils.isEmpty(authorDetail_81.getControllScore()) ? "风控指数: --" : ("风控指数: " + authorDetail_81.getControllScore()));
            mTvOther4.setText(TextUtils.isEmpty(authorDetail_81.getSoftwareScore()) ? "软件指数: --" : ("软件指数: " + authorDetail_81.getSoftwareScore()));
            mTvOther5.setText(TextUtils.isEmpty(authorDetail_81.getRegulatoryScore()) ? "监管指数: --" : ("监管指数: " + authorDetail_81.getRegulatoryScore()));
            mTvOther21.setText(TextUtils.isEmpty(authorDetail_81.getForeignxchange()) ? "外汇110: --" : ("外汇110: " + authorDetail_81.getForeignxchange()));
            mTvOther22.setText(TextUtils.isEmpty(authorDetail_81.getForeignxchangeEyes()) ? "外汇天眼: --" : ("外汇天眼: " + authorDetail_81.getForeignxchangeEyes()));
            mTvOther23.setText(TextUtils.isEmpty(authorDetail_81.getFX168()) ? "FX168: --" : ("FX168: " + authorDetail_81.getFX168()));
            mTvOther24.setText(TextUtils.isEmpty(authorDetail_81.getFX678()) ? "FX678: --" : ("FX678: " + authorDetail_81.getFX678()));
            mTvOther31.setText("评论评分 " + authorDetail_81.getOverall());
            mTvComment.setText("(" + authorDetail_81.getAllComment() + "条评论)");
            mTvLabel1.setText("好评(" + authorDetail_81.getGoodComment() + ")");
            mTvLabel2.setText("中评(" + authorDetail_81.getMidComment() + ")");
            mTvLabel3.setText("差评(" + authorDetail_81.getBadComment() + ")");
        } else {
            mLlyCompany81.setVisibility(View.GONE);
        }

        // The regulatory list is updated only for a non-empty list; a null or empty list leaves
        // whatever the adapter held before.
        if (authorDetail_84 != null) {
            mRly84.setVisibility(View.VISIBLE);
            mTvTradingEnvironment.setText(authorDetail_84.getType_name());
            List<UserDetailModel2.Regulatory> regulations = authorDetail_84.getRegulationArr();
            if (regulations != null && regulations.size() > 0) {
                relationAdapter4.update(regulations);
            }
        } else {
            mRly84.setVisibility(View.GONE);
        }

        // A new pager adapter is built each time, with flag 1. The offscreen limit equals the page
        // count so every page stays loaded, the tabs are bound to the pager, and the first page is
        // selected. A null environment list shows the section without pages.
        if (authorDetail_85 != null) {
            mLl85.setVisibility(View.VISIBLE);
            List<UserDetailModel2.Environment> environmentArr = authorDetail_85.getEnvironmentArr();
            if (environmentArr != null) {
                UserDetailTradeAdapter tradeAdapter = new UserDetailTradeAdapter(getSupportFragmentManager(), environmentArr, 1);
                mVpViewPage.setAdapter(tradeAdapter);
                mVpViewPage.setOffscreenPageLimit(environmentArr.size());
                mTabs.setViewPager(mVpViewPage);
                mVpViewPage.setCurrentItem(0);
                mTabs.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip2.OnPagerTitleItemClickListener() {
                    @Override
                    public void onSingleClickItem(int position) {
                        mVpViewPage.setCurrentItem(position);
                    }

                    @Override
                    public void onDoubleClickItem(int position) {

                    }
                });
                tradeAdapter.notifyDataSetChanged();
            }
        } else {
            mLl85.setVisibility(View.GONE);
        }
        // The more link shows only when comments exist, and a null list is given to the adapter as
        // an empty list. A click needs login: the viewer's own comment, where comment_auth equals
        // their uid, opens the reply-or-delete sheet, and any other comment opens the reply input
        // right away.
        if (authorDetail_87 != null) {
            mLly87.setVisibility(View.VISIBLE);
            List<CommentModel> commentArr = authorDetail_87.getCommentArr();
            if (commentArr != null && commentArr.size() != 0) {
                mTvCommentMore.setVisibility(View.VISIBLE);
            } else {
                mTvCommentMore.setVisibility(View.GONE);
            }
            microCommentAdapter.update(commentArr != null ? commentArr : new ArrayList<CommentModel>());
            microCommentAdapter.setItemClickListener(new MicroCommentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (!AccountManager.instance().isLogin()) {
                        startActivity(new Intent(PersonAndCompanyInfoActivity.this, LoginActivity.class));
                        return;
                    }
                    int uid = AccountManager.instance().getAccountUid();
                    CommentModel model = microCommentAdapter.getData(position);
                    if (model.getComment_auth() == uid) {// 删除评论
                        createRepalyDialog(model).show();
                    } else {// 回复评论
                        isReplay = true;
                        createDialog(authUserId, model.getId(), model.getNickname()).show();
                    }
                }
            });
        } else {
            mLly87.setVisibility(View.GONE);
        }
        // Ads show only when the list is non-empty. Banner images come from ad_url in list order,
        // and a click uses the same position in advertArr to open ad_link with ad_name as the
        // title. start() is called after setImages.
        if (authorDetail_86 != null) {
            List<UserDetailModel2.AdModel> advertArr = authorDetail_86.getAdvertArr();
            if (advertArr != null && advertArr.size() > 0) {

                mLly86.setVisibility(View.VISIBLE);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < advertArr.size(); i++) {
                    list.add(advertArr.get(i).getAd_url());
                }
                mBanner.setImages(list);
                mBanner.start();// banner设置方法全部调用完毕时最后调用
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent = new Intent(PersonAndCompanyInfoActivity.this, WebViewActivity.class);
                        intent.putExtra("webView_title", advertArr.get(position).getAd_name());
                        intent.putExtra("webView_url", advertArr.get(position).getAd_link());
                        startActivity(intent);
                    }
                });
            } else {
                mLly86.setVisibility(View.GONE);
            }
        } else {
            mLly86.setVisibility(View.GONE);
        }
    }

    // 图文
    private void requestImageTextList() {
        // Asks for page count with 10 items per page, passing the profile id and the viewer's uid
        // as strings.
        WebFactory.getInstance2().userImageTextList(count, 10, authUserId + "", AccountManager.instance().getAccountUid() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RecommendModel recommendModel) {
                        // Page 1 replaces the adapter's rows, while later pages append to them.
                        if (!isLoadMore) {
                            // On the first page, a response whose size is 0 empties the list and
                            // shows a toast. The check applies only when records is not null.
                            if ((recommendModel.getData().getRecords() != null && recommendModel.getData().getSize() == 0)) {
                                adapter.update(recommendModel.getData().getRecords());
                                ToastUtil.getInstance(PersonAndCompanyInfoActivity.this).showTextToast("暂无数据");
                                complete();
                                return;
                            }
                            // A page with records replaces the list and ends the refresh state.
                            adapter.update(recommendModel.getData().getRecords());
                            complete();
                        } else {
                            // An empty later page marks the list as having no more data and
                            // returns before complete() is called.
                            if (recommendModel.getData().getRecords().size() <= 0) {
                                mRecyclerView.setNoMore(true);// 显示无更多数据
                                return;
                            }
                            // The scroll target is the row count before adding, which is the first
                            // new row: with 10 rows shown and 10 added, the list scrolls to
                            // position 10.
                            int startPosition = adapter.getItemCount();
                            adapter.add(recommendModel.getData().getRecords());
                            mRecyclerView.scrollToPosition(startPosition);
                            complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only load-more rolls count back; a failed first page keeps count at 1.
                        // Either way complete() ends the refresh or loading state.
                        if (isLoadMore) {
                            count--;
                        }
                        complete();
                    }

                    // complete() is called from onNext and onError, so nothing is left to do here.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 视频
    private void requestVideoList() {
        // Same paging and result handling as the image-text feed, against the video endpoint.
        WebFactory.getInstance2().userVideoList(count, 10, authUserId + "", AccountManager.instance().getAccountUid() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RecommendModel recommendModel) {
                        // Page 1 replaces the rows and a later page appends to them, as in the
                        // image-text feed.
                        if (!isLoadMore) {
                            if ((recommendModel.getData().getRecords() != null && recommendModel.getData().getSize() == 0)) {
                                adapter.update(recommendModel.getData().getRecords());
                                ToastUtil.getInstance(PersonAndCompanyInfoActivity.this).showTextToast("暂无数据");
                                complete();
                                return;
                            }
                            adapter.update(recommendModel.getData().getRecords());
                            complete();
                        } else {
                            if (recommendModel.getData().getRecords().size() <= 0) {
                                mRecyclerView.setNoMore(true);// 显示无更多数据
                                return;
                            }
                            int startPosition = adapter.getItemCount();
                            adapter.add(recommendModel.getData().getRecords());
                            mRecyclerView.scrollToPosition(startPosition);
                            complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Rolls back the page number after a failed load-more, so the next attempt
                        // asks for the same page.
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

    // 问答
    private void requestQuestionsList() {
        // Same paging as the other two feeds, against the Q&A endpoint.
        WebFactory.getInstance2().userQuestionsList(count, 10, authUserId + "", AccountManager.instance().getAccountUid() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RecommendModel recommendModel) {
                        if (!isLoadMore) {
                            if ((recommendModel.getData().getRecords() != null && recommendModel.getData().getSize() == 0)) {
                                adapter.update(recommendModel.getData().getRecords());
                                ToastUtil.getInstance(PersonAndCompanyInfoActivity.this).showTextToast("暂无数据");
                                complete();
                                return;
                            }
                            adapter.update(recommendModel.getData().getRecords());
                            complete();
                        } else {
                            // In this feed a null records list on a later page also counts as the
                            // end of the list.
                            if (recommendModel.getData().getRecords() == null
                                    || recommendModel.getData().getRecords().size() <= 0) {
                                mRecyclerView.setNoMore(true);// 显示无更多数据
                                return;
                            }
                            int startPosition = adapter.getItemCount();
                            adapter.add(recommendModel.getData().getRecords());
                            mRecyclerView.scrollToPosition(startPosition);
                            complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more takes count back to the last page that loaded.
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

    /**
     * Levels 0 to 4 pick level icons 1 to 5 and a member-level name; any other value is shown like
     * level 0. A non-empty industry name is appended after " | ": level 2 with industry X gives
     * the gold-member name followed by " | X", and an empty industry adds nothing.
     */
    private void showLevel(int level, String industry_name) {
        String levelName = "";
        switch (level) {
            case 0:// 普通会员
                mIvLevel.setBackground(getResources().getDrawable(R.drawable.mircro_level_1));
                levelName = "普通会员" + (TextUtils.isEmpty(industry_name) ? "" : (" | " + industry_name));
                break;
            case 1:// 白银
                mIvLevel.setBackground(getResources().getDrawable(R.drawable.mircro_level_2));
                levelName = "白银会员" + (TextUtils.isEmpty(industry_name) ? "" : (" | " + industry_name));
                break;
            case 2:// 黄金
                mIvLevel.setBackground(getResources().getDrawable(R.drawable.mircro_level_3));
                levelName = "黄金会员" + (TextUtils.isEmpty(industry_name) ? "" : (" | " + industry_name));
                break;
            case 3:// 铂金
                mIvLevel.setBackground(getResources().getDrawable(R.drawable.mircro_level_4));
                levelName = "铂金会员" + (TextUtils.isEmpty(industry_name) ? "" : (" | " + industry_name));
                break;
            case 4:// 钻石
                mIvLevel.setBackground(getResources().getDrawable(R.drawable.mircro_level_5));
                levelName = "钻石会员" + (TextUtils.isEmpty(industry_name) ? "" : (" | " + industry_name));
                break;
            default:
                mIvLevel.setBackground(getResources().getDrawable(R.drawable.mircro_level_1));
                levelName = "普通会员" + (TextUtils.isEmpty(industry_name) ? "" : (" | " + industry_name));
                break;
        }
        mTvLevelName.setText(levelName);

    }

    // 用户举报
    private void userReport(final Dialog reportDialog, int reportType, int userId) {
        // Sends the viewer's uid, the chosen report type and the reported user id. Success
        // dismisses the report dialog and shows a toast; on error the dialog stays open and the
        // error text is shown.
        WebFactory.getInstance().userReport(AccountManager.instance().getAccountUid(), reportType, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(Model model) {
                        if (reportDialog != null) {
                            reportDialog.dismiss();
                        }
                        ToastUtil.getInstance(PersonAndCompanyInfoActivity.this).showToast("举报成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(PersonAndCompanyInfoActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 操作黑名单
    private void operateBlackList(final Dialog blackDialog, int userId) {
        // Sends the viewer's uid, the target id and a fixed flag 1. Success dismisses the dialog
        // passed in and shows a toast; on failure only the error text is shown.
        WebFactory.getInstance().operateBlackList(AccountManager.instance().getAccountUid(), userId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(Model model) {
                        if (blackDialog != null) {
                            blackDialog.dismiss();
                        }
                        ToastUtil.getInstance(PersonAndCompanyInfoActivity.this).showToast("拉入黑名单成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(PersonAndCompanyInfoActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the bottom sheet for the viewer's own comment and keeps it in replayDialog, so that
     * deleteComment can close it after a successful delete.
     */
    private Dialog createRepalyDialog(final CommentModel model) {
        replayDialog = new Dialog(this, R.style.replayDialog);
        replayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(this, R.layout.dialog_input2, null);
        replayDialog.setContentView(contentView);
        replayDialog.setCanceledOnTouchOutside(true);
        Window window = replayDialog.getWindow();

        // The window sits at the bottom, fills the width and dims the content behind it by half.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView replay = contentView.findViewById(R.id.tv_detail_replay);
        TextView delete = contentView.findViewById(R.id.tv_detail_delete);
        TextView cancel = contentView.findViewById(R.id.tv_detail_cancel);
        // Reply closes this sheet, then after 200 ms sets isReplay and opens the input dialog for
        // this comment, so the two dialogs do not show together.
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replayDialog != null && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReplay = true;
                        createDialog(authUserId, model.getId(), model.getNickname()).show();
                    }
                }, 200);
            }
        });
        // Delete leaves the sheet open; deleteComment closes it only when the server call
        // succeeds.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(model.getId());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (replayDialog != null && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }
            }
        });
        // Hides the soft keyboard 100 ms after the sheet closes, however it was closed.
        replayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HiddenSoftInputUtil.hideSoftInput(PersonAndCompanyInfoActivity.this);
                    }
                }, 100);
            }
        });
        return replayDialog;
    }

    /**
     * The authUserId parameter hides the field of the same name, and callers pass the field's
     * value. commentId 0 means a top-level comment; a non-zero id makes the comment a reply to
     * that comment.
     */
    public Dialog createDialog(final int authUserId, final int commentId, String nickName) {
        inputDialog = new Dialog(this, R.style.inputDialog);
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(this, R.layout.dialog_input, null);
        inputDialog.setContentView(contentView);
        inputDialog.setCanceledOnTouchOutside(true);
        Window window = inputDialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        TextView tv_left_cancel = (TextView) contentView.findViewById(R.id.tv_left_cancel);
        EditText et_submit_content = (EditText) contentView.findViewById(R.id.et_submit_content);
        // isReplay is read once here, when the dialog is built, so it must be set before this
        // call; the later resets do not change a hint already shown.
        if (!isReplay || TextUtils.isEmpty(nickName)) {
            et_submit_content.setHint("有何见解，展开聊聊...");
        } else {
            et_submit_content.setHint("回复 " + nickName + " :");
        }
        final TextView id_editor_detail_font_count = (TextView) contentView.findViewById(R.id.id_editor_detail_font_count);
        TextView tv_right_submit = (TextView) contentView.findViewById(R.id.tv_right_submit);
        tv_left_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                isReplay = false;
            }
        });
        // Submit closes the dialog, clears isReplay and sends the trimmed text; addComment sends
        // nothing for empty text.
        tv_right_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                isReplay = false;
                addComment(et_submit_content.getText().toString().trim(), authUserId, commentId);
            }
        });
        // Past 120 characters the toast is shown and the counter stops updating, but the text
        // itself is not cut by this code. Example: 121 characters shows the toast while the
        // counter still reads its last value.
        et_submit_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int length = s.toString().length();
                if (length > 120) {
                    ToastUtil.getInstance(PersonAndCompanyInfoActivity.this).showToast("最多输入120个字符");
                    return;
                }
                id_editor_detail_font_count.setText(length + "/120");
            }
        });
        // Focus is requested so the input is ready to type in as soon as the dialog opens.
        et_submit_content.setFocusable(true);//获取焦点
        et_submit_content.setFocusableInTouchMode(true);
        et_submit_content.requestFocus();

        // After 100 ms the dismiss callback clears isReplay and hides the keyboard, covering
        // outside touches and the back key as well as the two buttons.
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReplay = false;
                        HiddenSoftInputUtil.hideSoftInput(PersonAndCompanyInfoActivity.this);
                    }
                }, 100);
            }
        });

        return inputDialog;
    }

    private void deleteComment(final int cid) {
        // Deletes the comment by id for the viewer's uid. Success closes the action sheet and
        // posts Update with the comment id, which makes the RxBus handler reload the header,
        // including the comment list.
        WebFactory.getInstance().delComment(AccountManager.instance().getAccountUid(), cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Model model) {
                        if (replayDialog != null && replayDialog.isShowing()) {
                            replayDialog.dismiss();
                        }
                        RxBus.get().post(new Event.Update(cid));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed delete shows a fixed retry message and leaves the sheet open.
                        ToastUtil.getInstance(PersonAndCompanyInfoActivity.this).showToast("请求失败，稍后再试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 添加评论
    private void addComment(String content, final int authId, final int commentId) {
        // Empty text returns without a request, so submitting a blank input does nothing.
        if (TextUtils.isEmpty(content))
            return;
        int uid = AccountManager.instance().getAccountUid();
        // commentId 0 posts a top-level comment on authId; a non-zero id posts a reply to that
        // comment.
        WebFactory.getInstance().addComment(uid, authId, content, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Model model) {// 更新列表
                        // Success posts Update, which reloads the header and so the comment
                        // sections; the post list is not refreshed.
                        RxBus.get().post(new Event.Update(authId));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(PersonAndCompanyInfoActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 关注
    private void attention(final String objId, final int status) {
        // The login check is repeated here even though the click handlers check first.
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(PersonAndCompanyInfoActivity.this, LoginActivity.class));
            return;
        }
        // Sends the viewer's uid, the target user id as a string and the status, where 1 unfollows
        // and 2 follows.
        WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(), objId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Model model) {
                        // Only a message equal to ok counts as success. The new follow state is
                        // written to every row whose creator id equals objId, all rows are
                        // redrawn, and the header button text follows isFollow. Example: status 1
                        // makes isFollow 2, so those rows get "2" and the button shows the
                        // unfollowed text.
                        if (TextUtils.equals(model.getMsg(), "ok")) {
                            RxBus.get().post(new Event.FollowAndThumbup(3));
                            // status：1取消关注  2关注
                            isFollow = (status == 1 ? 2 : 1);
                            List<RecommendModel.RecordsBean> datas = adapter.getDatas();
                            for (int i = 0; i < datas.size(); i++) {
                                CircleEntity sayModel = datas.get(i).getSay();
                                if (sayModel != null && sayModel.getCreatorId().equals(objId)) {
                                    sayModel.setIsFollow("" + isFollow);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            if (isFollow == 1) {
                                mGzButton.setText("已关注");
                            } else {
                                mGzButton.setText("未关注");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(PersonAndCompanyInfoActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 添加点赞
     */
    private void addThumbup(final String id, String status) {
        // The request body is the entity written as JSON by Gson: the viewer's uid, type "1", the
        // post id as objId and the new like state.
        AddThumbUpEntity entity = new AddThumbUpEntity();
        entity.setUserId("" + AccountManager.instance().getAccountUid());
        entity.setType("1");
        entity.setObjId(id);
        entity.setIsThumbUp(status);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(entity));

        WebFactory.getInstance2().addThumbup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThumbUpModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ThumbUpModel model) {
                        // Only code 200 changes the list. The first row whose post id matches is
                        // given the server's like state and like count and redrawn alone; errors
                        // are only logged.
                        if (model.getCode() == 200) {
                            // The result is written to the item whose say id matches the request.
                            for (int i = 0; i < adapter.getDatas().size(); i++) {
                                CircleEntity sayModel = adapter.getDatas().get(i).getSay();
                                if (sayModel != null && id.equals(sayModel.getId())) {
                                    sayModel.setIsThumbUp(model.getResult().getIsThumbUp());
                                    sayModel.setThumbUpNum(model.getResult().getThumbUpNum());
                                    adapter.notifyItemChanged(i);
                                    break;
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
     * Dismisses the loading dialog only if it exists and is still showing, so it is safe to call
     * from both onError and onComplete.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Ends the list's refresh or load-more state. The null check covers a call made when the bound
     * view is absent.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    /**
     * Created with the thread that builds the activity, so the delayed runnables posted by the
     * dialogs run on the main thread; handleMessage adds nothing to the default.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * The RxBus subscription and the pending request subscriptions are disposed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null)
            disposable.dispose();
        // Disposing the set cancels all pending network requests of this screen, so their
        // callbacks no longer reach its views.
        compositeDisposable.dispose();
    }
}
