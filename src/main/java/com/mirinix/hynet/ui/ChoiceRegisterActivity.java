/*
 * Registration screen that becomes an account-binding screen when the intent carries an openId.
 * The user enters a country code, phone number, SMS code and password, picks an account type and
 * accepts the agreement; next() validates these locally and then sends the register request. On
 * success the account is saved, MainActivity is opened and a Login event is posted on RxBus, and
 * any failure is shown in the inline error layout. Requesting a code starts a 60-second countdown
 * on its button only after the server reports success, and stopTime cancels that countdown on a
 * send error and in onDestroy.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.ResultException;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 精选注册页面
 */

public class ChoiceRegisterActivity extends BaseActivity{

    @BindView(R.id.img_isRead)
    ImageView img_isRead;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_password_visibility)
    ImageView tv_password_visibility;
    @BindView(R.id.ll_sigle_people)
    LinearLayout ll_sigle_people;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.tv_getVerify_code)
    TextView tv_getVerify_code;
    @BindView(R.id.ll_error_layout)
    LinearLayout ll_error_layout;
    @BindView(R.id.tv_register_error_tip)
    TextView tv_register_error_tip;
    @BindView(R.id.tv_country_num)
    TextView tv_country_num;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private  final String TAG = ChoiceRegisterActivity.class.getSimpleName();

    /**
     * An empty value gives plain registration; either way the value is forwarded unchanged to both
     * the code request and the register request.
     */
    private String openId;
    /**
     * Read from the "type" extra with 0 as the default, and only forwarded to the register call.
     */
    private int authType;
    /**
     * Created on the first countDown call, restarted on later calls, and set to null by stopTime.
     */
    private CountDownTimer timer1;

    /**
     * Starts true, so the agreement counts as accepted until the user unticks it; next() refuses
     * to continue while it is false.
     */
    private boolean isChecked = true;
    /**
     * false means the password is masked; passwordVisibility toggles between the two states.
     */
    private boolean isVisibility;

    /**
     * Sent as the account type: 2 (the default) after selectPerson, 1 after selectCompany.
     */
    private int type = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_register);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        authType = intent.getIntExtra("type", 0);
        openId = intent.getStringExtra("openId");
        if (TextUtils.isEmpty(openId)){
            tv_title.setText("账户注册");
        }else {
            tv_title.setText("绑定账户");
        }
        // Stays hidden until a request fails.
        ll_error_layout.setVisibility(View.GONE);
    }

    @OnClick(R.id.fl_back)
    void close() {

        finish();
    }

    @OnClick(R.id.tv_password_visibility)
    void passwordVisibility() {
        if(!isVisibility) {
            tv_password_visibility.setBackground(getResources().getDrawable(R.drawable.ic_zhengyan));
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //输入密码显示
            // Keeps the cursor after the last character once the text is shown in the new form.
            et_password.setSelection(et_password.length());//光标设置在最后面
            isVisibility = true;
        } else
        {
            tv_password_visibility.setBackground(getResources().getDrawable(R.drawable.ic_biyan));
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());  //输入密码隐藏状态
            et_password.setSelection(et_password.length());//光标设置在最后面
            isVisibility = false;
        }
    }

    @OnClick(R.id.btn_next)
    void next() {

        // The country code is read from the TextView that DialogUtil.showDialog fills.
        String dcode = tv_country_num.getText().toString().trim();
        String dphone = et_phone.getText().toString().trim();
        String dverify_code = et_verify_code.getText().toString().trim();
        String dpassword = et_password.getText().toString().trim();

        // Checks run in order and stop at the first failure, so only one toast appears; for
        // example a code "12345" fails the six-character check before the password is examined.
        if (TextUtils.isEmpty(dphone)) {
            ToastUtil.getInstance(this).showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(dverify_code)) {
            ToastUtil.getInstance(this).showToast("请输入验证码");
            return;
        }
        if (dverify_code.length()!=6){
            ToastUtil.getInstance(this).showToast("请输入正确的验证码");
            return;
        }
        if (TextUtils.isEmpty(dpassword)) {
            ToastUtil.getInstance(this).showToast("请输入密码");
            return;
        }
        // The length is taken after trim, so " abc12 " counts as five characters and is rejected.
        if (dpassword.length()<6){
            ToastUtil.getInstance(this).showToast("密码不能小于6位");
            return;
        }
        if (!isChecked){
            ToastUtil.getInstance(this).showToast("请勾选同意注册协议");
            return;
        }

        Log.d("reglog", "注册信息:"+dphone);
        Log.d("reglog", "注册信息:"+type);
        Log.d("reglog", "注册信息:"+dverify_code);
        Log.d("reglog", "注册信息:"+authType);
        Log.d("reglog", "注册信息:"+openId);
        Log.d("reglog", "注册信息==================================");

        // The phone is sent as the country code, a space, then the number; for example "+1" and
        // "5551234" become "+1 5551234".
        WebFactory.getInstance().register(dcode+" "+dphone, type, dverify_code,dpassword,authType,openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(UserModel result) {

                        // A result code of 1 means success.
                        if (result != null && result.getCode() == 1){

                            UserModel.Account accountData = result.getData();
                            Log.d("reglog", "注册信息:"+accountData);
                            // The account is saved before MainActivity starts and the Login event
                            // is posted, so code reacting to either finds the new account in
                            // AccountManager.
                            AccountManager.instance().saveAccount(accountData);

                            Toast.makeText(ChoiceRegisterActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(ChoiceRegisterActivity.this,MainActivity.class));
                            RxBus.get().post(new Event.Login());
                        }else {
                            Log.d(TAG, "onNext 注册失败");
                            tv_register_error_tip.setText(result.getMsg());
                            ll_error_layout.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        // A ResultException shows its own message; other errors show a general
                        // message.
                        if (e instanceof ResultException){
                            ResultException ex = (ResultException) e;
                            tv_register_error_tip.setText(ex.getMsg());
                            ll_error_layout.setVisibility(View.VISIBLE);
                        } else {
                            tv_register_error_tip.setText(ExceptionUtil.getExceptionMsg(e));
                            ll_error_layout.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @OnClick(R.id.tv_jump_login)
    void jumpLogin() {

        startActivity(new Intent(this,LoginActivity.class));
    }

    @OnClick(R.id.ll_sigle_people)
    void selectPerson(){

        ll_sigle_people.setBackground(getResources().getDrawable(R.drawable.btn_xuanzhong));
        ll_company.setBackground(getResources().getDrawable(R.drawable.bg_kuang));
        type =2;
    }
    @OnClick(R.id.ll_company)
    void selectCompany(){

        ll_sigle_people.setBackground(getResources().getDrawable(R.drawable.bg_kuang));
        ll_company.setBackground(getResources().getDrawable(R.drawable.btn_xuanzhong));
        type =1;
    }
    @OnClick(R.id.ll_country_num)
    void selectCountry(){
        DialogUtil.showDialog(ChoiceRegisterActivity.this,tv_country_num);
    }

    @OnClick(R.id.tv_getVerify_code)
    void getVerifyCode(){

        // Builds the same "code number" string that next() sends.
        String dcode = tv_country_num.getText().toString().trim();
        String dphone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(dphone)) {
            ToastUtil.getInstance(ChoiceRegisterActivity.this).showToast("请输入手机号码");
            return;
        }
        doSendCodePost(dcode+" "+dphone,openId);
    }

    private void countDown(){

        // The first call builds and starts the timer; later calls restart the existing timer from
        // the full 60 seconds.
        if (timer1 == null){

            // Runs 60 seconds and ticks once a second; with 42,500 ms left, onTick shows 42
            // followed by the resend text.
            timer1 = new CountDownTimer(60000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    tv_getVerify_code.setText(String.valueOf(millisUntilFinished / 1000)+"秒后重发");
                    tv_getVerify_code.setTextColor(Color.RED);
                }

                @Override
                public void onFinish() {

                    tv_getVerify_code.setText("获取验证码");
                    // Restores the button's idle label and colour.
                    tv_getVerify_code.setTextColor(Color.parseColor("#0e7cf4"));

                }
            }.start();
        }else {
            timer1.start();
        }
    }
    /**
     * 发送验证码
     */

    private void doSendCodePost(String dphone,String openId) {

        WebFactory.getInstance().getVerifyCode(dphone,openId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model result) {

                        // Starts only when the result code reports success.
                        if (result == null || result.getCode() != 1) {
                            tv_register_error_tip.setText(result == null ? "验证码发送失败" : result.getMsg());
                            ll_error_layout.setVisibility(View.VISIBLE);
                            return;
                        }
                        countDown();
                        ToastUtil.getInstance(ChoiceRegisterActivity.this).showToast("验证码发送成功");

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        tv_register_error_tip.setText(ExceptionUtil.getExceptionMsg(e));
                        ll_error_layout.setVisibility(View.VISIBLE);
                        // Resets the button label through stopTime in case a countdown from an
                        // earlier send is still running.
                        stopTime();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick updates views after the activity is destroyed.
        stopTime();
    }

    @OnClick(R.id.tvRegisterProtocol)
    void registerProtocol() {

        // Opens the protocol screen with a type extra of 1.
        startActivity(new Intent(this,RegisterProtocolActivity.class).putExtra("type",1));
    }

    @OnClick(R.id.ll_readRegisterProtocol)
    void readRegisterProtocol() {

        // Toggles both the tick image and the isChecked flag that next() checks.
        if (isChecked){

            img_isRead.setBackground(getResources().getDrawable(R.drawable.btn_weidagou));
            isChecked = false;
        }else {

            img_isRead.setBackground(getResources().getDrawable(R.drawable.btn_dagou));
            isChecked = true;
        }
    }

    /**
     * 停止倒计时
     */

    private void stopTime(){

        // cancel() does not call onFinish, so it is called directly to restore the label; setting
        // timer1 to null makes the next countDown build a fresh timer.
        if (timer1 != null){
            timer1.cancel();
            timer1.onFinish();
            timer1 = null;
        }
    }
}
