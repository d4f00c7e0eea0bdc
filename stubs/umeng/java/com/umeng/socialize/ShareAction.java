// Stand-in for the Umeng social SDK (com.umeng.socialize: share and social sign-in), which no
// registry serves; written from this project's callers.
// Nothing leaves the device: a share is reported as done to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** One share: what to share, to which platform (or through the share board), and the listener. */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** The text to share (nothing is sent, so it is not kept). */
    public ShareAction withText(String text) {
        return this;
    }

    /** The image to share (nothing is sent, so it is not kept). */
    public ShareAction withMedia(UMImage image) {
        return this;
    }

    /** The link to share (nothing is sent, so it is not kept). */
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /** The platforms the share board offers. */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shares to the platform set with setPlatform: the listener gets onStart, then onResult. */
    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener l = listener;
        if (l == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onStart(target);
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onResult(target);
            }
        });
    }

    /** Shows the share board; the platform picked is shared to as by share(). */
    public void open() {
        String[] labels = new String[displayList.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(displayList[i]);
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPlatform(displayList[which]).share();
                    }
                })
                .show();
    }

    private static String label(SHARE_MEDIA platform) {
        switch (platform) {
            case SINA:
                return "新浪微博";
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            default:
                return "微信收藏";
        }
    }
}
