/*
 * Stand-in for a video compressor: no served package compresses video on this host, so the
 * "compressed" file is a plain copy of the source. Written from this project's caller
 * (ui.PublishVideoActivity).
 */
package com.mirinix.hynet.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a video to destPath off the main thread and reports to the listener on the main thread.
 */
public class VideoCompress {

    /** What one compression reports, on the main thread; percent runs from 0 to 100. */
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Writes srcPath's video to destPath (here: copies it) and reports through listener. */
    public static void compressVideoMedium(final String srcPath, final String destPath,
                                           final CompressListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = copy(srcPath, destPath, listener);
                MAIN.post(ok ? new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                } : new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail();
                    }
                });
            }
        }, "VideoCompress").start();
    }

    private static boolean copy(String srcPath, String destPath, final CompressListener listener) {
        File src = new File(srcPath);
        long total = src.length();
        long done = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                final float percent = total > 0 ? done * 100f / total : 100f;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(percent);
                    }
                });
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            new File(destPath).delete();
            return false;
        }
    }
}
