/*
 * Lets the user edit one text value of a user record and send it to the server. onCreate reads the
 * UserBean passed under "ext_my_user_detail_update", and initView shows the bean's key as the
 * title and tracks how many characters have been typed. A tap on the right title runs submit,
 * which trims the text and passes "title&value" to upload. When the server answers with code 1,
 * the bean takes the new value and goes back to the caller under the same extra key with
 * RESULT_OK.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.mirinix.hynet.widget.MyTextWatcher;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IntroduceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.id_editor_detail_font_count)
    TextView id_editor_detail_font_count;
    private UserBeanModel.UserBean userBean;
    private String TAG = IntroduceActivity.class.getSimpleName();
    /**
     * Trimmed text from the last submit, kept so onNext can write it into the bean once the server
     * accepts it.
     */
    private String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        ButterKnife.bind(this);
        // The same extra key carries the result in onNext, so the caller reads the updated bean
        // back under the key it sent.
        userBean = (UserBeanModel.UserBean) getIntent().getSerializableExtra("ext_my_user_detail_update");
        initView();
    }

    private void initView() {
        title.setText(userBean.getKey());
        tv_right_title.setText("提交");
        et_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The counter shows the length over 100, e.g. "37/100"; past 100 the toast appears
                // and the counter keeps its last value.
                int size = s.toString().length();
                if (size > 100) {
                    ToastUtil.getInstance(IntroduceActivity.this).showToast("最多输入120个字符");
                    return;
                }
                id_editor_detail_font_count.setText(size + "/" + 100);
            }
        });
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_right_title)
    void submit() {
        // Trimming means text of only spaces counts as empty and is refused before any request.
        value = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.getInstance(this).showToast("内容长度不能为0哦~");
            return;
        }
        // Example: title "nickname" and value "Tom" give param "nickname&Tom".
        String param = userBean.getTitle() + "&" + value;
        Log.d(TAG, "param : " + param);
        upload(param);
    }

    private void upload(String param) {
        // The request runs on the io scheduler and its callbacks run on the main thread, so onNext
        // can touch views and finish the activity.
        WebManager.amend_one(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Model model) {
                // Only code 1 counts as success; any other code shows the server's message and
                // keeps the screen open.
                if (model != null && model.getCode() == 1) {
                    Intent data = new Intent();
                    userBean.setValue(value);
                    data.putExtra("ext_my_user_detail_update",userBean);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ToastUtil.getInstance(IntroduceActivity.this).showToast(model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are printed and shown in a toast, and the screen stays open with the text
                // so the user can submit again.
                e.printStackTrace();
                ToastUtil.getInstance(IntroduceActivity.this).showToast("提交失败，请重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
