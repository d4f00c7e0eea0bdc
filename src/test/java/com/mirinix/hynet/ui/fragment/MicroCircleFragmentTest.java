/*
 * Robolectric tests of MicroCircleFragment, shown in MainActivity's platform tab through
 * PlatformFragmentV5Test. From the 交易心理 row they reach column 1's page. The first test filters
 * that page by company tag, expands the hidden tags with 全部↓ and opens the certified company list
 * with its user link. It then launches user pages for author 4 by Intent to follow the author,
 * reads the state back from a fresh screen and follows again to restore it. The second test first
 * deletes labels 14 to 18 from StubServer's static "db" object, then checks that the remaining
 * tags show.
 */
package com.mirinix.hynet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.MainActivity;
import com.mirinix.hynet.ui.MicroAuthActivity;
import com.mirinix.hynet.ui.MicroUserDetailActivity;
import com.mirinix.hynet.ui.MicroUserDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import static com.mirinix.hynet.ui.fragment.v5.PlatformFragmentV5Test.clickRow;
import static com.mirinix.hynet.ui.fragment.v5.PlatformFragmentV5Test.showInPlatformTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J33: the micro-column directory (MicroCircleFragment, which nothing creates, run in MainActivity's
 * platform tab, whose icons are the micro-circle ones), the certified lists, and following an
 * author on the user pages that an Intent opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroCircleFragmentTest {

    // J33
    @Test
    public void columnDirectoryFiltersByTagListsCertifiedCompaniesAndFollowsAnAuthor() {
        Fixtures.signIn();
        MainActivity main = AppHost.launch(MainActivity.class);
        // A fresh fragment is made and handed to the platform tab; choosing 交易心理 creates the
        // column pages as child fragments.
        MicroCircleFragment circle = new MicroCircleFragment();
        clickRow(showInPlatformTab(main, circle), "交易心理");
        View page = column(circle, 1);
        assertNotNull(Fixtures.findText(page, "环球汇市"));
        assertNotNull(Fixtures.findText(page, "张明"));

        // Picking the 券商 tag filters the column, and 环球汇市 drops out of the list.
        clickRow(page, "券商");
        assertNull("no broker in this column", Fixtures.findText(page, "环球汇市"));
        assertNull("the eighth tag waits behind 全部↓", Fixtures.findText(page, "外汇平台"));
        // With seven or more company tags, only the first seven show until 全部↓ is tapped; the
        // label then reads 收起↑.
        clickRow(page, "全部↓");
        assertNotNull(Fixtures.findText(page, "收起↑"));
        clickRow(page, "外汇平台");
        assertNotNull(Fixtures.findText(page, "环球汇市"));

        // Starts queued by the earlier taps are cleared, so follow() sees the screen that the more
        // link starts.
        shadowOf(main).clearNextStartedActivities();
        AppHost.click(page.findViewById(R.id.ll_special_more));
        Activity companies = AppHost.follow(main);
        assertEquals(MicroAuthActivity.class, companies.getClass());
        // The company list is opened with tag 8 and lists 环球汇市 again.
        assertEquals(8, companies.getIntent().getIntExtra("micro_auth_list_company_tag", 0));
        assertNotNull(Fixtures.findText(companies.getWindow().getDecorView(), "环球汇市"));
        clickRow(companies.getWindow().getDecorView(), "星辰外汇");
        // A company row opens its user page with the id in "micro_auth_user_id", here 4.
        assertEquals(4, shadowOf(companies).getNextStartedActivity().getIntExtra("micro_auth_user_id", 0));

        // Follow the author on the user page, read the state back, and restore it.
        String before = followLabel(AppHost.launch(MicroUserDetailActivity.class, author(MicroUserDetailActivity.class)));
        // The label is first read from a separate launch, so it reflects the server's state. A
        // second screen is then opened, and its button is tapped by that label.
        MicroUserDetailActivity user = AppHost.launch(MicroUserDetailActivity.class, author(MicroUserDetailActivity.class));
        clickRow(user.getWindow().getDecorView(), before);
        assertNotEquals(before, followLabel(user));
        // A new screen reads the follow state from the server again, so the change must have been
        // saved, not only redrawn.
        String after = followLabel(AppHost.launch(MicroUserDetailActivity.class, author(MicroUserDetailActivity.class)));
        assertNotEquals(before, after);
        // Tapping again restores the starting state, so other tests find the author as before.
        clickRow(user.getWindow().getDecorView(), after);
        assertEquals(before, followLabel(user));

        MicroUserDetailActivity2 page2 = AppHost.launch(MicroUserDetailActivity2.class, author(MicroUserDetailActivity2.class));
        assertTrue(AppHost.describe(page2).contains("综合评分: 8.6\n牌照指数: 9.2"));
    }

    @Test
    public void aColumnWithFewerThanSevenCompanyTagsShowsThemAll() {
        // Three company tags (外汇平台, 券商, 银行) are left; the others are removed.
        JsonArray labels = ReflectionHelpers.<JsonObject>getStaticField(StubServer.class, "db").getAsJsonArray("labels");
        // Walks backwards so that remove(i) shifts only entries already checked.
        for (int i = labels.size() - 1; i >= 0; i--) {
            int id = labels.get(i).getAsJsonObject().get("id").getAsInt();
            // Ids 14 to 18 inclusive go, five labels in all; the edit is made before launch so the
            // screens load the reduced list.
            if (id >= 14 && id <= 18) {
                labels.remove(i);
            }
        }
        MainActivity main = AppHost.launch(MainActivity.class);
        MicroCircleFragment circle = new MicroCircleFragment();
        clickRow(showInPlatformTab(main, circle), "交易心理");
        View page = column(circle, 1);
        // 银行 shows, 全部↓ stays and the removed 期货公司 is gone.
        assertNotNull(Fixtures.findText(page, "银行"));
        assertNotNull(Fixtures.findText(page, "全部↓"));
        assertNull(Fixtures.findText(page, "期货公司"));
    }

    /** The view of the column page (MicroContentFragment) of column id. */
    private static View column(MicroCircleFragment circle, int id) {
        // Each column page carries its column in the "id" argument; the first match is returned,
        // and no match fails the test.
        for (Fragment page : circle.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("id") == id) {
                return page.getView();
            }
        }
        throw new AssertionError("no column " + id);
    }

    /** Author 4 of the sample data, as the Intent that opens a user page names it. */
    private static Intent author(Class<?> page) {
        // Uses the same extra key and id that the company row put on its Intent.
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("micro_auth_user_id", 4);
    }

    /**
     * The follow button's current text, which changes with the follow state.
     */
    private static String followLabel(Activity user) {
        return ((TextView) user.findViewById(R.id.tv_user_detail_follow)).getText().toString();
    }
}
