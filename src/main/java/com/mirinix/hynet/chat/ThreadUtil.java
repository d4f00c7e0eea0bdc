package com.mirinix.hynet.chat;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs task at once on the main thread, or posts it there from any other thread.
     */
    public static void runInUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
