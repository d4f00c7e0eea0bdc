/*
 * Tests the signed-in user's own posts on two screens. The first test creates a picture post
 * through the API, opens MyArticleActivityV7, and checks the default tab and the question tab. It
 * then deletes the new post from the picture tab through a confirmation dialog. The second test
 * opens the older MyArticleActivity by intent and likes the sample question twice, checking that
 * the count moves by one and then returns.
 */
package com.mirinix.hynet.ui.activityV7;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.AddSayEntity;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.ui.MyArticleActivity;
import com.mirinix.hynet.ui.MyUserDetailActivityTest;
import com.mirinix.hynet.web.WebFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.mirinix.hynet.ui.MyUserDetailActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * My posts: the four tabs of MyArticleActivityV7 (the Me tab opens it) and the older
 * MyArticleActivity, which nothing in the app starts (an Intent does).
 */
@RunWith(RobolectricTestRunner.class)
public class MyArticleActivityV7Test {

    /** The sample user's question (stubs/server/data.json), shown after its topic. */
    private static final String QUESTION = "#非农数据#非农公布前应该减仓吗？";

    /** Posts a picture post as the publish screen does (say/add) and returns its text. */
    private static String post(UserModel.Account me) {
        // The nanoTime suffix keeps the content unique, so the delete test finds only this run's
        // post.
        String content = "我的图文" + System.nanoTime();
        AddSayEntity say = new AddSayEntity();
        // Type "1" is the kind this test later finds under the picture tab.
        say.setType("1");
        say.setContent(content);
        // The post is created as the signed-in user, so it shows among that user's own posts.
        say.setCreatorId(String.valueOf(me.getId()));
        say.setImgList(Collections.singletonList(new AddSayEntity.ImgListBean("", "http://127.0.0.1:8090/files/say1a.png")));
        // The body is sent as JSON, and blockingFirst waits for the reply so the post exists
        // before any screen loads.
        WebFactory.getInstance2().createSay(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(say))).blockingFirst();
        return content;
    }

    /**
     * Finds the list item that shows the text anywhere in the activity's window.
     */
    private static View item(Activity activity, String text) {
        return MyUserDetailActivityTest.item(activity.getWindow().getDecorView(), text);
    }

    private static void tab(Activity activity, String title) {
        // Clicks the view that holds the tab's label instead of the label text view itself.
        AppHost.click((View) Fixtures.findText(activity.getWindow().getDecorView(), title).getParent());
    }

    // J57
    @Test
    public void myPostsListEachKindAndDeleteAPicturePost() {
        // The post is created before the screen launches, so the first load of the list includes
        // it.
        String content = post(Fixtures.signIn());
        MyArticleActivityV7 posts = AppHost.launch(MyArticleActivityV7.class);
        View root = posts.getWindow().getDecorView();
        assertEquals("我的发布", ((TextView) posts.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(Fixtures.findText(root, "美联储维持利率不变"));

        tab(posts, "问答");
        assertNotNull(Fixtures.findText(root, QUESTION));
        tab(posts, "图文");
        AppHost.click(item(posts, content).findViewById(R.id.ivDel));
        // The confirmation is searched in the latest dialog's own window, since it is not part of
        // the activity's views.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Fixtures.findText(dialog, "确定删除该图文？"));
        AppHost.click(row(dialog, "确定"));
        // After confirming, the post's text is gone from the activity's window.
        assertNull(Fixtures.findText(root, content));
    }

    @Test
    public void olderMyPostsScreenTogglesALike() {
        Fixtures.signIn();
        MyArticleActivity posts = AppHost.launch(MyArticleActivity.class);
        // The list switches to questions before the sample question is looked up.
        AppHost.click(posts.findViewById(R.id.llyQuestion));
        View question = item(posts, QUESTION);
        TextView likes = question.findViewById(R.id.mTvDz);
        // The starting like count is read as shown, whether or not the user has already liked the
        // question.
        int before = Integer.parseInt(likes.getText().toString());

        AppHost.click(question.findViewById(R.id.mLayDz));
        // The item is looked up again after the tap so the count is read from the row currently
        // shown.
        question = item(posts, QUESTION);
        int after = Integer.parseInt(((TextView) question.findViewById(R.id.mTvDz)).getText().toString());
        // A difference of exactly 1 in either direction is accepted, since the first tap can
        // either like or unlike depending on the start.
        assertEquals(1, Math.abs(after - before));
        AppHost.click(question.findViewById(R.id.mLayDz));
        // A second tap must restore the original count exactly.
        assertEquals(String.valueOf(before), ((TextView) item(posts, QUESTION).findViewById(R.id.mTvDz)).getText().toString());
    }
}
