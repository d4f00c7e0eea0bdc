package com.mirinix.hynet.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.fragment.SelectFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import static com.mirinix.hynet.ui.fragment.FinanceFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The article lists of the home page: specials, a special's articles, the column list, and the
 * featured courses with a course's articles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SelectListActivityTest {

    // J13
    @Test
    public void specialsColumnsAndCoursesListTheirArticles() {
        Fixtures.signOut();
        // Home › 专题 (the recommend grid starts it with no extras) › a special › its articles.
        SpecialPageActivity specials = AppHost.launch(SpecialPageActivity.class);
        assertEquals("专题", title(specials));
        AppHost.click(row(list(specials, R.id.xRecyclerView_special_list), "外汇交易入门专题"));
        Activity special = AppHost.follow(specials);
        assertEquals(SpecialListActivity.class, special.getClass());
        row(list(special, R.id.xRecyclerView_special_list), "欧元兑美元升至三周高位");

        // A column row of a channel (news_type 23) opens the column list: a 专栏 row per column
        // with the column's articles; back closes it.
        MicroListActivity columns = AppHost.launch(MicroListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MicroListActivity.class)
                        .putExtra("micro_list_type", 3).putExtra("micro_list_id", 9));
        assertEquals("专栏列表", title(columns));
        View column = row(list(columns, R.id.xRecyclerView_micro_list), "专栏");
        row((RecyclerView) column.findViewById(R.id.lRecyclerView_23), "欧元兑美元升至三周高位");
        AppHost.click(columns.findViewById(R.id.fl_back));
        assertTrue(columns.isFinishing());

        // The featured courses (SelectFragment, which no screen creates, hosted as a page):
        // "more" › the featured list › a course › its articles.
        FragmentActivity host = AppHost.launch(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SelectFragment()).commitNow();
        AppHost.settle();
        assertNotNull(Fixtures.findText(host.getWindow().getDecorView(), "Hi,你好~"));
        AppHost.click(host.findViewById(R.id.ll_special_more));
        Activity featured = AppHost.follow(host);
        assertEquals(ChoiceActivity.class, featured.getClass());
        assertEquals("精选列表", title(featured));
        AppHost.click(row(list(featured, R.id.xRecyclerView_choice_list), "外汇实战训练营"));
        Activity course = AppHost.follow(featured);
        assertEquals(SelectListActivity.class, course.getClass());
        assertEquals("外汇实战训练营", title(course));
        row(list(course, R.id.xRecyclerView_select_list), "外汇入门：点差是什么");
    }

    @Test
    public void theFeaturedCoursesShowWithoutABanner() {
        JsonObject db = ReflectionHelpers.getStaticField(StubServer.class, "db");
        for (JsonElement course : db.getAsJsonArray("courses")) {
            course.getAsJsonObject().addProperty("banner", 0);
        }
        FragmentActivity host = AppHost.launch(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SelectFragment()).commitNow();
        AppHost.settle();
        row((RecyclerView) host.findViewById(R.id.xRecyclerView_select), "外汇实战训练营");
    }

    @Test
    public void theArticleListIsASignedRequestThatTheServerAcceptsForTheUser() {
        Fixtures.signIn();
        // ContentFragmentV5's grid starts it with no extras: the articles of column 1.
        MicroListActivity articles = AppHost.launch(MicroListActivity.class);
        assertEquals("文章列表", title(articles));
        row(list(articles, R.id.xRecyclerView_micro_list), "欧元兑美元升至三周高位");
    }

    private static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }
}
