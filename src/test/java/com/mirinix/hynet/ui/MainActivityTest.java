package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J02: the main screen's tabs, the login gate on Me, the update check and the double-back exit;
 * and the expired login that Me meets.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // J02
    @Test
    public void fiveTabsLoginGateOnMeUpdateCheckAndDoubleBackExit() throws Exception {
        Fixtures.signOut();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // An install older than the server's latest version (1) is offered the update.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        MainActivity main = AppHost.launch(MainActivity.class);
        assertEquals("发现新版本 1.0.0", Fixtures.toast());
        for (String tab : new String[]{"首页", "做交易", "选平台", "汇学习", "我的"}) {
            assertNotNull(tab, Fixtures.findText(root(main), tab));
        }

        // Logged out, Me opens the login screen and stays on Home.
        AppHost.click(tab(main, "我的"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(Fixtures.findText(root(main), "个人中心"));

        // Logged in, Me shows the account's profile, fetched with signed parameters.
        Fixtures.signIn();
        AppHost.click(tab(main, "我的"));
        assertNotNull(Fixtures.findText(root(main), "个人中心"));
        assertNotNull(Fixtures.findText(root(main), "张明"));
        assertTrue(AccountManager.instance().isLogin());
        assertNull(shadowOf(main).getNextStartedActivity());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", Fixtures.toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredLoginOnMeLogsOutAndOpensLogin() {
        // User 2's saved session (tok-user-2) has expired on the server: the answer is 60001.
        AccountManager.instance().saveAccount(new Gson().fromJson(
                "{\"id\":2,\"nickname\":\"李华\",\"telephone\":\"13800000002\",\"image\":\"\",\"app_token\":\"tok-user-2\"}", UserModel.Account.class));
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.click(tab(main, "我的"));

        assertEquals("登录过期，请重新登录", Fixtures.toast());
        assertFalse(AccountManager.instance().isLogin());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The bottom tab whose label is text. */
    static View tab(Activity main, String text) {
        return (View) Fixtures.findText(root(main), text).getParent();
    }
}
