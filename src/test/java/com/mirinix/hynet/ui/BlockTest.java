package com.mirinix.hynet.ui;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.chart.KChartView;
import com.mirinix.hynet.ui.fragment.MarketTest;
import com.mirinix.hynet.web.WebFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Crypto tickers: BlockActivity, which nothing starts, with one BlockFragment page per coin, and
 * a ticker's chart (BlockChatActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class BlockTest {

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // J23
    @Test
    public void aCoinPageListsItsTickersAndATickerOpensItsChart() {
        BlockActivity block = AppHost.launch(BlockActivity.class);
        assertEquals("区块链行情", text(block, R.id.tv_title));
        AppHost.click(Fixtures.findText(block.getWindow().getDecorView(), "btc"));
        ViewPager pager = block.findViewById(R.id.vp_viewPage);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        assertNotNull(Fixtures.findText(MarketTest.row(page, "coinhub"), "¥   491321.60"));

        AppHost.click(MarketTest.row(page, "huobipro"));
        BlockChatActivity chart = (BlockChatActivity) AppHost.follow(block);
        assertEquals("BTC/USD", text(chart, R.id.tv_title2));
        assertEquals("¥ 491237.62", text(chart, R.id.tv_k_chat_trade));
        int bars = WebFactory.getInstance().getBlockChat("https://app.blockmeta.com/ticker/kline?exchange=huobipro&level=1min&pair=btc_usd")
                .blockingFirst().size();
        assertEquals(bars, ((KChartView) chart.findViewById(R.id.kchart_view)).getAdapter().getCount());
        AppHost.click(MarketTest.row(chart.getWindow().getDecorView(), "日K"));
        int days = WebFactory.getInstance().getBlockChat("https://app.blockmeta.com/ticker/kline?exchange=huobipro&level=1day&pair=btc_usd")
                .blockingFirst().size();
        assertEquals(days, ((KChartView) chart.findViewById(R.id.kchart_view)).getAdapter().getCount());
        assertNotEquals(bars, days);
    }
}
