/*
 * Works the watch-list editor. It opens the editor from the quotes list footer, moves a quote
 * between the "mine" grid (xRecyclerView) and the "others" grid (xRecyclerView2) by tapping it,
 * and checks what the quotes list shows on return. A quote's grid comes from the view tree: the
 * text's parent is the cell, and the cell's parent is the grid. The main screen is paused and
 * stopped under the editor and restarted afterwards, so its lifecycle callbacks run in device
 * order.
 */
package com.mirinix.hynet.ui;

import android.view.View;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.ui.fragment.MarketTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Editing the watch-list (KChatSelectActivity), opened from the quotes list's footer.
 */
@RunWith(RobolectricTestRunner.class)
public class KChatSelectTest {

    /** The grid cell that shows name: its parent is the "mine" or the "others" grid. */
    static View cell(KChatSelectActivity select, String name) {
        return (View) Fixtures.findText(select.getWindow().getDecorView(), name).getParent();
    }

    /**
     * Returns the grid's view id, which the tests compare with xRecyclerView and xRecyclerView2.
     */
    static int gridOf(KChatSelectActivity select, String name) {
        return ((View) cell(select, name).getParent()).getId();
    }

    /** Opens the editor from the quotes list's footer; the main screen stops under it, as on a device. */
    static KChatSelectActivity openEditor(ActivityController<MainActivity> home) {
        AppHost.click(home.get().findViewById(R.id.re_k_chat_head));
        // Pausing and stopping must come after the click and before following, so the main screen
        // is stopped while the editor is in front.
        home.pause().stop();
        return (KChatSelectActivity) AppHost.follow(home.get());
    }

    @After
    public void close() {
        MarketTest.closeOpened();
    }

    // J20
    @Test
    public void aQuoteTappedOutOfMineLeavesTheQuotesList() {
        FinanceCacheManager.instance().delete("K_CHAT_LIST_ONE_QUOTATION_NEW");
        // Both saved lists are removed before the trade tab opens, so neither grid starts from a
        // copy saved by an earlier test.
        FinanceCacheManager.instance().delete("K_CHAT_LIST_TWO_QUOTATION_NEW");
        ActivityController<MainActivity> home = MarketTest.openTrade();
        KChatSelectActivity select = openEditor(home);
        assertEquals(R.id.xRecyclerView, gridOf(select, "美元指数"));

        // Tapping a cell in mine moves it to the others grid.
        AppHost.click(cell(select, "美元指数"));
        assertEquals(R.id.xRecyclerView2, gridOf(select, "美元指数"));

        AppHost.click(select.findViewById(R.id.fl_back));
        // Restart and resume bring the main screen back. settle then lets pending work finish
        // before the list is read.
        home.restart().resume();
        AppHost.settle();
        View quotes = home.get().getWindow().getDecorView();
        assertNull(Fixtures.findText(quotes, "美元指数"));
        assertNotNull(Fixtures.findText(quotes, "欧元美元"));
    }

    @Test
    public void theLastQuoteOfMineStays() {
        // The test relies on EURUSD being the one quote in mine, so tapping it meets the keep-one
        // rule.
        MarketTest.watch("EURUSD");
        FinanceCacheManager.instance().delete("K_CHAT_LIST_TWO_QUOTATION_NEW");
        KChatSelectActivity select = openEditor(MarketTest.openTrade());

        AppHost.click(cell(select, "欧元美元"));
        assertEquals("最少保留一个哦~", Fixtures.toast());
        // The refused tap leaves the cell in the mine grid.
        assertEquals(R.id.xRecyclerView, gridOf(select, "欧元美元"));
    }
}
