/*
 * Signs up for a meet-up once and opens its page, then opens the event screen directly by intent,
 * checks its five tabs and follows a row to its detail and tickets. The helpers read a screen's
 * title and find the first clickable row of a list, failing when a list has none.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Events: the sign-up list of meet-ups (Me › 我的约伴), and EventPageActivity, which nothing in
 * the app starts (an Intent does), with the fragments it hosts, the detail and the tickets.
 */
@RunWith(RobolectricTestRunner.class)
public class EventPageActivityTest {

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The first row of the list that a click opens something from. */
    private static View firstRow(RecyclerView list) {
        // Children without a click listener are skipped, so the first row that opens something is
        // returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).hasOnClickListeners()) {
                return list.getChildAt(i);
            }
        }
        // Fails the test when no child is clickable.
        throw new AssertionError("no rows");
    }

    // J58
    @Test
    public void signUpForAMeetUpOnceAndOpenItsPage() {
        Fixtures.signIn();
        SignUpActivity list = AppHost.launch(SignUpActivity.class);
        assertEquals("报名信息", title(list));
        View meetUp = MyUserDetailActivityTest.item(list.getWindow().getDecorView(), "黄金投资沙龙");

        AppHost.click(meetUp.findViewById(R.id.tv_sign_up));
        assertEquals("报名成功", Fixtures.toast());
        // A second sign-up for the same meet-up is refused with its own toast.
        AppHost.click(meetUp.findViewById(R.id.tv_sign_up));
        assertEquals("您已报名", Fixtures.toast());

        AppHost.click(meetUp);
        Activity page = AppHost.follow(list);
        assertEquals(SignUpDetailActivity.class, page.getClass());
        assertEquals("黄金投资沙龙", title(page));
        // The page gets the event address with the user's details appended as a query.
        assertTrue(page.getIntent().getStringExtra("url").startsWith("http://127.0.0.1:8090/files/event2.html?user_msg="));
    }

    @Test
    public void eventTabsOpenADetailAndItsTickets() {
        // No sign-in is needed to open the event screen.
        EventPageActivity events = AppHost.launch(EventPageActivity.class);
        View root = events.getWindow().getDecorView();
        for (String tab : new String[]{"精选", "展会", "沙龙", "发布会", "会议"}) {
            assertNotNull(tab, Fixtures.findText(root, tab));
        }

        AppHost.click(firstRow((RecyclerView) events.findViewById(R.id.xRecyclerView)));
        Activity detail = AppHost.follow(events);
        assertEquals("详情", title(detail));
        AppHost.click(detail.findViewById(R.id.tv_now_buy));
        Activity tickets = AppHost.follow(detail);
        assertEquals("选择票种", title(tickets));

        // The exhibition tab is second, so tapping it moves the pager to item 1, and its list must
        // hold a clickable row.
        AppHost.click(Fixtures.findText(root, "展会"));
        assertEquals(1, events.viewPager.getCurrentItem());
        firstRow((RecyclerView) events.viewPager.getChildAt(1).findViewById(R.id.xRecyclerView));
    }
}
