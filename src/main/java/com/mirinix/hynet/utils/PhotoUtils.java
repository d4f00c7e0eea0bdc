package com.mirinix.hynet.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PhotoUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image file, halving it while its longer side exceeds 1280 pixels. Null when the
     * file cannot be decoded.
     */
    public static Bitmap getBitmapFromPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
