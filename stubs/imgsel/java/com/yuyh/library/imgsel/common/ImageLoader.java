/*
 * Stand-in for the image selector library (com.yuyh.library.imgsel), written from this
 * project's callers: only the members they call.
 */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

/** Draws the image at path into imageView; the app supplies it (through Glide). */
public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
