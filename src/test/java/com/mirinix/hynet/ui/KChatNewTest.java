/*
 * Opens an instrument's chart screens and checks title, price, chart contents and tabs.
 * KChatNewActivity is reached by tapping a quote row on the trade tab, while KChatActivity and
 * HangQingActivity are launched directly with a quote in their intent. assertChartsHoldTheAnswers
 * sends the server the same K-line and minute queries itself and compares the answer sizes with
 * what the two chart views hold. After each test, close() calls MarketTest.closeOpened.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.chart.KChartView;
import com.mirinix.hynet.chart.MinuteChartView2;
import com.mirinix.hynet.hangqing.HangQingActivity;
import com.mirinix.hynet.model.ForeignExchangeModel.Foreign;
import com.mirinix.hynet.ui.fragment.MarketTest;
import com.mirinix.hynet.web.WebFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * An instrument's chart screens: KChatNewActivity (from a quote row) and the older copies
 * KChatActivity and HangQingActivity, which nothing starts.
 */
@RunWith(RobolectricTestRunner.class)
public class KChatNewTest {

    /** The screen's K-line and minute charts hold as many points as the server's answers for key. */
    static void assertChartsHoldTheAnswers(Activity screen, String key) throws Exception {
        // Both chart queries are built on this base URL.
        String base = WebFactory.quotationUrl();
        // Asks for 240 day bars of the instrument. The size of the answer's list is what the
        // K-line adapter must hold.
        int bars = WebFactory.getInstance().foreign_exchange_k_chat_new(base + "quotation/getData.json?code=" + key
                + "&count=240&type=Day&direct=first").blockingFirst().getData().getTotalList().size();
        assertEquals(bars, ((KChartView) screen.findViewById(R.id.kchart_view)).getAdapter().getCount());
        // The minute query passes the key as a separate argument rather than in the URL.
        int minutes = WebFactory.getInstance().foreign_exchange_minHour_new(base + "quotation/getMinHourData.json", key)
                .blockingFirst().getData().getTotalList().size();
        // MinuteChartView2 keeps its points to itself.
        Field points = MinuteChartView2.class.getDeclaredField("mPoints");
        // The field is private, so access must be forced. If mPoints is renamed, getDeclaredField
        // throws NoSuchFieldException and the test fails.
        points.setAccessible(true);
        assertEquals(minutes, ((List<?>) points.get(screen.findViewById(R.id.minuteChartView))).size());
    }

    /**
     * Puts the quote whose key matches into the "data" extra. If none matches, the intent has no
     * extra; if several match, the last one wins.
     */
    static Intent chartOf(Class<? extends Activity> screen, String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (Foreign quote : MarketTest.quotes()) {
            if (quote.getKey().equals(key)) {
                intent.putExtra("data", quote);
            }
        }
        return intent;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @After
    public void close() {
        MarketTest.closeOpened();
    }

    // J19
    @Test
    public void aQuoteRowOpensItsChartsWithTheNewsAndAnalysisTabs() throws Exception {
        // Deletes the saved first quote list under this key, so the trade tab opens without a
        // saved copy of it.
        FinanceCacheManager.instance().delete("K_CHAT_LIST_ONE_QUOTATION_NEW");
        MainActivity main = MarketTest.openTrade().get();
        AppHost.click(MarketTest.row(main.getWindow().getDecorView(), "现货黄金"));
        KChatNewActivity chart = (KChatNewActivity) AppHost.follow(main);

        assertEquals("现货黄金", text(chart, R.id.tv_title));
        // The latest price is compared as displayed text.
        assertEquals("2348.60", text(chart, R.id.tv_k_chat_trade));
        assertChartsHoldTheAnswers(chart, "XAUUSD");
        View decor = chart.getWindow().getDecorView();
        assertNotNull(Fixtures.findText(decor, "黄金行情与策略"));

        // Tab 0 is shown at first and its article is checked above. Children 1 and 2 switch to the
        // other two tabs.
        ViewGroup tabs = chart.findViewById(R.id.pager_click_tab_layout);
        AppHost.click(tabs.getChildAt(1));
        assertNotNull(Fixtures.findText(decor, "黄金价格周评：避险需求升温"));
        AppHost.click(tabs.getChildAt(2));
        assertNotNull(Fixtures.findText(decor, "黄金技术分析：上升通道延续"));
    }

    @Test
    public void theOlderChartScreenLoadsBothChartsAndItsBoundClicksWork() throws Exception {
        // Launched directly, with the EURUSD quote as its extra.
        KChatActivity chart = AppHost.launch(KChatActivity.class, chartOf(KChatActivity.class, "EURUSD"));

        assertEquals("欧元美元", text(chart, R.id.tv_title));
        assertEquals("1.0905", text(chart, R.id.tv_k_chat_trade));
        assertChartsHoldTheAnswers(chart, "EURUSD");
        View kLine = chart.findViewById(R.id.kchart_view);
        View minutes = chart.findViewById(R.id.minuteChartView);
        // The period is picked by tapping the row whose text is "周k".
        AppHost.click(MarketTest.row(chart.getWindow().getDecorView(), "周k"));
        assertEquals(View.VISIBLE, kLine.getVisibility());
        View underline = MarketTest.row(chart.getWindow().getDecorView(), "周k").findViewById(R.id.view_k_line);
        // isShown is true only when the underline and all its ancestors are visible.
        assertTrue("the chosen period is underlined", underline.isShown() && underline.getBackground() != null);
        // The eight day bars make two weekly ones.
        assertEquals(2, ((KChartView) kLine).getAdapter().getCount());
        // Switching to the minute chart sets the K-line view to GONE and makes the minute chart
        // visible.
        AppHost.click(chart.findViewById(R.id.ll_kLine_fs));
        assertEquals(View.GONE, kLine.getVisibility());
        assertEquals(View.VISIBLE, minutes.getVisibility());
        AppHost.click(chart.findViewById(R.id.fl_back));
        // The back button finishes the screen.
        assertTrue(chart.isFinishing());
    }

    @Test
    public void theQuoteDetailCopyLoadsBothChartsAndItsAnalysisTab() throws Exception {
        // The same intent builder is used, aimed at HangQingActivity.
        HangQingActivity chart = AppHost.launch(HangQingActivity.class, chartOf(HangQingActivity.class, "EURUSD"));

        assertEquals("欧元美元", text(chart, R.id.tv_title));
        assertChartsHoldTheAnswers(chart, "EURUSD");
        ViewGroup tabs = chart.findViewById(R.id.pager_click_tab_layout);
        AppHost.click(tabs.getChildAt(1));
        assertNotNull(Fixtures.findText(chart.getWindow().getDecorView(), "欧元兑美元升至三周高位"));
        AppHost.click(tabs.getChildAt(2));
        assertNotNull(Fixtures.findText(chart.getWindow().getDecorView(), "EURUSD日内分析：关注1.0900支撑"));
    }
}
