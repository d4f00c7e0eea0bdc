/*
 * Stand-in for the camera library's screen helper (com.cjt2325.cameralibrary.util), written from
 * this project's callers: only the members they call.
 */
package com.cjt2325.cameralibrary.util;

import android.content.Context;

/** Size in pixels of the screen area the app can draw in. */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
