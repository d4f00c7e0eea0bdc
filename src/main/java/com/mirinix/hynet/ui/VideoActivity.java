/*
 * Shows one course video with its details and comment thread. The intent's URL gets the account
 * uid and a json format flag appended, then it is fetched through WebFactory. A successful first
 * response starts playback, builds a header above the comment list and sets the collect icon; the
 * header holds the author, a follow button, topic labels, the description and related videos.
 * Collect, follow, comment and delete actions call WebFactory endpoints on the io scheduler and
 * update the shared fields detail, attention, delivery_id and the comment adapter on the main
 * thread. The input and reply dialogs share isReplay and comName, and a delayed handler post hides
 * the soft keyboard after either one closes.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.CommentItemModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.NewsModel;
import com.mirinix.hynet.model.VideoComment;
import com.mirinix.hynet.model.VideoDetailModel;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;
import com.mirinix.hynet.ui.adapter.VideoCommentAdapter;
import com.mirinix.hynet.ui.adapter.VideoMoreAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.ExpandableTextView;
import com.mirinix.hynet.widget.FlowLayout;
import com.mirinix.hynet.widget.HiddenSoftInputUtil;
import com.mirinix.hynet.widget.MyTextWatcher;
import com.mirinix.hynet.widget.RoundImageView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 微课堂视频界面
 */
public class VideoActivity extends BaseActivity
{
    /**
     * Log tag, written to by the share error callback.
     */
    private String    TAG           = VideoActivity.class.getSimpleName();
    /**
     * Bound in onCreate by ButterKnife; it gets its source and starts playing only in updateHead,
     * after a successful detail response.
     */
    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer videoPlayer;

    /**
     * Its background mirrors detail.getNews().getIs_collection(): "2" shows not_collect and any
     * other value shows collected, both here and after a toggle.
     */
    @BindView(R.id.img_notCollect)
    ImageView img_notCollect;

    @BindView(R.id.img_share)
    ImageView img_share;

    /**
     * Comment list that hosts the header view built by updateHead. Pull refresh and load more are
     * switched off in initView, so their listeners run only if those switches are turned back on.
     */
    @BindView(R.id.xRecyclerView)
    LRecyclerView                       mRecyclerView;
    private LRecyclerViewAdapter        mLRecyclerViewAdapter;

    /**
     * Created in onCreate, queried by onBackPressed for the current screen type, and released in
     * onDestroy.
     */
    private OrientationUtils orientationUtils;
    /**
     * Inflater used by addText for the topic labels.
     */
    private LayoutInflater mInflater;
    private VideoCommentAdapter    adapter;
    /**
     * Page counter: refresh resets it to 0 and each load-more adds 1.
     */
    private int                    count         = 0;
    /**
     * Picks the branch in request's success path: false rebuilds the header, player and collect
     * icon; true only checks whether the page has any comments.
     */
    private boolean                isLoadMore    = false;
    private boolean                isEnable= true;
    /**
     * Detail endpoint currently shown. onCreate builds it and a click on a related video replaces
     * it, so the next request() loads that video.
     */
    private String                 url;
    /**
     * Follow state of the author, "1" meaning followed. The follow click reads it at click time,
     * and requestFollow flips it on success.
     */
    private String                 attention;
    /**
     * Author name of the comment being replied to; it goes into the input hint only while isReplay
     * is true.
     */
    private String                 comName;
    /**
     * News id of the video on screen, set in updateHead and sent as the target id of every new
     * comment.
     */
    private int                    delivery_id;
    /**
     * Data of the last successful detail response. It stays null until the first one arrives, and
     * collect and share both check it before using it.
     */
    private VideoDetailModel.VideoDetail detail;

    TextView tv_title2;
    TextView tv_video_detail_time;
    private RoundImageView img_video_detail_head;
    private ExpandableTextView expandableTextView;
    RecyclerView video_RecyclerView;
    /**
     * Each createDialog call replaces this field with a new dialog, so the dismiss checks in its
     * listeners act on the most recent input dialog.
     */
    private Dialog inputDialog;
    private Dialog replayDialog;
    private volatile boolean isClickSubmit = false;
    /**
     * True only from choosing "reply" on one's own comment until the input dialog is cancelled,
     * submitted or dismissed; it selects the reply hint.
     */
    private boolean isReplay = false;
    private FlowLayout flowlayout;

