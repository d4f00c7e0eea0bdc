/*
 * Runs the password-reset screen. The user picks a country area, enters a phone number and
 * requests a verification code, which starts a 60-second countdown that blocks resending. The user
 * then submits the code with a new password, and on success the login screen opens. Both server
 * calls send the area and number joined by a space. The timer and loading dialog are held in
 * fields so that stopTime() and closeDialog() can end them from any response path and from
 * onDestroy.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {
    private final String TAG = ForgetPasswordActivity.class.getSimpleName();
    @BindView(R.id.et_forget_phone)
    EditText et_forget_phone;
    @BindView(R.id.et_forget_verify_code)
    EditText et_forget_verify_code;
    @BindView(R.id.et_forget_password)
    EditText et_forget_password;
    @BindView(R.id.tv_get_forget_verify_code)
    TextView tv_get_forget_verify_code;
    @BindView(R.id.tv_password_visibility)
    ImageView tv_password_visibility;
    @BindView(R.id.tv_select_country)
    TextView tv_select_country;
    /**
     * Tracks whether the password is currently shown in plain text; each tap on the eye icon flips
     * it.
     */
    private boolean isVisibility;
    /**
     * Created on the first successful code send and then reused; stopTime() cancels and nulls it,
     * so the next send builds a fresh one.
     */
    private CountDownTimer timer1;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    @OnClick(R.id.tv_select_country)
    void selectCountry(){
        DialogUtil.showDialog(this,tv_select_country);
    }

    @OnClick(R.id.tv_password_visibility)
    void passwordVisibility(){
        if (!isVisibility){
            tv_password_visibility.setBackground(getResources().getDrawable(R.drawable.ic_zhengyan));
            et_forget_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Switching the transformation can move the cursor, so it is placed back at the end of
            // the text.
            et_forget_password.setSelection(et_forget_password.length());
            isVisibility=true;
        }else {
            tv_password_visibility.setBackground(getResources().getDrawable(R.drawable.ic_biyan));
            et_forget_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_forget_password.setSelection(et_forget_password.length());
            isVisibility=false;
        }
    }


    @OnClick(R.id.tv_get_forget_verify_code)
    void getVerifyCode(){
        String phone=et_forget_phone.getText().toString().trim();
        String country_area=tv_select_country.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.getInstance(this).showToast("请输入手机号码");
            return;
        }
        // Sending is allowed only while the button shows its idle label; during the countdown it
        // reads like "59秒后重发", so taps are ignored until onFinish restores the label.
        if (tv_get_forget_verify_code.getText().toString().contains("获取验证码")) {
            // The server receives area and number joined by one space; for example, area text "A"
            // and phone "123" become "A 123", and next() builds the same form.
            doSendCodePost(country_area + " " + phone);
        }
    }

    private void doSendCodePost(String phone) {
        WebFactory.getInstance().getVerifyCode2(phone, "pwd")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // Only a success code means the code was sent; otherwise the server's
                        // message is shown and no countdown starts.
                        if (model.getCode() != 1) {
                            ToastUtil.getInstance(ForgetPasswordActivity.this).showToast(model.getMsg());
                            return;
                        }
                        countDown();
                        ToastUtil.getInstance(ForgetPasswordActivity.this).showToast("验证码发送成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed send resets the button through stopTime(), so the user can ask
                        // again right away.
                        stopTime();
                        ToastUtil.getInstance(ForgetPasswordActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void countDown() {
        if (timer1 == null) {
            // Counts down 60 s in 1 s ticks, and the label shows whole seconds left; for example,
            // 59400 ms remaining shows 59.
            timer1 = new CountDownTimer(60 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    tv_get_forget_verify_code.setText((millisUntilFinished / 1000) + "秒后重发");
                    tv_get_forget_verify_code.setTextColor(Color.RED);
                }

                @Override
                public void onFinish() {
                    tv_get_forget_verify_code.setText("获取验证码");
                    tv_get_forget_verify_code.setTextColor(Color. parseColor("#0e7cf4"));
                }
            }.start();
        } else {
            // Restarting an existing timer begins again from the full 60 s.
            timer1.start();
        }
    }

    @OnClick(R.id.tv_forget_next)
    void next(){
        String country_area=tv_select_country.getText().toString().trim();
        String phone=et_forget_phone.getText().toString().trim();
        String verify_code=et_forget_verify_code.getText().toString().trim();
        String password=et_forget_password.getText().toString().trim();

        // Checks run in order and stop at the first failure: phone present, code present, code
        // exactly 6 characters, password present, password at least 6 characters; for example,
        // code "12345" is rejected as wrong. Values are trimmed first, so a field holding only
        // spaces counts as empty.
        if (TextUtils.isEmpty(phone)){
            ToastUtil.getInstance(this).showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(verify_code)){
            ToastUtil.getInstance(this).showToast("请输入验证码");
            return;
        }
        if (verify_code.length()!=6){
            ToastUtil.getInstance(this).showToast("请输入正确的验证码");
            return;
        }
        if (TextUtils.isEmpty(password)){
            ToastUtil.getInstance(this).showToast("请输入新密码");
            return;
        }
        if (password.length()<6){
            ToastUtil.getInstance(this).showToast("密码不能小于6位");
            return;
        }

        // The loading dialog is kept in a field so that every response path and onDestroy can
        // dismiss it.
        dialog = DialogUIUtils.showLoading(this, "找回中...", true, true, true, true).show();

        WebFactory.getInstance().forgetPassword(country_area + " " + phone, verify_code,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        closeDialog();
                        // Both outcomes end the countdown and reset the send button, so a rejected
                        // reset can be retried with a new code.
                        stopTime();
                        if (model.getCode() != 1) {
                            ToastUtil.getInstance(ForgetPasswordActivity.this).showToast(model.getMsg());
                            return;
                        }
                        ToastUtil.getInstance(ForgetPasswordActivity.this).showToast("找回密码成功");
                        startActivity(new Intent(ForgetPasswordActivity.this,LoginActivity.class));
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        stopTime();
                        Log.d(TAG,"onError 注册失败");
                        ToastUtil.getInstance(ForgetPasswordActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and dismisses the dialog so that neither keeps acting on the views of a
        // destroyed screen.
        super.onDestroy();
        stopTime();
        closeDialog();
    }
    private void closeDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void stopTime() {
        if (timer1 != null) {
            timer1.cancel();
            // cancel() does not run onFinish, so it is called by hand to restore the idle label
            // and colour that getVerifyCode() checks for.
            timer1.onFinish();
            timer1 = null;
        }
    }
}
