/*
 * Drives the book-city screens through the real activities. As a guest, it opens a Learn-tab
 * category's "more" list, checks the books it lists, and checks that tapping a book goes to login.
 * It then signs in, opens my books from the Me tab, and checks that a book opens the reader on its
 * content page. Other tests in the package reuse the static tab helper to switch tabs on the main
 * screen.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The book city: a category's books (Learn tab, "more") and my books (Me tab).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyBookCityTest {

    /**
     * A tab label sits inside its clickable tab container, so the click goes to the label's parent
     * rather than to the text view.
     */
    static void tab(Activity main, String label) {
        AppHost.click((View) Fixtures.findText(main.getWindow().getDecorView(), label).getParent());
    }

    // J43
    @Test
    public void aCategoryListsItsBooksAndMyBooksOpenTheReader() {
        Fixtures.signOut();
        MainActivity main = AppHost.launch(MainActivity.class);
        tab(main, "汇学习");
        View section = (View) Fixtures.findText(main.getWindow().getDecorView(), "外汇入门").getParent();
        // The "more" link is looked up inside the section that holds the category title, so the
        // right category opens even when several sections have one.
        AppHost.click(section.findViewById(R.id.tv_more));
        Activity category = AppHost.follow(main);
        View root = category.getWindow().getDecorView();
        assertNotNull(Fixtures.findText(root, "外汇入门"));
        assertNotNull(Fixtures.findText(root, "黄金投资指南"));
        // A guest who taps a book is sent to log in.
        AppHost.click((View) Fixtures.findText(root, "外汇交易从入门到精通").getParent());
        // A guest only reaches the login screen here; the book itself does not open.
        assertEquals(LoginActivity.class, AppHost.follow(category).getClass());

        Fixtures.signIn();
        tab(main, "我的");
        AppHost.click(main.findViewById(R.id.ll_my_bookCity));
        Activity mine = AppHost.follow(main);
        assertNotNull(Fixtures.findText(mine.getWindow().getDecorView(), "我的书城"));
        AppHost.click((View) Fixtures.findText(mine.getWindow().getDecorView(), "蜡烛图入门").getParent());
        Activity reader = AppHost.follow(mine);
        WebView page = reader.findViewById(R.id.webView);
        // Only the end of the URL is checked, so the server host does not matter; the query
        // carries the user id and the tapped book's id.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("bookContent?uid=1&bookId=2"));
    }
}
