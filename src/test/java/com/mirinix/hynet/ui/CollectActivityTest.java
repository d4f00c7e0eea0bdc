/*
 * Collects an article through the web API, opens My collection from the Me tab and checks that a
 * long press asks before deleting: cancelling keeps the row and confirming removes it.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.view.View;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.web.WebFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * My collection (CollectActivity), from the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CollectActivityTest {

    // J48
    @Test
    public void collectedArticleIsListedAndDeletedAfterConfirming() {
        Fixtures.signIn();
        // The collection is made through the API so the list has this entry before the screen
        // opens.
        WebFactory.getInstance().click_collect(1, 1, 8, 2).blockingFirst();
        MainActivity main = AppHost.launch(MainActivity.class);
        MyBookCityTest.tab(main, "我的");
        AppHost.click(main.findViewById(R.id.ll_collect));
        Activity collect = AppHost.follow(main);
        View root = collect.getWindow().getDecorView();

        // The long-press target is the item_layout found under the title's parent.
        View row = ((View) Fixtures.findText(root, "EIA原油库存意外下降").getParent()).findViewById(R.id.item_layout);
        row.performLongClick();
        AppHost.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Fixtures.findText(dialog, "确定要删除吗？"));
        // Cancelling must leave the row in place.
        AppHost.click(Fixtures.findText(dialog, "取消"));
        assertNotNull(Fixtures.findText(root, "EIA原油库存意外下降"));

        row.performLongClick();
        AppHost.settle();
        // The second dialog's delete button removes the row from the same screen.
        AppHost.click(Fixtures.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        assertNull(Fixtures.findText(root, "EIA原油库存意外下降"));
    }
}
