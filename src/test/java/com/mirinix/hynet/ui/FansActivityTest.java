/*
 * Signs the sample account in, makes it follow users 5 and 6 through the web layer, then opens the
 * Me tab and works the fans and follows lists through each row's follow button. Rows are found by
 * the text view showing a name, and the button's label is read from that row. The two follow calls
 * block until answered and run before MainActivity launches, so both lists load with those follows
 * in place.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.web.WebFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Fans and follows (FansActivity, FollowActivity), from the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FansActivityTest {

    /**
     * The row is the direct parent of the text view that shows name. If no view shows name,
     * findText gives null and this throws, so use it only for names expected on screen.
     */
    private static View row(Activity list, String name) {
        return (View) Fixtures.findText(list.getWindow().getDecorView(), name).getParent();
    }

    /**
     * The follow button's current label, read from tv_black inside the row.
     */
    private static String button(View row) {
        return ((TextView) row.findViewById(R.id.tv_black)).getText().toString();
    }

    // J49
    @Test
    public void fanIsFollowedBackAndAFollowIsDropped() {
        Fixtures.signIn();
        // The sample user follows back the fan Alice Wang (5) and, for this test, 蓝海资本 (6).
        WebFactory.getInstance().attention(1, "5", 2).blockingFirst();
        // blockingFirst waits for the server's answer, so this follow exists before the follows
        // list loads.
        WebFactory.getInstance().attention(1, "6", 2).blockingFirst();
        MainActivity main = AppHost.launch(MainActivity.class);
        MyBookCityTest.tab(main, "我的");

        AppHost.click(main.findViewById(R.id.ll_fans));
        Activity fans = AppHost.follow(main);
        View fan = row(fans, "Alice Wang");
        assertEquals("已关注", button(fan));
        AppHost.click(fan.findViewById(R.id.ll_follow_cancel));
        // The row is looked up again after each click rather than reusing fan, so the assertion
        // reads whichever view now shows the name.
        assertEquals("关注", button(row(fans, "Alice Wang")));
        // A second click restores the follow, so the button toggles both ways on the fans list.
        AppHost.click(row(fans, "Alice Wang").findViewById(R.id.ll_follow_cancel));
        assertEquals("已关注", button(row(fans, "Alice Wang")));

        AppHost.click(main.findViewById(R.id.ll_follow));
        Activity follows = AppHost.follow(main);
        View followed = row(follows, "蓝海资本");
        assertEquals("已关注", button(followed));
        AppHost.click(followed.findViewById(R.id.ll_follow_cancel));
        // On the follows list, unfollowing removes the row instead of relabelling its button.
        assertNull(Fixtures.findText(follows.getWindow().getDecorView(), "蓝海资本"));
    }
}
