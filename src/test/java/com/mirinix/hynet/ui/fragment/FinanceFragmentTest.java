package com.mirinix.hynet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.manage.LoadIPManager;
import com.mirinix.hynet.model.IPAddressModel;
import com.mirinix.hynet.ui.AddLabelActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.MainActivity;
import com.mirinix.hynet.ui.NewsDetailActivity;
import com.mirinix.hynet.ui.fragment.v5.ContentFragmentV5s;
import com.mirinix.hynet.web.WebFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: its news channels from the server (or the cache), a channel's articles and the
 * channel editor.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceFragmentTest {

    // J09
    @Test
    public void channelsShowTheirArticlesAndTheEditorSavesTheChosenChannels() {
        // User 2, so that the channels saved here change no other test's home tab.
        Fixtures.signOut();
        AccountManager.instance().saveAccount(WebFactory.getInstance().login("+86 13800000002", "123456").blockingFirst().getData());
        MainActivity main = AppHost.launch(MainActivity.class);
        assertEquals("[关注, 推荐, 7*24, 日历, 分析, 要闻, 外汇, 黄金]", tabs(main).toString());
        TabLayout strip = main.findViewById(R.id.tabLayout);
        assertEquals(1, strip.getSelectedTabPosition());
        // 7*24 shows beside 关注 and 推荐, and the chosen channel is underlined.
        assertTrue(strip.getTabAt(2).getCustomView().getGlobalVisibleRect(new Rect()));
        View underline = strip.getTabAt(1).getCustomView().findViewById(R.id.tabView);
        assertTrue(underline.isShown() && underline.getBackground() != null);

        // 外汇 (801, ContentFragment) lists its articles, newest first; a row opens the article.
        Fragment forex = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_viewPage)).getAdapter()).getItem(6);
        AppHost.click(clickable(Fixtures.findText(forex.getView(), "Weekly outlook: the dollar index ahead of payrolls")));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(10, article.getIntExtra("news_id", 0));
        assertEquals(1, article.getIntExtra("webView_type", 0));
        // 要闻 (800, ContentFragmentV5s) lists the newest articles of every channel.
        row((RecyclerView) page(main, ContentFragmentV5s.class).getView().findViewById(R.id.xRecyclerView), "EIA原油库存意外下降");

        // "+" opens the editor; a tap moves 日历 out of the chosen channels, 完成 saves them.
        AppHost.click(main.findViewById(R.id.tv_finance_add));
        Activity editor = AppHost.follow(main);
        assertEquals(AddLabelActivity.class, editor.getClass());
        AppHost.click(clickable(Fixtures.findText(editor.findViewById(R.id.xRecyclerView), "日历")));
        assertNotNull(Fixtures.findText(editor.findViewById(R.id.xRecyclerView1), "日历"));
        AppHost.click(editor.findViewById(R.id.tv_right_title));
        shadowOf(main).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), null);
        AppHost.settle();
        assertEquals("[关注, 推荐, 7*24, 分析, 要闻, 外汇, 黄金]", tabs(main).toString());
        // Back to the default channels.
        WebFactory.getInstance().user_channel(AccountManager.instance().getAccountUid(), "").blockingFirst();
    }

    @Test
    public void logInGateOnTheEditorAndCachedChannelsWhenTheServerFails() {
        Fixtures.signOut();
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.click(main.findViewById(R.id.tv_finance_add));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        List<String> shown = tabs(main);

        IPAddressModel address = LoadIPManager.getInstance().getAddressModel();
        String server = address.getHuiyou_baseurl();
        address.setHuiyou_baseurl("http://127.0.0.1:1/");
        try {
            MainActivity offline = AppHost.launch(MainActivity.class);
            assertEquals(shown, tabs(offline));
        } finally {
            address.setHuiyou_baseurl(server);
        }
    }

    static List<String> tabs(Activity main) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.mTvTab)).getText().toString());
        }
        return titles;
    }

    /** The home channel page of the given class (the first one). */
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FinanceFragment) {
                FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) f.getView().findViewById(R.id.vp_viewPage)).getAdapter();
                for (int i = 0; i < pages.getCount(); i++) {
                    if (type.isInstance(pages.getItem(i))) {
                        return type.cast(pages.getItem(i));
                    }
                }
            }
        }
        throw new AssertionError("no home channel " + type.getSimpleName());
    }

    /** The row of the list that shows text, scrolled into view (the screen shows few rows). */
    public static View row(RecyclerView list, String text) {
        for (int i = -1; i < list.getAdapter().getItemCount(); i++) {
            if (i >= 0) {
                list.scrollToPosition(i);
                AppHost.settle();
            }
            for (int c = 0; c < list.getChildCount(); c++) {
                if (Fixtures.findText(list.getChildAt(c), text) != null) {
                    return list.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The view that takes the clicks for view: itself or the nearest parent with a listener. */
    public static View clickable(View view) {
        View v = view;
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }
}
