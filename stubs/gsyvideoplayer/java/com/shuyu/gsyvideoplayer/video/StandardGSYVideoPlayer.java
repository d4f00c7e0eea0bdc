/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), written from this
 * project's callers: only the members they call.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.Map;

/**
 * A video player view: the picture (a TextureView fed by {@link GSYVideoManager}), a cover
 * shown until the video plays, a start / pause button in the middle, a top bar with back
 * button and title, and a fullscreen button in the bottom corner. Tapping the picture while it
 * plays shows or hides the pause button. Fullscreen opens a copy of the player in a fullscreen
 * dialog; the back key, its back button or its fullscreen button close it.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /** Play states, see {@link #showState(int)}. */
    public static final int STATE_NORMAL = 0, STATE_PREPARING = 1, STATE_PLAYING = 2, STATE_PAUSE = 3,
            STATE_COMPLETE = 4;

    protected TextureView mTextureView;
    /** Holds the cover view. */
    protected FrameLayout mThumbImageViewLayout;
    protected ProgressBar mLoadingView;
    protected ImageView mStartButton;
    protected LinearLayout mTopContainer;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mFullscreenButton;

    protected String mUrl;
    protected String mTitle = "";
    /** Stored only: videos are streamed, not cached. */
    protected boolean mCache;
    protected Map<String, String> mMapHeadData;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected GSYSampleCallBack mVideoAllCallBack;
    /** Stored only: there are no swipe gestures. */
    protected boolean mIsTouchWiget = true;
    /** Stored only: fullscreen opens without animation. */
    protected boolean mShowFullAnimation;
    /** Stored only: audio focus is not requested. */
    protected boolean mReleaseWhenLossAudio = true;
    protected boolean mAutoFullWithSize;
    protected boolean mLockLand;
    protected boolean mIfCurrentIsFullscreen;

    private int mState = STATE_NORMAL;
    private Surface mSurface;
    /** While fullscreen, the copy in the window; in that copy, the inline player. */
    private StandardGSYVideoPlayer mFullPlayer, mOrigin;
    private Dialog mFullDialog;
    private int mOrientationBefore;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Builds the views; called from the constructors, before subclass fields are set. */
    protected void init(Context context) {
        int dp = (int) getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoadingView = new ProgressBar(context);
        mLoadingView.setVisibility(GONE);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setScaleType(ImageView.ScaleType.CENTER);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(0x88000000);
        mStartButton.setBackground(round);
        addView(mStartButton, new LayoutParams(56 * dp, 56 * dp, Gravity.CENTER));

        mTopContainer = new LinearLayout(context);
        mTopContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setPadding(8 * dp, 8 * dp, 8 * dp, 8 * dp);
        mTopContainer.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(16);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setPadding(8 * dp, 0, 8 * dp, 0);
        mTopContainer.addView(mTitleTextView);
        addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setPadding(8 * dp, 8 * dp, 8 * dp, 8 * dp);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState == STATE_PLAYING) {
                    mStartButton.setVisibility(mStartButton.getVisibility() == VISIBLE ? GONE : VISIBLE);
                }
            }
        });
    }

    /** Sets the video; a loaded video of this player that differs from url is dropped. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean current = GSYVideoManager.instance().isCurrent(this);
        if (current && !TextUtils.equals(url, mUrl)) {
            GSYVideoManager.releaseAllVideos();
            current = false;
        }
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        if (!current) {
            showState(STATE_NORMAL);
        }
        return true;
    }

    /** Loads and plays the video, stopping any other. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.play(this, mUrl, mMapHeadData, mPlayTag, mPlayPosition);
        StandardGSYVideoPlayer front = getCurrentPlayer();
        if (front.mSurface != null) {
            manager.setSurface(front.mSurface);
        }
    }

    /** Pauses this player's video, for onVideoResume. */
    public void onVideoPause() {
        if (GSYVideoManager.instance().isCurrent(this)) {
            GSYVideoManager.onPause();
        }
    }

    /** Continues this player's video if onVideoPause (or GSYVideoManager.onPause) paused it. */
    public void onVideoResume() {
        if (GSYVideoManager.instance().isCurrent(this)) {
            GSYVideoManager.onResume(false);
        }
    }

    private void clickStart() {
        StandardGSYVideoPlayer origin = mOrigin != null ? mOrigin : this;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (!manager.isCurrent(origin)) {
            origin.startPlayLogic();
        } else if (mState == STATE_PLAYING) {
            manager.setPaused(true);
        } else if (mState == STATE_PAUSE) {
            manager.setPaused(false);
        }
    }

    /**
     * Opens the player fullscreen over context's activity (turned to landscape when lockLand
     * is set, or with autoFullWithSize for a wide video).
     *
     * @param actionBar not used: the window covers any action bar
     * @param statusBar hide the status bar too
     * @return the fullscreen player
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mFullPlayer != null || mOrigin != null) {
            return getCurrentPlayer();
        }
        final Activity activity = activityOf(context != null ? context : getContext());
        if (activity == null) {
            return this;
        }
        final StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        full.mOrigin = this;
        full.mIfCurrentIsFullscreen = true;
        full.mUrl = mUrl;
        full.mTitle = mTitle;
        full.mTitleTextView.setText(mTitle);
        OnClickListener close = new OnClickListener() {
            @Override
            public void onClick(View v) {
                quitFullscreen();
            }
        };
        full.mBackButton.setOnClickListener(close);
        full.mFullscreenButton.setOnClickListener(close);
        Dialog dialog = new Dialog(activity, statusBar ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                fullscreenClosed(activity);
            }
        });
        GSYVideoManager manager = GSYVideoManager.instance();
        mOrientationBefore = activity.getRequestedOrientation();
        if (mLockLand || (mAutoFullWithSize && manager.getVideoWidth() > manager.getVideoHeight())) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mFullPlayer = full;
        mFullDialog = dialog;
        full.showState(mState);
        dialog.show();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** For GSYVideoManager: closes the fullscreen window if open; true when it did. */
    public boolean quitFullscreen() {
        if (mOrigin != null) {
            return mOrigin.quitFullscreen();
        }
        if (mFullDialog == null || !mFullDialog.isShowing()) {
            return false;
        }
        mFullDialog.dismiss();
        return true;
    }

    private void fullscreenClosed(Activity activity) {
        mFullPlayer = null;
        mFullDialog = null;
        activity.setRequestedOrientation(mOrientationBefore);
        if (GSYVideoManager.instance().isCurrent(this)) {
            GSYVideoManager.instance().setSurface(mSurface);
        }
        showState(mState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** True for the copy shown in the fullscreen window. */
    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** The fullscreen copy while there is one, else this player. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    /** Opens fullscreen unless the caller sets another listener. */
    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** The cover shown until the video plays; it is moved out of any earlier parent. */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Fullscreen turns to landscape only for a video wider than high. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    /** Fullscreen always turns to landscape. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /** See GSYVideoManager.getPlayTag. */
    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    /** See GSYVideoManager.getPlayPosition. */
    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /** HTTP headers sent with the video request. */
    public void setMapHeadData(Map<String, String> headers) {
        mMapHeadData = headers;
    }

    /** Receives this player's events; null for none. */
    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** For GSYVideoManager: the play state this player shows. */
    public int getState() {
        return mState;
    }

    /**
     * For GSYVideoManager: shows state (one of the STATE_ values), in the fullscreen copy too;
     * leaving STATE_PREPARING for
     * STATE_PLAYING or STATE_PAUSE reports onPrepared.
     */
    public void showState(int state) {
        boolean started = mState == STATE_PREPARING && (state == STATE_PLAYING || state == STATE_PAUSE);
        mState = state;
        mThumbImageViewLayout.setVisibility(state == STATE_PLAYING || state == STATE_PAUSE ? GONE : VISIBLE);
        mLoadingView.setVisibility(state == STATE_PREPARING ? VISIBLE : GONE);
        mStartButton.setVisibility(state == STATE_PREPARING || state == STATE_PLAYING ? GONE : VISIBLE);
        mStartButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
        fitVideo();
        if (mFullPlayer != null) {
            mFullPlayer.showState(state);
        }
        if (started && mOrigin == null && mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    /** Scales the picture to fit the view (or fill it, see GSYVideoType) at the video's ratio. */
    private void fitVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        float vw = manager.getVideoWidth(), vh = manager.getVideoHeight();
        float w = mTextureView.getWidth(), h = mTextureView.getHeight();
        if (!isFront() || vw == 0 || vh == 0 || w == 0 || h == 0) {
            return;
        }
        float s = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL
                ? Math.max(w / vw, h / vh) : Math.min(w / vw, h / vh);
        Matrix matrix = new Matrix();
        matrix.setScale(vw * s / w, vh * s / h, w / 2, h / 2);
        mTextureView.setTransform(matrix);
    }

    /** Whether this view shows the loaded video now (the fullscreen copy while there is one). */
    private boolean isFront() {
        StandardGSYVideoPlayer origin = mOrigin != null ? mOrigin : this;
        return GSYVideoManager.instance().isCurrent(origin) && origin.getCurrentPlayer() == this;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        mSurface = new Surface(texture);
        if (isFront()) {
            GSYVideoManager.instance().setSurface(mSurface);
        }
        fitVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        fitVideo();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (isFront()) {
            GSYVideoManager.instance().setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /** For GSYVideoManager: the activity behind context, or null. */
    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) (context instanceof Activity ? context : null);
    }
}
