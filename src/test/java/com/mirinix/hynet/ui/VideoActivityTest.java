/*
 * Tests a class video screen launched with the intent a video row builds. The first test, signed
 * in, sees the video's title and an existing comment. It posts a comment through the bottom input
 * dialog and finds it both on the page and on a fresh launch. It deletes the comment from the
 * fresh screen and toggles collect on and off. The second test checks that commenting and
 * collecting need a login, and that the comment box warns past 120 characters.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.mirinix.hynet.ui.fragment.FinanceFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A class video: its details, comments (post and delete one's own) and collect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class VideoActivityTest {

    // J15
    @Test
    public void watchCommentDeleteAndCollect() {
        Fixtures.signIn();
        VideoActivity video = AppHost.launch(VideoActivity.class, videoRow());
        RecyclerView page = video.findViewById(R.id.xRecyclerView);
        row(page, "外汇入门：点差是什么");
        // Existing comments are rows of the same list as the video's details.
        row(page, "讲得清楚！");

        String text = "点差讲解 " + System.nanoTime();
        AppHost.click(video.findViewById(R.id.input_bottom_tv));
        // Tapping the bottom bar opens a dialog, and the latest dialog is where the comment is
        // typed and sent.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_submit_content)).setText(text);
        AppHost.click(input.findViewById(R.id.tv_right_submit));
        // The new comment is on the page, and the server holds it: a fresh visit shows it too.
        row(page, text);
        // A second launch loads the comments anew, so seeing the text there proves it was stored,
        // not only added to the first screen's list.
        RecyclerView again = AppHost.launch(VideoActivity.class, videoRow()).findViewById(R.id.xRecyclerView);
        // Tapping one's own comment opens a dialog offering delete.
        AppHost.click(row(again, text));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete));
        // The deleted comment is gone from the second screen's list.
        assertNull(Fixtures.findText(again, text));

        AppHost.click(video.findViewById(R.id.img_notCollect));
        // The first tap collects the video and the second un-collects it, each with its own toast.
        assertEquals("收藏成功", Fixtures.toast());
        AppHost.click(video.findViewById(R.id.img_notCollect));
        assertEquals("取消收藏", Fixtures.toast());
    }

    @Test
    public void logInGatesAndTheCommentLength() {
        Fixtures.signOut();
        VideoActivity video = AppHost.launch(VideoActivity.class, videoRow());
        // Each button, tapped while signed out, must start LoginActivity.
        for (int button : new int[]{R.id.input_bottom_tv, R.id.img_notCollect}) {
            AppHost.click(video.findViewById(button));
            assertEquals(LoginActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        }
        Fixtures.signIn();
        AppHost.click(video.findViewById(R.id.input_bottom_tv));
        // After signing in, the same tap opens the input dialog and its text box.
        EditText box = ShadowDialog.getLatestDialog().findViewById(R.id.et_submit_content);
        assertNotNull(box);
        // 121 characters is one over the limit of 120; setting the text alone raises the toast.
        box.setText(new String(new char[121]).replace('\0', '长'));
        assertEquals("最多输入120个字符", Fixtures.toast());
    }

    /** The Intent a video row (FinanceAdapter, news_type 4) starts for video 4. */
    private static Intent videoRow() {
        // Carries the URL, type, title, time and list type that the screen reads from the intent.
        return new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("webView_url", "http://127.0.0.1:8090/api/zixun/video_detail?id=4")
                .putExtra("webView_type", 1).putExtra("webView_title", "外汇入门：点差是什么")
                .putExtra("time", "05-30 12:00").putExtra("micro_list_type", 3);
    }
}
