package com.mirinix.hynet.ui.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.BookDetailActivity;
import com.mirinix.hynet.ui.BookListMoreActivity;
import com.mirinix.hynet.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The book shelf fragment (BookFragment). No screen of the app creates it, so the test hosts it in
 * a plain FragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BookFragmentTest {

    // J42
    @Test
    public void shelfListsCategoriesWhoseMoreAndBooksOpenTheirScreens() {
        Fixtures.signOut();
        FragmentActivity host = AppHost.launch(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BookFragment()).commitNow();
        AppHost.settle();
        View root = host.getWindow().getDecorView();
        assertNotNull(Fixtures.findText(root, "精选"));
        // On the second of two banners, it and both neighbours each have a view of their own.
        ViewPager banners = root.findViewById(R.id.vp_head_viewPage);
        banners.setCurrentItem(1);
        AppHost.settle();
        assertEquals(3, banners.getChildCount());

        View section = (View) Fixtures.findText(root, "技术分析").getParent();
        AppHost.click(section.findViewById(R.id.ll_special_more));
        Activity more = AppHost.follow(host);
        assertEquals(BookListMoreActivity.class, more.getClass());
        assertNotNull(Fixtures.findText(more.getWindow().getDecorView(), "技术分析"));

        AppHost.click((View) Fixtures.findText(more.getWindow().getDecorView(), "蜡烛图入门").getParent());
        Activity detail = AppHost.follow(more);
        assertEquals(BookDetailActivity.class, detail.getClass());
        assertNotNull(Fixtures.findText(detail.getWindow().getDecorView(), "¥ 68.00"));
        // So do the current picture and its neighbours in the head, with one picture.
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.vp_head_viewPage)).getChildCount());
        // A guest who buys is sent to log in.
        AppHost.click(detail.findViewById(R.id.tv_now_buy));
        assertEquals(LoginActivity.class, AppHost.follow(detail).getClass());
    }
}
