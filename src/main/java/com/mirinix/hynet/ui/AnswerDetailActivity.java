/*
 * Shows one question, loaded by the delivery_id passed in the Intent, with the asker's header and
 * a list of answers beneath it. It also lets the user post an answer from a bottom input dialog,
 * toggle the question's collected state, and share it. Control runs from onCreate to initView to
 * request, which on success stores answerDetailModel and fills the screen through updateView. A
 * successful doAnswer calls request again. answerDetailModel stays null until the first successful
 * load, and share and collect both check it. isEnable, taken from the end time in the loaded data,
 * decides whether the answer input can open.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.AnswerDetailModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;
import com.mirinix.hynet.ui.adapter.AnswerDetailAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.ResultException;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.web.WebManager;
import com.mirinix.hynet.widget.HiddenSoftInputUtil;
import com.mirinix.hynet.widget.MyTextWatcher;
import com.mirinix.hynet.widget.RoundImageView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AnswerDetailActivity extends BaseActivity {
    /**
     * Tag for the debug logs written in updateView and in the share error callback.
     */
    private final String TAG = AnswerDetailActivity.class.getSimpleName();

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    /**
     * Wraps answerDetailAdapter so the question header inflated in initView sits as a row ahead of
     * the answers. RecyclerView positions therefore run one higher than positions in
     * answerDetailAdapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Set only by a response whose code is 1 in request. It is never cleared, so after a failed
     * refresh the last good data stays in use.
     */
    private AnswerDetailModel answerDetailModel = null;
    private AnswerDetailAdapter answerDetailAdapter;
    /**
     * Loading dialog from request(). closeDialog dismisses it on completion, on error, from the
     * collect callbacks and in onDestroy.
     */
    private Dialog dialog;

    @BindView(R.id.re_answer_detail)
    RelativeLayout re_answer_detail;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.ed_input_content)
    EditText ed_input_content;
    @BindView(R.id.img_comment)
    ImageView img_comment;
    /**
     * These header views live in a layout inflated separately in initView. ButterKnife.bind(this)
     * does not reach them, so they are looked up by hand there.
     */
    RoundImageView img_user_head;
    TextView tv_username;

    TextView tv_tips;
    TextView tv_reply_content;
    TextView tv_Offer_a_reward;
    TextView tv_question_time;
    TextView tv_question_sure;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.img_notCollect)
    ImageView img_notCollect;


    /**
     * Stays -1 when the Intent has no extra, and is then still sent to the server as the string
     * "-1".
     */
    private int delivery_id = -1;
    /**
     * Raised when the submit button is tapped and lowered by updateView after it scrolls. It stays
     * raised until the next updateView runs.
     */
    private volatile boolean isClickSubmit = false;
    /**
     * Becomes false when the loaded end time marks the question as finished. While false, both the
     * header button and inputContent ignore taps.
     */
    private boolean isEnable=true;
    /**
     * 0 means no author has been loaded yet, so a tap on the avatar does nothing.
     */
    private int userId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_detail);
        ButterKnife.bind(this);
        title.setText("问题详情");
        tv_right_title.setVisibility(View.INVISIBLE);

        // Must be read before initView, because initView ends by calling request, which sends this
        // id.
        delivery_id = getIntent().getIntExtra("delivery_id", -1);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 监听布局变化，键盘收起时关闭输入框
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // The zero checks skip a layout pass that has no real previous bounds. Example:
                // the decor bottom is 1920 and the visible frame bottom is also 1920, so 1920 -
                // 1920 = 0 and the input dialog is dismissed. With the keyboard up the frame
                // bottom might be 1100, and 820 > 0 keeps it open.
                if (bottom != 0 && oldBottom != 0 && bottom - rect.bottom <= 0) { // 键盘隐藏
                    {
                        if (inputDialog != null && inputDialog.isShowing()) {
                            inputDialog.dismiss();
                        }

                    }
                }
            }
        });
    }

    private void initView() {
        // Kept hidden until request gets a successful response and makes it visible.
        re_answer_detail.setVisibility(View.INVISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        answerDetailAdapter = new AnswerDetailAdapter(this);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(answerDetailAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // The list is filled once per request from the full answer list, so pull-to-refresh and
        // paging are both turned off.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);

        //设置头部加载颜色
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        //底部加载颜色
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        //底部加载文字提示
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        // Passing the content view as parent with attach false gives the header proper layout
        // params without adding it to the screen. It is added as a list header further down.
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_answer_detail_head, (ViewGroup) findViewById(android.R.id.content), false);
        img_user_head = headView.findViewById(R.id.img_user_head);
        img_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile only after a load has set userId.
                if(userId!=0){
                    Intent intent=new Intent(AnswerDetailActivity.this,PersonAndCompanyInfoActivity.class);
                    intent.putExtra("micro_auth_user_id",userId);
                    startActivity(intent);
                }

            }
        });
        tv_username = headView.findViewById(R.id.tv_username);
        tv_tips = headView.findViewById(R.id.tv_tips);
        tv_reply_content = headView.findViewById(R.id.tv_reply_content);
        tv_Offer_a_reward = headView.findViewById(R.id.tv_Offer_a_reward);
        tv_question_time = headView.findViewById(R.id.tv_question_time);
        tv_question_sure = headView.findViewById(R.id.tv_question_sure);
        tv_question_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Answering is allowed only while isEnable is true, which updateView sets from the
                // end time.
                if(isEnable){
                    inputContent();
                }

            }
        });

        // Added after the adapter is attached, so the header becomes the first row of the list.
        mLRecyclerViewAdapter.addHeaderView(headView);

        // The first load starts here, after every header view has been found, because updateView
        // writes into them.
        request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so it can finish the share flow begun in share() and
        // reach the UMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void request() {
        // The loading dialog is shown before the request starts. onError or onComplete closes it.
        dialog = DialogUIUtils.showLoading(this, "刷新中...", true, true, true, true).show();
        // The network call runs on an io thread, and the callbacks run on the main thread so they
        // can touch views.
        WebManager.questionDetail(String.valueOf(delivery_id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnswerDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AnswerDetailModel m) {
                        // Code 1 is the success case. Any other code shows the server's message
                        // instead, and the screen keeps what it already showed.
                        if(m!=null&&m.getCode()==1){
                            answerDetailModel=m;
                            re_answer_detail.setVisibility(View.VISIBLE);
                            // An isCollect of 0 shows the not-collected icon. Any other value
                            // shows the collected one.
                            if (answerDetailModel.getData().getIsCollect() == 0) {
                                img_notCollect.setBackground(getResources().getDrawable(R.drawable.not_collect));
                            } else {
                                img_notCollect.setBackground(getResources().getDrawable(R.drawable.collected));
                            }
                            if(answerDetailModel!=null){
                                userId = answerDetailModel.getData().getUser().getId();
                            }
                            // Filling the views comes after the model, icon and userId are stored,
                            // so the header and list reflect the same response.
                            updateView(m.getData());
                        }else {
                            ToastUtil.getInstance(AnswerDetailActivity.this).showToast(m.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The error path closes the loading dialog itself, because onComplete is
                        // not called after onError.
                        closeDialog();
                        if (e instanceof ResultException) {
                            ResultException ex = (ResultException) e;
                            ToastUtil.getInstance(AnswerDetailActivity.this).showToast(ex.getMsg());
                        } else {
                            ToastUtil.getInstance(AnswerDetailActivity.this).showToast("请求错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On success the dialog closes here, after onNext has already filled the
                        // views.
                        closeDialog();
                    }
                });
    }

    private void doAnswer(String evaluate) {
        // Empty text returns before any request is sent. The text comes trimmed from the dialog,
        // so whitespace-only input is also dropped.
        if (TextUtils.isEmpty(evaluate)) {
            return;
        }
        WebManager.doAnswer(evaluate, String.valueOf(delivery_id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model m) {
                        if(m!=null&&m.getCode()==1){
                            // After a successful post the whole detail is loaded again rather than
                            // the new answer being appended. Because isClickSubmit is set, the
                            // following updateView scrolls the list.
                            request();
                        }else {
                            ToastUtil.getInstance(AnswerDetailActivity.this).showToast(m.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof ResultException) {
                            ResultException ex = (ResultException) e;
                            ToastUtil.getInstance(AnswerDetailActivity.this).showToast(ex.getMsg());
                        } else {
                            ToastUtil.getInstance(AnswerDetailActivity.this).showToast("发布失败，稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.img_share})
    void share() {
        // 存储写入、读取手机状态权限
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE

        };
        // The share panel opens only after both permissions are granted. A denial lists the
        // refused permissions in a toast.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(permissions).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // 详情未加载成功时无可分享内容
                        if (answerDetailModel == null) {
                            // Returns silently when nothing has loaded, so the share panel does
                            // not open.
                            return;
                        }
                        // The link and the question text both come from the last successful load.
                        // The question text serves as the page title and as the share text.
                        UMWeb web = new UMWeb(answerDetailModel.getData().getShare_link());
                        String shareTitle = answerDetailModel.getData().getQuestion();
                        web.setTitle(shareTitle);//标题
                        web.setThumb(new UMImage(AnswerDetailActivity.this, R.drawable.share_icon));  //缩略图
                        web.setDescription(" ");//描述
                        new ShareAction(AnswerDetailActivity.this)
                                .withText(shareTitle)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.SINA,
                                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        ToastUtil.getInstance(AnswerDetailActivity.this).showToast("分享成功");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        throwable.printStackTrace();
                                        Log.d(TAG, String.valueOf(throwable.getMessage()));
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).open();


                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Prints the list of denied permission names followed by the fixed suffix.
                        Toast.makeText(AnswerDetailActivity.this, permissions.toString() + "权限拒绝", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.img_notCollect)
    void requestCollect() {
        // Without loaded data there is no target id or current state to send, so the failure toast
        // is shown and no request is made.
        if (answerDetailModel == null) {
            ToastUtil.getInstance(AnswerDetailActivity.this).showToast("收藏失败");
            return;
        }

        int currentUserid = AccountManager.instance().getAccountUid();
        // 1，取消收藏;2，收藏;
        int collectStatus = answerDetailModel.getData().getIsCollect() == 0 ? 2 : 1;
        // The status sent is the opposite of the stored state. For example, isCollect 0 sends 2
        // (collect) and isCollect 1 sends 1 (cancel). The stored flag changes only after the
        // server answers with code 1.
        WebFactory.getInstance().click_collect(currentUserid, 3, answerDetailModel.getData().getId(), collectStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model m) {
                        if(m!=null&&m.getCode()==1){
                            // The old state is read before it is flipped, so both the tip and the
                            // new icon describe the action that was just done.
                            int isCollect = answerDetailModel.getData().getIsCollect();
                            String tips = answerDetailModel.getData().getIsCollect() == 0 ? "收藏成功" : "取消收藏成功";
                            // 更新收藏状态
                            if (isCollect == 0) {
                                answerDetailModel.getData().setIsCollect(1);
                                img_notCollect.setBackground(getResources().getDrawable(R.drawable.collected));
                            } else {
                                answerDetailModel.getData().setIsCollect(0);
                                img_notCollect.setBackground(getResources().getDrawable(R.drawable.not_collect));
                            }
                            ToastUtil.getInstance(AnswerDetailActivity.this).showToast(tips);
                        }else {
                            ToastUtil.getInstance(AnswerDetailActivity.this).showToast(m.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only the shared loading dialog is closed here. This matters just if a
                        // refresh is still showing it.
                        closeDialog();
                        if (e instanceof ResultException) {
                            ResultException ex = (ResultException) e;
                            ToastUtil.getInstance(AnswerDetailActivity.this).showToast(ex.getMsg());
                        } else {
                            ToastUtil.getInstance(AnswerDetailActivity.this).showToast("操作失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    @OnClick({R.id.ed_input_content, R.id.img_comment})
    void inputContent() {
        if(isEnable){
            // Each tap builds a fresh dialog through createDialog and replaces the inputDialog
            // field. The text typed in an earlier dialog is not carried over.
            createDialog().show();
        }

    }

    @OnClick(R.id.iv_imgLeft)
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the loading dialog here stops it outliving the destroyed activity's window.
        closeDialog();
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Holds the most recently created input dialog. The layout listener from onResume and the
     * dialog's own buttons dismiss it through this field.
     */
    private Dialog inputDialog;

    public Dialog createDialog() {

        // Styled with R.style.inputDialog and shown with no title bar.
        inputDialog = new Dialog(this, R.style.inputDialog);
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(this, R.layout.dialog_input, null);
        inputDialog.setContentView(view);

        inputDialog.setCanceledOnTouchOutside(true);
        Window window = inputDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is pinned to the bottom edge at full width, and the activity behind it is
        // dimmed to half.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView tv_left_cancel = view.findViewById(R.id.tv_left_cancel);

        final EditText et_submit_content = view.findViewById(R.id.et_submit_content);
        final TextView id_editor_detail_font_count = view.findViewById(R.id.id_editor_detail_font_count);
        TextView tv_right_submit = view.findViewById(R.id.tv_right_submit);

        tv_left_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
            }
        });

        tv_right_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                // Set before doAnswer so that a refresh after a successful post scrolls to the new
                // answer.
                isClickSubmit = true;
                // The text is trimmed here, and doAnswer rejects the result if it is empty.
                doAnswer(et_submit_content.getText().toString().trim());
            }
        });

        et_submit_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // 获取输入文字长度
                int textNum = s.toString().length();
                // For example, typing a 121st character shows the limit toast and leaves the
                // counter at its last value, such as "120/120". The watcher does not remove the
                // extra character.
                if (textNum > 120) {
                    ToastUtil.getInstance(AnswerDetailActivity.this).showToast("最多输入120个字符");
                    return;
                }
                id_editor_detail_font_count.setText(textNum + "/" + 120);
            }
        });

        // Focus is requested before the dialog is shown, so the editor is the focused view when
        // the dialog appears.
        et_submit_content.setFocusable(true);
        et_submit_content.setFocusableInTouchMode(true);
        et_submit_content.requestFocus();
        final Handler handler = new Handler();
        //消失的时候隐藏键盘
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hiding the keyboard is delayed by 100 ms on the main thread instead of being
                // done inside the dismiss callback itself.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HiddenSoftInputUtil.hideSoftInput(AnswerDetailActivity.this);
                    }
                }, 100);

            }
        });
        return inputDialog;
    }

    private void updateView(AnswerDetailModel.AnswerDetail data) {
        // Logs the avatar address before Glide loads it.
        Log.d(TAG, "图片地址:" + data.getUser().getImage());
        // If the avatar fails to load, the default head image is shown instead.
        Glide.with(this)
                .load(data.getUser().getImage())
                .error(R.mipmap.default_head)
                .into(img_user_head);

        tv_username.setText(data.getUser().getNickname());
        tv_tips.setText(data.getCreated_at());
        tv_reply_content.setText(data.getQuestion());
        tv_Offer_a_reward.setText("悬赏:" + data.getPrice());
        tv_question_time.setText("距离问答结束还有:" + data.getEnd_time());
        // Only an exact match with this fixed text closes answering. Any other end_time value
        // turns isEnable back on and restores the normal button background.
        if(data.getEnd_time().equals("已结束")){
            isEnable=false;
            tv_question_sure.setBackground(getResources().getDrawable(R.drawable.tv_sure_bg));
        }else {
            isEnable=true;
            tv_question_sure.setBackground(getResources().getDrawable(R.drawable.tv_sure_normal));
        }
        tv_question_sure.setTextColor(getResources().getColor(R.color.white));
        // Replaces the list contents with the answers from this response.
        answerDetailAdapter.update(data.getAnswers());

        // 如果是用户提交的需要自动滚动到底部
        if (isClickSubmit) {
            // The list is scrolled to one past the inner adapter's count, because the header row
            // sits ahead of the answers in the wrapping adapter.
            mRecyclerView.scrollToPosition(answerDetailAdapter.getItemCount() + 1);
            // The flag is lowered once the scroll is done, so later refreshes that were not
            // started by a submit leave the scroll position alone.
            isClickSubmit = false;
        }
    }
}
