/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib, 2.x), written from this
 * project's callers: only the members they call.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens {@link PictureSelectorActivity} for a result: create(activity).openGallery(type) or
 * .openCamera(type), chained options, then forResult(requestCode). The result intent is only
 * set when something was picked; obtainMultipleResult reads it.
 */
public class PictureSelector {

    static final String EXTRA_RESULT = "picture.result";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Picks from the device's media store. */
    public Request openGallery(int mimeType) {
        return new Request(activity, false);
    }

    /** Takes a picture with the device's camera app; no result when there is none. */
    public Request openCamera(int mimeType) {
        return new Request(activity, true);
    }

    /** The picked items in a result intent; empty when there are none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object list = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return list instanceof ArrayList ? (List<LocalMedia>) list : new ArrayList<LocalMedia>();
    }

    /** The options of one picker request; those marked so have no effect here. */
    public static class Request {
        private final Activity activity;
        private final Intent intent;

        Request(Activity activity, boolean camera) {
            this.activity = activity;
            intent = new Intent(activity, PictureSelectorActivity.class)
                    .putExtra(PictureSelectorActivity.CAMERA, camera);
        }

        /** Theme of the picker screen. */
        public Request theme(int themeRes) {
            intent.putExtra(PictureSelectorActivity.THEME, themeRes);
            return this;
        }

        public Request maxSelectNum(int max) {
            intent.putExtra(PictureSelectorActivity.MAX, max);
            return this;
        }

        public Request minSelectNum(int min) {
            intent.putExtra(PictureSelectorActivity.MIN, min);
            return this;
        }

        /** {@link com.luck.picture.lib.config.PictureConfig#SINGLE} or several. */
        public Request selectionMode(int mode) {
            intent.putExtra(PictureSelectorActivity.SINGLE, mode == com.luck.picture.lib.config.PictureConfig.SINGLE);
            return this;
        }

        /** Whether gif images are listed. */
        public Request isGif(boolean gif) {
            intent.putExtra(PictureSelectorActivity.GIF, gif);
            return this;
        }

        /** Crop each picked image around its centre to the aspect ratio; see LocalMedia.getCutPath. */
        public Request enableCrop(boolean crop) {
            intent.putExtra(PictureSelectorActivity.CROP, crop);
            return this;
        }

        public Request withAspectRatio(int x, int y) {
            intent.putExtra(PictureSelectorActivity.ASPECT, new int[]{x, y});
            return this;
        }

        /** Size in px of the list thumbnails. */
        public Request glideOverride(int width, int height) {
            intent.putExtra(PictureSelectorActivity.THUMB, new int[]{width, height});
            return this;
        }

        /** No effect here: columns of a grid; the picker is a list. */
        public Request imageSpanCount(int count) {
            return this;
        }

        /** No effect here: no preview screen. */
        public Request previewImage(boolean preview) {
            return this;
        }

        /** No effect here: the gallery has no camera entry. */
        public Request isCamera(boolean camera) {
            return this;
        }

        /** No effect here: no animation. */
        public Request isZoomAnim(boolean zoom) {
            return this;
        }

        /** No effect here: nothing is compressed by the picker. */
        public Request compress(boolean compress) {
            return this;
        }

        /** No effect here: nothing is compressed by the picker. */
        public Request synOrAsy(boolean sync) {
            return this;
        }

        /** No effect here: there is no crop screen. */
        public Request hideBottomControls(boolean hide) {
            return this;
        }

        /** No effect here: there is no crop screen. */
        public Request freeStyleCropEnabled(boolean freeStyle) {
            return this;
        }

        /** No effect here: there is no crop screen. */
        public Request circleDimmedLayer(boolean circle) {
            return this;
        }

        /** No effect here: there is no crop screen. */
        public Request showCropFrame(boolean show) {
            return this;
        }

        /** No effect here: there is no crop screen. */
        public Request showCropGrid(boolean show) {
            return this;
        }

        /** No effect here: no click sound. */
        public Request openClickSound(boolean sound) {
            return this;
        }

        /** No effect here: the picker starts with nothing selected. */
        public Request selectionMedia(List<LocalMedia> selected) {
            return this;
        }

        /** No effect here: nothing is compressed by the picker. */
        public Request minimumCompressSize(int kb) {
            return this;
        }

        /** Opens the picker; its result comes back to the activity under requestCode. */
        public void forResult(int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
