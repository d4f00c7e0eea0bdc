package com.mirinix.hynet.gsyVideo;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video player of a post's header (head_circle_detail): the standard player, whose cover
 * image the screen sets through GSYVideoOptionBuilder.setThumbImageView before it plays.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
