/*
 * Lets the user edit one profile field and send it to the server. The field arrives as a
 * serialized UserBean extra, and its key becomes the screen title. On submit, the typed text is
 * sent together with the bean's title as "title&value" through WebManager.amend_one. A response
 * with code 1 writes the new value into the same bean and returns it with RESULT_OK under the
 * extra key it came in on, so the caller can read the updated field back. ButterKnife.bind runs
 * before the hint and title are set, because both need the bound views.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.UserBeanModel;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyUserSubmitActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.et_my_user_content)
    EditText et_my_user_content;

    /**
     * Trimmed text from the last submit; it is kept in a field because the async success callback
     * copies it into userBean after the request returns.
     */
    private String value; // 填写的值

    /**
     * Read from the intent in onCreate and dereferenced by initView and submit, so the launching
     * screen must supply the extra.
     */
    private UserBeanModel.UserBean userBean;

    private String TAG = MyUserSubmitActivity.class.getSimpleName();

    /**
     * Stays empty unless the intent carries "typeCode"; it is only used to pick the input hint.
     */
    private String typeCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_submit);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        userBean = (UserBeanModel.UserBean) intent.getSerializableExtra("ext_my_user_detail_update");

        if (intent.hasExtra("typeCode")){
            typeCode = intent.getStringExtra("typeCode");
            if (!TextUtils.isEmpty(typeCode) && typeCode.equals("507")){
                et_my_user_content.setHint("请输入http://或者https://格式的链接");
            }else {
                et_my_user_content.setHint("请输入");
            }
        }else {
            et_my_user_content.setHint("请输入");
        }
        initView();
    }

    private void initView() {
        title.setText(userBean.getKey());
        tv_right_title.setText("提交");
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_right_title)
    void submit() {
        // Because of the trim, input made only of spaces counts as empty and is rejected below
        // without any request.
        value = et_my_user_content.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.getInstance(this).showToast("内容长度不能为0哦~");
            return;
        }
        // Example: a bean with title "nickname" and input "Tom" gives "nickname&Tom"; the value is
        // joined as typed, so any "&" inside it goes into the string unchanged.
        String param = userBean.getTitle() + "&" + value;
        Log.d(TAG, "param : " + param);
        upload(param);

    }


    /**
     * 将最新数据上传服务器
     */
    private void upload(String param) {


        // The request runs on the io scheduler and the callbacks run on the main thread, so onNext
        // can update views and finish the activity directly.
        WebManager.amend_one(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<Model>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Model model) {
                                // Code 1 is the only success case; any other code shows the
                                // server's message and keeps the screen open for another try.
                                if (model != null && model.getCode() == 1) {
                                    Intent intent = new Intent();
                                    // Updates the bean received in onCreate and hands it back
                                    // under the same extra key it arrived with.
                                    userBean.setValue(MyUserSubmitActivity.this.value);
                                    intent.putExtra("ext_my_user_detail_update", userBean);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    ToastUtil.getInstance(MyUserSubmitActivity.this).showToast(model.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are printed and shown to the user, who stays on this
                                // screen and can submit again.
                                e.printStackTrace();
                                ToastUtil.getInstance(MyUserSubmitActivity.this).showToast("提交失败，请重试");
                            }

                            @Override
                            public void onComplete() {
                            }
                        }
                );
    }

}
