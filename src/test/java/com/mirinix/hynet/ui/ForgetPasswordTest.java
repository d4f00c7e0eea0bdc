/*
 * Drives the reset-password screen against the server the web layer talks to. One test registers
 * an account, resets its password through the screen, then logs in with the new password. The
 * other fills the fields one at a time and checks the toast each step gives. Accounts come from
 * registered(), which calls the verify-code and register endpoints directly, and SMS codes are
 * read back with Fixtures.smsCode. Fields are filled with LoginTest's type helper.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.web.WebFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.mirinix.hynet.ui.LoginTest.newPhone;
import static com.mirinix.hynet.ui.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J07: resetting a forgotten password with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    // J07
    @Test
    public void resetAForgottenPasswordAndLogInWithIt() {
        Fixtures.signOut();
        // A fresh number on each run, so the account is new and its old password is known.
        String phone = registered("old123");
        LoginActivity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login.findViewById(R.id.et_forget_password));
        ForgetPasswordActivity reset = (ForgetPasswordActivity) AppHost.follow(login);
        // The country code shows +86 before anything is picked.
        assertEquals("+86", ((TextView) reset.findViewById(R.id.tv_select_country)).getText().toString());
        // The country picker: 香港 gives "+852", which goes before the number.
        AppHost.click(reset.findViewById(R.id.tv_select_country));
        // The country picker opens as a dialog, and its decor view is searched for both the
        // NumberPicker and the confirm button.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Index 1 is set directly instead of scrolling, and the assertion after confirming checks
        // that the prefix changed.
        numberPicker(picker).setValue(1);
        AppHost.click(Fixtures.findText(picker, "确定"));
        assertEquals("+852", ((TextView) reset.findViewById(R.id.tv_select_country)).getText().toString());

        type(reset, R.id.et_forget_phone, phone);
        AppHost.click(reset.findViewById(R.id.tv_get_forget_verify_code));
        assertEquals("验证码发送成功", Fixtures.toast());
        type(reset, R.id.et_forget_verify_code, Fixtures.smsCode(phone));
        type(reset, R.id.et_forget_password, "new456");
        AppHost.click(reset.findViewById(R.id.tv_forget_next));
        assertEquals("找回密码成功", Fixtures.toast());

        // After the reset succeeds, the screen it starts is followed, and that screen takes the
        // number and the new password.
        Activity again = AppHost.follow(reset);
        type(again, R.id.et_phone, phone);
        type(again, R.id.et_password, "new456");
        AppHost.click(again.findViewById(R.id.tv_login));
        // Success means the signed-in account now has this telephone.
        assertEquals(phone, AccountManager.instance().getAccount().getTelephone());
    }

    @Test
    public void resetChecksItsFieldsAndRefusesAWrongCode() {
        String phone = registered("old123");
        ForgetPasswordActivity reset = AppHost.launch(ForgetPasswordActivity.class);
        AppHost.click(reset.findViewById(R.id.tv_get_forget_verify_code));
        // With an empty phone, the code request is refused with a toast.
        assertEquals("请输入手机号码", Fixtures.toast());
        // Each call fills one more valid field, so the toast names the first check that fails:
        // empty phone, empty code, a five-digit code, empty password, then a five-character
        // password.
        submit(reset, "", "", "", "请输入手机号码");
        submit(reset, phone, "", "", "请输入验证码");
        submit(reset, phone, "12345", "", "请输入正确的验证码");
        submit(reset, phone, "123456", "", "请输入新密码");
        submit(reset, phone, "123456", "12345", "密码不能小于6位");

        AppHost.click(reset.findViewById(R.id.tv_get_forget_verify_code));
        // Chooses a six-digit code that cannot equal the issued one: if the issued code is 000000,
        // 000001 is used instead.
        String wrong = Fixtures.smsCode(phone).equals("000000") ? "000001" : "000000";
        // A well-formed but wrong code reaches the server, which refuses it.
        submit(reset, phone, wrong, "new456", "验证码错误");
        // The refused reset starts no next screen.
        assertNull(shadowOf(reset).getNextStartedActivity());
        // The old password still holds. Logging in directly with new456 fails with the server's
        // wrong-password message.
        assertEquals("密码错误", WebFactory.getInstance().login("+86 " + phone, "new456").blockingFirst().getMsg());
    }

    /** A new account with password, registered through the endpoints that registration calls. */
    private static String registered(String password) {
        String phone = newPhone();
        WebFactory.getInstance().getVerifyCode("+86 " + phone, null).blockingFirst();
        // The number is sent as "+86 " plus the digits, the same form the direct login call in the
        // second test uses.
        WebFactory.getInstance().register("+86 " + phone, 2, Fixtures.smsCode(phone), password, 0, null).blockingFirst();
        return phone;
    }

    /**
     * Depth-first search of the view tree. It returns the first NumberPicker it meets, or null if
     * the tree holds none.
     */
    private static NumberPicker numberPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The loop re-checks instanceof on every pass, so a leaf view ends it at once without a
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = numberPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * All three fields are overwritten on every call, so values from an earlier step do not carry
     * into this one.
     */
    private static void submit(ForgetPasswordActivity reset, String phone, String code, String password, String toast) {
        type(reset, R.id.et_forget_phone, phone);
        type(reset, R.id.et_forget_verify_code, code);
        type(reset, R.id.et_forget_password, password);
        AppHost.click(reset.findViewById(R.id.tv_forget_next));
        assertEquals(toast, Fixtures.toast());
    }
}
