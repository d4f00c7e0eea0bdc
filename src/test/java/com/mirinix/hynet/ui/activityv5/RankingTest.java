/*
 * Checks the platform rankings that the platform tab opens, the sort order of each, and the
 * rollover ranking's instrument tabs, column editor and pull-down reload. Each screen is checked
 * with assertInOrder, which reads AppHost.describe's text of the screen and requires the given
 * texts to appear in that order. The tall screen configuration gives the lists room for the rows
 * the checks read. The reload test changes a rate on the stub server through its static db field,
 * then refreshes the buy-interest page so the new rate is ranked.
 */
package com.mirinix.hynet.ui.activityv5;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;
import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.ui.MainActivity;
import com.mirinix.hynet.ui.fragment.v5.RankingRolloversFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import static com.mirinix.hynet.ui.fragment.v5.PlatformFragmentV5Test.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J39: the platform rankings opened from the platform tab, and the rollover ranking's columns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class RankingTest {

    // J39
    @Test
    public void rankingsFromThePlatformTabAndTheRolloverColumns() {
        Fixtures.signIn();
        MainActivity main = AppHost.launch(MainActivity.class);
        View tab = main.getWindow().getDecorView();
        // Drops earlier intents so each follow on main returns the ranking that the click just
        // before it started.
        shadowOf(main).clearNextStartedActivities();
        AppHost.click((View) Fixtures.findText(tab, "选平台").getParent());

        // The "more" link of the hot platforms opens the composite-score ranking, sorted highest
        // first.
        AppHost.click(main.findViewById(R.id.ll_hot_platform_more));
        assertInOrder(AppHost.follow(main), "综合评分：9.3", "综合评分：8.6", "综合评分：7.9");
        // The other rankings are rows of the platform tab itself, so they are clicked on main's
        // view and followed from main.
        clickRow(tab, "杠杆排行");
        assertInOrder(AppHost.follow(main), "最大杠杆：500", "最大杠杆：400", "最大杠杆：200");

        clickRow(tab, "点差排行");
        Activity spreads = AppHost.follow(main);
        assertInOrder(spreads, "星辰外汇", "日均点差：1.0", "环球汇市", "日均点差：1.2", "蓝海资本", "日均点差：1.6");
        // Choosing an instrument re-sorts the same spread screen; no new activity starts.
        clickRow(spreads.getWindow().getDecorView(), "XAUUSD");
        assertInOrder(spreads, "日均点差：2.8", "日均点差：3.1");

        clickRow(tab, "隔夜利息");
        RankingRolloversActivity rollovers = (RankingRolloversActivity) AppHost.follow(main);
        assertInOrder(rollovers, "买单利息：-6.40", "买单利息：-6.10", "买单利息：-5.80", "卖单利息：1.10");

        // The add button opens the column editor; "完成" saves the columns and the ranking reloads.
        AppHost.click(rollovers.findViewById(R.id.tv_finance_add));
        // The editor is started for a result; Robolectric only records the intent, so the test
        // launches it and hands the result back itself.
        ShadowActivity.IntentForResult editor = shadowOf(rollovers).getNextStartedActivityForResult();
        assertEquals(17, editor.requestCode);
        AddLabelForexVariesActivity columns = AppHost.launch(AddLabelForexVariesActivity.class, editor.intent);
        assertNotNull(Fixtures.findText(columns.getWindow().getDecorView(), "栏目选择"));
        assertNotNull(Fixtures.findText(columns.getWindow().getDecorView(), "XAUUSD"));
        AppHost.click(columns.findViewById(R.id.tv_right_title));
        assertEquals(Activity.RESULT_OK, shadowOf(columns).getResultCode());
        // Delivers the editor's result by hand, and settle lets the reload finish before the
        // columns are checked.
        shadowOf(rollovers).receiveResult(editor.intent, shadowOf(columns).getResultCode(), new Intent());
        AppHost.settle();
        assertInOrder(rollovers, "买单利息：-6.40", "EURUSD", "XAUUSD");
    }

    @Test
    public void anInstrumentTappedOnTheSellTabRanksBySellInterest() {
        RankingRolloversActivity rollovers = AppHost.launch(RankingRolloversActivity.class);
        ((ViewPager) rollovers.findViewById(R.id.vp_viewPage)).setCurrentItem(1);
        AppHost.settle();
        clickRow(rollovers.getWindow().getDecorView(), "XAUUSD");
        assertInOrder(rollovers, "卖单利息：3.90", "卖单利息：4.30");
    }

    @Test
    public void theColumnEditorOpensWithNoSavedColumns() {
        // Removing the cached column key makes the editor start with no saved columns.
        FinanceCacheManager.instance().delete("point_navigation_title_Content");
        AddLabelForexVariesActivity columns = AppHost.launch(AddLabelForexVariesActivity.class);
        clickRow(columns.getWindow().getDecorView(), "XAUUSD");
        AppHost.click(columns.findViewById(R.id.tv_right_title));
        assertTrue(columns.isFinishing());
    }

    @Test
    public void pullingTheRolloverRankingDownShowsTheServersNewRates() {
        RankingRolloversActivity rollovers = AppHost.launch(RankingRolloversActivity.class);
        assertInOrder(rollovers, "买单利息：-6.40", "买单利息：-6.10", "买单利息：-5.80");
        // A platform's EURUSD buy interest changes on the server from -5.80 to -6.60.
        JsonObject db = ReflectionHelpers.getStaticField(StubServer.class, "db");
        db.getAsJsonArray("trades").get(2).getAsJsonObject().addProperty("buyinterest", "-6.60");
        // Only the page whose type argument is "2" is refreshed; -6.60 then sorts ahead of -6.40,
        // so the new rate leads the list.
        for (Fragment page : rollovers.getSupportFragmentManager().getFragments()) {
            if (page instanceof RankingRolloversFragment && "2".equals(page.getArguments().getString("type"))) {
                ((LRecyclerView) page.getView().findViewById(R.id.xRecyclerView)).refresh();
            }
        }
        AppHost.settle();
        assertInOrder(rollovers, "买单利息：-6.60", "买单利息：-6.40", "买单利息：-6.10");
    }

    /** The screen shows the texts in this order. */
    private static void assertInOrder(Activity screen, String... texts) {
        // The appended " |" lets the last text be matched with the same " | text |" pattern as the
        // others.
        String shown = AppHost.describe(screen) + " |";
        int at = 0;
        for (String text : texts) {
            int next = shown.indexOf(" | " + text + " |", at);
            assertTrue(text + " after the texts before it in: " + shown, next >= 0);
            // Moving on by one, not by the match length, lets adjacent texts share a separator. In
            // "a | b | c |", " | b |" starts at 1, so the search resumes at 2 and finds " | c |"
            // at 5.
            at = next + 1;
        }
    }
}
