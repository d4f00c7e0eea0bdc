/*
 * Stand-in for the image selector library (com.yuyh.library.imgsel), written from this
 * project's callers: only the members they call.
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

/**
 * Entry point of the image selector: opens {@link ISPickActivity} for a result. The result
 * intent holds "result": a string list of image paths from the album, or the photo's path as a
 * string from the camera; nothing picked sets no result intent.
 */
public class ISNav {

    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader loader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /** Keeps the loader for thumbnails; the system picker used here draws its own. */
    public void init(ImageLoader loader) {
        this.loader = loader;
    }

    /** Picks images from the album (through the system's image picker). */
    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ISPickActivity.class)
                .putExtra(ISPickActivity.MULTI, config.multiSelect)
                .putExtra(ISPickActivity.MAX, config.maxNum)
                .putExtra(ISPickActivity.CROP, crop(config.needCrop, config.aspectX, config.aspectY,
                        config.outputX, config.outputY)), requestCode);
    }

    /** Takes a photo with the device's camera app. */
    public void toCameraActivity(Activity activity, ISCameraConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ISPickActivity.class)
                .putExtra(ISPickActivity.CAMERA, true)
                .putExtra(ISPickActivity.CROP, crop(config.needCrop, config.aspectX, config.aspectY,
                        config.outputX, config.outputY)), requestCode);
    }

    private static int[] crop(boolean needCrop, int aspectX, int aspectY, int outputX, int outputY) {
        return needCrop ? new int[]{aspectX, aspectY, outputX, outputY} : null;
    }
}
