/*
 * Login screen with three paths: phone and password through WebFactory.login, and WeChat or Weibo,
 * where UMShareAPI gets the platform id and the server then exchanges it. A result with code 1
 * saves the account in AccountManager, finishes the screen and posts Event.Login on RxBus. A
 * social account whose isBind is 0 instead opens ChoiceRegisterActivity with type 1 for WeChat or
 * 2 for Weibo, plus the openId. Requests run on the io scheduler and deliver on the main thread,
 * and only the password login keeps a disposable and a loading dialog, both released in onDestroy.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.MacthNumber;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_password_visibility)
    ImageView tv_password_visibility;
    @BindView(R.id.tv_country_num)
    TextView tv_country_num;
    /**
     * true while the password is shown as plain text; passwordVisibility flips it on each tap.
     */
    private boolean isVisibility;
    private Dialog dialog;
    private UMShareAPI umShareAPI;
    /**
     * Set only by the password login, so onDestroy can cancel that request.
     */
    private Disposable loginDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        umShareAPI = UMShareAPI.get(this);

        // Ends any JMessage IM session every time this screen is created.
        JMessageClient.logout();
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }
    /**
     * 密码显隐
     */
    @OnClick(R.id.tv_password_visibility)
    void passwordVisibility(){
        if(!isVisibility){
            tv_password_visibility.setBackground(getResources().getDrawable(R.drawable.ic_zhengyan));
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Switching the transformation method can move the cursor, so it is put back at the
            // end of the text.
            et_password.setSelection(et_password.length());
            isVisibility = true;
        }else{
            tv_password_visibility.setBackground(getResources().getDrawable(R.drawable.ic_biyan));
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_password.setSelection(et_password.length());
            isVisibility = false;
        }
    }

    /**
     * 免密码登录
     */
    @OnClick(R.id.tv_no_password)
    void noPasswordLogin(){
        startActivity(new Intent(this,NoPasswordActivity.class));
    }

    /**
     * 微信登录
     */
    @OnClick(R.id.iv_we_chat_login)
    void weXinLogin(){
        UMShareConfig config = new UMShareConfig();
        // Asks for authorization as part of fetching the platform user info; the config is set on
        // umShareAPI before each request.
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Only the "openid" value is sent to the server.
                String openid = data.get("openid");
                String accessToken = data.get("accessToken");
                loginWeiXin(openid);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                t.printStackTrace();
                Toast.makeText(LoginActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(LoginActivity.this, "取消", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 微博登录
     */
    @OnClick(R.id.iv_we_bo_login)
    void weiBoLogin(){
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Weibo returns its id under "uid", which is passed on as the openId.
                String openid = data.get("uid");
                loginWeibo(openid);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(LoginActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(LoginActivity.this, "取消", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void loginWeibo(final String id){
        WebFactory.getInstance().loginWeibo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserModel userModel) {
                        // A null model or a null account is ignored without a message; any code
                        // other than 1 shows the server's msg.
                        if(userModel != null){
                            if(userModel.getCode() == 1){
                                UserModel.Account account = userModel.getData();

                                if(account != null){
                                    // isBind 0 means no local account is linked yet, so the user
                                    // goes to registration with type 2 and the Weibo id, and this
                                    // screen stays open.
                                    if(account.getIsBind() == 0) {
                                        startActivity(new Intent(LoginActivity.this, ChoiceRegisterActivity.class)
                                                .putExtra("type", 2)
                                                .putExtra("openId", id));
                                    }else{
                                        // The account is saved before finish() and before the
                                        // Login event is posted.
                                        AccountManager.instance().saveAccount(account);
                                        finish();
                                        RxBus.get().post(new Event.Login());
                                    }
                                }
                            }else{
                                ToastUtil.getInstance(LoginActivity.this).showToast(userModel.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(LoginActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("hytag","onComplete");
                    }
                });
    }
    private void loginWeiXin(final String openid){
        WebFactory.getInstance().loginWeiXin(openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserModel userModel) {
                        if(userModel != null){
                            if(userModel.getCode() == 1){
                                UserModel.Account account = userModel.getData();

                                if(account != null){
                                    // Same flow as loginWeibo, but with type 1 for WeChat.
                                    if(account.getIsBind() == 0) {
                                        startActivity(new Intent(LoginActivity.this, ChoiceRegisterActivity.class)
                                                .putExtra("type", 1)
                                                .putExtra("openId", openid));
                                    }else{
                                        AccountManager.instance().saveAccount(account);
                                        finish();
                                        RxBus.get().post(new Event.Login());
                                    }
                                }
                            }else{
                                ToastUtil.getInstance(LoginActivity.this).showToast(userModel.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Unlike the Weibo path, errors here show a fixed message instead of the
                        // exception's text.
                        ToastUtil.getInstance(LoginActivity.this).showToast("登录错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so the WeChat and Weibo login flows can complete
        // and call their listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 登录
     */

    @OnClick(R.id.tv_login)
    void login(){
        String countryNum =  tv_country_num.getText().toString().trim();
        String phone =  et_phone.getText().toString().trim();
        String password =  et_password.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.getInstance(this).showToast("请输入手机号码");
            return;
        }
        // The number must be exactly 11 characters and pass MacthNumber.isMobile, whatever country
        // code is selected.
        if(phone.length() != 11 || !MacthNumber.isMobile(phone)){
            ToastUtil.getInstance(this).showToast("请输入正确的手机号码");
            return;
        }
        if(TextUtils.isEmpty(password)){
            ToastUtil.getInstance(this).showToast("请输入密码");
            return;
        }
        // Passwords are trimmed first, so surrounding spaces do not count toward the minimum of 6.
        if(password.length() < 6){
            ToastUtil.getInstance(this).showToast("密码不能小于6位");
            return;
        }

        dialog = DialogUIUtils.showLoading(this, "登录中...", true, true, true, true).show();

        // The account sent is the country code and the phone joined by one space, for example "A"
        // and "B" become "A B".
        WebFactory.getInstance().login(countryNum + " " + phone,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose a request that is still pending.
                        loginDisposable = d;
                    }

                    @Override
                    public void onNext(UserModel userModel) {
                        // The dialog closes before the result is handled, so it also closes when
                        // the code is not 1.
                        closeDialog();
                        if(userModel != null){
                            if(userModel.getCode() == 1){
                                // Unlike the social logins, there is no isBind check; code 1 saves
                                // the account directly.
                                AccountManager.instance().saveAccount(userModel.getData());
                                finish();
                                RxBus.get().post(new Event.Login());
                            }else{
                                ToastUtil.getInstance(LoginActivity.this).showToast(userModel.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        closeDialog();
                        ToastUtil.getInstance(LoginActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 注册
     */
    @OnClick(R.id.tv_choice_register)
    void register(){
        startActivity(new Intent(this,ChoiceRegisterActivity.class));
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_forget_password)
    void forgetPassword(){
        startActivity(new Intent(this,ForgetPasswordActivity.class));
    }

    /**
     * 选择国家
     */
    @OnClick(R.id.tv_select_country_num)
    void selectCountryNum(){
        // Receives the same TextView whose text login() later reads as the country code.
        DialogUtil.showDialog(this,tv_country_num);
    }

    /**
     * 隐私政策
     */
    @OnClick(R.id.tv_login_privacy)
    void privacy(){
        // Privacy policy and terms of service share RegisterProtocolActivity; type 0 here and 1 in
        // serviceTerms select the page.
        startActivity(new Intent(LoginActivity.this,RegisterProtocolActivity.class).putExtra("type",0));
    }

    /**
     * 服务条款
     */
    @OnClick(R.id.tv_login_service_term)
    void serviceTerms(){
        startActivity(new Intent(LoginActivity.this,RegisterProtocolActivity.class).putExtra("type",1));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending login from delivering results to a destroyed activity.
        if(loginDisposable != null){
            loginDisposable.dispose();
        }
        closeDialog();
    }

    private void closeDialog(){
        // Can be called when no dialog was ever created or when it has already been dismissed.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
