package com.mirinix.hynet.utils;

import android.app.Activity;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

/**
 * Opens the picture picker (com.yuyh imgsel) for an activity. The caller sets ISNav's image
 * loader first and reads the answer in onActivityResult: REQUEST_LIST returns the picked paths as
 * the string list "result", REQUEST_CAMERA the photo's path as the string "result".
 */
public class SelectPictureUtil {

    public static final int REQUEST_LIST = 160;
    public static final int REQUEST_CAMERA = 161;

    private final Activity mActivity;

    public SelectPictureUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * Takes a photo and crops it to width x height pixels.
     */
    public void takeCamera(int width, int height) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .cropSize(1, 1, width, height)
                .build();
        ISNav.getInstance().toCameraActivity(mActivity, config, REQUEST_CAMERA);
    }

    /**
     * Picks up to maxNum pictures from the album. A single pick is cropped to width x height
     * pixels; several are returned as they are.
     */
    public void takeSelectImage(int width, int height, int maxNum) {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(maxNum > 1)
                .maxNum(maxNum)
                .needCrop(maxNum == 1)
                .cropSize(1, 1, width, height)
                .build();
        ISNav.getInstance().toListActivity(mActivity, config, REQUEST_LIST);
    }
}
