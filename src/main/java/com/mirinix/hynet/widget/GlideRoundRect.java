/*
 * A Glide bitmap transformation that centre-crops the bitmap to the requested size and then rounds
 * its corners. The radius is converted from dp to pixels once, in the constructor. That pixel
 * radius, with the ID, feeds the disk cache key, equals and hashCode, so two instances with the
 * same pixel radius share cached results.
 */
package com.mirinix.hynet.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops the bitmap to fill the target rectangle (centre crop) and rounds its corners, with a
 * radius given in dp.
 */
public class GlideRoundRect extends BitmapTransformation {

    private static final String ID = "com.mirinix.hynet.widget.GlideRoundRect";

    private final int radius;

    public GlideRoundRect(Context context, int radiusDp) {
        // The dp radius becomes whole pixels, for example 8 dp at density 2.75 gives
        // Math.round(22.0) = 22 px.
        this.radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap rounded = TransformationUtils.roundedCorners(pool, cropped, radius);
        // The intermediate crop goes back to the pool only when it is a new bitmap distinct from
        // the input and from the result, since pooling either of those would recycle a bitmap
        // still in use.
        if (cropped != toTransform && cropped != rounded) pool.put(cropped);
        return rounded;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the ID's bytes followed by the radius as four big-endian bytes, so changing
        // either one stops earlier cached results from matching.
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundRect && ((GlideRoundRect) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }
}
