/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), written from this
 * project's callers: only the members they call.
 */
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Map;

/** Options for a player in a list; build(player) applies them all. The builder can be reused. */
public class GSYVideoOptionBuilder {

    private boolean touchWiget = true;
    private View thumbImageView;
    private String url;
    private String videoTitle = "";
    private boolean cacheWithPlay;
    private boolean rotateViewAuto;
    private boolean lockLand;
    private String playTag = "";
    private Map<String, String> mapHeadData;
    private boolean showFullAnimation;
    private boolean needLockFull;
    private int playPosition = -1;
    private GSYSampleCallBack callBack;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean touchWiget) {
        this.touchWiget = touchWiget;
        return this;
    }

    /** The cover shown until the video plays. */
    public GSYVideoOptionBuilder setThumbImageView(View view) {
        thumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String title) {
        videoTitle = title;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    /** Stored only: the player turns the screen only when entering fullscreen. */
    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    /** Fullscreen always shows in landscape. */
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    /** Names the list the player is in; see GSYVideoManager.getPlayTag. */
    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    /** HTTP headers sent with the video request. */
    public GSYVideoOptionBuilder setMapHeadData(Map<String, String> headers) {
        mapHeadData = headers;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    /** Stored only: there is no lock button. */
    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    /** The player's row in its list; see GSYVideoManager.getPlayPosition. */
    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /** Applies the options to player. */
    public void build(StandardGSYVideoPlayer player) {
        player.setIsTouchWiget(touchWiget);
        if (thumbImageView != null) {
            player.setThumbImageView(thumbImageView);
        }
        player.setLockLand(lockLand);
        player.setPlayTag(playTag);
        player.setPlayPosition(playPosition);
        player.setMapHeadData(mapHeadData);
        player.setShowFullAnimation(showFullAnimation);
        player.setVideoAllCallBack(callBack);
        player.setUp(url, cacheWithPlay, videoTitle);
    }
}
