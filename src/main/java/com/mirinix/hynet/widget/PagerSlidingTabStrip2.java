package com.mirinix.hynet.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip used by the profile, comment and ranking screens; it behaves as
 * PagerSlidingTabStrip (setViewPager, setOnPagerTitleItemClickListener and its
 * OnPagerTitleItemClickListener come from there).
 */
public class PagerSlidingTabStrip2 extends PagerSlidingTabStrip {

    public PagerSlidingTabStrip2(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
