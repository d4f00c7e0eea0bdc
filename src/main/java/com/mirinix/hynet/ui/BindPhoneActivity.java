/*
 * Binds a phone number to an account using an SMS code. getVerifyCode validates the number, and
 * countDown sends the code request and runs a 60-second resend countdown on the label. login
 * validates the number and the 6-character code, then calls tel_bound with the type and openId
 * taken from the launching intent. On success it saves the returned account and closes the screen.
 * The timer and the loading dialog are fields so that onDestroy can cancel and dismiss them.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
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
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.utils.MacthNumber;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.ResultException;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BindPhoneActivity extends BaseActivity {
	@BindView(R.id.et_phone)
	EditText et_phone;
	@BindView(R.id.et_password)
	EditText et_password;
	@BindView(R.id.tv_getVerify_code)
	TextView tv_getVerify_code;
	/**
	 * Created on the first send and reused on later taps, so only one countdown exists per screen.
	 */
	private CountDownTimer timer1;
	/**
	 * Read from the intent in onCreate and passed unchanged to tel_bound. It defaults to 0 when
	 * the extra is absent.
	 */
	private int type;
	private Dialog dialog;
	private String openId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		ButterKnife.bind(this);
		type = getIntent().getIntExtra("type", 0);
		openId = getIntent().getStringExtra("openId");
	}

	@OnClick(R.id.fl_back)
	void close() {
		finish();
	}

	@OnClick(R.id.tv_getVerify_code)
	void getVerifyCode() {
		String phoneNumber = et_phone.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtil.getInstance(this).showToast("请输入手机号码");
			return;
		} else if (phoneNumber.length() != 11 || !MacthNumber.isMobile(phoneNumber)) {
			ToastUtil.getInstance(this).showToast("请输入正确的手机号码");
			return;
		}
		countDown(phoneNumber);
	}

	private void countDown(final String phone) {
		if (MacthNumber.isMobile(phone)) {
			// The label reads 获取验证码 only when no countdown is running. A tap during the countdown
			// therefore sends no request, but the timer code below still runs and restarts the
			// countdown.
			if (tv_getVerify_code.getText().toString().contains("获取验证码")) {
				doSendCodePost(phone);
			}
			if (null == timer1) {
				// Counts down 60000 ms in 1000 ms ticks and shows the whole seconds left; for
				// example, 45000 ms left shows 45秒后重发. onFinish restores the label text, which
				// lets the next tap send again.
				timer1 = new CountDownTimer(60000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						tv_getVerify_code.setText(millisUntilFinished / 1000 + "秒后重发");
						tv_getVerify_code.setTextColor(Color.RED);
					}

					@Override
					public void onFinish() {
						tv_getVerify_code.setText("获取验证码");
						tv_getVerify_code.setTextColor(Color.parseColor("#0e7cf4"));
					}
				}.start();
			} else {
				timer1.start();
			}
		}
	}

	private void doSendCodePost(String tellNumber) {
		// The request runs on the io scheduler and its results arrive on the main thread, so the
		// callbacks can show toasts directly.
		WebFactory.getInstance().getVerifyCode2(tellNumber, "pwd")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Model>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(Model model) {
						// A code of 1 means success; any other code shows the server's message.
						if (model != null && model.getCode() == 1) {
							ToastUtil.getInstance(BindPhoneActivity.this).showToast("验证码发送成功");
						}else{
							ToastUtil.getInstance(BindPhoneActivity.this).showToast(model.getMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						// A ResultException carries a message to show; any other error gets a
						// generic retry prompt.
						if (e instanceof ResultException) {
							ResultException ex = (ResultException) e;
							ToastUtil.getInstance(BindPhoneActivity.this).showToast(ex.getMsg());
						}else{
							ToastUtil.getInstance(BindPhoneActivity.this).showToast("请稍后再试");
						}
					}

					@Override
					public void onComplete() {
					}
				});
	}

	@OnClick(R.id.tv_login)
	void login() {
		String phoneNumber = et_phone.getText().toString().trim();
		String code = et_password.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtil.getInstance(this).showToast("请输入手机号码");
			return;
		} else if (phoneNumber.length() != 11 || !MacthNumber.isMobile(phoneNumber)) {
			ToastUtil.getInstance(this).showToast("请输入正确的手机号码");
			return;
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.getInstance(this).showToast("请输入验证码");
			return;
		} else if (code.length() != 6) {
			ToastUtil.getInstance(this).showToast("请输入正确的验证码");
			return;
		}
		// Stored in a field so that closeDialog can dismiss it when a result arrives or when the
		// activity is destroyed.
		dialog = DialogUIUtils.showLoading(this, "绑定中...", true, true, true, true).show();

		WebFactory.getInstance().tel_bound(phoneNumber, type, openId, code)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<UserModel>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(UserModel model) {
						// The dialog is dismissed before the branch so it closes on both success
						// and failure.
						closeDialog();
						if (model != null && model.getCode() == 1) {
							// Saves the returned data as the current account before finish closes
							// the screen.
							AccountManager.instance().saveAccount(model.getData());
							finish();
						}else{
							ToastUtil.getInstance(BindPhoneActivity.this).showToast(model.getMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						closeDialog();
						if (e instanceof ResultException) {
							ResultException ex = (ResultException) e;
							ToastUtil.getInstance(BindPhoneActivity.this).showToast(ex.getMsg());
						}else{
							ToastUtil.getInstance(BindPhoneActivity.this).showToast("请求错误，请检查用户名和密码");
						}
					}

					@Override
					public void onComplete() {
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops ticks from writing to the label after the activity is destroyed.
		if (null != timer1) {
			timer1.cancel();
		}
		closeDialog();
	}

	private void closeDialog() {
		// Covers both a dialog that was never created, because no login was attempted, and one
		// already dismissed.
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
