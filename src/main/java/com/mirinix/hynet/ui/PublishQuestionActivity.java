/*
 * Lets the user write a question, optionally attach a circle and a topic, set a reward, and post
 * it to the server. onCreate reads any preset circle and topic from the launching intent. The
 * circle and topic rows open picker screens, whose choices come back through onActivityResult
 * under request codes 1001 and 1002. Submitting builds an AddSayEntity of type "3" from these
 * fields and the current account, then sends it as JSON through createSay on an IO thread and
 * handles the reply on the main thread. The loading dialog and the subscription's Disposable are
 * shared fields: closeDialog clears the first and onDestroy disposes the second.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.AddSayEntity;
import com.mirinix.hynet.model.CreatCircleModel;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.InfoDialog;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishQuestionActivity extends AppCompatActivity {
    @BindView(R.id.mIvBack)
    ImageView mIvBack;
    @BindView(R.id.mEtContent)
    EditText mEtContent;
    @BindView(R.id.mTvCircle)
    TextView mTvCircle;
    @BindView(R.id.mLayCircle)
    LinearLayout mLayCircle;
    @BindView(R.id.mTvTopic)
    TextView mTvTopic;
    @BindView(R.id.mLayTopic)
    LinearLayout mLayTopic;
    @BindView(R.id.mEtRewardAmount)
    EditText mEtRewardAmount;
    @BindView(R.id.mBtnSubmit)
    Button mBtnSubmit;
    /**
     * Selected circle and topic ids and names start as empty strings, meaning nothing is chosen,
     * and onBackPressed counts a non-empty id as unsaved input.
     */
    private String communityId = "";
    private String communityName = "";
    private String topicId = "";
    private String topicName = "";
    /**
     * When true, a successful post also opens CircleActivity before this screen finishes.
     */
    private boolean needToList;
    /**
     * Loading dialog of the current submit; addSay creates one only while this is null, and
     * closeDialog resets it to null.
     */
    private Dialog dialog;
    /**
     * Handle of the latest createSay subscription, captured in onSubscribe so onDestroy can cancel
     * a request that is still running.
     */
    private Disposable disposable;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_question);
        ButterKnife.bind(this);
        Intent mIntent = getIntent();
        needToList = mIntent.getBooleanExtra("needToList", false);
        communityId = mIntent.getStringExtra("communityId");
        communityName = mIntent.getStringExtra("communityName");
        topicId = mIntent.getStringExtra("topicId");
        topicName = mIntent.getStringExtra("topicName");
        // Missing extras arrive as null; replacing them with "" keeps the labels blank and makes
        // the JSON body carry "" instead of dropping the field, since Gson skips null fields by
        // default.
        if (communityId == null) {
            communityId = "";
        }
        if (communityName == null) {
            communityName = "";
        }
        if (topicId == null) {
            topicId = "";
        }
        if (topicName == null) {
            topicName = "";
        }
        mTvCircle.setText(communityName);
        mTvTopic.setText(topicName);

        mEtRewardAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: "150" is parsed to 150, which exceeds the cap, so the
                // text becomes "100"; that setText fires this watcher again, which reads 100 and
                // stops. Empty text returns early because there is nothing to parse.
                String mRewardAmount = mEtRewardAmount.getText().toString();
                if (mRewardAmount.isEmpty()) {
                    return;
                }
                // The reward amount is capped at 100
                int mIntRewardAmount = Integer.valueOf(mRewardAmount);
                if (mIntRewardAmount > 100) {
                    mEtRewardAmount.setText("100");
                }
            }
        });
    }

    /**
     * Single click handler for the four bound views. The pickers get isSelect=true and a request
     * code that onActivityResult uses to tell which choice came back.
     */
    @OnClick({R.id.mIvBack, R.id.mLayCircle, R.id.mLayTopic, R.id.mBtnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                onBackPressed();
                break;
            case R.id.mBtnSubmit:
                addSay();
                break;
            case R.id.mLayCircle:
                startActivityForResult(new Intent(PublishQuestionActivity.this, HotCircleListActivity.class)
                        .putExtra("isSelect", true), 1001);
                break;
            case R.id.mLayTopic:
                startActivityForResult(new Intent(PublishQuestionActivity.this, TopicListActivity.class)
                        .putExtra("isSelect", true), 1002);
                break;
            default:
                break;
        }
    }

    /**
     * 添加说说
     */
    private void addSay() {
        // Content shorter than 10 characters only shows a toast, and no request is sent.
        String mContent = mEtContent.getText().toString();
        String mRewardAmount = mEtRewardAmount.getText().toString();
        if (mContent.length() < 10) {
            ToastUtil.getInstance(this).showTextToast("问题不能少于十个字");
            return;
        }
        UserModel.Account account = AccountManager.instance().getAccount();
        AddSayEntity addSayEntity = new AddSayEntity();
        // Type "3" with every video field set to "" marks this as a text question without media.
        addSayEntity.setType("3");
        addSayEntity.setVideoId("");
        addSayEntity.setVideoType("");
        addSayEntity.setVideoUrl("");
        addSayEntity.setContent(mContent);
        addSayEntity.setCommunityId(communityId);
        addSayEntity.setCommunityName(communityName);
        addSayEntity.setTopicId(topicId);
        addSayEntity.setTopicName(topicName);
        addSayEntity.setCreatorId("" + account.getId());
        addSayEntity.setCreator(account.getNickname());
        addSayEntity.setCreatorImgUrl(account.getImage());
        // The reward goes out as the raw field text, so it is "" when left blank.
        addSayEntity.setRewardAmount(mRewardAmount);
        addSayEntity.setVideoCoverId("");
        addSayEntity.setVideoCoverUrl("");
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(addSayEntity));
        // A tap while a loading dialog is still set reuses it instead of stacking another.
        if (dialog == null) {
            dialog = DialogUIUtils.showLoading(this, "提交中", true, true, true, true).show();
        }

        // The request runs on the IO scheduler and the callbacks run on the main thread, so they
        // can show toasts and finish the activity.
        WebFactory.getInstance2().createSay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreatCircleModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(CreatCircleModel creatCircleModel) {
                        closeDialog();
                        // Success needs both code 200 and the success flag. Anything else shows
                        // the server's message and keeps the screen open so the user can retry.
                        if (creatCircleModel.getCode() == 200 && creatCircleModel.isSuccess()) {
                            ToastUtil.getInstance(PublishQuestionActivity.this).showTextToast("添加成功！");
                            // Posting RefreshSay on the bus lets other screens reload their lists
                            // of posts.
                            RxBus.get().post(new Event.RefreshSay());
                            if (needToList) {
                                startActivity(new Intent(PublishQuestionActivity.this, CircleActivity.class));
                            }
                            finish();
                        } else {
                            ToastUtil.getInstance(PublishQuestionActivity.this).showTextToast(creatCircleModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Both onError and onComplete call closeDialog, which checks for null and
                        // resets the field, so a repeated call does nothing.
                        closeDialog();
                        ToastUtil.getInstance(PublishQuestionActivity.this).showTextToast("提交失败，请重试");
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker returns no Intent, the current selection stays as it is.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1001:
                communityId = data.getStringExtra("id");
                communityName = data.getStringExtra("name");
                mTvCircle.setText(communityName);
                break;
            case 1002:
                topicId = data.getStringExtra("id");
                topicName = data.getStringExtra("name");
                mTvTopic.setText(topicName);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If any of content, circle, topic or reward is set, a confirmation dialog is shown. Only
        // when all are empty does back leave directly; the back icon also comes here.
        if (!TextUtils.isEmpty(mEtContent.getText().toString())
                || !TextUtils.isEmpty(communityId)
                || !TextUtils.isEmpty(topicId)
                || !TextUtils.isEmpty(mEtRewardAmount.getText().toString())) {
            showInfoDialog();
        } else {
            super.onBackPressed();
        }
    }


    private void showInfoDialog() {
        // This local dialog hides the loading-dialog field. The left button only dismisses it and
        // stays on the screen; the right button dismisses it and finishes, discarding the input.
        final InfoDialog dialog = new InfoDialog(PublishQuestionActivity.this);
        dialog.setLeftClickListener(new InfoDialog.LeftClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.setRightClickListener(new InfoDialog.RightClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    private void closeDialog() {
        // A dialog that is no longer showing is also cleared from the field, so the next submit
        // shows a new one.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels an unfinished request so its callbacks do not run after the activity
        // is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
