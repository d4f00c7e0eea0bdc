/*
 * Checks rating an author end to end under Robolectric, with each step driven through AppHost and
 * each check read through Fixtures. The first test reads the author's good-review count, opens the
 * score screen from the reviews screen, and checks the empty-content prompt and the score label.
 * It then submits a rating and launches the reviews screen again to see the count go up by one and
 * the new text appear. The second test checks that a signed-out tap leads to LoginActivity and
 * that text over 200 characters raises a warning.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J31: rating an author from the author's reviews.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreCommentTest {

    // J31
    @Test
    public void aRatingIsSubmittedAndCountedAmongTheAuthorsGoodReviews() {
        // The rating is submitted as the signed-in user; the second test shows that a signed-out
        // tap on the same button opens LoginActivity instead.
        Fixtures.signIn();
        Activity reviews = AppHost.launch(NewsCommentActivity.class, reviewsOf(4));
        // The count is read before rating so the later check compares against this baseline, not a
        // fixed number, whatever ratings already exist for author 4.
        int good = goodCount(reviews);
        AppHost.click(reviews.findViewById(R.id.tv_right_title));
        Activity score = AppHost.follow(reviews);
        // The author id reaches the score screen only through the intent extra "authId"; 0 is the
        // fallback if it is missing.
        assertEquals(4, score.getIntent().getIntExtra("authId", 0));

        AppHost.click(score.findViewById(R.id.submit));
        // Submitting with no content must yield this prompt instead of sending a rating.
        assertEquals("请输入评论内容", Fixtures.toast());
        ((SeekBar) score.findViewById(R.id.score_line)).setProgress(9);
        // With progress 9 the label reads "9分": the raw progress value plus the unit, with no
        // offset applied.
        assertEquals("9分", ((TextView) score.findViewById(R.id.scoreNum)).getText().toString());
        // The nanoTime suffix makes the text unique, so the lookup after relaunching can only
        // match this run's rating.
        String words = "服务很好" + System.nanoTime();
        ((EditText) score.findViewById(R.id.et_content)).setText(words);
        AppHost.click(score.findViewById(R.id.submit));
        assertEquals("提交成功", Fixtures.toast());
        assertTrue(score.isFinishing());
        // The score screen both finishes and reports RESULT_OK to the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(score).getResultCode());

        // A fresh launch reads the count again instead of relying on the first reviews screen
        // being refreshed.
        Activity again = AppHost.launch(NewsCommentActivity.class, reviewsOf(4));
        assertEquals(good + 1, goodCount(again));
        assertNotNull(Fixtures.findText(again.getWindow().getDecorView(), words));
    }

    @Test
    public void ratingNeedsALoginAndWarnsPastTwoHundredCharacters() {
        Fixtures.signOut();
        Activity reviews = AppHost.launch(NewsCommentActivity.class, reviewsOf(4));
        AppHost.click(reviews.findViewById(R.id.tv_right_title));
        // The tap starts LoginActivity; getNextStartedActivity shows which screen was started.
        assertEquals(LoginActivity.class.getName(), shadowOf(reviews).getNextStartedActivity().getComponent().getClassName());

        // Launched with no extras, since the length check does not depend on an author.
        Activity score = AppHost.launch(ScoreCommentActivity.class);
        ((EditText) score.findViewById(R.id.et_content)).setText(new String(new char[201]).replace('\0', '字'));
        // 201 characters is one past the limit of 200, and the toast comes from the text change
        // alone, with no submit.
        assertEquals("最多输入200个字符", Fixtures.toast());
    }

    /**
     * Builds the intent the reviews screen is launched with, carrying the author id as an int
     * extra.
     */
    private static Intent reviewsOf(int authId) {
        return new Intent(RuntimeEnvironment.getApplication(), NewsCommentActivity.class).putExtra("authId", authId);
    }

    /** n of the "好评(n)" tab. */
    private static int goodCount(Activity reviews) {
        // Tries each count from 0 to 99 until a "好评(n)" label with that exact text is found; a
        // count of 100 or more is reported as a missing tab.
        for (int n = 0; n < 100; n++) {
            if (Fixtures.findText(reviews.getWindow().getDecorView(), "好评(" + n + ")") != null) {
                return n;
            }
        }
        // Fails the test outright, with no count returned, when no label in that range exists.
        throw new AssertionError("no 好评 tab");
    }
}
