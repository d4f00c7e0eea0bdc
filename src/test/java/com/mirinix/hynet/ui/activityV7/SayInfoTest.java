/*
 * Tests the post detail screen SayInfoActivity and the all-answers screen
 * EvaluateOrAnswerActivity. The first test opens a question from a circle, answers it through the
 * popup, and likes both the answer and the question. The second creates a picture post through the
 * API, finds its id, deletes it after a prompt, and checks the server no longer returns it. Others
 * cover replying on the all-answers screen and ignoring avatar and like taps made before the post
 * has loaded. The last checks the login gates. Rows are found by text with CircleTest.row, so the
 * text constants must match the server's sample data.
 */
package com.mirinix.hynet.ui.activityV7;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.CircleEntity;
import com.mirinix.hynet.ui.CircleDetailActivity;
import com.mirinix.hynet.ui.EvaluateOrAnswerActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.mirinix.hynet.ui.CircleTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J29: reading a post, answering it, liking it and its answers, deleting one's own post.
 */
@RunWith(RobolectricTestRunner.class)
public class SayInfoTest {

    /**
     * The question as its row shows it, with the topic tag first.
     */
    private static final String QUESTION = "#非农数据#非农公布前应该减仓吗？";

    // J29
    @Test
    public void aQuestionFromACircleIsReadAnsweredAndLiked() {
        Fixtures.signIn();
        Activity circle = AppHost.launch(CircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("communityId", "1"));
        // The circle switches to questions so the question's row is in the list.
        AppHost.click(circle.findViewById(R.id.mTvQuestion));
        AppHost.click(row(circle.<RecyclerView>findViewById(R.id.circleList), QUESTION).findViewById(R.id.circleL));
        Activity say = AppHost.follow(circle);
        RecyclerView list = say.findViewById(R.id.mRecyclerView);
        assertEquals("写回答", text(say.findViewById(R.id.mTvAnswer)));
        assertNotNull(row(list, "建议减半仓位，数据波动太大。"));
        // The answer popup starts hidden and only the "写回答" button shows it.
        assertEquals(View.GONE, say.findViewById(R.id.mLayPopup).getVisibility());

        AppHost.click(say.findViewById(R.id.mTvAnswer));
        assertEquals(View.VISIBLE, say.findViewById(R.id.mLayPopup).getVisibility());
        AppHost.click(say.findViewById(R.id.mTvSubmit));
        // Submitting an empty answer gives this prompt instead of posting.
        assertEquals("请输入你的回答", Fixtures.toast());
        String answer = "先减一半" + System.nanoTime();
        ((EditText) say.findViewById(R.id.mEtEvaluate)).setText(answer);
        AppHost.click(say.findViewById(R.id.mTvSubmit));
        // A successful answer hides the popup again.
        assertEquals(View.GONE, say.findViewById(R.id.mLayPopup).getVisibility());
        AppHost.click(row(list, answer).findViewById(R.id.mLayDz));
        // A new answer starts with no likes, so one like shows "1".
        assertEquals("1", text(row(list, answer).findViewById(R.id.mTvDz)));

        // The question's count is read first because earlier likes on the sample data are unknown.
        int likes = Integer.parseInt(text(row(list, QUESTION).findViewById(R.id.mTvDz)));
        AppHost.click(row(list, QUESTION).findViewById(R.id.mLayDz));
        assertEquals(String.valueOf(likes + 1), text(row(list, QUESTION).findViewById(R.id.mTvDz)));
        AppHost.click(row(list, QUESTION).findViewById(R.id.mLayDz));
        // Liking twice toggles: up by one, then back to the start.
        assertEquals(String.valueOf(likes), text(row(list, QUESTION).findViewById(R.id.mTvDz)));
    }

