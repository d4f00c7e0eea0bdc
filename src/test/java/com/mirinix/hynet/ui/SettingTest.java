/*
 * Walks a signed-in user through the settings screen, reached from the Me tab of MainActivity.
 * Before the screen opens, the test puts Alice on the blacklist through WebFactory and writes a
 * file into the cache directory, so the cache size and the blacklist have something to show. It
 * then clears the cache and opens the about, help and blacklist screens from the same settings
 * activity. It removes Alice from the blacklist, checks the server agrees, and finally logs out.
 */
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
import com.mirinix.hynet.model.BlackListModel;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.web.WebFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J08: the settings screen: clear the cache, about, help and feedback, the blacklist, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Alice's user id, used both to block her and to check that no blacklist entry with this uid
     * remains.
     */
    private static final int ALICE = 5;

    // J08
    @Test
    public void clearCacheAboutHelpBlacklistAndLogOut() throws Exception {
        // The returned account's id is the user the blacklist calls act for.
        UserModel.Account me = Fixtures.signIn();
        // As blocking Alice from her profile does.
        WebFactory.getInstance().operateBlackList(me.getId(), ALICE, 1).blockingFirst();
        // A 4096-byte file makes the shown cache size nonzero, and its existence afterwards shows
        // whether clearing really deleted files.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "t1-cached.bin");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[4096]);
        out.close();

        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.click(MainActivityTest.tab(main, "我的"));
        AppHost.click(main.findViewById(R.id.ll_my_setting));
        SettingActivity settings = (SettingActivity) AppHost.follow(main);
        assertEquals("设置", text(settings, R.id.tv_title));
        // "0.0 B" is the text shown for an empty cache, so any other text means the seeded file
        // was counted.
        assertNotEquals("0.0 B", text(settings, R.id.tv_setting_cache_num));
        AppHost.click(settings.findViewById(R.id.ll_setting_delete_cache));
        assertEquals("0.0 B", text(settings, R.id.tv_setting_cache_num));
        // The label could be reset without deleting anything, so the file itself is checked as
        // well.
        assertFalse(cached.exists());

        AppHost.click(settings.findViewById(R.id.ll_setting_we));
        // About, help and blacklist are each started from the same settings activity, which stays
        // open between them.
        Activity about = AppHost.follow(settings);
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals("HyNet", text(about, R.id.tv_about_name));

        AppHost.click(settings.findViewById(R.id.ll_my_setting_help));
        Activity help = AppHost.follow(settings);
        assertEquals("帮助与反馈", text(help, R.id.tv_title));
        // The help screen's WebView must have loaded exactly this URL.
        assertEquals("http://v2.appserver.example/api/zixun/opinion_feeckback",
                shadowOf((WebView) help.findViewById(R.id.wb_webView)).getLastLoadedUrl());

        AppHost.click(settings.findViewById(R.id.ll_my_setting_blacklist));
        Activity blacklist = AppHost.follow(settings);
        assertEquals("黑名单", text(blacklist, R.id.tv_title));
        View row = Fixtures.findText(blacklist.getWindow().getDecorView(), "Alice Wang");
        // Climbs from the name's text view through its parents until reaching the view that
        // contains the cancel button, which is the blacklist row; it fails with a
        // NullPointerException if no ancestor has one.
        while (row.findViewById(R.id.ll_follow_cancel) == null) {
            row = (View) row.getParent();
        }
        AppHost.click(row.findViewById(R.id.ll_follow_cancel));
        // The row disappears from the list without reopening the screen.
        assertNull(Fixtures.findText(blacklist.getWindow().getDecorView(), "Alice Wang"));
        // Page 0 of the server's blacklist is checked so that the removal is known to have reached
        // the server, not just the list on screen.
        for (BlackListModel.BlackList b : WebFactory.getInstance().blackList(me.getId(), 0).blockingFirst().getData()) {
            assertNotEquals(ALICE, b.getBlack_uid());
        }

        AppHost.click(settings.findViewById(R.id.ll_my_setting_logout));
        assertTrue(settings.isFinishing());
        assertFalse(AccountManager.instance().isLogin());
        // Logging out finishes settings and starts MainActivity with the string extra "isInit" set
        // to "1".
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("isInit"));
    }

    /**
     * Reads a TextView's text by id; it throws ClassCastException if the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
