/*
 * Robolectric tests for the follow page of MainActivity. The first test signs in as the second
 * test account by saving its login response in AccountManager, makes that account follow account 6
 * through WebFactory.attention, and then checks the strip of followed accounts and the feed. Its
 * finally block repeats attention with 1 as the last argument, even when an assertion fails. The
 * guest test checks that the strip holds only its "more" cell.
 */
package com.mirinix.hynet.ui.fragment.v7;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.ui.FollowActivity;
import com.mirinix.hynet.ui.MainActivity;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;
import com.mirinix.hynet.web.WebFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.mirinix.hynet.ui.fragment.FinanceFragmentTest.page;
import static com.mirinix.hynet.ui.fragment.FinanceFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home › 关注: the strip of followed accounts and the feed of their posts and articles.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowFragmentTest {

    // J11
    @Test
    public void followedAccountsAndTheirArticlesShow() {
        // Clears any account left by an earlier test before this one is saved.
        Fixtures.signOut();
        // blockingFirst waits for the login response, so the account is saved before MainActivity
        // launches and loads the page.
        AccountManager.instance().saveAccount(WebFactory.getInstance().login("+86 13800000002", "123456").blockingFirst().getData());
        // Runs before launch, so the page's first load already includes account 6.
        WebFactory.getInstance().attention(2, "6", 2).blockingFirst();
        try {
            MainActivity main = AppHost.launch(MainActivity.class);
            RecyclerView feed = page(main, FollowFragment.class).getView().findViewById(R.id.xRecyclerView);
            RecyclerView strip = row(feed, "更多").findViewById(R.id.recyclerView_follow);
            // 2 is the one followed account plus the 更多 cell; the guest test below sees only the
            // cell, 1.
            assertEquals(2, strip.getAdapter().getItemCount());

            AppHost.click(row(strip, "蓝海资本"));
            Intent profile = shadowOf(main).getNextStartedActivity();
            assertEquals(PersonAndCompanyInfoActivity.class.getName(), profile.getComponent().getClassName());
            // 6 is the account id passed to attention above.
            assertEquals(6, profile.getIntExtra("micro_auth_user_id", 0));
            AppHost.click(row(strip, "更多"));
            assertEquals(FollowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // The feed holds the followed account's article.
            row(feed, "EIA原油库存意外下降");

            // A refresh places the recommended-authors row: the authors alone, and 关注 follows one.
            ((LRecyclerView) feed).refresh();
            // Lets the refresh's load finish before the rows are searched.
            AppHost.settle();
            View authors = row(feed, "Alice Wang");
            assertNull(Fixtures.findText(authors, "详情"));
            assertNull(Fixtures.findText(authors, "分享"));
            AppHost.click(Fixtures.findText(authors, "关注"));
            // The row is found again rather than reusing authors, so the check reads what the list
            // shows after the tap.
            assertNotNull(Fixtures.findText(row(feed, "Alice Wang"), "已关注"));
        } finally {
            WebFactory.getInstance().attention(2, "6", 1).blockingFirst();
        }
    }

    @Test
    public void aGuestFollowsNobody() {
        Fixtures.signOut();
        MainActivity main = AppHost.launch(MainActivity.class);
        RecyclerView feed = page(main, FollowFragment.class).getView().findViewById(R.id.xRecyclerView);
        // The strip holds only the "more" cell (the server's list for uid 0 is empty).
        RecyclerView strip = row(feed, "更多").findViewById(R.id.recyclerView_follow);
        assertEquals(1, strip.getAdapter().getItemCount());
    }
}
