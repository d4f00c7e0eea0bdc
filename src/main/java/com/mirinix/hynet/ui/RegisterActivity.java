/*
 * Runs the first registration step. It validates the phone number, verification code, password and
 * agreement checkbox, requests a code for the phone with a 60-second resend countdown, and asks
 * the server to check the code. On success it opens RegisterTypeActivity with the register type it
 * was started with, plus the phone and password. The loading dialog shown in next is closed on
 * both outcomes of the check, and onDestroy cancels the countdown.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.MacthNumber;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {

    private final String TAG = RegisterActivity.class.getSimpleName();

    @BindView(R.id.tv_get_verify_code)
    TextView tv_get_verify_code;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_verify_code)
    EditText et_verify_code;

    @BindView(R.id.et_register_password)
    EditText et_register_password;

    @BindView(R.id.img_isRead)
    ImageView img_isRead;

    private CountDownTimer timer1;
    /**
     * Starts true, so the agreement counts as accepted until the row is tapped; each tap flips it
     * and swaps the checkbox drawable.
     */
    private boolean isChecked = true;
    private Dialog dialog;

    /**
     * Read from register_type with default 0 and passed unchanged to the next screen.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        ButterKnife.bind(this);

        type = getIntent().getIntExtra("register_type", 0);
    }

    @OnClick(R.id.register_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_get_verify_code)
    void getVerifyCode() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(this).showToast("请输入手机号码");
            return;
        }
        // The number must have 11 characters and pass MacthNumber.isMobile; next repeats the same
        // rules.
        if (phone.length() != 11 || !MacthNumber.isMobile(phone)) {
            ToastUtil.getInstance(this).showToast("请输入正确的手机号码");
            return;
        }
        // countDown checks isMobile again before sending.
        countDown(phone);
    }

    @OnClick(R.id.tv_register_protocol)
    void registerProtocol() {
        startActivity(new Intent(this, RegisterProtocolActivity.class).putExtra("type", 1));
    }

    @OnClick(R.id.ll_read_register_protocol)
    void readRegisterProtocol() {
        if (isChecked) {
            img_isRead.setBackground(getResources().getDrawable(R.drawable.check_normal));
            isChecked = false;
        } else {
            img_isRead.setBackground(getResources().getDrawable(R.drawable.check_selected));
            isChecked = true;
        }
    }

    @OnClick(R.id.tv_register_next)
    void next() {
        // phone and password are final because the anonymous observer reads them when the check
        // succeeds.
        final String phone = et_phone.getText().toString().trim();
        String verify = et_verify_code.getText().toString().trim();
        final String password = et_register_password.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(this).showToast("请输入手机号码");
            return;
        }
        if (phone.length() != 11 || !MacthNumber.isMobile(phone)) {
            ToastUtil.getInstance(this).showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            ToastUtil.getInstance(this).showToast("请输入验证码");
            return;
        }
        // The code must be exactly 6 characters and the password at least 6. Checks run in field
        // order, so only the first failure is shown.
        if (verify.length() != 6) {
            ToastUtil.getInstance(this).showToast("请输入正确的验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.getInstance(this).showToast("请输入密码");
            return;
        }
        if (password.length() < 6) {
            ToastUtil.getInstance(this).showToast("密码不能小于6位");
            return;
        }
        if (!isChecked) {
            ToastUtil.getInstance(this).showToast("请勾选同意注册协议");
            return;
        }
        // Shown before the network call and closed in onNext or onError, one of which the observer
        // always receives.
        dialog = DialogUIUtils.showLoading(RegisterActivity.this, "验证中...", true, true, true, true).show();
        // The server checks the code against the phone before the second step opens.
        WebFactory.getInstance().check_regist(phone, verify).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserModel result) {
                        closeDialog();
                        // A non-success code keeps the user on this screen and shows the server's
                        // message.
                        if (result.getCode() != 1) {
                            ToastUtil.getInstance(RegisterActivity.this).showToast(result.getMsg());
                            return;
                        }
                        startActivity(new Intent(RegisterActivity.this, RegisterTypeActivity.class).putExtra("register_type", type)
                                .putExtra("tel", phone).putExtra("pwd", password));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed first so the screen is usable again, then the
                        // failure is shown as a message.
                        closeDialog();
                        ToastUtil.getInstance(RegisterActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * [发送验证码]
     *
     * @param phone
     */
    private void doSendCodePost(String phone) {
        // Only a success code shows the sent toast; other codes and errors show the server or
        // exception message.
        WebFactory.getInstance().getVerifyCode(phone, null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model result) {
                        if (result.getCode() != 1) {
                            ToastUtil.getInstance(RegisterActivity.this).showToast(result.getMsg());
                            return;
                        }
                        ToastUtil.getInstance(RegisterActivity.this).showToast("验证码发送成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.getInstance(RegisterActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void countDown(final String phone) {
        if (!MacthNumber.isMobile(phone)) {
            return;
        }
        // A request goes out only when the button text contains the label that onFinish restores;
        // while counting, the text shows seconds instead, so repeat taps send nothing.
        if (tv_get_verify_code.getText().toString().contains("获取验证码")) {
            doSendCodePost(phone);
        }
        // The timer is built once and reused by later taps through start.
        if (timer1 == null) {
            timer1 = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division gives whole seconds: 59400 ms left shows 59.
                    tv_get_verify_code.setText(millisUntilFinished / 1000 + "秒后重发");
                    tv_get_verify_code.setTextColor(Color.RED);
                }

                @Override
                public void onFinish() {
                    // Restores the label that countDown tests before sending, so a new request is
                    // possible after 60 seconds.
                    tv_get_verify_code.setText("获取验证码");
                    tv_get_verify_code.setTextColor(Color.parseColor("#0e7cf4"));
                }

            }.start();
        } else {
            timer1.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls that would write to the button after the screen is
        // gone.
        if (timer1 != null) {
            timer1.cancel();
        }
    }

    private void closeDialog() {
        // Guards against a dialog that was never shown or is already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
