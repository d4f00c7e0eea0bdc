/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), written from this
 * project's callers: only the members they call.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Map;

/**
 * The one android.media.MediaPlayer all player views share: at most one video plays at a time.
 * Methods marked "for the player views" are how StandardGSYVideoPlayer drives it.
 */
public class GSYVideoManager implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private MediaPlayer mediaPlayer;
    /** The inline player whose video is loaded. */
    private StandardGSYVideoPlayer current;
    private String playTag = "";
    private int playPosition = -1;
    private boolean needMute;
    private boolean prepared;
    private boolean pausedByLifecycle;
    private int videoWidth, videoHeight;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Row of the loaded video in its list, or -1 when none is loaded. */
    public int getPlayPosition() {
        return playPosition;
    }

    /** Tag of the list the loaded video belongs to; "" when none is loaded. */
    public String getPlayTag() {
        return playTag;
    }

    /** Silences (or restores) the sound of the loaded video and of those loaded later. */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Stops and drops the loaded video; its player shows its cover again. */
    public static void releaseAllVideos() {
        INSTANCE.release(StandardGSYVideoPlayer.STATE_NORMAL);
    }

    /** Whether the loaded video is showing in a fullscreen window over activity. */
    public static boolean isFullState(Activity activity) {
        StandardGSYVideoPlayer p = INSTANCE.current;
        return p != null && p.getCurrentPlayer() != p
                && StandardGSYVideoPlayer.activityOf(p.getCurrentPlayer().getContext()) == activity;
    }

    /** Closes the fullscreen window if one is open; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer p = INSTANCE.current;
        return p != null && p.quitFullscreen();
    }

    /** Pauses the playing (or still loading) video, for onResume to continue it. */
    public static void onPause() {
        MediaPlayer mp = INSTANCE.mediaPlayer;
        if (mp != null && !(INSTANCE.prepared && !mp.isPlaying())) {
            INSTANCE.setPaused(true);
            INSTANCE.pausedByLifecycle = true;
        }
    }

    /** Continues a video that onPause paused; seek is not used here. */
    public static void onResume(boolean seek) {
        if (INSTANCE.pausedByLifecycle) {
            INSTANCE.setPaused(false);
        }
    }

    /** For the player views: loads and starts the video of player. */
    public void play(StandardGSYVideoPlayer player, String url, Map<String, String> headers,
                     String tag, int position) {
        release(StandardGSYVideoPlayer.STATE_NORMAL);
        current = player;
        playTag = tag == null ? "" : tag;
        playPosition = position;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        player.showState(StandardGSYVideoPlayer.STATE_PREPARING);
        try {
            mediaPlayer.setDataSource(player.getContext().getApplicationContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            release(StandardGSYVideoPlayer.STATE_NORMAL);
        }
    }

    /** For the player views: whether player's video is the loaded one. */
    public boolean isCurrent(StandardGSYVideoPlayer player) {
        return player != null && player == current;
    }

    /** For the player views: pauses or continues the loaded video. */
    public void setPaused(boolean paused) {
        pausedByLifecycle = false;
        if (!prepared) {
            return;
        }
        if (paused && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            current.showState(StandardGSYVideoPlayer.STATE_PAUSE);
        } else if (!paused && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            current.showState(StandardGSYVideoPlayer.STATE_PLAYING);
        }
    }

    /** For the player views: the surface the frames go to (null when it went away). */
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    /** For the player views: the size of the loaded video, 0 until known. */
    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    private void release(int state) {
        StandardGSYVideoPlayer old = current;
        current = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        pausedByLifecycle = false;
        videoWidth = videoHeight = 0;
        playTag = "";
        playPosition = -1;
        if (old != null) {
            if (state == StandardGSYVideoPlayer.STATE_NORMAL) {
                old.quitFullscreen();
            }
            old.showState(state);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        setNeedMute(needMute);
        if (pausedByLifecycle) {
            current.showState(StandardGSYVideoPlayer.STATE_PAUSE);
        } else {
            mp.start();
            current.showState(StandardGSYVideoPlayer.STATE_PLAYING);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        release(StandardGSYVideoPlayer.STATE_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release(StandardGSYVideoPlayer.STATE_NORMAL);
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        if (current != null) {
            current.showState(current.getState());
        }
    }
}
