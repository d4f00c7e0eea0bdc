/*
 * Exercises the topic screens under Robolectric, finding rows by their text with CircleTest.row.
 * The first test searches the topic list and opens one topic to check its posts, its paging and
 * its picture filter. It then creates a topic from the same list activity, and the new name must
 * appear in that list without a relaunch. The second test posts from inside topic "3" and expects
 * the post on the topic's page. The third checks that creating a topic needs a login, a name and
 * an introduction.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J28: browsing topics and their posts, posting in a topic, creating a topic.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListTest {

    // J28
    @Test
    public void topicsAreSearchedOpenedWithTheirPostsAndCreated() {
        Fixtures.signIn();
        TopicListActivity topics = AppHost.launch(TopicListActivity.class);
        RecyclerView list = topics.findViewById(R.id.mRecyclerView);
        // The search filters the rows: the matching topic stays and the other one is gone.
        search(topics, "黄金");
        assertNotNull(CircleTest.row(list, "黄金走势"));
        assertNull(CircleTest.row(list, "非农数据"));
        search(topics, "没有这个话题");
        // A keyword with no matches shows the error layout instead of an empty list.
        assertEquals(View.VISIBLE, topics.findViewById(R.id.ll_error).getVisibility());
        // The empty keyword brings back the full list, which the next step needs because it opens
        // a topic the first search hid.
        search(topics, "");

        AppHost.click(CircleTest.row(list, "非农数据").findViewById(R.id.mLayout));
        Activity topic = AppHost.follow(topics);
        assertNotNull(Fixtures.findText(topic.getWindow().getDecorView(), "每月第一个周五的非农就业数据讨论"));
        RecyclerView posts = topic.findViewById(R.id.mRecyclerView);
        assertNotNull(CircleTest.row(posts, "#非农数据#非农公布前应该减仓吗？"));
        // Scrolling far past the end and settling must not add items, so the topic holds no
        // further page beyond what was shown.
        int shown = posts.getAdapter().getItemCount();
        posts.scrollBy(0, 10000);
        AppHost.settle();
        assertEquals(shown, posts.getAdapter().getItemCount());
        // The picture switch keeps only picture posts: the picture post shows and the question
        // post is gone.
        AppHost.click(topic.findViewById(R.id.mTvPic));
        assertNotNull(CircleTest.row(posts, "#非农数据#今天的EURUSD走势完全符合预期，上图。"));
        assertNull(CircleTest.row(posts, "#非农数据#非农公布前应该减仓吗？"));

        // The topic is created from the list screen so that the new row can be looked for in that
        // same list afterwards.
        AppHost.click(topics.findViewById(R.id.mTvAdd));
        Activity create = AppHost.follow(topics);
        // The nanoTime suffix keeps the name unique across runs against the same server data.
        String name = "话题" + System.nanoTime();
        ((EditText) create.findViewById(R.id.mEtName)).setText(name);
        ((EditText) create.findViewById(R.id.mEtContent)).setText("一个新话题");
        AppHost.click(create.findViewById(R.id.mBtnSubmit));
        assertEquals("添加成功！", Fixtures.toast());
        assertTrue(create.isFinishing());
        // The list activity shows the new topic right after the create screen finishes, with no
        // relaunch.
        assertNotNull(CircleTest.row(list, name));
    }

    @Test
    public void aPostWrittenFromATopicCarriesItAndShowsUpInIt() {
        Fixtures.signIn();
        // The topic id is passed as a String extra, and the publish screen receives it as the
        // string "topicId".
        Activity topic = AppHost.launch(TopicDatailsActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), TopicDatailsActivity.class).putExtra("id", "3"));
        AppHost.click(topic.findViewById(R.id.mLayPic));
        Activity publish = AppHost.follow(topic);
        assertEquals("3", publish.getIntent().getStringExtra("topicId"));
        String words = "话题里的帖子" + System.nanoTime();
        ((EditText) publish.findViewById(R.id.mEtContent)).setText(words);
        AppHost.click(publish.findViewById(R.id.mBtnSubmit));
        assertEquals("添加成功！", Fixtures.toast());
        // The row shows the post after its topic's tag, so the expected text is that tag followed
        // by the posted words.
        assertNotNull(CircleTest.row(topic.<RecyclerView>findViewById(R.id.mRecyclerView), "#新手提问#" + words));
    }

    @Test
    public void creatingATopicNeedsALoginANameAndAnIntroduction() {
        Fixtures.signOut();
        TopicListActivity topics = AppHost.launch(TopicListActivity.class);
        AppHost.click(topics.findViewById(R.id.mTvAdd));
        // Signed out, the add button starts LoginActivity instead of the create screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(topics).getNextStartedActivity().getComponent().getClassName());

        Fixtures.signIn();
        Activity create = AppHost.launch(CreatTopicActivity.class);
        AppHost.click(create.findViewById(R.id.mBtnSubmit));
        // The name is checked first: with both fields empty only the name prompt appears.
        assertEquals("请输入话题名称", Fixtures.toast());
        ((EditText) create.findViewById(R.id.mEtName)).setText("名字");
        AppHost.click(create.findViewById(R.id.mBtnSubmit));
        // Once a name is given, the missing introduction is reported next.
        assertEquals("请输入话题简介", Fixtures.toast());
    }

    /**
     * Sets the keyword and taps the search button; the filtering happens on the tap, not on the
     * text change.
     */
    private static void search(TopicListActivity topics, String keyword) {
        ((EditText) topics.findViewById(R.id.mEtSearch)).setText(keyword);
        AppHost.click(topics.findViewById(R.id.mTvSearch));
    }
}
