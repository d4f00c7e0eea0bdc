package com.mirinix.hynet.ui.fragment.v7;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.MainActivity;
import com.mirinix.hynet.ui.SpecialPageActivity;
import com.mirinix.hynet.ui.activityv5.MicroUserDetailActivityV5;
import com.mirinix.hynet.web.WebFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.mirinix.hynet.ui.fragment.FinanceFragmentTest.page;
import static com.mirinix.hynet.ui.fragment.FinanceFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home › 推荐: the header (function grid, platform strips) and the post feed with its like and
 * follow buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    /** Two posts of user 1, and one of Alice (user 5). */
    private static final String POST = "#新手提问#止损是交易者最好的朋友。";
    private static final String QUESTION = "#非农数据#非农公布前应该减仓吗？";
    private static final String ALICE_POST = "#非农数据#今天的EURUSD走势完全符合预期，上图。";

    // J10
    @Test
    public void headerOpensItsScreensAndLikeAndFollowFlipTheirButtons() {
        // User 2 follows nobody and has liked nothing; every flip below is flipped back.
        Fixtures.signOut();
        AccountManager.instance().saveAccount(WebFactory.getInstance().login("+86 13800000002", "123456").blockingFirst().getData());
        MainActivity main = AppHost.launch(MainActivity.class);
        RecyclerView feed = page(main, RecommendFragment.class).getView().findViewById(R.id.xRecyclerView);

        View header = row(feed, "专题");
        AppHost.click(row((RecyclerView) header.findViewById(R.id.recyclerView_function), "专题").findViewById(R.id.ll_platform_layout));
        assertEquals(SpecialPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Three platform strips (BranchFragmentV5: score, brand, spread); the first ranks by
        // score, platform 3 (9.3) first.
        ViewPager strips = header.findViewById(R.id.vp_viewPage);
        assertEquals("点差", strips.getAdapter().getPageTitle(2));
        RecyclerView strip = strips.getChildAt(0).findViewById(R.id.recyclerView);
        AppHost.click(row(strip, "9.3").findViewById(R.id.item_layout));
        Intent platform = shadowOf(main).getNextStartedActivity();
        assertEquals(MicroUserDetailActivityV5.class.getName(), platform.getComponent().getClassName());
        assertEquals(3, platform.getIntExtra("micro_auth_user_id", 0));

        // Follow user 1 on one post: his other post shows 已关注 too; then unfollow.
        AppHost.click(row(feed, POST).findViewById(R.id.gzButton));
        assertEquals("已关注", text(row(feed, QUESTION), R.id.gzButton));
        AppHost.click(row(feed, POST).findViewById(R.id.gzButton));
        assertEquals("加关注", text(row(feed, QUESTION), R.id.gzButton));

        // Like and unlike: the count goes up by one and back.
        int likes = Integer.parseInt(text(row(feed, POST), R.id.mTvDz));
        AppHost.click(row(feed, POST).findViewById(R.id.mLayDz));
        assertEquals(String.valueOf(likes + 1), text(row(feed, POST), R.id.mTvDz));
        AppHost.click(row(feed, POST).findViewById(R.id.mLayDz));
        assertEquals(String.valueOf(likes), text(row(feed, POST), R.id.mTvDz));
    }

    @Test
    public void likeAndFollowNeedALogin() {
        Fixtures.signOut();
        MainActivity main = AppHost.launch(MainActivity.class);
        RecyclerView feed = page(main, RecommendFragment.class).getView().findViewById(R.id.xRecyclerView);
        for (int button : new int[]{R.id.mLayDz, R.id.gzButton}) {
            AppHost.click(row(feed, ALICE_POST).findViewById(button));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
