/*
 * Shows one post, identified by the "id" intent extra, as a header with author, text, media and
 * like and comment counts, above a paged list of comments or answers in an LRecyclerView. onCreate
 * reads the extras, and initView wires the list, inflates the header and starts the header request
 * and the first comment page together. infoData fills the header and stores creatorId, creator and
 * postType, which the later follow, delete and comment calls read, so those fields stay empty
 * until that reply arrives. Likes, follows, comments and deletion each call a WebFactory endpoint
 * on an io thread and update views on the main thread; successful changes post RxBus events so
 * other screens can refresh. One input popup, mLayPopup, serves both answers to the post and
 * replies to a comment, and sayType plus the commentator fields decide which kind addComment
 * sends.
 */
package com.mirinix.hynet.ui.activityV7;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.gsyVideo.SampleCoverVideo;
import com.mirinix.hynet.model.AddEvaluateEntity;
import com.mirinix.hynet.model.AddThumbUpEntity;
import com.mirinix.hynet.model.CircleEntity;
import com.mirinix.hynet.model.CircleImgEntity;
import com.mirinix.hynet.model.EvaluateModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.SayInfoModel;
import com.mirinix.hynet.model.ThumbUpModel;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.TopicDatailsActivity;
import com.mirinix.hynet.ui.adapter.CirclePicAdapter;
import com.mirinix.hynet.ui.adapter.EvaluateOrAnswerAdapter;
import com.mirinix.hynet.utils.DateUtil;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ScreenUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.FullyGridLayoutManager;
import com.mirinix.hynet.widget.RoundImageView;
import com.mirinix.hynet.widget.ScrollRecyclerView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Header views built in initView are routed through onClick here, while the views bound by
 * ButterKnife go to onViewClicked instead.
 */
