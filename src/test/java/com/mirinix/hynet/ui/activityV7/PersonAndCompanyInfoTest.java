/*
 * Tests another user's profile screen and the all-comments screen of a profile. The first test
 * opens Alice's profile from her avatar in a circle post. It toggles follow twice, posts and
 * deletes a comment, reports her, and blacklists her, using the header row found by `header` and
 * the latest dialog for each step. Two tests post on MicroMoreCommentActivity, one replying to an
 * existing comment and one leaving the only comment, and then delete what they wrote. The last
 * test checks that following and commenting need a login.
 */
package com.mirinix.hynet.ui.activityV7;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.CircleDetailActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.MicroMoreCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.mirinix.hynet.ui.CircleTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J30: a user's profile: follow, comment, report, blacklist; all comments of a profile.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonAndCompanyInfoTest {

    // J30
    @Test
    public void aProfileOpenedFromAnAvatarIsFollowedCommentedReportedAndBlacklisted() {
        Fixtures.signIn();
        // The circle id travels as a String extra named "communityId".
        Activity circle = AppHost.launch(CircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("communityId", "1"));
        // Tapping the avatar in the post row opens the writer's profile.
        AppHost.click(row(circle.<RecyclerView>findViewById(R.id.circleList), "#非农数据#今天的EURUSD走势完全符合预期，上图。").findViewById(R.id.logoi));
        Activity profile = AppHost.follow(circle);
        // The profile receives the writer's id as the int extra "micro_auth_user_id"; 5 is Alice.
        assertEquals(5, profile.getIntent().getIntExtra("micro_auth_user_id", 0));
        RecyclerView page = profile.findViewById(R.id.lRecyclerView);
        assertEquals("Alice Wang", ((TextView) profile.findViewById(R.id.tv_title)).getText().toString());

        // The header row holds the follow button and is fetched again for each action because the
        // list can scroll or rebind.
        TextView follow = header(page).findViewById(R.id.gzButton);
        String was = follow.getText().toString();
        AppHost.click(follow);
        // The expected label depends on the starting state: one tap flips between "已关注" and "未关注".
        assertEquals(was.equals("已关注") ? "未关注" : "已关注", follow.getText().toString());
        AppHost.click(follow);
        // A second tap must restore the original label, leaving the follow state as it was.
        assertEquals(was, follow.getText().toString());

        AppHost.click(header(page).findViewById(R.id.tv_at_once_comment));
        String words = "靠谱" + System.nanoTime();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_submit_content)).setText(words);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_submit));
        // Comments live in their own RecyclerView, separate from the page list that holds the
        // header.
        RecyclerView comments = profile.findViewById(R.id.re_user_recyclerview);
        AppHost.click(row(comments, words));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete));
        // Tapping one's own comment offers delete, and after deleting it the row search returns
        // null.
        assertNull(row(comments, words));

        AppHost.click(profile.findViewById(R.id.tv_right_title));
        // The right title opens a menu dialog; its tv_detail_replay entry opens the report dialog.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_replay));
        Dialog report = ShadowDialog.getLatestDialog();
        // A reason must be chosen before submitting; the second option is used.
        AppHost.click(report.findViewById(R.id.ll_payment_choose2));
        AppHost.click(report.findViewById(R.id.tv_now_submit));
        assertEquals("举报成功", Fixtures.toast());

        AppHost.click(profile.findViewById(R.id.tv_right_title));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete));
        // The same menu's tv_detail_delete entry blacklists the user here rather than deleting
        // anything.
        assertEquals("拉入黑名单成功", Fixtures.toast());
    }

    @Test
    public void allCommentsOfAProfileTakeAReplyThatItsWriterDeletes() {
        Fixtures.signIn();
        // Profile 3 already has a comment by Alice to reply to.
        Activity all = AppHost.launch(MicroMoreCommentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MicroMoreCommentActivity.class).putExtra("micro_auth_user_id", 3));
        RecyclerView list = all.findViewById(R.id.xRecyclerView);
        AppHost.click(row(list, "Alice Wang"));
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.et_submit_content);
        // The reply box's hint names the comment's writer.
        assertEquals("回复 Alice Wang :", input.getHint().toString());
        // 121 characters is one over the 120 limit, so the toast shows before any submit.
        input.setText(new String(new char[121]).replace('\0', '字'));
        assertEquals("最多输入120个字符", Fixtures.toast());
        String words = "谢谢" + System.nanoTime();
        input.setText(words);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_submit));
        // The row shows the reply with this exact spacing: two spaces after "回复" and two after the
        // colon.
        String shown = "回复  Alice Wang :  " + words;
        AppHost.click(row(list, shown));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete));
        assertNull(row(list, shown));
    }

    @Test
    public void theOnlyCommentOfAProfileGoesWhenItsWriterDeletesIt() {
        Fixtures.signIn();
        // Profile 4 is used to check deleting when the new comment is the only one in the list.
        Activity all = AppHost.launch(MicroMoreCommentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MicroMoreCommentActivity.class).putExtra("micro_auth_user_id", 4));
        RecyclerView list = all.findViewById(R.id.xRecyclerView);
        // On this screen the right title opens the comment input rather than a menu.
        AppHost.click(all.findViewById(R.id.tv_right_title));
        String words = "首评" + System.nanoTime();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_submit_content)).setText(words);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_submit));
        AppHost.click(row(list, words));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete));
        assertNull(row(list, words));
    }

    /** The profile's header row, at the top of its list. */
    private static View header(RecyclerView page) {
        // The header is the first item, so the list is scrolled to the top and settled before
        // searching its children.
        page.scrollToPosition(0);
        AppHost.settle();
        // Only laid-out children are searched; the header is recognised by containing the comment
        // button.
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).findViewById(R.id.tv_at_once_comment) != null) {
                return page.getChildAt(i);
            }
        }
        // Fails if no visible child contains the comment button, even after scrolling to the top.
        throw new AssertionError("no header row");
    }

    @Test
    public void followingAndCommentingNeedALogin() {
        Fixtures.signOut();
        // The profile is launched directly with an id, since no circle is needed to reach it here.
        Activity profile = AppHost.launch(PersonAndCompanyInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonAndCompanyInfoActivity.class).putExtra("micro_auth_user_id", 5));
        RecyclerView page = profile.findViewById(R.id.lRecyclerView);
        AppHost.click(header(page).findViewById(R.id.gzButton));
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        AppHost.click(header(page).findViewById(R.id.tv_at_once_comment));
        // Both the follow and comment buttons must start LoginActivity while signed out.
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
