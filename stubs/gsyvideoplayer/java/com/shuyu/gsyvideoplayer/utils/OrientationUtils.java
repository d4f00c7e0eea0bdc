/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), written from this
 * project's callers: only the members they call.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Screen orientation of the activity a player lives in. The player turns the activity to
 * landscape itself while it is fullscreen; no sensor listener is used.
 */
public class OrientationUtils {

    private Activity activity;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    /** SCREEN_ORIENTATION_LANDSCAPE while the activity is held in landscape, else PORTRAIT. */
    public int getScreenType() {
        return activity != null
                && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** Drops the activity; there is no listener to unregister. */
    public void releaseListener() {
        activity = null;
    }
}
