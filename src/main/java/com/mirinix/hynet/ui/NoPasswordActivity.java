/*
 * Runs a phone login by SMS code. The user first requests a code for the country prefix plus phone
 * number, which starts a 60-second countdown on the request button. Login then sends the same
 * prefixed number with a six-character code to the server. Both requests run on the io scheduler
 * and report on the main thread. Their subscriptions go into one CompositeDisposable, which
 * onDestroy clears along with the timer and the loading dialog. A successful login saves the
 * returned account, opens MainActivity and posts a Login event on RxBus.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NoPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_getVerify_code)
    TextView tv_getVerify_code;
    @BindView(R.id.tv_country_num)
    TextView tv_country_num;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Loading dialog shown during login; closeDialog dismisses it only while it is still showing.
     */
    private Dialog dialog;
    /**
     * Created on the first successful code request and restarted by later ones; stopTime cancels
     * it and sets it back to null.
     */
    private CountDownTimer timer1;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_password);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_getVerify_code)
    void getVerifyCode() {
        String countryCode = tv_country_num.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(this).showToast("请输入手机号码");
            return;
        }

        // The button text doubles as the countdown state: while it shows seconds left it lacks the
        // idle label that onFinish restores, so taps during the countdown send nothing.
        if (tv_getVerify_code.getText().toString().contains("获取验证码")) {
            //开始请求
            doSendCodePost(countryCode + " " + phone);
        }

    }

    private void countDown() {
        if (timer1 == null) {
            // Counts 60 seconds in 1-second ticks, and each tick shows whole seconds left; for
            // example, 59999 ms remaining displays 59 because the integer division truncates.
            timer1 = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_getVerify_code.setText((millisUntilFinished / 1000) + "秒后重发");
                    tv_getVerify_code.setTextColor(Color.RED);
                }

                @Override
                public void onFinish() {
                    tv_getVerify_code.setText("获取验证码");
                    tv_getVerify_code.setTextColor(Color.parseColor("#0e7cf4"));
                }
            }.start();
        } else {
            // Calling start on the existing timer runs it again from the full 60 seconds.
            timer1.start();
        }
    }

    private void doSendCodePost(String country_phone) {
        // country_phone is the prefix, one space, then the number; for example, "+1" and "5550100"
        // give "+1 5550100".
        WebFactory.getInstance().getVerifyCode(country_phone, "pureGet")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(Model model) {
                        // Only code 1 starts the countdown; any other code shows the server's
                        // message and leaves the button ready for another try.
                        if (model.getCode() != 1) {
                            ToastUtil.getInstance(NoPasswordActivity.this).showToast(model.getMsg());
                            return;
                        }
                        countDown();
                        ToastUtil.getInstance(NoPasswordActivity.this).showToast("验证码发送成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // stopTime also calls onFinish, so after a failed request the button shows
                        // the idle label and blue color again.
                        stopTime();
                        ToastUtil.getInstance(NoPasswordActivity.this).showToast("验证码发送失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.et_no_password)
    void noPasswordLogin() {
        finish();
    }

    @OnClick(R.id.tv_country_num)
    void selectCountry() {
        DialogUtil.showDialog(this, tv_country_num);
    }

    @OnClick(R.id.tv_login)
    void login() {
        String countryCode = tv_country_num.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(this).showToast("请输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtil.getInstance(this).showToast("请输入验证码");
            return;
        }

        // The code must be exactly six characters after trimming; this check does not test that
        // they are digits.
        if (code.length() != 6) {
            ToastUtil.getInstance(this).showToast("请输入正确的验证码");
            return;
        }

        dialog = DialogUIUtils.showLoading(this, "登录中...", true, true, true, true)
                .show();
        WebFactory.getInstance()
                .check_regist(countryCode + " " + phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(UserModel model) {
                        // The dialog is closed before the code is checked, so it goes away on both
                        // outcomes.
                        closeDialog();
                        if (model.getCode() != 1) {
                            ToastUtil.getInstance(NoPasswordActivity.this).showToast(model.getMsg());
                            return;
                        }
                        // Stores the account, opens MainActivity, then broadcasts Login; this
                        // activity itself is not finished here.
                        AccountManager.instance().saveAccount(model.getData());
                        Intent intent = new Intent(NoPasswordActivity.this, MainActivity.class);
                        startActivity(intent);
                        RxBus.get().post(new Event.Login());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        closeDialog();
                        ToastUtil.getInstance(NoPasswordActivity.this).showToast("登录失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick(R.id.et_forget_password)
    void forgetPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks stop updating the button, dismisses any open dialog,
        // and disposes pending requests so their callbacks do not run afterwards.
        stopTime();
        closeDialog();
        disposables.clear();
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void stopTime() {
        if (timer1 != null) {
            // cancel alone would leave the red seconds text, so onFinish is called directly to
            // restore the idle label; nulling makes the next countDown build a new timer.
            timer1.cancel();
            timer1.onFinish();
            timer1 = null;
        }
    }
}
