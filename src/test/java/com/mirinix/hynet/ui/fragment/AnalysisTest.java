/*
 * Robolectric tests of the Trade tab's 分析 page and its column editor. The first test signs in and
 * opens the page through MarketTest. It switches columns and opens AddLabelActivity2, where it
 * moves two columns between the editor's grids and saves. It then hands MainActivity a result by
 * hand and reads the columns back from the strip's adapter. The second test checks that a
 * signed-out user who taps the add button is sent to LoginActivity. After each test, the screens
 * that MarketTest opened are stopped.
 */
package com.mirinix.hynet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.NavigationModel;
import com.mirinix.hynet.ui.AddLabelActivity2;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.MainActivity;
import com.mirinix.hynet.ui.adapter.AnalysisLineAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Trade tab's analysis columns (AnalysisFragment) and choosing them (AddLabelActivity2).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    /** The cell that shows text; its parent is the strip or grid that holds it. */
    static View cell(View root, String text) {
        // Fixtures.findText gives the view that shows the text; taps go to its parent cell, which
        // holds the click listener.
        return (View) Fixtures.findText(root, text).getParent();
    }

    /**
     * The id of the grid that holds the cell showing text, so a test can tell which of the
     * editor's two grids a column sits in after a tap.
     */
    static int gridOf(Activity screen, String text) {
        return ((View) cell(screen.getWindow().getDecorView(), text).getParent()).getId();
    }

    @After
    public void close() {
        // openTrade records its screens, and their quote lists poll every 5 s, so they are
        // destroyed here before the next test starts.
        MarketTest.closeOpened();
    }

    // J22
    @Test
    public void aColumnListsItsArticlesAndAColumnTakenOutLeavesTheStrip() {
        // Signed in, because a guest who taps the add button is sent to the login screen instead
        // of the editor.
        Fixtures.signIn();
        MainActivity main = MarketTest.openTrade().get();
        View page = MarketTest.page(main, "分析", AnalysisFragment.class);
        // The first column is shown by default, so its newest article is listed before any tap.
        assertNotNull(Fixtures.findText(page, "EURUSD日内分析：关注1.0900支撑"));
        AppHost.click(cell(page, "黄金分析"));
        assertNotNull(Fixtures.findText(page, "黄金技术分析：上升通道延续"));
        ((RecyclerView) page.findViewById(R.id.recyclerView)).scrollToPosition(2);
        AppHost.settle();
        AppHost.click(cell(page, "原油分析"));
        // Switching columns replaces the list, so the 黄金分析 article is gone rather than kept above
        // the new rows.
        assertNull(Fixtures.findText(page, "黄金技术分析：上升通道延续"));

        AppHost.click(page.findViewById(R.id.img_finance_add));
        AddLabelActivity2 editor = (AddLabelActivity2) AppHost.follow(main);
        AppHost.click(cell(editor.getWindow().getDecorView(), "外汇分析"));
        AppHost.click(cell(editor.getWindow().getDecorView(), "数字货币分析"));
        // After one tap each, 外汇分析 sits in xRecyclerView and 数字货币分析 sits in xRecyclerView1.
        assertEquals(R.id.xRecyclerView, gridOf(editor, "外汇分析"));
        assertEquals(R.id.xRecyclerView1, gridOf(editor, "数字货币分析"));
        AppHost.click(editor.findViewById(R.id.tv_right_title));
        assertTrue(editor.isFinishing());

        // Robolectric delivers no result by itself, so RESULT_OK with empty data is passed to
        // MainActivity as if the editor had returned it.
        shadowOf(main).receiveResult(new Intent(main, AddLabelActivity2.class), Activity.RESULT_OK, new Intent());
        AppHost.settle();
        StringBuilder strip = new StringBuilder();
        // Joins each column's type name from the adapter with a trailing space, so the expected
        // string ends in a space.
        for (NavigationModel.Navigation column : ((AnalysisLineAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter()).get()) {
            strip.append(column.getType_name()).append(' ');
        }
        assertEquals("外汇分析 黄金分析 原油分析 股指分析 ", strip.toString());
    }

    @Test
    public void choosingColumnsNeedsALogin() {
        // Signed out, so the add button must hit the login gate.
        Fixtures.signOut();
        MainActivity main = MarketTest.openTrade().get();
        AppHost.click(MarketTest.page(main, "分析", AnalysisFragment.class).findViewById(R.id.img_finance_add));

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
