// Stands in for the banner library's (1.x) image loader base; written from this project's callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image into the page's ImageView; the app extends it with its own image library.
 */
public abstract class ImageLoader {

    /** Shows path, one element of the list given to Banner.setImages, in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one page. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
