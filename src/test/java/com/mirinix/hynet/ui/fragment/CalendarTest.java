package com.mirinix.hynet.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.JinShiActivity;
import com.mirinix.hynet.ui.MainActivity;
import com.mirinix.hynet.utils.DateUtil;
import com.mirinix.hynet.web.WebManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The economic calendar: the Trade tab's 日历 page (CalendarFragment) and the older screen
 * JinShiActivity, which nothing starts. The date strip runs from 15 days before today (position 0)
 * to 14 days after; today is position 15.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    static final int TODAY = 15;

    /** The first event of the day days from today, as the server answers the calendar page. */
    static String firstEvent(int days) {
        String day = DateUtil.stampToDate(System.currentTimeMillis() + days * 86400000L);
        return WebManager.jinshi_new(day).blockingFirst().getList().get(0).getTitle();
    }

    static void pick(View page, int position) {
        RecyclerView strip = page.findViewById(R.id.mRecyclerView);
        AppHost.click(strip.findViewHolderForAdapterPosition(position).itemView);
    }

    @After
    public void close() {
        MarketTest.closeOpened();
    }

    // J21
    @Test
    public void theCalendarPageListsThePickedDaysEvents() {
        MainActivity main = MarketTest.openTrade().get();
        View page = MarketTest.page(main, "日历", CalendarFragment.class);
        assertNotNull(Fixtures.findText(page, firstEvent(0)));

        pick(page, TODAY + 1);
        assertNotNull(Fixtures.findText(page, firstEvent(1)));
        assertEquals(View.GONE, page.findViewById(R.id.ll_error).getVisibility());
        pick(page, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_error).getVisibility());
    }

    @Test
    public void theOlderCalendarScreenListsTodaysEvents() {
        JinShiActivity calendar = AppHost.launch(JinShiActivity.class);
        View page = calendar.getWindow().getDecorView();

        assertNotNull(Fixtures.findText(page, "日历"));
        assertNotNull(Fixtures.findText(page, firstEvent(0)));
        pick(page, TODAY + 1);
        assertNotNull(Fixtures.findText(page, firstEvent(1)));
    }
}
