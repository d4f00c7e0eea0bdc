package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.fragment.AnswerMeFragment;
import com.mirinix.hynet.ui.fragment.MyAnswerMeFragment;

import java.lang.reflect.Field;

/**
 * 我的回帖
 */
public class MyCommentActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    ViewPager vp_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // There are only two pages, so a limit of 2 keeps both alive while switching tabs.
        vp_view.setOffscreenPageLimit(2);
        vp_view.setAdapter(adapter);
        mTabLayout.setupWithViewPager(vp_view);

        // Posting defers the resize until after layout, when label widths are known.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 40, 40);
            }
        });

        vp_view.setCurrentItem(0);
    }

    /**
     * The adapter is a field, built when the activity is constructed and set on the pager in
     * initView.
     */
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        // The tab count comes from this array, so a new tab needs both a title here and a branch
        // in getItem.
        private String[] titles = new String[]{"回复我的", "我发出的"};

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets the replies-to-me fragment, and every other position gets the other
            // one.
            if (position == 0)
                return AnswerMeFragment.newInstance();
            else
                return MyAnswerMeFragment.newInstance();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    };

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }


    /**
     * Reads the private mTabStrip and mTextView fields by name; if either is absent, the exception
     * is printed and the loop stops, leaving the remaining tabs as they were. The margin arguments
     * go into the layout params unchanged, as pixels.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        try {
            Field tabStrip = tabs.getClass().getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout tabStripLayout = (LinearLayout) tabStrip.get(tabs);
            for (int i = 0; i < tabStripLayout.getChildCount(); i++) {
                View tabView = tabStripLayout.getChildAt(i);
                Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                textViewField.setAccessible(true);
                TextView mTextView = (TextView) textViewField.get(tabView);
                // With padding removed, the tab's width is exactly the label width set below.
                tabView.setPadding(0, 0, 0, 0);
                int width = 0;
                width = mTextView.getWidth();
                // A label that is not laid out yet reports width 0; measure(0, 0) passes
                // unspecified specs, so the measured width is the text's natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                //设置tab左边的间距
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = width;
                params.leftMargin = leftDip;
                params.rightMargin = rightDip;
                tabView.setLayoutParams(params);

                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
