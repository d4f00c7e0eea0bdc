/*
 * Drives the crypto ticker screens. A coin's tab label is clicked to switch the ViewPager, and the
 * current page's fragment view is read through the pager adapter. Rows are found with
 * MarketTest.row, and clicking an exchange row starts BlockChatActivity, which follow launches.
 * The chart's bar counts are checked against the kline lists that WebFactory fetches for the same
 * URLs, or by finding a known close price among them. The last test binds one BlockListAdapter row
 * from a ticker built from JSON, with no server involved.
 */
package com.mirinix.hynet.ui;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.google.gson.Gson;
import com.mirinix.hynet.chart.KChartView;
import com.mirinix.hynet.model.BlockInfoModel;
import com.mirinix.hynet.ui.adapter.BlockListAdapter;
import com.mirinix.hynet.ui.adapter.KChartAdapter;
import com.mirinix.hynet.ui.fragment.MarketTest;
import com.mirinix.hynet.web.WebFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Crypto tickers: BlockActivity, which nothing starts, with one BlockFragment page per coin, and
 * a ticker's chart (BlockChatActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class BlockTest {

    /**
     * The view must be a TextView; a missing id gives a NullPointerException and another view type
     * gives a ClassCastException.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // J23
    @Test
    public void aCoinPageListsItsTickersAndATickerOpensItsChart() {
        BlockActivity block = AppHost.launch(BlockActivity.class);
        assertEquals("区块链行情", text(block, R.id.tv_title));
        // Clicking the coin label selects that coin's page in the pager.
        AppHost.click(Fixtures.findText(block.getWindow().getDecorView(), "btc"));
        ViewPager pager = block.findViewById(R.id.vp_viewPage);
        // Only the selected coin's page is searched, so a row name that also appears on other
        // pages cannot match there.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // The match is exact, including the three spaces after the yuan sign.
        assertNotNull(Fixtures.findText(MarketTest.row(page, "coinhub"), "¥   491321.60"));

        AppHost.click(MarketTest.row(page, "huobipro"));
        BlockChatActivity chart = (BlockChatActivity) AppHost.follow(block);
        assertEquals("BTC/USD", text(chart, R.id.tv_title2));
        assertEquals("¥ 491237.62", text(chart, R.id.tv_k_chat_trade));
        int bars = WebFactory.getInstance().getBlockChat("https://app.blockmeta.com/ticker/kline?exchange=huobipro&level=1min&pair=btc_usd")
                .blockingFirst().size();
        assertEquals(bars, ((KChartView) chart.findViewById(R.id.kchart_view)).getAdapter().getCount());
        // Picking the day interval must reload the chart's adapter.
        AppHost.click(MarketTest.row(chart.getWindow().getDecorView(), "日K"));
        int days = WebFactory.getInstance().getBlockChat("https://app.blockmeta.com/ticker/kline?exchange=huobipro&level=1day&pair=btc_usd")
                .blockingFirst().size();
        assertEquals(days, ((KChartView) chart.findViewById(R.id.kchart_view)).getAdapter().getCount());
        // Different counts show that the chart reloaded, rather than keeping the minute bars under
        // a new label.
        assertNotEquals(bars, days);
    }

    @Test
    public void everyListedTickerDrawsBarsFromItsOwnPoints() {
        BlockActivity block = AppHost.launch(BlockActivity.class);
        // coin, exchange, pair, and the close of its last day bar in stubs/server/data.json
        String[][] tickers = {{"btc", "coinhub", "btc_usd", "67780"}, {"eth", "huobipro", "eth_usd", "3766.5"}};
        for (String[] ticker : tickers) {
            AppHost.click(Fixtures.findText(block.getWindow().getDecorView(), ticker[0]));
            ViewPager pager = block.findViewById(R.id.vp_viewPage);
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            AppHost.click(MarketTest.row(page, ticker[1]));
            BlockChatActivity chart = (BlockChatActivity) AppHost.follow(block);
            // The chart opens on the 1-minute interval, so that one is not clicked.
            for (String interval : new String[]{"1分钟", "60分钟", "日K"}) {
                if (!"1分钟".equals(interval)) {
                    AppHost.click(MarketTest.row(chart.getWindow().getDecorView(), interval));
                }
                int bars = ((KChartView) chart.findViewById(R.id.kchart_view)).getAdapter().getCount();
                assertTrue(ticker[1] + " " + ticker[2] + " " + interval, bars > 0);
            }
            // The loop ends on the day interval, so the adapter now holds day bars.
            KChartAdapter days = ((KChartView) chart.findViewById(R.id.kchart_view)).getAdapter();
            boolean own = false;
            for (int i = 0; i < days.getCount(); i++) {
                // The comparison is exact float equality, so "3766.5" matches only a close that is
                // stored as the same float.
                own |= days.getItem(i).getClosePrice() == Float.parseFloat(ticker[3]);
            }
            assertTrue(ticker[1] + " " + ticker[2] + " day bars", own);
            // The title is the coin upper-cased plus "/USD"; for example, "eth" gives "ETH/USD".
            assertEquals(ticker[0].toUpperCase() + "/USD", text(chart, R.id.tv_title2));
        }
    }

    // J23: a pair with no price a day before (newly listed) shows a change of 0.00%.
    @Test
    public void aTickerWithNoPriceADayBeforeShowsNoChange() {
        BlockActivity block = AppHost.launch(BlockActivity.class);
        // price_24h_before is 0, so there is no earlier price to measure a change against; the row
        // must still read 0.00%.
        BlockInfoModel.BlockTicker ticker = new Gson().fromJson("{\"exchange\": \"coinhub\", \"coin\": \"btc\", "
                + "\"currency\": \"usd\", \"convert_cny\": 7.24, \"ticker\": {\"last\": 67862.1, "
                + "\"price_24h_before\": 0, \"volume\": 48210.2}}", BlockInfoModel.BlockTicker.class);
        // A new adapter holds only this ticker, so row 0 is the built ticker and nothing the
        // screen loaded.
        BlockListAdapter adapter = new BlockListAdapter(block);
        adapter.update(Collections.singletonList(ticker));
        // The decor view serves only as the parent for inflating the row.
        BlockListAdapter.ViewHolder row = adapter.onCreateViewHolder((ViewGroup) block.getWindow().getDecorView(), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("0.00%", ((TextView) row.itemView.findViewById(R.id.tv_chat_list_num3)).getText().toString());
    }
}
