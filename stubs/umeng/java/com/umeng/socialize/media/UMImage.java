// Stand-in for the Umeng social SDK (com.umeng.socialize: share and social sign-in), which no
// registry serves; written from this project's callers.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share or a web link's thumbnail: a bitmap, a drawable resource or an image URL. */
public class UMImage {

    /** How an oversized image is made smaller before sharing. */
    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;
    private final Object source;

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, int drawableRes) {
        source = drawableRes;
    }

    public UMImage(Context context, String url) {
        source = url;
    }
}
