/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), written from this
 * project's callers: only the members they call.
 */
package com.shuyu.gsyvideoplayer.utils;

/** How video frames fill a player: the whole video fits inside it unless set otherwise. */
public class GSYVideoType {

    /** Fill the whole player, cutting off what overflows. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType;

    /** Applies to every player from its next layout on. */
    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
