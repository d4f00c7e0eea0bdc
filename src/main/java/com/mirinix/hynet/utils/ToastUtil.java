package com.mirinix.hynet.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mirinix.hynet.App;

/**
 * One short toast at a time: a new message replaces the one still showing.
 */
public class ToastUtil {

    private static ToastUtil sInstance;

    private final Context mContext;

    private Toast mToast;

    private ToastUtil(Context context) {
        mContext = context;
    }

    /**
     * Keeps the application context, so the caller's activity is not held. A null context (a
     * detached fragment's getActivity()) falls back to the App.
     */
    public static synchronized ToastUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToastUtil(context != null ? context.getApplicationContext() : App.get());
        }
        return sInstance;
    }

    /**
     * An empty or null message shows nothing.
     */
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Same as showToast.
     */
    public void showTextToast(String msg) {
        showToast(msg);
    }
}
