package com.mirinix.hynet.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen width and dp conversion.
 */
public class ScreenUtil {

    /**
     * Width of the screen in pixels.
     */
    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
