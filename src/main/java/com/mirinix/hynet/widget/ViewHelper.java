/*
 * Each setter passes its value straight to the matching View method, so callers can set alpha,
 * pivot and scale through one static helper.
 */
package com.mirinix.hynet.widget;

import android.view.View;

/**
 * Static setters for a view's alpha, pivot and scale.
 */
public final class ViewHelper {

    /**
     * Private, so the class is never instantiated.
     */
    private ViewHelper() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void setPivotX(View view, float pivotX) {
        view.setPivotX(pivotX);
    }

    public static void setPivotY(View view, float pivotY) {
        view.setPivotY(pivotY);
    }

    public static void setScaleX(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void setScaleY(View view, float scaleY) {
        view.setScaleY(scaleY);
    }
}
