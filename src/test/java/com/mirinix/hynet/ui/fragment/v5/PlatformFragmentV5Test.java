package com.mirinix.hynet.ui.fragment.v5;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.MainActivity;
import com.mirinix.hynet.ui.MoreSuperviseActivity;
import com.mirinix.hynet.ui.PlatformCompanyActivity;
import com.mirinix.hynet.ui.SearchActivity;
import com.mirinix.hynet.ui.SuperviseSetupActivity;
import com.mirinix.hynet.ui.activityv5.MicroUserDetailActivityV5;
import com.mirinix.hynet.ui.fragment.PlatformFragment;
import com.mirinix.hynet.widget.TabView;
import com.mirinix.hynet.widget.TabViewChild;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J36: choosing a platform on MainActivity's platform tab: the hot and A-Z lists, the company
 * search and the regulators.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformFragmentV5Test {

    // J36
    @Test
    public void platformTabListsPlatformsSearchesCompaniesAndShowsRegulators() {
        Fixtures.signIn();
        MainActivity main = AppHost.launch(MainActivity.class);
        View root = main.getWindow().getDecorView();
        shadowOf(main).clearNextStartedActivities();
        AppHost.click((View) Fixtures.findText(root, "选平台").getParent());
        assertNotNull(Fixtures.findText(root, "只为您选择优质平台"));
        assertNotNull("the hot list starts with the best score", Fixtures.findText(root, "9.3"));
        // The A-Z rows follow the hot list's header: scroll down to them, as a user would.
        ListView platforms = main.findViewById(R.id.recyclerView2);
        scrollTo(platforms, 2);
        assertNotNull(Fixtures.findText(root, "环球汇市"));
        assertNotNull(Fixtures.findText(root, "蓝海资本"));
        scrollTo(platforms, 1);
        assertEquals("the index lights the top row's letter", 'X' - 'A',
                (int) ReflectionHelpers.getField(main.findViewById(R.id.words), "touchIndex"));
        clickRow(root, "星辰外汇");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MicroUserDetailActivityV5.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("micro_auth_user_id", 0));

        // The last ranking tile (type 8) opens the regulators; one of them lists its companies.
        scrollTo(platforms, 0);
        RecyclerView tiles = main.findViewById(R.id.re_RecyclerView27);
        tiles.scrollToPosition(tiles.getAdapter().getItemCount() - 1);
        AppHost.settle();
        clickRow(root, "监管机构");
        Activity regulators = AppHost.follow(main);
        assertEquals(MoreSuperviseActivity.class, regulators.getClass());
        clickRow(regulators.getWindow().getDecorView(), "澳大利亚证券投资委员会(ASIC)");
        SuperviseSetupActivity asic = (SuperviseSetupActivity) AppHost.follow(regulators);
        assertNotNull(Fixtures.findText(asic.getWindow().getDecorView(), "Star FX Pty Ltd"));

        AppHost.click(asic.findViewById(R.id.ll_search));
        SearchActivity search = (SearchActivity) AppHost.follow(asic);
        assertEquals(2, search.getIntent().getIntExtra("id", 0));
        ((EditText) search.findViewById(R.id.ed_search)).setText("星辰");
        AppHost.click(search.findViewById(R.id.tv_right_title));
        assertNotNull(Fixtures.findText(search.getWindow().getDecorView(), "监管号: AFSL 654321"));
    }

    @Test
    public void companySearchNeedsAKeywordAndSaysWhenNothingMatches() {
        SearchActivity search = AppHost.launch(SearchActivity.class);
        EditText keyword = search.findViewById(R.id.ed_search);
        AppHost.click(search.findViewById(R.id.tv_right_title));
        assertEquals("关键字不能为空", Fixtures.toast());
        keyword.setText("没有这家公司");
        AppHost.click(search.findViewById(R.id.tv_right_title));
        assertEquals("没有查询到哦", Fixtures.toast());
        keyword.setText("蓝海");
        AppHost.click(search.findViewById(R.id.tv_right_title));
        assertNotNull(Fixtures.findText(search.getWindow().getDecorView(), "Blue Ocean Capital LLC"));
    }

    /**
     * PlatformFragment, which nothing creates, run in the platform tab of MainActivity (its tab
     * icons are the ones of the micro-circle page that tab first held): regulators, companies, and
     * "more" into PlatformCompanyActivity.
     */
    @Test
    public void olderPlatformPageListsRegulatorsAndCompanies() {
        MainActivity main = AppHost.launch(MainActivity.class);
        View root = showInPlatformTab(main, new PlatformFragment());
        assertNotNull(Fixtures.findText(root, "平台机构"));
        assertNotNull(Fixtures.findText(root, "英国金融行为监管局(FCA)"));
        shadowOf(main).clearNextStartedActivities();
        AppHost.click(root.findViewById(R.id.ll_special_more));
        Activity companies = AppHost.follow(main);
        assertEquals(PlatformCompanyActivity.class, companies.getClass());
        clickRow(companies.getWindow().getDecorView(), "Blue Ocean Capital LLC");
        assertEquals(6, shadowOf(companies).getNextStartedActivity().getIntExtra("micro_auth_user_id", 0));
    }

    /** Shows fragment through the tab bar of main, as its platform tab would, and returns its view. */
    public static View showInPlatformTab(MainActivity main, Fragment fragment) {
        TabView tabs = main.findViewById(R.id.tabView);
        tabs.showOrHide(new TabViewChild(R.mipmap.micro_circle_selected, R.mipmap.micro_circle_normal, "选平台", fragment),
                new ImageView(main), new TextView(main));
        AppHost.settle();
        return fragment.getView();
    }

    /** Scrolls list so that its item at position is at the top. */
    public static void scrollTo(ListView list, int position) {
        list.setSelection(position);
        AppHost.settle();
    }

    /**
     * Taps the row that shows text: the nearest view around it with a click listener, else the
     * list item it belongs to.
     */
    public static void clickRow(View root, String text) {
        View view = Fixtures.findText(root, text);
        assertNotNull("a row showing " + text, view);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            AppHost.click(view);
            return;
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        AppHost.settle();
    }
}
