// Stands in for the banner library's (1.x) page animations; written from this project's callers.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * How banner pages move when they turn.
 */
public abstract class Transformer implements ViewPager.PageTransformer {

    /** Pages slide side by side, as the ViewPager moves them. */
    public static final Transformer Default = new Transformer() {
        @Override
        public void transformPage(View page, float position) {
        }
    };
}
