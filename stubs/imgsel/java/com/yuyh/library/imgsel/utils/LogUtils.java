/*
 * Stand-in for the image selector library (com.yuyh.library.imgsel), written from this
 * project's callers: only the members they call.
 */
package com.yuyh.library.imgsel.utils;

import android.util.Log;

/** Debug logging. */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
