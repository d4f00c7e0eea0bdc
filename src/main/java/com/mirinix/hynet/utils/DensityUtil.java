/*
 * Converts dp to pixels using the display density, and exposes the display metrics.
 */
package com.mirinix.hynet.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion and the screen's metrics.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest. 3dp at density 1.5 gives 4.5 + 0.5 = 5
        // px, where a plain cast gives 4.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
