package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.CreatCircleModel;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Form for creating a topic on the circle backend (topic/add). On success it posts
 * Event.RefreshTopic, which makes TopicListActivity reload, and closes.
 */
public class CreatTopicActivity extends BaseActivity {

    private EditText mEtName;
    private EditText mEtContent;
    /**
     * True while a request runs, so a second tap does not create the topic twice.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_topic);
        ((TextView) findViewById(R.id.tv_title)).setText("创建话题");
        mEtName = findViewById(R.id.mEtName);
        mEtContent = findViewById(R.id.mEtContent);
        mEtName.setHint("请输入话题名称");
        mEtContent.setHint("请输入话题简介");
        TextView submit = findViewById(R.id.mBtnSubmit);
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTopic();
            }
        });
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void createTopic() {
        String name = mEtName.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(this).showTextToast("请输入话题名称");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.getInstance(this).showTextToast("请输入话题简介");
            return;
        }
        if (submitting) {
            return;
        }
        submitting = true;
        UserModel.Account account = AccountManager.instance().getAccount();
        JsonObject topic = new JsonObject();
        topic.addProperty("name", name);
        topic.addProperty("content", content);
        topic.addProperty("creatorId", "" + account.getId());
        topic.addProperty("creator", account.getNickname());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), topic.toString());
        WebFactory.getInstance2().createTopic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreatCircleModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CreatCircleModel model) {
                        submitting = false;
                        // Success needs both code 200 and the success flag, as for circles and
                        // posts; otherwise the server's message is shown and the form stays.
                        if (model.getCode() == 200 && model.isSuccess()) {
                            ToastUtil.getInstance(CreatTopicActivity.this).showTextToast("添加成功！");
                            RxBus.get().post(new Event.RefreshTopic());
                            finish();
                        } else {
                            ToastUtil.getInstance(CreatTopicActivity.this).showTextToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        submitting = false;
                        ToastUtil.getInstance(CreatTopicActivity.this).showTextToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
