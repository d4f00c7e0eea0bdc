/*
 * Robolectric tests of logging in with a phone number and an SMS code instead of a password. One
 * test walks from the login screen to the code screen and ends signed in as account 1 on the main
 * screen. The other feeds the code screen empty, short and wrong input and checks each refusal.
 * Both start signed out, drive views through AppHost clicks and LoginTest.type, and read results
 * from the latest toast and from the activity shadow's next started intent.
 */
package com.mirinix.hynet.ui;

import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.mirinix.hynet.ui.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J04: logging in with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class NoPasswordTest {

    // J04
    @Test
    public void logInWithAnSmsCodeFromLogin() {
        // Starting signed out means the account check at the end can only pass if the code login
        // itself stored the account.
        Fixtures.signOut();
        LoginActivity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login.findViewById(R.id.et_no_password));
        // The cast holds only if the no-password link starts NoPasswordActivity; AppHost.follow
        // hands back the activity that login started.
        NoPasswordActivity codeLogin = (NoPasswordActivity) AppHost.follow(login);

        type(codeLogin, R.id.et_phone, Fixtures.PHONE);
        AppHost.click(codeLogin.findViewById(R.id.tv_getVerify_code));
        assertEquals("验证码发送成功", Fixtures.toast());
        // After a code is requested, the button label becomes a countdown ending in the resend
        // suffix, so a changed label shows the request went through.
        assertTrue(((TextView) codeLogin.findViewById(R.id.tv_getVerify_code)).getText().toString().endsWith("秒后重发"));
        // The code is read from the fixtures for this phone, so it is available only after the
        // request above.
        type(codeLogin, R.id.et_code, Fixtures.smsCode(Fixtures.PHONE));
        AppHost.click(codeLogin.findViewById(R.id.tv_login));

        assertEquals(MainActivity.class.getName(), shadowOf(codeLogin).getNextStartedActivity().getComponent().getClassName());
        // The fixture phone belongs to the account with uid 1.
        assertEquals(1, AccountManager.instance().getAccountUid());
    }

    @Test
    public void codeLoginChecksItsFieldsAndRefusesAWrongCode() {
        Fixtures.signOut();
        NoPasswordActivity codeLogin = AppHost.launch(NoPasswordActivity.class);
        AppHost.click(codeLogin.findViewById(R.id.tv_getVerify_code));
        // With no phone number, both the request button and the login button stop at the phone
        // check before anything else is looked at.
        assertEquals("请输入手机号码", Fixtures.toast());
        AppHost.click(codeLogin.findViewById(R.id.tv_login));
        assertEquals("请输入手机号码", Fixtures.toast());
        type(codeLogin, R.id.et_phone, Fixtures.PHONE);
        AppHost.click(codeLogin.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", Fixtures.toast());
        // A five-digit code gets a different message from the one a well-formed but wrong code
        // gets further down.
        type(codeLogin, R.id.et_code, "12345");
        AppHost.click(codeLogin.findViewById(R.id.tv_login));
        assertEquals("请输入正确的验证码", Fixtures.toast());

        AppHost.click(codeLogin.findViewById(R.id.tv_getVerify_code));
        // Picks a six-digit code that always differs from the issued one: if the issued code is
        // 000000 it uses 000001, otherwise 000000.
        String wrong = Fixtures.smsCode(Fixtures.PHONE).equals("000000") ? "000001" : "000000";
        type(codeLogin, R.id.et_code, wrong);
        AppHost.click(codeLogin.findViewById(R.id.tv_login));
        assertEquals("验证码错误", Fixtures.toast());
        // A refused code must neither open another screen nor leave an account signed in.
        assertNull(shadowOf(codeLogin).getNextStartedActivity());
        assertFalse(AccountManager.instance().isLogin());
    }
}