public class SayInfoActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = SayInfoActivity.class.getSimpleName();

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    private Dialog dialog;

    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;
    /**
     * Comes from the "isMyself" extra and defaults to false; when true, the header shows the
     * delete icon and hides the follow button.
     */
    private boolean isMyself;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private RoundImageView mLogoi;
    private TextView mTitleV;
    private TextView mTimeV;
    private ImageView mIvDel;
    private TextView mGzButton;
    private LinearLayout mCircleTitleL;
    private TextView mTextDetail;
    private ScrollRecyclerView mRecyclerViewPic;
    private GridView mImageGridView;
    private TextView mTvCommunityName;
    private ImageView mIvDz;
    private TextView mTvDz, mTvPl;
    private ImageView mIvPl;
    /**
     * Holds 1 when the current user follows the creator and any other value when not; infoData
     * sets it from the server, and a successful attention call flips it.
     */
    private int isFollow;
    private Dialog delDialog;
    private LinearLayout mLayDz;
    private LinearLayout mLayPl, mLayZf;
    private TextView mTvZf;
    /**
     * Holds "1" when the post is liked; it stays null until infoData runs, and the header like tap
     * is ignored while it is null.
     */
    private String isThumbUp;
    /**
     * Identifies the post for every request in this screen; if the "id" extra is absent,
     * getStringExtra returns null and replaces this default.
     */
    private String sayId = "";

    @BindView(R.id.mTvAnswer)
    TextView mTvAnswer;
    @BindView(R.id.mLayPopup)
    LinearLayout mLayPopup;

    @BindView(R.id.mEtEvaluate)
    EditText mEtEvaluate;
    /**
     * width and span stay 0 until the first image post is shown; then they hold the screen width
     * and a 10dp gap in pixels for the picture grid.
     */
    private int width = 0;
    private int span = 0;
    /**
     * Set to 1 for question posts (type "3") and 2 otherwise; it only picks the label of the
     * empty-input toast.
     */
    private int type =1;

    private LinearLayout mLayNotQuestion;
    private TextView mTvSolveStatus;
    private TextView mTvAnswerNum;
    private TextView mTvRewardAmount;
    private LinearLayout mLayIsQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_say_info);
        ButterKnife.bind(this);
        // Both extras must be read before initView, because the requests it starts use sayId and
        // the header visibility depends on isMyself.
        sayId = getIntent().getStringExtra("id");
        isMyself = getIntent().getBooleanExtra("isMyself",false);
        initView();
    }

    private SampleCoverVideo mVideoItemPlayer;
    private GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    private EvaluateOrAnswerAdapter mAdapter;
    /**
     * Collects the header and comment list subscriptions so onDestroy can dispose of them; the
     * like, follow, comment and delete calls are not added here.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private void initView() {
        mTvTitle.setText("详情");
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // Nested scrolling is off, so the list does its own scrolling instead of passing scroll to
        // a parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new EvaluateOrAnswerAdapter(this);
        // The wrapper adapter carries the header view and the refresh and load-more footers, while
        // mAdapter holds only the comment records.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh returns to page 1 in replace mode, so the response overwrites the
                // list rather than appending to it.
                isLoadMore = false;
                count = 1;
                commentTopicList();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // count moves to the next page before the request; if that request fails,
                // commentTopicList's onError steps it back.
                isLoadMore = true;
                count++;
                commentTopicList();
            }
        });
        mAdapter.setOnItemClickListener(new EvaluateOrAnswerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The record is looked up in the adapter's own data list by the position the
                // adapter reported.
                EvaluateModel.ResultBean.RecordsBean bean = mAdapter.getmDatas().get(pos);
                switch (view.getId()) {
                    case R.id.mLayDz:
                        if (AccountManager.instance().isLogin()) {
                            // Saved as the last clicked row; the reply finds its row by comment
                            // id.
                            selectPosition = pos;
                            // Sends the opposite of the row's current state: a record with
                            // isThumbUp "1" sends "0" (unlike), and any other value sends "1".
                            addThumbup(false, bean.getId(), bean.getIsThumbUp().equals("1") ? "0" : "1");
                        } else {
                            Intent intent = new Intent(SayInfoActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.mTvReply:
                        if (AccountManager.instance().isLogin()) {
                            // Marks the popup as a reply and stores the comment and its author,
                            // which addComment reads as the target; these values stay set until
                            // another reply tap replaces them.
                            sayType = "1";
                            commentatorID = bean.getCommentatorID();
                            commentatorName = bean.getCommentatorName();
                            commentId = bean.getId();
                            mLayPopup.setVisibility(View.VISIBLE);
                        } else {
                            Intent intent = new Intent(SayInfoActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        // The header is inflated without a parent and is attached only through the wrapper adapter
        // on the next lines.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_circle_detail, null);
        // Removing any earlier header first keeps exactly one header in the list.
        mLRecyclerViewAdapter.removeHeaderView();
        mLRecyclerViewAdapter.addHeaderView(headView);
        mLogoi = (RoundImageView) headView.findViewById(R.id.logoi);
        mLogoi.setOnClickListener(this);
        mTitleV = (TextView) headView.findViewById(R.id.titleV);
        mTimeV = (TextView) headView.findViewById(R.id.timeV);
        mIvDel = (ImageView) headView.findViewById(R.id.ivDel);
        mIvDel.setOnClickListener(this);
        mGzButton = (TextView) headView.findViewById(R.id.gzButton);
        mGzButton.setOnClickListener(this);
        mCircleTitleL = (LinearLayout) headView.findViewById(R.id.circleTitleL);
        mTextDetail = (TextView) headView.findViewById(R.id.text_detail);
        mVideoItemPlayer = (SampleCoverVideo) headView.findViewById(R.id.video_item_player);
        mRecyclerViewPic = (ScrollRecyclerView) headView.findViewById(R.id.mRecyclerViewPic);
        mImageGridView = (GridView) headView.findViewById(R.id.imageGridView);
        mTvCommunityName = (TextView) headView.findViewById(R.id.mTvCommunityName);
        mIvDz = (ImageView) headView.findViewById(R.id.mIvDz);
        mTvDz = (TextView) headView.findViewById(R.id.mTvDz);
        mLayDz = (LinearLayout) headView.findViewById(R.id.mLayDz);
        mLayDz.setOnClickListener(this);
        mIvPl = (ImageView) headView.findViewById(R.id.mIvPl);
        mTvPl = (TextView) headView.findViewById(R.id.mTvPl);
        mLayPl = (LinearLayout) headView.findViewById(R.id.mLayPl);
        mTvZf = (TextView) headView.findViewById(R.id.mTvZf);
        mLayZf = (LinearLayout) headView.findViewById(R.id.mLayZf);
        mLayZf.setOnClickListener(this);
        mTvCommunityName.setOnClickListener(this);
        mLayNotQuestion = (LinearLayout) headView.findViewById(R.id.mLayNotQuestion);
        mTvSolveStatus = (TextView) headView.findViewById(R.id.mTvSolveStatus);
        mTvAnswerNum = (TextView) headView.findViewById(R.id.mTvAnswerNum);
        mTvRewardAmount = (TextView) headView.findViewById(R.id.mTvRewardAmount);
        mLayIsQuestion = (LinearLayout) headView.findViewById(R.id.mLayIsQuestion);
        // The owner of a post sees the delete icon, and anyone else sees the follow button, never
        // both.
        mGzButton.setVisibility(isMyself?View.GONE:View.VISIBLE);
        mIvDel.setVisibility(isMyself? View.VISIBLE:View.GONE);
        // The header and the first comment page are requested in parallel; neither waits for the
        // other, so the list can fill before the header does.
        requestHead();
        commentTopicList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoi:
                // Needs creatorId, which infoData sets; it is empty until the header request
                // returns, and then the tap does nothing.
                if (TextUtils.isEmpty(creatorId)) {
                    break;
                }
                // creatorId is parsed as an int for the profile extra, which requires the server
                // to return a numeric id.
                startActivity(new Intent(this, PersonAndCompanyInfoActivity.class).putExtra("micro_auth_user_id", Integer.valueOf(creatorId)));
                break;
            case R.id.ivDel:
                // typeName stays empty for any postType other than "0", "1" or "3", including the
                // empty value before the header loads, so the prompt then names no kind.
                String typeName = "";
                switch (postType) {
                    case "0":
                        typeName = "视频";
                        break;
                    case "1":
                        typeName = "图文";
                        break;
                    case "3":
                        typeName = "问答";
                        break;
                }
                // The dialog is kept in delDialog so each callback can dismiss it before acting.
                delDialog = DialogUIUtils.showMdAlert(this, "删除", "确定删除该" + typeName + "？", new DialogUIListener() {
                    @Override
                    public void onPositive() {
                        if (delDialog != null && delDialog.isShowing()) {
                            delDialog.dismiss();
                        }
                        // Deletion starts only after the dialog is dismissed; its outcome is
                        // handled entirely in deleteSay.
                        deleteSay();
                    }

                    @Override
                    public void onNegative() {
                        if (delDialog != null && delDialog.isShowing())
                            delDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.gzButton:
                if (AccountManager.instance().isLogin()) {
                    // Asks for the opposite of the current state: isFollow 1 sends 1 (unfollow),
                    // and any other value sends 2 (follow).
                    attention(isFollow == 1 ? 1 : 2);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.mLayDz:
                if (AccountManager.instance().isLogin()) {
                    if (isThumbUp != null) {
                        // The header like uses the post id with forPost true, so the reply updates
                        // the header counter and not a comment row.
                        addThumbup(true, sayId, isThumbUp.equals("1") ? "0" : "1");
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @OnClick({R.id.mIvBack, R.id.mTvAnswer, R.id.mLayPopup, R.id.mTvCancel, R.id.mTvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvCancel:
            // Tapping the dimmed popup background works the same as cancel: it hides the popup but
            // keeps the typed text in mEtEvaluate.
            case R.id.mLayPopup:
                mLayPopup.setVisibility(View.GONE);
                break;
            case R.id.mTvAnswer:
                if (AccountManager.instance().isLogin()) {
                    // A tap on the answer button always resets sayType to "3", so an earlier reply
                    // target does not carry over into a new answer.
                    sayType = "3";
                    mLayPopup.setVisibility(View.VISIBLE);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.mTvSubmit:
                String evaluate = mEtEvaluate.getText().toString();
                // Only a fully empty field is rejected; text made of spaces is still sent.
                if (evaluate.isEmpty()) {
                    ToastUtil.getInstance(this).showTextToast("请输入你的" + (type == 1 ? "回答" : "评论"));
                } else {
                    addComment(evaluate);
                }
                break;
        }
    }

    /**
     * 点赞，forPost 为 true 时是对本条动态点赞，否则是对评论点赞
     */
    private void addThumbup(final boolean forPost, final String objId, String state) {
        // Sends type "1" for the post and "2" for a comment, with state being the requested like
        // value, not the current one.
        AddThumbUpEntity entity = new AddThumbUpEntity();
        entity.setUserId("" + AccountManager.instance().getAccountUid());
        entity.setType(forPost ? "1" : "2");
        entity.setObjId(objId);
        entity.setIsThumbUp(state);
        // The entity goes out as a JSON request body; the server answers with the resulting like
        // state and count.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(entity));
        WebFactory.getInstance2().addThumbup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThumbUpModel>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ThumbUpModel model) {
                        // Only code 200 updates the UI; a true forPost updates the header's like
                        // count, a false forPost updates the comment row whose id matches objId.
                        if (model.getCode() == 200) {
                            // Only a code of 200 updates anything; any other code shows the server
                            // message and leaves the views as they were.
                            if (forPost) {
                                isThumbUp = model.getResult().getIsThumbUp();
                                mIvDz.setImageResource(TextUtils.equals(model.getResult().getIsThumbUp(), "1") ? R.drawable.icon_dz : R.drawable.icon_dz_2);
                                mTvDz.setText("" + model.getResult().getThumbUpNum());
                                // Other screens listening on RxBus get this event so their like
                                // state can be refreshed.
                                RxBus.get().post(new Event.FollowAndThumbup(8));
                            } else {
                                List<EvaluateModel.ResultBean.RecordsBean> list = mAdapter.getmDatas();
                                // Every row whose id matches objId is updated, so the reply is
                                // matched by comment id, not by the clicked position.
                                for (int i = 0; i < list.size(); i++) {
                                    EvaluateModel.ResultBean.RecordsBean bean = list.get(i);
                                    if (TextUtils.equals(bean.getId(), objId)) {
                                        bean.setIsThumbUp(model.getResult().getIsThumbUp());
                                        bean.setThumbUpNum(model.getResult().getThumbUpNum());
                                        mAdapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        } else {
                            ToastUtil.getInstance(SayInfoActivity.this).showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private int selectPosition;

    /**
     * isLoadMore picks append or replace for the next list response, and count is the 1-based page
     * number sent to the server.
     */
    private boolean isLoadMore = false;
    private int count = 1;
    /**
     * "3" for an answer to the post, "1" for a reply to a comment.
     */
    private String sayType = "3";
    /**
     * These three are filled by infoData; a follow or comment sent before the header arrives
     * carries empty creator values.
     */
    private String creatorId = "";
    private String creator = "";
    private String postType = "";

    /**
     * 关注
     *
     * @param follow 1 取消关注，2 加关注
     */
    private void attention(final int follow) {
        // Repeats the login check made by the caller, so a call from anywhere without a login
        // opens the login screen and sends nothing.
        if (!AccountManager.instance().isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(), creatorId, follow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(SayInfoActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Model model) {
                        // Success is judged only by a message of "ok"; any other reply leaves the
                        // button unchanged, and network errors show a toast.
                        if (TextUtils.equals(model.getMsg(), "ok")) {
                            // The new state is the one that was requested: follow 1 (unfollow)
                            // gives isFollow 2, and follow 2 gives isFollow 1.
                            isFollow = follow == 1 ? 2 : 1;
                            if (isFollow == 1) {
                                mGzButton.setText("已关注");
                                mGzButton.setBackgroundResource(R.drawable.circle_is_follow_bg);
                            } else {
                                mGzButton.setText("加关注");
                                mGzButton.setBackgroundResource(R.drawable.circle_not_follow_bg);
                            }
                            RxBus.get().post(new Event.FollowAndThumbup(8));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 回答或者评论
     */
    private void addComment(String content) {
        // The account is read without a null check; the popup that leads here only opens for a
        // logged-in user.
        UserModel.Account account = AccountManager.instance().getAccount();
        AddEvaluateEntity entity = new AddEvaluateEntity();
        entity.setCreatorImgUrl(account.getImage());
        entity.setCommentatorId(account.getId() + "");
        entity.setCommentatorName(account.getNickname());
        entity.setType(sayType);
        // An answer ("3") targets only the post and leaves the comment fields blank; a reply also
        // carries the comment id and author that the reply tap stored.
        if (sayType.equals("3")) {
            entity.setCommentedID("");
            entity.setCommentedName("");
            entity.setObjId(sayId);
            entity.setCommentId("");
        } else {
            entity.setCommentedID(commentatorID);
            entity.setCommentedName(commentatorName);
            entity.setObjId(sayId);
            entity.setCommentId(commentId);
        }
        entity.setContent(content);
        // The post creator's id and name from infoData go with every comment, whatever its kind.
        entity.setSayCreatorId(creatorId);
        entity.setSayCreator(creator);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(entity));
        WebFactory.getInstance2().addComment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(SayInfoActivity.this).showTextToast("提交失败，请重试");
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Model model) {
                        if (model.isSuccess()) {
                            mEtEvaluate.setText("");
                            mLayPopup.setVisibility(View.GONE);
                            // After success the input is cleared, the popup closes and the list is
                            // forced to refresh, which runs the refresh listener and reloads from
                            // page 1.
                            mRecyclerView.forceToRefresh();
                            RxBus.get().post(new Event.RefreshSay());
                        } else {
                            ToastUtil.getInstance(SayInfoActivity.this).showTextToast("提交失败，请重试");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private String commentatorID = "";
    private String commentatorName = "";
    private String commentId = "";

    /**
     * 评论列表
     */
    private void commentTopicList() {
        // Pages are 10 records long, and count selects the page, so page 3 asks for records 21 to
        // 30.
        WebFactory.getInstance2().commentTopicList(sayId, "" + AccountManager.instance().getAccountUid(), 10, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EvaluateModel>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more steps count back so the next attempt asks for the
                        // same page again; a failed refresh keeps count at 1.
                        if (isLoadMore && count > 1) {
                            count--;
                        }
                        complete();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(EvaluateModel model) {
                        // In refresh mode a null result or an empty page clears the list and marks
                        // it as having no more pages; otherwise the records replace the list.
                        if (!isLoadMore) {
                            if (model.getResult() == null || model.getResult().getRecords().size() == 0) {
                                complete();
                                mAdapter.update(new ArrayList<EvaluateModel.ResultBean.RecordsBean>());
                                mRecyclerView.setNoMore(true);
                                return;
                            }
                            mAdapter.update(model.getResult().getRecords());
                            complete();
                        } else {
                            // In load-more mode an empty page only sets no-more; the records
                            // already shown stay.
                            if (model.getResult().getRecords().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                                complete();
                                return;
                            }
                            // position is the item count before the append, so with 10 rows shown
                            // the view scrolls to index 10, where the new page starts.
                            int position = mAdapter.getItemCount();
                            mAdapter.add(model.getResult().getRecords());
                            mRecyclerView.scrollToPosition(position);
                            complete();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }
                });
    }

    private void requestHead() {
        // The loading dialog opens before the request and is closed by closeDialog on completion
        // or error.
        dialog = DialogUIUtils.showLoading(this, "刷新中...", true, true, true, true).show();
        WebFactory.getInstance2().sayInfo("" + AccountManager.instance().getAccountUid(), sayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SayInfoModel>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        closeDialog();
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }

                    @Override
                    public void onNext(SayInfoModel model) {
                        // The header is filled on the main thread from the data object in the
                        // reply.
                        infoData(model.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }
                });
    }

    private void deleteSay() {
        // Success is judged by a status of "200"; then other screens are told through DelCircle
        // and this screen closes. Failures are only logged.
        WebFactory.getInstance2().deleteSay(sayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Model model) {
                        if (TextUtils.equals(model.getStatus(), "200")) {
                            RxBus.get().post(new Event.DelCircle());
                            finish();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Checks for null and visibility, so it can be called from both request callbacks and from
     * onDestroy without double-dismissing.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Stores the creator and post type for later requests, then sets each header view from the
     * server fields; the media section shown depends on the post type.
     */
    private void infoData(final CircleEntity bean) {
        creatorId = bean.getCreatorId();
        creator = bean.getCreator();
        postType = bean.getType();

        // Type "3" is a question, so the bottom button asks for an answer; every other type asks
        // for a comment.
        if (TextUtils.equals(bean.getType(), "3")) {
            type = 1;
            mTvAnswer.setText("写回答");
        } else {
            type = 2;
            mTvAnswer.setText("写评论");
        }

        // A null avatar URL falls back to a local image; a URL that fails to load falls back to
        // the default head.
        if (bean.getCreatorImgUrl() != null) {
            Glide.with(this).load(bean.getCreatorImgUrl()).dontAnimate().error(R.mipmap.default_head).into(mLogoi);
        } else {
            mLogoi.setImageResource(R.drawable.temp_1);
        }
        mTitleV.setText(bean.getCreator());
        // The topic is wrapped in '#' on both sides, so it spans the topic length plus 2. For
        // topic "abc" and content "hi" the text is "#abc#hi": 0 to 5 is blue and clickable, 5 to 7
        // black.
        String content = "#" + bean.getTopicName() + "#" + bean.getContent();
        if (!TextUtils.isEmpty(bean.getTopicName())) {
            SpannableStringBuilder ssb = setSpan(this, new SpannableStringBuilder(content), 0, bean.getTopicName().length() + 2, R.color.friends_hynet_blue);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(SayInfoActivity.this, TopicDatailsActivity.class).putExtra("id", bean.getTopicId()));
                }
            }, 0, bean.getTopicName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder ssb2 = setSpan(this, ssb, bean.getTopicName().length() + 2, content.length(), R.color.text_black);
            // LinkMovementMethod is what passes taps on the TextView to the ClickableSpan; without
            // it the topic link would not respond.
            mTextDetail.setMovementMethod(LinkMovementMethod.getInstance());
            mTextDetail.setText(ssb2);
        } else {
            mTextDetail.setText(bean.getContent());
            mTextDetail.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        }
        // If the time string cannot be parsed, the time view keeps whatever text it had.
        Date date = DateUtil.strToDate(bean.getCreateTime());
        if (date != null) {
            mTimeV.setText(DateUtil.getTimeFormatText(date));
        }
        // The follow flag comes as a string and is parsed to an int, so it must be numeric.
        isFollow = Integer.valueOf(bean.getIsFollow());
        if (isFollow == 1) {
            mGzButton.setText("已关注");
            mGzButton.setBackgroundResource(R.drawable.circle_is_follow_bg);
        } else {
            mGzButton.setText("加关注");
            mGzButton.setBackgroundResource(R.drawable.circle_not_follow_bg);
        }
        isThumbUp = bean.getIsThumbUp();
        mIvDz.setImageResource(TextUtils.equals(isThumbUp, "1") ? R.drawable.icon_dz : R.drawable.icon_dz_2);
        mTvDz.setText("" + bean.getThumbUpNum());
        mIvPl.setImageResource(TextUtils.equals(bean.getIsComment(), "1") ? R.drawable.icon_message : R.drawable.icon_message_2);
        mTvPl.setText("" + bean.getCommentNum());
        // The share count is set as text directly from the server string.
        mTvZf.setText(bean.getShareCount());
        if (bean.getType().equals("3")) {
            mTvCommunityName.setText("问答·" + bean.getCommunityName());
        } else {
            mTvCommunityName.setText(bean.getCommunityName());
        }
        // The community label is hidden when empty, but for questions the prefix is always added,
        // so it stays visible then.
        mTvCommunityName.setVisibility(TextUtils.isEmpty(mTvCommunityName.getText()) ? View.GONE : View.VISIBLE);
        // Every media section is reset to hidden and the non-question bar to visible first, so
        // only the branch for the current type shows its part.
        mRecyclerViewPic.setVisibility(View.GONE);
        mVideoItemPlayer.setVisibility(View.GONE);
        mLayNotQuestion.setVisibility(View.VISIBLE);
        mLayIsQuestion.setVisibility(View.GONE);
        switch (bean.getType()) {
            case "3":
                mLayNotQuestion.setVisibility(View.GONE);
                mLayIsQuestion.setVisibility(View.VISIBLE);

                mTvSolveStatus.setText(TextUtils.isEmpty(bean.getSolveStatus()) ? "未解决" : bean.getSolveStatus());
                mTvSolveStatus.setTextColor(getResources().getColor(TextUtils.equals(mTvSolveStatus.getText().toString(), "已解决") ?
                        R.color.friends_hynet_blue : R.color.text_gray));
                // An empty answer count is shown as 0 answers; otherwise the server count is
                // placed between the dot separators.
                mTvAnswerNum.setText(TextUtils.isEmpty(bean.getCommentNum()) ? " · 0回答 · " : (" · " + bean.getCommentNum() + "回答 · "));
                mTvRewardAmount.setText(TextUtils.isEmpty(bean.getRewardAmount()) ? "0" : bean.getRewardAmount());
                break;
            case "0":
                if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                    mVideoItemPlayer.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoItemPlayer.getLayoutParams();
                    // Video type "1" gets a tall frame and any other type a wide one. With a 750px
                    // screen: tall is 500 wide and 690 high; wide is 690 wide, 400 high and
                    // centred.
                    if (TextUtils.equals(bean.getVideoType(), "1")) {
                        lp.width = ScreenUtil.screenWidth() * 250 / 375;
                        lp.height = lp.width * 345 / 250;
                    } else {
                        lp.width = ScreenUtil.screenWidth() * 345 / 375;
                        lp.height = lp.width * 200 / 345;
                        lp.gravity = Gravity.CENTER;
                    }
                    mVideoItemPlayer.setLayoutParams(lp);
                    // Outline clipping exists only from Lollipop on, so older devices show square
                    // corners.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        drawArc(mVideoItemPlayer);
                    }
                    ImageView imageView = new ImageView(this);
                    Glide.with(this).load(bean.getVideoCoverUrl()).placeholder(R.drawable.default_head).into(imageView);
                    HashMap<String, String> mMapHeadData = new HashMap<>();
                    mMapHeadData.put("ee", "33");
                    // The builder is a field reused across calls; each call sets the cover, URL
                    // and callbacks again before build attaches them to the player.
                    gsyVideoOptionBuilder
                            .setIsTouchWiget(false)
                            .setThumbImageView(imageView)
                            .setUrl(bean.getVideoUrl())
                            .setVideoTitle("")
                            .setCacheWithPlay(false)
                            .setRotateViewAuto(true)
                            .setLockLand(true)
                            .setPlayTag(TAG)
                            .setMapHeadData(new HashMap<String, String>())
                            .setShowFullAnimation(true)
                            .setNeedLockFull(true)
                            .setPlayPosition(0)
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    // Inline playback is muted, and sound comes on only in
                                    // fullscreen; leaving fullscreen mutes it again.
                                    if (!mVideoItemPlayer.isIfCurrentIsFullscreen()) {
                                        GSYVideoManager.instance().setNeedMute(true);
                                    }
                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
                                    GSYVideoManager.instance().setNeedMute(true);
                                }

                                @Override
                                public void onEnterFullscreen(String url, Object... objects) {
                                    super.onEnterFullscreen(url, objects);
                                    GSYVideoManager.instance().setNeedMute(false);
                                    // The first callback argument is shown as the title in the
                                    // fullscreen player.
                                    mVideoItemPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                                }
                            }).build(mVideoItemPlayer);
                    mVideoItemPlayer.getTitleTextView().setVisibility(View.GONE);
                    mVideoItemPlayer.getBackButton().setVisibility(View.GONE);
                    // The fullscreen button is rewired to open the player in a window fullscreen
                    // with the action bar and status bar arguments set to true.
                    mVideoItemPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            resolveFullBtn(mVideoItemPlayer);
                        }
                    });
                }
                break;
            case "1":
                int span_line;
                List<CircleImgEntity> imgList = bean.getImgList();
                // The screen width and the 10dp gap are worked out once and reused when the header
                // is filled again.
                if (width == 0 && span == 0) {
                    width = ScreenUtil.screenWidth();
                    span = ScreenUtil.dip2px(this, 10);
                }

                List<String> mList = new ArrayList<>();
                for (int i = 0; i < imgList.size(); i++) {
                    mList.add(imgList.get(i).getImgUrl());
                }
                try {
                    if (mList.size() > 0) {
                        mRecyclerViewPic.setVisibility(View.VISIBLE);
                        // The grid has at most 3 columns: 5 images give 3 columns over 2 rows, and
                        // 2 images give 2 columns.
                        span_line = mList.size() > 3 ? 3 : mList.size();
                        mRecyclerViewPic.setLayoutManager(new FullyGridLayoutManager(this, span_line));
                        mRecyclerViewPic.setAdapter(new CirclePicAdapter(mList, span_line, width, span));
                    } else {
                        mRecyclerViewPic.setVisibility(View.GONE);
                        mRecyclerViewPic.setAdapter(null);
                    }
                } catch (Exception e) {
                    mRecyclerViewPic.setVisibility(View.GONE);
                    mRecyclerViewPic.setAdapter(null);
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawArc(View view) {
        // Whatever the toggle here leaves, the last line sets clipping to true, so the view always
        // ends up clipped.
        if (view.getClipToOutline()) {
            view.setClipToOutline(false);
        } else {
            view.setClipToOutline(true);
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtil.dip2px(SayInfoActivity.this, 5));
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * 字体颜色
     */
    private static SpannableStringBuilder setSpan(Context context, SpannableStringBuilder ssb, int start, int end, int id) {
        // Resolves the colour resource and colours the range from start to end; the same builder
        // is returned so calls can be chained.
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(id)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Opens the given player in window fullscreen with this activity as host.
        standardGSYVideoPlayer.startWindowFullscreen(this, true, true);
    }

    private void complete() {
        // The null check lets callbacks that arrive late call this safely; it ends both the
        // refresh and the load-more indicators.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video playback follows the activity life cycle through the shared GSYVideoManager:
        // paused here and resumed in onResume.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes the tracked list and header subscriptions; the dialog is closed and
        // all videos released so nothing outlives the activity.
        mDisposables.clear();
        closeDialog();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open input popup first, and only a second press leaves the screen.
        if (mLayPopup.getVisibility() == View.VISIBLE) {
            mLayPopup.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }
}