    @Test
    public void anOwnPictureIsDeletedAfterAPromptThatNamesIt() {
        Fixtures.signIn();
        String words = "要删的图" + System.nanoTime();
        // The words contain only characters and digits, so concatenating them into the JSON body
        // leaves it valid.
        WebFactory.getInstance2().createSay(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"type\":\"1\",\"communityId\":\"4\",\"creatorId\":\"1\",\"content\":\"" + words
                        + "\",\"imgList\":[{\"imgUrl\":\"http://127.0.0.1:8090/files/p.png\"}]}")).blockingFirst();
        String id = null;
        // Scans the first 10 records of community 4 and keeps the id of the post whose content
        // matches; id stays null if the post is not in that page.
        for (CircleEntity e : WebFactory.getInstance2().sayDetail("4", "", "1", "", "1", 10, 1).blockingFirst().getResult().getRecords()) {
            id = words.equals(e.getContent()) ? e.getId() : id;
        }
        Activity say = AppHost.launch(SayInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SayInfoActivity.class).putExtra("id", id).putExtra("isMyself", true));
        AppHost.click(say.findViewById(R.id.ivDel));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除该图文？", shadowOf(prompt).getMessage().toString());
        // Confirming with the positive button deletes the post and finishes the screen.
        AppHost.click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(say.isFinishing());
        // Fetching the deleted id now reports failure, so the deletion reached the server.
        assertFalse(WebFactory.getInstance2().sayInfo("1", id).blockingFirst().isSuccess());
    }

    @Test
    public void allAnswersOfAQuestionListThemAndTakeAReply() {
        Fixtures.signIn();
        // type 1 selects the answers of question "3"; the title confirms it.
        Activity all = AppHost.launch(EvaluateOrAnswerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EvaluateOrAnswerActivity.class).putExtra("id", "3").putExtra("type", 1));
        assertEquals("全部回答", text(all.findViewById(R.id.mTvTitle)));
        RecyclerView list = all.findViewById(R.id.mRecyclerView);
        // Replying to an answer fills the shared bottom input on the same screen.
        AppHost.click(row(list, "建议减半仓位，数据波动太大。").findViewById(R.id.mTvReply));
        String reply = "同意" + System.nanoTime();
        ((EditText) all.findViewById(R.id.mEtEvaluate)).setText(reply);
        AppHost.click(all.findViewById(R.id.mTvSubmit));
        // A reply shows as "回复", the answer's writer, a full-width colon, then the text.
        assertNotNull(row(list, "回复 Alice Wang：" + reply));
    }

    @Test
    public void theAvatarAndTheLikeOfAPostWaitUntilThePostHasLoaded() {
        Fixtures.signIn();
        // Built only up to onCreate, so the post's answer has not reached the screen yet.
        ActivityController<SayInfoActivity> screen = Robolectric.buildActivity(SayInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SayInfoActivity.class).putExtra("id", "1")).create();
        // The screen is only created, so the post has not been loaded when the header is tapped.
        SayInfoActivity say = screen.get();
        // The avatar and like buttons are in the LRecyclerViewAdapter's header view, not in a
        // normal row.
        View head = ((LRecyclerViewAdapter) say.<RecyclerView>findViewById(R.id.mRecyclerView).getAdapter()).getHeaderView();
        head.findViewById(R.id.logoi).performClick();
        head.findViewById(R.id.mLayDz).performClick();
        // Finishing the lifecycle and settling lets the post load after the early taps.
        screen.start().postCreate(null).resume().visible();
        AppHost.settle();
        // Neither early tap started any screen, and neither failed.
        assertNull(shadowOf(say).getNextStartedActivity());
        AppHost.click(head.findViewById(R.id.logoi));
        // Once the post has loaded, the same avatar tap opens the writer's profile.
        assertEquals(PersonAndCompanyInfoActivity.class.getName(), shadowOf(say).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answeringLikingAndFollowingNeedALogin() {
        Fixtures.signOut();
        Activity say = AppHost.launch(SayInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SayInfoActivity.class).putExtra("id", "1"));
        RecyclerView list = say.findViewById(R.id.mRecyclerView);
        // The header row is found by its "加关注" follow button; each of these four taps must start
        // LoginActivity while signed out.
        for (View v : new View[]{say.findViewById(R.id.mTvAnswer), row(list, "加关注").findViewById(R.id.gzButton),
                row(list, "加关注").findViewById(R.id.mLayDz), row(list, "图很清晰，学习了。").findViewById(R.id.mLayDz)}) {
            AppHost.click(v);
            assertEquals(LoginActivity.class.getName(), shadowOf(say).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Reads a view's text; the view must be a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
