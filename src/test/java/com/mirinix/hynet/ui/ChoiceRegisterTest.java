package com.mirinix.hynet.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.mirinix.hynet.ui.LoginTest.newPhone;
import static com.mirinix.hynet.ui.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J06: registering an account, and the older two-step sign-up screens that nothing starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceRegisterTest {

    // J06
    @Test
    public void registerACompanyAccountFromLogin() {
        // Starting signed out means that the account AccountManager holds at the end can only come
        // from this registration.
        Fixtures.signOut();
        LoginActivity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login.findViewById(R.id.tv_register));
        ChoiceRegisterActivity register = (ChoiceRegisterActivity) AppHost.follow(login);
        assertEquals("账户注册", ((TextView) register.findViewById(R.id.tv_title)).getText().toString());

        // The code request and the SMS lookup below both use this same number.
        String phone = newPhone();
        type(register, R.id.et_phone, phone);
        AppHost.click(register.findViewById(R.id.tv_getVerify_code));
        assertEquals("验证码发送成功", Fixtures.toast());
        AppHost.click(register.findViewById(R.id.tv_register_protocol));
        // Following the protocol screen leaves register in place, so typing continues on it
        // afterwards.
        Activity protocol = AppHost.follow(register);
        assertEquals("注册协议", ((TextView) protocol.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://app.company.example/api/zixun/agree",
                shadowOf((WebView) protocol.findViewById(R.id.wb_webView)).getLastLoadedUrl());
        // The company choice is what the final attestation_type of 1 is checked against.
        AppHost.click(register.findViewById(R.id.ll_company));
        type(register, R.id.et_verify_code, Fixtures.smsCode(phone));
        type(register, R.id.et_password, "abc123");
        AppHost.click(register.findViewById(R.id.tv_submit));

        assertEquals("注册成功", Fixtures.toast());
        // follow already took the protocol's Intent, so the next pending one is the Intent that
        // registration starts.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, AccountManager.instance().getAccount().getTelephone());
        assertEquals(1, AccountManager.instance().getAccount().getAttestation_type());
    }

    @Test
    public void registrationChecksItsFieldsAndShowsTheServersRefusal() {
        // Launched directly, so tv_have_account later has a LoginActivity to start.
        ChoiceRegisterActivity register = AppHost.launch(ChoiceRegisterActivity.class);
        AppHost.click(register.findViewById(R.id.tv_getVerify_code));
        assertEquals("请输入手机号码", Fixtures.toast());
        // Each submit retypes all three fields, so each step checks one rule in order: phone,
        // code, code length (5 digits refused, 6 accepted), password, and length below 6.
        submit(register, "", "", "", "请输入手机号码");
        submit(register, Fixtures.PHONE, "", "", "请输入验证码");
        submit(register, Fixtures.PHONE, "12345", "", "请输入正确的验证码");
        submit(register, Fixtures.PHONE, "123456", "", "请输入密码");
        submit(register, Fixtures.PHONE, "123456", "12345", "密码不能小于6位");
        // img_isRead toggles the agreement: the first click clears it, and the click after the
        // check sets it again.
        AppHost.click(register.findViewById(R.id.img_isRead));
        submit(register, Fixtures.PHONE, "123456", "123456", "请勾选同意注册协议");
        AppHost.click(register.findViewById(R.id.img_isRead));

        // A registered phone with its right code: the server's refusal shows in the error bar.
        AppHost.click(register.findViewById(R.id.tv_getVerify_code));
        // The phone and password fields still hold Fixtures.PHONE and "123456" from the last
        // submit, so only the code changes.
        type(register, R.id.et_verify_code, Fixtures.smsCode(Fixtures.PHONE));
        AppHost.click(register.findViewById(R.id.tv_submit));
        assertTrue(register.findViewById(R.id.ll_error_layout).isShown());
        assertEquals("该手机号已注册", ((TextView) register.findViewById(R.id.tv_register_error_tip)).getText().toString());
        // A refused registration starts no activity.
        assertNull(shadowOf(register).getNextStartedActivity());
        AppHost.click(register.findViewById(R.id.tv_have_account));
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        AppHost.click(register.findViewById(R.id.tv_country_num));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Japan's dialling code is +81, with no 00 after the plus.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Selects the entry in the country dialog's first picker, then confirms.
        ChooseBookAddressTest.pick(ChooseBookAddressTest.firstPicker(picker), "日本(+81)");
        AppHost.click(Fixtures.findText(picker, "确定"));
        assertEquals("+81", ((TextView) register.findViewById(R.id.tv_country_num)).getText().toString());
    }

    // J06 (the older register screen, started by an Intent with register_type, and its second step)
    @Test
    public void olderRegisterScreenSendsACodeAndItsSecondStepNameIndustryAndLabels() {
        String phone = newPhone();
        // register_type 1 is passed as the screen's starting extra.
        RegisterActivity register = AppHost.launch(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("register_type", 1));
        type(register, R.id.et_phone, phone);
        AppHost.click(register.findViewById(R.id.tv_get_verify_code));
        assertEquals("验证码发送成功", Fixtures.toast());
        type(register, R.id.et_verify_code, Fixtures.smsCode(phone));
        type(register, R.id.et_register_password, "abc123");
        AppHost.click(register.findViewById(R.id.tv_next));
        RegisterTypeActivity step = (RegisterTypeActivity) AppHost.follow(register);
        AppHost.click(step.findViewById(R.id.tv_finish));
        assertEquals("请输入昵称", Fixtures.toast());
        // An 11-digit phone such as 13800000001 gives substring(7) = "0001", so the name is
        // "品牌0001".
        String name = "品牌" + phone.substring(7);
        type(step, R.id.et_nickName, name);
        AppHost.click(step.findViewById(R.id.tv_finish));
        assertEquals("请选择行业", Fixtures.toast());

        // pick opens the label screen, taps the rows and returns its result to step.
        pick(step, R.id.tv_trade, "期货");
        assertEquals("期货", ((TextView) step.findViewById(R.id.tv_trade)).getText().toString());
        AppHost.click(step.findViewById(R.id.tv_finish));
        assertEquals("请选标签", Fixtures.toast());
        pick(step, R.id.tv_label, "券商", "银行");
        // Several labels show joined by "|" in the order they were tapped.
        assertEquals("券商|银行", ((TextView) step.findViewById(R.id.tv_label)).getText().toString());
        AppHost.click(step.findViewById(R.id.tv_finish));
        // Finishing the second step starts the login screen, which follow launches.
        Activity login = AppHost.follow(step);

        // The new account logs in on the next screen with the name it was given.
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "abc123");
        AppHost.click(login.findViewById(R.id.tv_login));
        // The nickname of the logged-in account proves that the second step saved the name.
        assertEquals(name, AccountManager.instance().getAccount().getNickname());
    }

    @Test
    public void olderRegisterScreenChecksItsFields() {
        RegisterActivity register = AppHost.launch(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("register_type", 2));
        AppHost.click(register.findViewById(R.id.tv_get_verify_code));
        assertEquals("请输入手机号码", Fixtures.toast());
        // An 11-digit number that the screen refuses as malformed, unlike Fixtures.PHONE.
        type(register, R.id.et_phone, "23800000001");
        AppHost.click(register.findViewById(R.id.tv_get_verify_code));
        assertEquals("请输入正确的手机号码", Fixtures.toast());
        type(register, R.id.et_phone, Fixtures.PHONE);
        AppHost.click(register.findViewById(R.id.tv_next));
        assertEquals("请输入验证码", Fixtures.toast());
        // 7 digits are refused as a wrong code and 6 are accepted, the same rule as
        // ChoiceRegisterActivity.
        type(register, R.id.et_verify_code, "1234567");
        AppHost.click(register.findViewById(R.id.tv_next));
        assertEquals("请输入正确的验证码", Fixtures.toast());
        type(register, R.id.et_verify_code, "123456");
        AppHost.click(register.findViewById(R.id.tv_next));
        assertEquals("请输入密码", Fixtures.toast());
        type(register, R.id.et_register_password, "12345");
        AppHost.click(register.findViewById(R.id.tv_next));
        assertEquals("密码不能小于6位", Fixtures.toast());
        type(register, R.id.et_register_password, "123456");
        AppHost.click(register.findViewById(R.id.img_isRead));
        AppHost.click(register.findViewById(R.id.tv_next));
        assertEquals("请勾选同意注册协议", Fixtures.toast());
        // A code the server never sent to this phone: the second step does not open.
        AppHost.click(register.findViewById(R.id.img_isRead));
        AppHost.click(register.findViewById(R.id.tv_next));
        // The server rejects "123456" because no code was requested for this phone.
        assertEquals("验证码错误", Fixtures.toast());
        assertNull(shadowOf(register).getNextStartedActivity());
        AppHost.click(register.findViewById(R.id.tv_register_protocol));
        // The protocol Intent carries type 1.
        assertEquals(1, shadowOf(register).getNextStartedActivity().getIntExtra("type", -1));
    }

    /** Opens the label screen from the view id, taps the named rows and hands its answer back. */
    private static void pick(RegisterTypeActivity step, int id, String... names) {
        AppHost.click(step.findViewById(id));
        Activity labels = AppHost.follow(step);
        for (String name : names) {
            View row = Fixtures.findText(labels.getWindow().getDecorView(), name);
            // Climbs from the label text to the nearest ancestor that has a click listener; a
            // missing text gives a NullPointerException.
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            AppHost.click(row);
        }
        AppHost.click(labels.findViewById(R.id.tv_enter_number));
        // receiveResult matches the label screen's starting Intent to the one step started for a
        // result, and passes on its result code and data. Without this, step's onActivityResult
        // would never run, as the two activities are built separately.
        shadowOf(step).receiveResult(labels.getIntent(), shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
    }

    /**
     * Types all three fields, submits, and expects exactly the given toast.
     */
    private static void submit(ChoiceRegisterActivity register, String phone, String code, String password, String toast) {
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_verify_code, code);
        type(register, R.id.et_password, password);
        AppHost.click(register.findViewById(R.id.tv_submit));
        assertEquals(toast, Fixtures.toast());
    }
}
