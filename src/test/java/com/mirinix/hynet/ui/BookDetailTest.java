/*
 * Checks an e-book's detail screen from the Learn tab. openBook signs in, switches MainActivity to
 * the learn tab, clicks the row holding the author line and follows the started Intent. The test
 * then checks the detail texts, follows the reader button to a WebView, and follows the comment
 * button to the comment screen. There, the input dialog is taken from ShadowDialog each time it
 * opens.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An e-book's detail (BookDetailTwoActivity), its reader and its comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BookDetailTest {

    /** Opens a Learn-tab book as a signed-in user does. */
    static Activity openBook(String author) {
        // Signs in first, since the learn tab and comments are checked as a signed-in user.
        Fixtures.signIn();
        MainActivity main = AppHost.launch(MainActivity.class);
        MyBookCityTest.tab(main, "汇学习");
        // The author text sits inside the clickable book row, so the click goes to its parent.
        AppHost.click((View) Fixtures.findText(main.getWindow().getDecorView(), author).getParent());
        return AppHost.follow(main);
    }

    // J44
    @Test
    public void eBookShowsSimilarBooksOpensTheReaderAndTakesAComment() {
        Activity detail = openBook("作者: 王建国");
        View root = detail.getWindow().getDecorView();
        assertEquals(BookDetailTwoActivity.class, detail.getClass());
        assertNotNull(Fixtures.findText(root, "外汇交易从入门到精通"));
        assertNotNull(Fixtures.findText(root, "猜你喜欢"));
        assertNotNull(Fixtures.findText(root, "黄金投资指南"));

        // root is the detail screen's decor view, which stays valid while later screens are
        // followed.
        AppHost.click(root.findViewById(R.id.tv_page));
        WebView page = AppHost.follow(detail).findViewById(R.id.webView);
        // The reader loads a URL that ends with the book id and the page to show, here book 1 on
        // page 1.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("bookId=1&showPage=1"));

        AppHost.click(root.findViewById(R.id.tv_book_comment));
        Activity comments = AppHost.follow(detail);
        AppHost.click(comments.findViewById(R.id.tv_right_title));
        // The latest dialog is the comment input that tv_right_title just opened.
        Dialog input = ShadowDialog.getLatestDialog();
        AppHost.click(input.findViewById(R.id.tv_right_submit));
        // An empty submission is refused with a toast and adds nothing.
        assertEquals("请输入评论内容", Fixtures.toast());

        String text = "值得一读" + System.nanoTime();
        AppHost.click(comments.findViewById(R.id.tv_right_title));
        // The dialog is fetched again, because the click opened a new one.
        input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_submit_content)).setText(text);
        AppHost.click(input.findViewById(R.id.tv_right_submit));
        // The nanoTime suffix keeps the comment unique, so finding it proves this submission was
        // listed.
        assertNotNull(Fixtures.findText(comments.getWindow().getDecorView(), text));
    }
}
