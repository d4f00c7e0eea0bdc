/*
 * Builds a four-tab screen of the account's own posts: a back control that finishes the activity,
 * a ViewPager whose FragmentPagerAdapter creates one fragment per tab, and a TabLayout bound to
 * that pager, so its tab labels come from getPageTitle. The titles array drives both the page
 * count and the labels.
 */
package com.mirinix.hynet.ui.activityV7;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.ui.fragment.v7.MyArticleFragment;
import com.mirinix.hynet.ui.fragment.v7.MyArticlePicFragment;
import com.mirinix.hynet.ui.fragment.v7.MyArticleQuestionFragment;
import com.mirinix.hynet.ui.fragment.v7.MyArticleVideoFragment;

/**
 * 我的发布: the current account's articles, image-text posts, videos and questions, one tab each.
 * The fragments get no arguments, which makes them list the account's own posts.
 */
public class MyArticleActivityV7 extends BaseActivity {

    /**
     * Order must match the switch in getItem: index 0 is the article fragment, 1 image-text, 2
     * video, 3 questions.
     */
    private final String[] titles = new String[]{"文章", "图文", "视频", "问答"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_article_v7);
        ((TextView) findViewById(R.id.tv_title)).setText("我的发布");
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = findViewById(R.id.vp_view);
        // Keeps every tab alive while switching instead of reloading it.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 3, the last of the four, takes the default branch, so a new tab needs
                // both a new title and a new case here.
                switch (position) {
                    case 0:
                        return new MyArticleFragment();
                    case 1:
                        return new MyArticlePicFragment();
                    case 2:
                        return new MyArticleVideoFragment();
                    default:
                        return new MyArticleQuestionFragment();
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Indexed by the same position as getItem, e.g. position 2 labels the video
                // fragment "视频".
                return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
