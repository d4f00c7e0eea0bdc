/*
 * A Glide bitmap transformation that rounds corners without cropping or scaling. The radius is
 * converted from dp to pixels once, and that pixel value, with the ID, drives the disk cache key,
 * equals and hashCode, so instances with equal pixel radius are treated as the same transformation
 * by Glide's caches.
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
 * Rounds the corners of the bitmap it gets, with a radius given in dp. Put a crop before it
 * (for example CenterCrop) when the image must fill its view.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.mirinix.hynet.widget.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // For example, 10 dp at density 1.5 rounds to 15 px.
        this.radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored here, so the result keeps the incoming bitmap's size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // This ID differs from GlideRoundRect's, so a round-only result and a crop-and-round
        // result with the same radius never share a disk cache entry.
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }
}
