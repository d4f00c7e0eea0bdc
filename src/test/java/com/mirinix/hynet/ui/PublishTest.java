/*
 * Robolectric tests of publishing to the circles: a picture post with a topic, a question with a
 * reward, a recorded video, and a video file that cannot be read. A last test checks that
 * publishing and liking send a signed-out user to login, and that an empty post is refused. Each
 * post's text ends in a System.nanoTime suffix and is then searched for in the circle lists
 * through CircleTest.row. Screens opened for a result are driven through choose, which runs the
 * picker and hands its result back, and uploads are waited for with waitUntilFinishing. Both of
 * these helpers are package-visible for other tests.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J27: publishing a picture post, a question and a video.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    // J27
    @Test
    public void aPicturePostWithATopicAppearsInTheCircleItWasWrittenIn() throws IOException {
        // Publishing needs a signed-in account; the last test covers the signed-out case.
        Fixtures.signIn();
        // The circle id passed here is the one the publish screen is expected to fill in as its
        // circle.
        Activity circle = AppHost.launch(CircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("communityId", "4"));
        AppHost.click(circle.findViewById(R.id.mLayPic));
        Activity publish = AppHost.follow(circle);
        assertEquals("交易心得", text(publish, R.id.mTvCircle));
        // Chooses the topic through the topic picker and feeds the chosen topic back to the
        // publish screen.
        choose(publish, R.id.mLayTopic, R.id.mRecyclerView, "非农数据", R.id.mLayout);
        assertEquals("非农数据", text(publish, R.id.mTvTopic));

        // The time suffix makes the text unique, so the row lookup afterwards matches this post
        // only.
        String words = "图文" + System.nanoTime();
        ((EditText) publish.findViewById(R.id.mEtContent)).setText(words);
        RecyclerView grid = publish.findViewById(R.id.mRecyclerView);
        // Puts a three-byte file written by CreateCircleTest into the first cell of the picture
        // grid.
        CreateCircleTest.pickPicture(publish, grid.getChildAt(0).findViewById(R.id.iv_img),
                CreateCircleTest.write("post.jpg", new byte[]{4, 5, 6}));
        AppHost.click(publish.findViewById(R.id.mBtnSubmit));
        // The upload and post run asynchronously, so the screen is allowed several rounds to
        // finish before the toast is checked.
        waitUntilFinishing(publish);
        assertEquals("添加成功！", Fixtures.toast());

        // Switches the circle to its picture tab, where the post is listed with its topic between
        // # signs in front of the text.
        AppHost.click(circle.findViewById(R.id.mTvPic));
        assertNotNull(CircleTest.row(circle.<RecyclerView>findViewById(R.id.circleList), "#非农数据#" + words));
    }

    @Test
    public void aQuestionNeedsTenCharactersAndARewardOfAtMostOneHundred() {
        Fixtures.signIn();
        CircleActivity circles = AppHost.launch(CircleActivity.class);
        AppHost.click(circles.findViewById(R.id.tvRelease));
        AppHost.click(popup().findViewById(R.id.ll_right));
        Activity ask = AppHost.follow(circles);
        ((EditText) ask.findViewById(R.id.mEtContent)).setText("太短了");
        AppHost.click(ask.findViewById(R.id.mBtnSubmit));
        assertEquals("问题不能少于十个字", Fixtures.toast());

        ((EditText) ask.findViewById(R.id.mEtRewardAmount)).setText("150");
        // A reward above 100 is cut down to 100 as it is typed.
        assertEquals("100", text(ask, R.id.mEtRewardAmount));
        choose(ask, R.id.mLayCircle, R.id.hotCircleList, "EURUSD", R.id.mRLayout);
        assertEquals("EURUSD", text(ask, R.id.mTvCircle));
        String words = "这个问题至少有十个字" + System.nanoTime();
        ((EditText) ask.findViewById(R.id.mEtContent)).setText(words);
        AppHost.click(ask.findViewById(R.id.mBtnSubmit));
        assertEquals("添加成功！", Fixtures.toast());
        // The question screen closes right after the click, with no upload to wait for.
        assertTrue(ask.isFinishing());
        assertNotNull(CircleTest.row(circles.<RecyclerView>findViewById(R.id.quanListV), words));
    }

    @Test
    public void aRecordedVideoIsUploadedWithItsCoverAndPosted() {
        Fixtures.signIn();
        // Grants the storage, camera and audio permissions in advance, so the recorder starts
        // without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CircleActivity circles = AppHost.launch(CircleActivity.class);
        AppHost.click(circles.findViewById(R.id.tvRelease));
        AppHost.click(popup().findViewById(R.id.ll_left));
        // The recorder is launched by hand from the intent the circle screen asked for, and its
        // result is passed back, which makes the circle screen start the publish screen.
        ShadowActivity.IntentForResult record = shadowOf(circles).getNextStartedActivityForResult();
        Activity recorder = AppHost.launch(com.zhaoss.weixinrecorded.activity.RecordedActivity.class, record.intent);
        shadowOf(circles).receiveResult(record.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        Activity publish = AppHost.follow(circles);

        String words = "视频" + System.nanoTime();
        ((EditText) publish.findViewById(R.id.mEtContent)).setText(words);
        AppHost.click(publish.findViewById(R.id.mBtnSubmit));
        waitUntilFinishing(publish);
        assertEquals("添加成功！", Fixtures.toast());
        assertNotNull(CircleTest.row(circles.<RecyclerView>findViewById(R.id.quanListV), words));
    }

    @Test
    public void aVideoThatCannotBeReadIsNotPosted() throws IOException {
        Fixtures.signIn();
        String cover = CreateCircleTest.write("cover.jpg", new byte[]{7});
        // The video path adds a suffix to the cover's path, naming a file that was never written,
        // so the video cannot be read.
        Activity publish = AppHost.launch(PublishVideoActivity.class, PublishVideoActivity.createIntent(
                RuntimeEnvironment.getApplication(), cover, cover + ".missing.mp4", false, "", "", "", ""));
        AppHost.click(publish.findViewById(R.id.mBtnSubmit));
        // One settle is enough for the video step to fail and show its error.
        AppHost.settle();
        assertEquals("压缩视频出错，请稍候重试", Fixtures.toast());
        // After the failure the screen stays open and nothing is posted.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void publishingAndLikingNeedALoginAndAPostNeedsTextOrAPicture() {
        Fixtures.signOut();
        CircleActivity circles = AppHost.launch(CircleActivity.class);
        AppHost.click(circles.findViewById(R.id.tvRelease));
        assertLogin(circles);
        // Tapping like on the EURUSD row is checked in the same way as publishing.
        AppHost.click(CircleTest.row(circles.<RecyclerView>findViewById(R.id.quanListV), "EURUSD").findViewById(R.id.mLayDz));
        assertLogin(circles);
        Activity circle = AppHost.launch(CircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("communityId", "1"));
        AppHost.click(circle.findViewById(R.id.mLayPic));
        assertLogin(circle);
        AppHost.click(circle.findViewById(R.id.mLayQuestion));
        assertLogin(circle);

        // Launched directly with no text and no picture, the screen refuses to submit and stays
        // open.
        Activity publish = AppHost.launch(PublishPicAndTextActivity.class);
        AppHost.click(publish.findViewById(R.id.mBtnSubmit));
        assertEquals("文字和图片必须有一项才可以发布", Fixtures.toast());
        assertFalse(publish.isFinishing());
    }

    private static void assertLogin(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks only
        // the screen started since the previous check.
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static android.view.View popup() {
        // The popup shown by the release button is the application's latest popup window, and its
        // content view holds the two choices.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    /** Opens a picker for a result through opener, taps its row that shows rowText and returns the answer. */
    static void choose(Activity from, int opener, int list, String rowText, int rowView) {
        // The request is read before following the picker, so its intent can be paired with the
        // picker's result.
        AppHost.click(from.findViewById(opener));
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        Activity picker = AppHost.follow(from);
        // rowView is the clickable view inside the matched row, not the row itself.
        AppHost.click(CircleTest.row(picker.<RecyclerView>findViewById(list), rowText).findViewById(rowView));
        // Delivers the picker's result code and intent to the opener as if the picker had
        // returned.
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Lets the app compress, upload and post until the screen closes. */
    static void waitUntilFinishing(Activity activity) {
        // At most 50 settle rounds, stopping early once the screen finishes; if it never finishes,
        // the loop just ends and the caller's next assertion fails.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            AppHost.settle();
        }
    }
}
