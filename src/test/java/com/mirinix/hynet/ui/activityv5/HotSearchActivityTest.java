/*
 * Drives the search screen through Robolectric, using AppHost to launch, click and follow started
 * screens and Fixtures to find views by text and read the latest toast. One test reaches the
 * screen from the main screen's search field, empties the history, then picks a hot word, searches
 * it, finds a matching article and sees the word join the history. The other checks the two
 * different toasts for an empty keyword and for a keyword with no results.
 */
package com.mirinix.hynet.ui.activityv5;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.mirinix.hynet.ui.fragment.FinanceFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Home › search: the server's hot words, the search history and the article results.
 */
@RunWith(RobolectricTestRunner.class)
public class HotSearchActivityTest {

    // J14
    @Test
    public void aHotWordSearchesArticlesAndJoinsTheHistory() {
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.click(main.findViewById(R.id.tvSearch));
        Activity search = AppHost.follow(main);
        assertEquals(HotSearchActivity.class, search.getClass());
        // Emptying the history first means the later history check can only pass if this search
        // added the word.
        AppHost.click(search.findViewById(R.id.iv_delete));
        ViewGroup history = search.findViewById(R.id.newest_flowLayout);
        assertEquals(0, history.getChildCount());

        // Tapping a hot word copies it into the search box but does not search yet.
        AppHost.click(Fixtures.findText(search.findViewById(R.id.hot_flowLayout), "黄金"));
        assertEquals("黄金", ((EditText) search.findViewById(R.id.ed_search)).getText().toString());
        // The right-title view starts the search; row fails unless the result list shows the named
        // article.
        AppHost.click(search.findViewById(R.id.tv_right_title));
        row((RecyclerView) search.findViewById(R.id.recyclerView), "黄金价格周评：避险需求升温");
        assertNotNull(Fixtures.findText(history, "黄金"));
    }

    @Test
    public void anEmptyKeywordAndAKeywordWithoutResultsAreToldApart() {
        // Launched directly, so the search box is still empty when the first search is tapped.
        HotSearchActivity search = AppHost.launch(HotSearchActivity.class);
        AppHost.click(search.findViewById(R.id.tv_right_title));
        assertEquals("关键字不能为空", Fixtures.toast());
        ((EditText) search.findViewById(R.id.ed_search)).setText("无此关键词");
        AppHost.click(search.findViewById(R.id.tv_right_title));
        assertEquals("没有搜索结果", Fixtures.toast());
    }
}
