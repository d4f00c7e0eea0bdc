package com.mirinix.base;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

public class WkContextCompat {

    /**
     * The colour of resource id, on every API level.
     */
    public static int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }
}
