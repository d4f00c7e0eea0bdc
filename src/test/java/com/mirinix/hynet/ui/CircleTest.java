/*
 * Exercises circles from list to page: opening a circle, liking posts, filtering to questions,
 * opening members and following one, joining and leaving from the hot list, the circle page, my
 * circles and a currency pair's chart. Each test signs in or out itself; joins and likes are
 * toggled back so later steps see the state they expect. The row helper scrolls a RecyclerView
 * position by position until a shown row holds the given text, and the other tests in the package
 * reuse it.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J24 and J25: circles, their posts and members; joining and leaving a circle (on its page, in
 * the list of circles, in my circles and on a currency pair's chart).
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * This title appears in the circle list, the circle's posts and the question filter, so it
     * finds the same post on each screen.
     */
    private static final String QUESTION = "#非农数据#非农公布前应该减仓吗？";

    // J24
    @Test
    public void browsingACircleShowsItsPostsAndMembersAndLetsAUserLikeAndFollow() {
        Fixtures.signIn();
        CircleActivity circles = AppHost.launch(CircleActivity.class);
        AppHost.click(row(circles.<RecyclerView>findViewById(R.id.quanListV), QUESTION).findViewById(R.id.mTvCommunityName));
        Activity circle = AppHost.follow(circles);
        // Opening the circle passes its id as a string extra, here "1".
        assertEquals("1", circle.getIntent().getStringExtra("communityId"));
        assertNotNull(Fixtures.findText(circle.getWindow().getDecorView(), "欧元兑美元交易讨论"));

        // A like lands on its own post, also when another post is tapped before the reply.
        RecyclerView all = circle.findViewById(R.id.circleList);
        String other = "#非农数据#今天的EURUSD走势完全符合预期，上图。";
        String otherLikes = text(row(all, other), R.id.mTvDz);
        // The count is read before the like so the check below does not depend on the fixture's
        // number.
        int liked = Integer.parseInt(text(row(all, QUESTION), R.id.mTvDz));
        row(all, QUESTION).findViewById(R.id.mLayDz).performClick();
        // The second post is tapped before settling, so the like's reply arrives after another
        // post was touched; the count must still change only on the liked post.
        row(all, other).findViewById(R.id.mLayPl).performClick();
        AppHost.settle();
        assertEquals(String.valueOf(liked + 1), text(row(all, QUESTION), R.id.mTvDz));
        assertEquals(otherLikes, text(row(all, other), R.id.mTvDz));
        // A second tap takes the like back.
        AppHost.click(row(all, QUESTION).findViewById(R.id.mLayDz));

        // The question filter leaves out the ordinary post and keeps the question, whose like
        // toggles up by one and back.
        AppHost.click(circle.findViewById(R.id.mTvQuestion));
        RecyclerView posts = circle.findViewById(R.id.circleList);
        assertNull(row(posts, "#非农数据#今天的EURUSD走势完全符合预期，上图。"));
        int likes = Integer.parseInt(text(row(posts, QUESTION), R.id.mTvDz));
        AppHost.click(row(posts, QUESTION).findViewById(R.id.mLayDz));
        assertEquals(String.valueOf(likes + 1), text(row(posts, QUESTION), R.id.mTvDz));
        AppHost.click(row(posts, QUESTION).findViewById(R.id.mLayDz));
        assertEquals(String.valueOf(likes), text(row(posts, QUESTION), R.id.mTvDz));

        // A member's head opens the member list.
        RecyclerView heads = circle.findViewById(R.id.mHeadList);
        // getGlobalVisibleRect returns true when any part of the head list is on screen.
        assertTrue("the members' heads show on the first screen", heads.getGlobalVisibleRect(new Rect()));
        AppHost.click(heads.getChildAt(0).findViewById(R.id.mIvHead));
        Activity members = AppHost.follow(circle);
        RecyclerView list = members.findViewById(R.id.circleFriendList);
        String was = text(row(list, "Alice Wang"), R.id.mTvAttention);
        AppHost.click(row(list, "Alice Wang").findViewById(R.id.mTvAttention));
        // Following flips the label between the two states whatever it showed first, and a second
        // tap restores it.
        assertEquals(was.equals("已关注") ? "加关注" : "已关注", text(row(list, "Alice Wang"), R.id.mTvAttention));
        AppHost.click(row(list, "Alice Wang").findViewById(R.id.mTvAttention));
        assertEquals(was, text(row(list, "Alice Wang"), R.id.mTvAttention));
    }

    // J25
    @Test
    public void aUserJoinsACircleFromTheListAndLeavesItFromTheCirclePage() {
        // Signed out, joining does not join and instead starts the login screen.
        Fixtures.signOut();
        HotCircleListActivity hot = AppHost.launch(HotCircleListActivity.class);
        assertTrue("the three circle types show side by side", Fixtures.findText(hot.findViewById(R.id.hotCircleType), "其它").getGlobalVisibleRect(new Rect()));
        AppHost.click(row(hot.<RecyclerView>findViewById(R.id.hotCircleType), "公司"));
        RecyclerView list = hot.findViewById(R.id.hotCircleList);
        AppHost.click(row(list, "环球汇市").findViewById(R.id.mTvJoin));
        assertEquals(LoginActivity.class.getName(), shadowOf(hot).getNextStartedActivity().getComponent().getClassName());

        Fixtures.signIn();
        AppHost.click(row(list, "环球汇市").findViewById(R.id.mTvJoin));
        assertEquals("加入成功", Fixtures.toast());
        assertEquals("已加入", text(row(list, "环球汇市"), R.id.mTvJoin));

        // The whole row opens the circle page, where the join button shows the state just set.
        AppHost.click(row(list, "环球汇市").findViewById(R.id.mRLayout));
        Activity circle = AppHost.follow(hot);
        TextView join = circle.findViewById(R.id.quanzi_jr);
        assertEquals("已加入", join.getText().toString());
        AppHost.click(join);
        assertEquals("已退出圈子", Fixtures.toast());
        assertEquals("未加入", join.getText().toString());
        AppHost.click(join);
        assertEquals("已加入", join.getText().toString());

        // My circles lists only joined circles, so leaving from there removes the row.
        Activity mine = AppHost.launch(MyCircleActivity.class);
        RecyclerView my = mine.findViewById(R.id.hotCircleList);
        assertEquals("已加入", text(row(my, "环球汇市"), R.id.mTvJoin2));
        AppHost.click(row(my, "环球汇市").findViewById(R.id.mTvJoin2));
        assertEquals("已退出圈子", Fixtures.toast());
        assertNull(Fixtures.findText(my, "环球汇市"));
    }

    @Test
    public void aCurrencyPairCircleOpensOnItsChartWhereItIsLeftAndJoined() {
        Fixtures.signIn();
        HotCircleListActivity hot = AppHost.launch(HotCircleListActivity.class);
        AppHost.click(row(hot.<RecyclerView>findViewById(R.id.hotCircleList), "EURUSD").findViewById(R.id.mRLayout));
        KChatNewActivity chart = (KChatNewActivity) AppHost.follow(hot);
        TextView join = chart.findViewById(R.id.quanzi_jr);
        assertEquals("EURUSD", ((TextView) chart.findViewById(R.id.circle_name)).getText().toString());
        assertEquals("已加入", join.getText().toString());
        AppHost.click(join);
        assertEquals("已退出圈子", Fixtures.toast());
        assertEquals("未加入", join.getText().toString());
        AppHost.click(join);
        assertEquals("加入成功", Fixtures.toast());
        assertEquals("已加入", join.getText().toString());
        // Stops the chart's timer before the test ends.
        chart.closeTimer();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The shown row of list that holds text, scrolled into view; null when no row does. */
    public static View row(RecyclerView list, String text) {
        // Each adapter position is scrolled to, then the list is measured and laid out at its own
        // size so the rows for that position become children. The first child holding the text is
        // returned; after the last position null is returned.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int c = 0; c < list.getChildCount(); c++) {
                if (Fixtures.findText(list.getChildAt(c), text) != null) {
                    return list.getChildAt(c);
                }
            }
        }
        return null;
    }
}
