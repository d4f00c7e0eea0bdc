package com.mirinix.hynet.cache;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.db.FinanceDataManager;
import com.mirinix.hynet.manage.LoadIPManager;
import com.mirinix.hynet.model.IPAddressModel;
import com.mirinix.hynet.ui.MainActivity;
import com.mirinix.hynet.ui.MyUserDetailActivity;
import com.mirinix.hynet.ui.fragment.FinanceFragmentTest;
import com.mirinix.hynet.ui.fragment.NewsFlashFragment2;
import com.mirinix.hynet.ui.fragment.v7.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Offline: what the app kept (the cache in finance.db and its memory, the login in the
 * preferences) is what it shows when the server cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FinanceCacheManagerTest {

    /** Where nothing listens: requests there fail as they do with no network. */
    private static final String NOWHERE = "http://127.0.0.1:1/";

    /** Sets the app's two backend addresses (ip_address.json's); returns the old ones. */
    private static String[] backends(String main, String circle) {
        IPAddressModel address = LoadIPManager.getInstance().getAddressModel();
        String[] old = {address.getHuiyou_baseurl(), address.getHuiyou_circle_url()};
        address.setHuiyou_baseurl(main);
        address.setHuiyou_circle_url(circle);
        return old;
    }

    /** The rows of a home channel's list: the recommended list or the 7*24 flashes. */
    private static int rows(MainActivity main, Class<? extends Fragment> channel) {
        View page = FinanceFragmentTest.page(main, channel).getView();
        int list = channel == NewsFlashFragment2.class ? R.id.xRecyclerView_flash : R.id.xRecyclerView;
        return ((RecyclerView) page.findViewById(list)).getAdapter().getItemCount();
    }

    // J59
    @Test
    public void aNewStartWithoutTheServerShowsTheCachedTabsAndListAndKeepsTheLogin() {
        Fixtures.signIn();
        MainActivity online = AppHost.launch(MainActivity.class);
        int recommended = rows(online, RecommendFragment.class);
        int flashes = rows(online, NewsFlashFragment2.class);
        // A new process reads the tabs from finance.db (FinanceCacheManager.init warms them up).
        assertTrue(FinanceDataManager.instance().get("navigation_title_Content").contains("推荐"));

        String[] server = backends(NOWHERE, NOWHERE);
        try {
            // A new start has only what was saved: the account comes back from the preferences.
            AccountManager.instance().saveAccount(null);
            assertEquals(1, AccountManager.instance().getAccountUid());
            MainActivity offline = AppHost.launch(MainActivity.class);
            View root = offline.getWindow().getDecorView();
            assertNotNull(Fixtures.findText(root, "推荐"));
            assertNotNull(Fixtures.findText(root, "7*24"));
            // The recommended list and the 7*24 flashes come from the cache, row for row.
            assertEquals(recommended, rows(offline, RecommendFragment.class));
            assertEquals(flashes, rows(offline, NewsFlashFragment2.class));
        } finally {
            backends(server[0], server[1]);
        }
    }

    @Test
    public void profileRowsFallBackToTheCacheWhenTheServerIsDown() {
        Fixtures.signIn();
        AppHost.launch(MyUserDetailActivity.class);
        // Kept in finance.db too, so that a new start has it.
        assertTrue(FinanceDataManager.instance().get("user_info_detail").contains("张明"));
        String[] server = backends(NOWHERE, NOWHERE);
        try {
            MyUserDetailActivity offline = AppHost.launch(MyUserDetailActivity.class);
            assertNotNull(Fixtures.findText(offline.getWindow().getDecorView(), "张明"));
        } finally {
            backends(server[0], server[1]);
        }
    }
}
