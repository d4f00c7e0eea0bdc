/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), written from this
 * project's callers: only the members they call.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Playback events of a player; override the ones needed. objects holds the title (a String)
 * and then the player view the event concerns.
 */
public class GSYSampleCallBack {

    /** The video is ready and has started. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The fullscreen window opened; objects[1] is the fullscreen player. */
    public void onEnterFullscreen(String url, Object... objects) {
    }

    /** The fullscreen window closed; objects[1] is the inline player again. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
