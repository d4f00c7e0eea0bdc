/*
 * A Robolectric test that signs in, opens MainActivity's 汇学习 tab and checks the park's heading and
 * a category title. It then taps a book row and checks that BookDetailOneActivity receives the
 * book as the serializable "data" extra and shows its text. The 1600dp-tall screen qualifier gives
 * the list room to lay out more rows.
 */
package com.mirinix.hynet.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.model.BookIndexModel;
import com.mirinix.hynet.ui.BookDetailOneActivity;
import com.mirinix.hynet.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The learning park: MainActivity's fourth tab (CollegeFragment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CollegeFragmentTest {

    // J42
    @Test
    public void learnTabListsBooksByCategoryAndOpensABook() {
        Fixtures.signIn();
        MainActivity main = AppHost.launch(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // The tab button is the parent of its label.
        AppHost.click((View) Fixtures.findText(root, "汇学习").getParent());

        assertNotNull(Fixtures.findText(root, "汇友学习乐园"));
        assertNotNull(Fixtures.findText(root, "技术分析"));
        // The row is found by its author line; the line's parent takes the click.
        AppHost.click((View) Fixtures.findText(root, "作者: 陈志远").getParent());
        Activity detail = AppHost.follow(main);

        assertEquals(BookDetailOneActivity.class, detail.getClass());
        // The book travels to the detail screen as a serialized BookBean, so its name is checked
        // on the extra itself.
        assertEquals("蜡烛图入门", ((BookIndexModel.BookBean) detail.getIntent().getSerializableExtra("data")).getName());
        assertNotNull(Fixtures.findText(detail.getWindow().getDecorView(), "从一根K线读懂多空力量。"));
    }
}