    /**
     * Binds the views and builds the request URL from the intent. It then configures the player
     * with its fullscreen and back buttons, and leaves the first fetch to initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        //设置透明状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);

        mInflater = LayoutInflater.from(this);
        url = getIntent().getStringExtra("webView_url");
        // A passed URL ".../detail?id=7" with uid 42 becomes ".../detail?id=7&uid=42&format=json".
        // The URL must already carry a query for the "&" to join correctly. A missing extra puts
        // the text "null" in front, because string concatenation turns null into "null".
        url = url+"&uid="+ AccountManager.instance().getAccountUid()+"&format=json";
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);

        videoPlayer.setAutoFullWithSize(true);

        //音频焦点冲突时是否释放
        videoPlayer.setReleaseWhenLossAudio(false);

        //全屏动画
        videoPlayer.setShowFullAnimation(true);

        // The setIsTouchWiget(true) call further down runs later, so touch gestures end up
        // enabled.
        videoPlayer.setIsTouchWiget(false);

        // Replaces the default fullscreen handler so the button opens the player's window
        // fullscreen from this activity.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                videoPlayer.startWindowFullscreen(VideoActivity.this, false, true);
            }
        });

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);

        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Routed through onBackPressed so the landscape check there also applies to the
                // player's own back button.
                onBackPressed();
            }
        });

        initView();
    }

    /**
     * Wraps VideoCommentAdapter in an LRecyclerViewAdapter so updateHead can attach a header view,
     * configures the list's indicators, and issues the first request with isLoadMore still false.
     */
    private void initView()
    {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new VideoCommentAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(false);
        // Starts again from the first page: with isLoadMore false, request() rebuilds the header
        // and collect icon.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                isLoadMore = false;
                count = 0;
                request();
            }
        });

        mRecyclerView.setLoadMoreEnabled(false);
        // Marks the next response as an extra page; in request() that path only checks whether the
        // page is empty.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                isLoadMore = true;
                count = count + 1;
                request();
            }
        });

        request();
    }

    /**
     * Fetches url on the io scheduler and handles the result on the main thread. A response counts
     * as success only when it is non-null, has code 1 and carries data; anything else ends the
     * refresh indicator and toasts the server message. Network errors print the stack trace and
     * end the indicator.
     */
    private void request()
    {
        WebFactory.getInstance().video_detail(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoDetailModel>()
                {
                    @Override public void onNext(VideoDetailModel detailModel)
                    {
                        if(detailModel != null && detailModel.getCode() == 1 && detailModel.getData() != null)
                        {
                            // Stored before the branch, so collect and share always see the latest
                            // response, even a load-more page.
                            detail = detailModel.getData();
                            if (!isLoadMore)
                            {
                                updateHead(detailModel.getData());
                                updateBottom(detailModel.getData());
                            } else {
                                // Expects getComment() to be non-null. A page with zero comments
                                // tells the list there is nothing more and skips the rest.
                                if (detailModel.getData().getComment().size() <= 0 ){
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }
                            }
                        }else{
                            complete();
                            ToastUtil.getInstance(VideoActivity.this).showToast(detailModel.getMsg());
                        }
                    }
                    @Override public void onError(Throwable e)
                    {
                        e.printStackTrace();
                        complete();
                    }
                    @Override public void onComplete()
                    {
                    }
                    @Override public void onSubscribe(Disposable d)
                    {
                    }
                });
    }

    /**
     * Ends the list's refresh indicator; the null check makes it a no-op while the view is
     * unbound.
     */
    private void complete()
    {
        if (mRecyclerView != null)
        {
            mRecyclerView.refreshComplete();
        }
    }

    /**
     * A logged-in user gets a new top-level comment dialog, since a null item makes createDialog
     * send parent id 0. Anyone else is sent to the login screen.
     */
    @OnClick({R.id.input_bottom_ll, R.id.input_bottom_tv})
    void inputContent()
    {
        if(AccountManager.instance().isLogin())
        {
            createDialog(null).show();
        }else{
            startActivity(new Intent(VideoActivity.this, LoginActivity.class));
        }
    }

    /**
     * Toggles the collect state of the current video. It requires a login and loaded detail, and
     * returns silently when detail or its news is missing.
     */
    @OnClick(R.id.img_notCollect)
    void requestCollect()
    {
        if(!AccountManager.instance().isLogin())
        {
            startActivity(new Intent(VideoActivity.this, LoginActivity.class));
            return;
        }
        int uid = AccountManager.instance().getAccountUid();
        if(detail == null || detail.getNews() == null){
            return ;
        }
        // Type 1 is sent when the video is currently collected ("1") and 2 otherwise. A null
        // is_collection throws here.
        int type = detail.getNews().getIs_collection().equals("1") ? 1 : 2;
        WebFactory.getInstance().click_collect(uid, 1, detail.getNews().getId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>()
                {
                    @Override public void onNext(Model baseModel)
                    {
                        if(baseModel != null && baseModel.getCode() == 1)
                        {
                            // flag holds the state from before the toggle, and Integer.valueOf
                            // throws on a non-numeric string. For example, is_collection "1" sends
                            // type 1 and, on success, becomes "2" with the not_collect icon and
                            // the toast "取消收藏". Starting from "2" gives "1", the collected icon
                            // and "收藏成功".
                            int flag = Integer.valueOf(detail.getNews().getIs_collection());
                            String result = Integer.valueOf(detail.getNews().getIs_collection()) == 2 ? "收藏成功":"取消收藏";
                            if(flag == 1){
                                detail.getNews().setIs_collection("2");
                                img_notCollect.setBackground(getResources().getDrawable(R.drawable.not_collect));
                            }else{
                                detail.getNews().setIs_collection("1");
                                img_notCollect.setBackground(getResources().getDrawable(R.drawable.collected));
                            }
                            ToastUtil.getInstance(VideoActivity.this).showToast(result);
                        }else{
                            ToastUtil.getInstance(VideoActivity.this).showToast(baseModel.getMsg());
                        }
                    }
                    @Override public void onError(Throwable e)
                    {
                        e.printStackTrace();
                        ToastUtil.getInstance(VideoActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }
                    @Override public void onComplete()
                    {
                    }
                    @Override public void onSubscribe(Disposable d)
                    {
                    }
                });
    }

    @OnClick(R.id.img_share)
    void share()
    {
        // Sharing opens only after both permissions are granted; otherwise the denied list is
        // shown in a toast.
        String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(PERMISSIONS_STORAGE)
                .build(), new AcpListener()
        {
            @Override
            public void onGranted()
            {
                // Without loaded detail nothing is shared. Otherwise the share card uses the
                // detail link, the news title and share_img as the thumbnail.
                if (detail == null)
                {
                    Toast.makeText(VideoActivity.this, "视频地址不能是空的哦", Toast.LENGTH_SHORT).show();
                } else
                {
                    UMWeb web = new UMWeb(detail.getLink());
                    web.setTitle(detail.getNews().getTitle());//标题
                    web.setThumb(new UMImage(VideoActivity.this, detail.getShare_img()));  //缩略图
                    // TextUtils.isEmpty treats both null and "" as empty, so either one falls back
                    // to the fixed description.
                    if (TextUtils.isEmpty(detail.getNews().getDescription()))
                    {
                        web.setDescription("优质内容·智慧分享");//描述
                    } else
                    {
                        web.setDescription(detail.getNews().getDescription());//描述
                    }
                    // Offers four share targets. Success shows a toast, an error only goes to the
                    // log, and cancelling does nothing.
                    new ShareAction(VideoActivity.this).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                            .setCallback(new UMShareListener()
                            {
                                @Override
                                public void onStart(SHARE_MEDIA platform)
                                {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA platform)
                                {
                                    ToastUtil.getInstance(VideoActivity.this).showToast("分享成功");
                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable t)
                                {
                                    t.printStackTrace();
                                    Log.d(TAG, String.valueOf(t.getMessage()));
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform)
                                {
                                }
                            }).open();
                }
            }

            @Override
            public void onDenied(List<String> permissions)
            {
                // The list prints in brackets, e.g. "[android.permission.READ_PHONE_STATE]权限拒绝".
                Toast.makeText(VideoActivity.this, permissions.toString() + "权限拒绝", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pauses playback while the activity is in the background; onResume resumes it.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases every video held by the player manager, then detaches the orientation listener
        // created in onCreate.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed()
    {
        // In landscape, back becomes a click on the fullscreen button and the activity stays open.
        // Only in other orientations are the play callbacks cleared and the default back run.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //移除播放回调
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }
    /**
     * Runs on each successful non-load-more response, so a related-video click lands here again.
     * It starts playback of href_url, records delivery_id, and inflates a new header that replaces
     * any earlier one. It then wires the follow button, labels, description, related list and
     * comment clicks, and loads the comment list.
     */
    private void updateHead(final VideoDetailModel.VideoDetail data)
    {
        videoPlayer.setUp(data.getNews().getHref_url(), true, data.getNews().getTitle());
        videoPlayer.startPlayLogic();
        delivery_id = data.getNews().getId();
        //增加title

        View headView = LayoutInflater.from(this).inflate(R.layout.video_head, null);
        tv_title2 = (TextView) headView.findViewById(R.id.tv_title2);
        tv_video_detail_time = (TextView) headView.findViewById(R.id.tv_video_detail_time);

        img_video_detail_head = (RoundImageView) headView.findViewById(R.id.img_video_detail_head);
        // A load failure shows default_head instead of the author's portrait.
        RequestOptions options = new RequestOptions().dontAnimate().error(R.drawable.default_head);
        Glide.with(this).load(data.getNews().getHead_portrait()).apply(options).into(img_video_detail_head);
        img_video_detail_head.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(VideoActivity.this, PersonAndCompanyInfoActivity.class);
                // Opens the author's info screen keyed by auth_id under the "micro_auth_user_id"
                // extra.
                intent.putExtra("micro_auth_user_id", data.getNews().getAuth_id());
                startActivity(intent);
            }
        });

        final LinearLayout ll_video_detail_follow = (LinearLayout) headView.findViewById(R.id.ll_video_detail_follow);
        TextView tvVideoLine = (TextView) headView.findViewById(R.id.tv_video_line);
        final TextView tv_user_detail_follow = (TextView) headView.findViewById(R.id.tv_user_detail_follow);
        attention = data.getNews().getIs_attention();
        // "1" gives the followed style; any other value gives the "+ 关注" style. A null
        // is_attention throws here.
        if (attention.equals("1"))
        {
            ll_video_detail_follow.setBackground(getResources().getDrawable(R.drawable.circle_bg_light2));
            tv_user_detail_follow.setText("已关注");
        } else
        {
            tv_user_detail_follow.setText("+ 关注");
            ll_video_detail_follow.setBackground(getResources().getDrawable(R.drawable.circle_bg_blue));
        }
        ll_video_detail_follow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(!AccountManager.instance().isLogin())
                {
                    startActivity(new Intent(VideoActivity.this, LoginActivity.class));
                    return;
                }
                // attention is read at click time, so after a successful toggle the next click
                // sends the opposite type: 1 when followed, 2 when not.
                requestFollow(attention.equals("1") ? 1 : 2, data.getNews().getAuth_id(), ll_video_detail_follow, tv_user_detail_follow);
            }
        });

        //添加flowlayout 热门话题
        flowlayout = (FlowLayout) headView.findViewById(R.id.id_flowlayout);
        //添加数据
        List<String> items = new ArrayList<>();
        // Adds the three category names in order, which addText turns into three labels.
        items.add(data.getNews().getClass1name());
        items.add(data.getNews().getClass2name());
        items.add(data.getNews().getClass3name());
        // The labels go into this header's own flowlayout, so rebuilding the header does not pile
        // labels onto the old ones.
        addText(items, flowlayout);

        //加载文字
        expandableTextView = (ExpandableTextView) headView.findViewById(R.id.expand_text_view);
        String content = data.getNews().getContent();
        // The divider is hidden when the description is null or empty.
        if (TextUtils.isEmpty(content))
        {
            tvVideoLine.setVisibility(View.GONE);
        } else
        {
            tvVideoLine.setVisibility(View.VISIBLE);
        }
        expandableTextView.setText(content);
        tv_title2.setText(data.getNews().getTitle());
        // Issue and update time joined with a bullet, e.g. "X • Y".
        tv_video_detail_time.setText(data.getNews().getIssue() + " • " + data.getNews().getUpdatetime());

        //加载精彩推荐视频
        video_RecyclerView = (RecyclerView) headView.findViewById(R.id.lRecyclerView_video);
        final VideoMoreAdapter videoMoreAdapter = new VideoMoreAdapter(this);
        videoMoreAdapter.setItemClickListener(new VideoMoreAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                NewsModel newsModel = videoMoreAdapter.getmDatas().get(position);
                // Rebuilds url from the chosen item's href_url and the uid, then reloads. If
                // isLoadMore is still false, the player and header switch to the new video.
                url = newsModel.getHref_url() + "&uid=" + AccountManager.instance().getAccountUid();
                request();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        video_RecyclerView.setLayoutManager(linearLayoutManager);
        video_RecyclerView.setAdapter(videoMoreAdapter);
        // A null related list leaves the horizontal list empty.
        if(data.getCorrelation() != null){
            videoMoreAdapter.update(data.getCorrelation());
        }


        // Comment clicks require a login. When the comment's user_id equals the current uid (e.g.
        // both 42), the reply/delete dialog opens. Otherwise the input dialog opens with the item,
        // so the new comment is sent with that item's c_id as its parent.
        adapter.setItemClickListener(new VideoCommentAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(final int position)
            {
                if(!AccountManager.instance().isLogin())
                {
                    startActivity(new Intent(VideoActivity.this, LoginActivity.class));
                    return;
                }
                int muid = AccountManager.instance().getAccountUid();
                final VideoComment item = adapter.getData(position);
                if(item.getUser_id() == muid)
                {
                    createRepalyDialog(position,item).show();
                }else{
                    createDialog(item).show();
                }

            }
        });

        // Replaces the list data with this response's comments.
        adapter.update(data.getComment());
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // Removing any existing header before adding keeps exactly one header, the newest.
        if (mLRecyclerViewAdapter.getHeaderView() != null)
        {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(headView);
        } else {
            mLRecyclerViewAdapter.addHeaderView(headView);
        }
    }

    private void updateBottom(final VideoDetailModel.VideoDetail data){
        // "2" shows not_collect and every other value shows collected; a null value throws on
        // equals.
        String collect = data.getNews().getIs_collection();
        if(collect.equals("2")){
            img_notCollect.setBackground(getResources().getDrawable(R.drawable.not_collect));
        }else{
            img_notCollect.setBackground(getResources().getDrawable(R.drawable.collected));
        }
    }

    /**
     * 评论公共弹框
     */
    public Dialog createDialog(final VideoComment item)
    {
        //创建对话框
        inputDialog = new Dialog(VideoActivity.this, R.style.inputDialog);
        //填充对话框的布局
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Builds a new bottom sheet for entering a comment on each call. A null item means a
        // top-level comment (c_id 0); otherwise the item's c_id is sent as the parent.
        View inflate = View.inflate(this, R.layout.dialog_input, null);
        inputDialog.setContentView(inflate);
        inputDialog.setCanceledOnTouchOutside(true);
        //初始化控件
        Window window = inputDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog at the bottom at full width, with the content behind it dimmed by
        // half.
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tvLeftCancel = (TextView) inflate.findViewById(R.id.tv_left_cancel);
        final EditText et_submit_content = (EditText) inflate.findViewById(R.id.et_submit_content);

        // Only the reply path from createRepalyDialog sets isReplay and comName, so that path
        // alone gets "回复 name :"; direct clicks on others' comments keep the default hint.
        if(isReplay && !TextUtils.isEmpty(comName))
        {
            et_submit_content.setHint("回复 "+comName+" :");
        }else{
            et_submit_content.setHint("有何见解，展开聊聊...");
        }

        final TextView id_editor_detail_font_count = (TextView) inflate.findViewById(R.id.id_editor_detail_font_count);
        TextView tvRightSubmit = (TextView) inflate.findViewById(R.id.tv_right_submit);
        tvLeftCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (inputDialog != null && inputDialog.isShowing())
                {
                    inputDialog.dismiss();
                }
                isReplay = false;
            }
        });
        tvRightSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Submitting closes the dialog and clears isReplay before sending.
                if (inputDialog != null && inputDialog.isShowing())
                {
                    inputDialog.dismiss();
                }
                isReplay = false;
                isClickSubmit = true;
                int id = item != null ? item.getC_id() : 0;
                // Text is trimmed first: "  hi  " is sent as "hi", and whitespace-only input trims
                // to "" and is dropped by doAnswer.
                doAnswer(et_submit_content.getText().toString().trim(),id,delivery_id);
            }
        });
        et_submit_content.addTextChangedListener(new MyTextWatcher(R.id.et_content)
        {
            @Override
            public void afterTextChanged(Editable editable)
            {
                super.afterTextChanged(editable);
                // The counter shows length over 120, e.g. "37/120". Above 120 a toast appears and
                // the counter keeps its last value; the text itself is not cut here.
                int length = editable.toString().length();
                if (length > 120)
                {
                    ToastUtil.getInstance(VideoActivity.this).showToast("最多输入120个字符");
                    return;
                }
                id_editor_detail_font_count.setText(length + "/120");
            }
        });
        //设置弹出软键盘
        et_submit_content.setFocusable(true);
        et_submit_content.setFocusableInTouchMode(true);
        et_submit_content.requestFocus();
        // Each dismissal queues a task 100 ms later on the handler that clears isReplay and hides
        // the soft keyboard.
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                handler.postDelayed(new Runnable()
                {
                    @Override public void run()
                    {
                        isReplay = false;
                        HiddenSoftInputUtil.hideSoftInput(VideoActivity.this);

                    }
                },100);
            }
        });

        return inputDialog;
    }

    /**
     * 创建回复对话框
     */
    private Dialog createRepalyDialog(final int position,final VideoComment item)
    {
        //创建对话框
        replayDialog = new Dialog(VideoActivity.this, R.style.replayDialog);
        //填充对话框的布局
        replayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Bottom sheet offered for the user's own comment, with reply, delete and cancel actions.
        // Like createDialog, it builds a new dialog each time and stores it in replayDialog.
        View inflate = View.inflate(this, R.layout.dialog_input2, null);
        replayDialog.setContentView(inflate);
        replayDialog.setCanceledOnTouchOutside(true);
        //初始化控件
        Window window = replayDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView tvReplay = (TextView) inflate.findViewById(R.id.tv_detail_replay);
        TextView tvDelete  = (TextView) inflate.findViewById(R.id.tv_detail_delete);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_detail_cancel);
        tvReplay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (replayDialog != null && replayDialog.isShowing())
                {
                    replayDialog.dismiss();
                }
                // The 200 ms delay lets the 100 ms keyboard-hiding task queued by this dialog's
                // dismissal run first. Then isReplay and comName are set, and an input dialog
                // opens with the item as parent.
                handler.postDelayed(new Runnable()
                {
                    @Override public void run()
                    {
                        isReplay = true;
                        comName = item.getUser_f_name();
                        createDialog(item).show();
                    }
                },200);

            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The dialog stays open until deleteComment reports success, which then dismisses
                // it.
                deleteComment(position,item.getC_id());
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (replayDialog != null && replayDialog.isShowing())
                {
                    replayDialog.dismiss();
                }
            }
        });
        replayDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // Hides the soft keyboard 100 ms after this dialog closes.
                handler.postDelayed(new Runnable()
                {
                    @Override public void run()
                    {
                        HiddenSoftInputUtil.hideSoftInput(VideoActivity.this);

                    }
                },100);
            }
        });

        return replayDialog;
    }

    /**
     * Inflates one label per string with attachToRoot false, then adds it, so the label gets
     * layout params from the container without being attached twice.
     */
    private void addText(List<String> items, FlowLayout viewContainer){
        for (String item : items)
        {
            TextView textView = (TextView) mInflater.inflate(R.layout.video_label_tv, viewContainer, false);
            textView.setText(item);
            viewContainer.addView(textView);
        }
    }

    /**
     * Sends a comment or reply. It returns early on empty text; otherwise it posts the uid, text,
     * parent c_id (0 for top level) and did, the video's news id.
     */
    private void doAnswer(String content, int c_id, int did)
    {
        if(TextUtils.isEmpty(content))
        {
            return;
        }
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().emit_essay(uid,content,c_id,did)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentItemModel>() {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                    }
                    @Override
                    public void onNext(CommentItemModel baseModel)
                    {
                        if(baseModel != null && baseModel.getCode() == 1)
                        {
                            // The new comment goes first, followed by the current list. [B, C]
                            // becomes [New, B, C], and a list holding only an entry whose itemType
                            // is 1 becomes [New].
                            List<VideoComment> commentList = new ArrayList<>();
                            commentList.add(baseModel.getData());
                            commentList.addAll(adapter.getDatas());
                            // 去掉 itemType 为 1 的条目
                            Iterator<VideoComment> iter = commentList.iterator();
                            while (iter.hasNext()) {
                                VideoComment comment = iter.next();
                                if (comment != null && comment.getItemType() == 1) {
                                    iter.remove();
                                }
                            }
                            // The rebuilt list replaces the adapter data, and the view scrolls to
                            // the top where the new comment sits.
                            adapter.update(commentList);
                            mRecyclerView.scrollToPosition(0);
                        }else{
                            ToastUtil.getInstance(VideoActivity.this).showToast(baseModel.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e)
                    {
                        e.printStackTrace();
                        ToastUtil.getInstance(VideoActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }
                    @Override
                    public void onComplete()
                    {
                    }
                });
    }

    /**
     * Type 1 unfollows-side state (currently followed) and type 2 the other. This method repeats
     * the login check, so it is correct even when called from elsewhere.
     */
    private void requestFollow(final int type, int auth_id, final LinearLayout ll_video_detail_follow, final TextView tv_user_detail_follow)
    {
        if(!AccountManager.instance().isLogin())
        {
            startActivity(new Intent(VideoActivity.this, LoginActivity.class));
            return;
        }
        WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(), auth_id + "", type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                    }

                    @Override
                    public void onNext(Model baseModel)
                    {
                        // Success here is judged by the message "ok", not by a code. Any other
                        // message leaves the state and button unchanged without a toast.
                        if (TextUtils.equals(baseModel.getMsg(), "ok"))
                        {
                            // With attention "1" a click sends type 1; an "ok" reply sets
                            // attention to "2" and shows "+ 关注". Type 2 sets "1" and the followed
                            // style.
                            attention = type == 1 ? "2" : "1";
                            if (type == 2)
                            {
                                ll_video_detail_follow.setBackground(getResources().getDrawable(R.drawable.circle_bg_light2));
                                tv_user_detail_follow.setText("已关注");
                            } else
                            {
                                tv_user_detail_follow.setText("+ 关注");
                                ll_video_detail_follow.setBackground(getResources().getDrawable(R.drawable.circle_bg_blue));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        e.printStackTrace();
                        ToastUtil.getInstance(VideoActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * Deletes the comment at position posion (the list index captured when the reply dialog was
     * built) and c_id on the server.
     */
    private void deleteComment(final int posion,final int c_id){
        WebFactory.getInstance().emit_cancel(c_id,AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>()
                {
                    @Override public void onSubscribe(Disposable d)
                    {

                    }

                    @Override public void onNext(Model model)
                    {
                        if(model != null && model.getCode() == 1)
                        {
                            if (replayDialog != null && replayDialog.isShowing())
                            {
                                replayDialog.dismiss();
                            }

                            // Removes by index from the adapter's own list, e.g. deleting index 2
                            // from [A, B, C] leaves [A, B]. The adapter is then notified and, once
                            // empty, updated with null.
                            adapter.getDatas().remove(posion);
                            adapter.notifyDataSetChanged();
                            if(adapter.getDatas().size() == 0){
                                adapter.update(null);
                            }
                            mRecyclerView.scrollToPosition(posion);
                        }else {
                            ToastUtil.getInstance(VideoActivity.this).showToast(model.getMsg());
                        }
                    }
                    @Override public void onError(Throwable e)
                    {
                        e.printStackTrace();
                        ToastUtil.getInstance(VideoActivity.this).showToast("请求失败，稍后再试");
                    }
                    @Override public void onComplete()
                    {

                    }
                });
    }

    /**
     * Replaces the value of every "key=..." match, where the value runs up to the next "&". For
     * ("a?id=5&x=1", "id", "9") the result is "a?id=9&x=1". key is used as a regex, and the match
     * is not bounded on the left, so "uid=42" becomes "uid=9" too. replaceAll gives "$" and "\" in
     * newValue their special meaning.
     */
    public static String replaceParam(String url, String key, String newValue)
    {
        String regex = "(" + key + "=[^&]*)";
        url = url.replaceAll(regex, key + "=" + newValue);
        return new String(url);
    }

    /**
     * Created during construction on the main thread, so the no-argument constructor binds it to
     * the main looper. The dialogs' postDelayed tasks therefore run on the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
        }
    };

}
