/*
 * Logs in through LoginActivity with a phone and password, checks the order of its field checks
 * and the server's refusal, and runs social login. An unbound WeChat id leads to
 * ChoiceRegisterActivity in bind mode to register. BindPhoneActivity binds a Weibo id to that
 * account, and then both ids log straight in. The social ids are read from the system properties
 * umeng.weixin.uid and umeng.sina.uid. newPhone and type are package-level helpers that
 * ForgetPasswordTest also imports.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J03 and J05: logging in with phone and password, and with WeChat or Weibo bound to a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    // J03
    @Test
    public void logInWithPhoneAndPassword() {
        Fixtures.signOut();
        LoginActivity login = AppHost.launch(LoginActivity.class);
        // The country code shows +86 before anything is picked.
        assertEquals("+86", ((TextView) login.findViewById(R.id.tv_country_num)).getText().toString());
        type(login, R.id.et_phone, Fixtures.PHONE);
        type(login, R.id.et_password, Fixtures.PASSWORD);
        AppHost.click(login.findViewById(R.id.tv_login));

        assertTrue(login.isFinishing());
        // The sample account is uid 1.
        assertEquals(1, AccountManager.instance().getAccountUid());
        assertEquals("张明", AccountManager.instance().getAccount().getNickname());
    }

    @Test
    public void loginChecksItsFieldsInOrderAndShowsTheServersRefusal() {
        Fixtures.signOut();
        LoginActivity login = AppHost.launch(LoginActivity.class);
        // Each call's toast comes from the first check that fails: empty phone, a ten-digit
        // number, empty password, a five-character password, then a well-formed wrong password
        // refused by the server.
        submit(login, "", "", "请输入手机号码");
        submit(login, "1380000000", "", "请输入正确的手机号码");
        submit(login, Fixtures.PHONE, "", "请输入密码");
        submit(login, Fixtures.PHONE, "12345", "密码不能小于6位");
        submit(login, Fixtures.PHONE, "654321", "密码错误");
        assertFalse(login.isFinishing());
        assertFalse(AccountManager.instance().isLogin());
        // The privacy link passes type 0 and the service terms pass type 1. The default of -1
        // makes a missing extra fail the assertion.
        AppHost.click(login.findViewById(R.id.tvPrivacy));
        assertEquals(0, shadowOf(login).getNextStartedActivity().getIntExtra("type", -1));
        AppHost.click(login.findViewById(R.id.tvServiceTerms));
        assertEquals(1, shadowOf(login).getNextStartedActivity().getIntExtra("type", -1));
    }

    // J05
    @Test
    public void weChatLoginBindsANewAccountAndBindPhoneAddsWeibo() {
        Fixtures.signOut();
        String phone = newPhone();
        // Both ids are built from the new number, so on each run they are unbound and unique.
        String weChat = "wx-" + phone;
        String weibo = "wb-" + phone;
        System.setProperty("umeng.weixin.uid", weChat);
        System.setProperty("umeng.sina.uid", weibo);

        // An unbound WeChat id leads to the registration screen in its bind mode.
        LoginActivity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login.findViewById(R.id.img_weixin_login));
        ChoiceRegisterActivity bind = (ChoiceRegisterActivity) AppHost.follow(login);
        // Type 1 marks WeChat. The Weibo bind below uses type 2.
        assertEquals(1, bind.getIntent().getIntExtra("type", 0));
        assertEquals(weChat, bind.getIntent().getStringExtra("openId"));
        assertEquals("绑定账户", ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        type(bind, R.id.et_phone, phone);
        AppHost.click(bind.findViewById(R.id.tv_getVerify_code));
        assertEquals("验证码发送成功", Fixtures.toast());
        type(bind, R.id.et_verify_code, Fixtures.smsCode(phone));
        // The password is "pass" plus the number's last four digits, for example 13912345678 gives
        // pass5678. That is eight characters, above the six-character minimum.
        type(bind, R.id.et_password, "pass" + phone.substring(7));
        AppHost.click(bind.findViewById(R.id.tv_submit));
        assertEquals("注册成功", Fixtures.toast());
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // Kept so the Weibo bind and both social logins can be checked against the same account.
        int id = AccountManager.instance().getAccountUid();
        assertEquals(phone, AccountManager.instance().getAccount().getTelephone());

        // BindPhoneActivity (started by nothing in the app) binds the Weibo id to the same phone.
        Fixtures.signOut();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("type", 2).putExtra("openId", weibo);
        BindPhoneActivity bindPhone = AppHost.launch(BindPhoneActivity.class, intent);
        type(bindPhone, R.id.et_phone, phone);
        AppHost.click(bindPhone.findViewById(R.id.tv_getVerify_code));
        assertEquals("验证码发送成功", Fixtures.toast());
        // On BindPhoneActivity the et_password field takes the SMS code, as the toasts in
        // bindPhoneChecksItsFields show.
        type(bindPhone, R.id.et_password, Fixtures.smsCode(phone));
        AppHost.click(bindPhone.findViewById(R.id.tv_login));
        assertTrue(bindPhone.isFinishing());
        assertEquals(id, AccountManager.instance().getAccountUid());

        // Both ids now log straight in to that account.
        Fixtures.signOut();
        login = AppHost.launch(LoginActivity.class);
        AppHost.click(login.findViewById(R.id.img_weibo_login));
        // A bound id finishes the login screen at once, with no registration step.
        assertTrue(login.isFinishing());
        assertEquals(id, AccountManager.instance().getAccountUid());
        Fixtures.signOut();
        login = AppHost.launch(LoginActivity.class);
        AppHost.click(login.findViewById(R.id.img_weixin_login));
        assertTrue(login.isFinishing());
        assertEquals(id, AccountManager.instance().getAccountUid());
    }

    @Test
    public void bindPhoneChecksItsFields() {
        // An openId that no test binds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("type", 1).putExtra("openId", "wx-unused");
        BindPhoneActivity bind = AppHost.launch(BindPhoneActivity.class, intent);
        AppHost.click(bind.findViewById(R.id.tv_getVerify_code));
        assertEquals("请输入手机号码", Fixtures.toast());
        // Ten digits, one short of a mobile number.
        type(bind, R.id.et_phone, "1380000000");
        AppHost.click(bind.findViewById(R.id.tv_getVerify_code));
        assertEquals("请输入正确的手机号码", Fixtures.toast());
        type(bind, R.id.et_phone, Fixtures.PHONE);
        AppHost.click(bind.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", Fixtures.toast());
        type(bind, R.id.et_password, "12345");
        AppHost.click(bind.findViewById(R.id.tv_login));
        assertEquals("请输入正确的验证码", Fixtures.toast());
        // Six digits, so it passes the length check and is refused by the server instead.
        type(bind, R.id.et_password, "000000");
        AppHost.click(bind.findViewById(R.id.tv_login));
        assertEquals("验证码错误", Fixtures.toast());
        assertFalse(bind.isFinishing());
        assertNull(shadowOf(bind).getNextStartedActivity());
    }

    /** A mobile number no other test uses. */
    static String newPhone() {
        // "139" plus eight digits from the clock in microseconds, taken mod 100000000 and
        // zero-padded. For example 5012345678 gives 13912345678, and 42 gives 13900000042. Two
        // calls in the same microsecond give the same number.
        return String.format("139%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /**
     * Replaces the field's whole text. Throws ClassCastException if the view is not an EditText.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Both fields are overwritten on every call, so earlier values do not carry over.
     */
    private static void submit(LoginActivity login, String phone, String password, String toast) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        AppHost.click(login.findViewById(R.id.tv_login));
        assertEquals(toast, Fixtures.toast());
    }
}
