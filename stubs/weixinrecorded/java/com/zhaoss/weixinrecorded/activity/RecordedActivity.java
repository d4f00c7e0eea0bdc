// Stand-in for the camera recorder library (com.zhaoss.weixinrecorded), which no registry serves;
// written from this project's callers. It records nothing: it writes a placeholder video file (a
// few bytes, not a playable MP4) and a small real JPEG cover into the cache dir, and returns them.
package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Camera recorder. Finishes at once with RESULT_OK and the extras "intent_path" (the video file)
 * and "intent_img_path" (its cover image), or RESULT_CANCELED when the files cannot be written.
 */
public class RecordedActivity extends Activity {
    private static final String INTENT_PATH = "intent_path";
    private static final String INTENT_IMG_PATH = "intent_img_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long now = System.currentTimeMillis();
        File video = new File(getCacheDir(), "recorded_" + now + ".mp4");
        File cover = new File(getCacheDir(), "recorded_" + now + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        try {
            write(video, null);
            write(cover, bitmap);
            setResult(RESULT_OK, new Intent()
                    .putExtra(INTENT_PATH, video.getAbsolutePath())
                    .putExtra(INTENT_IMG_PATH, cover.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        } finally {
            bitmap.recycle();
        }
        finish();
    }

    /** Writes bitmap as JPEG to file, or a few placeholder bytes when bitmap is null. */
    private static void write(File file, Bitmap bitmap) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            if (bitmap == null) {
                out.write(new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});
            } else if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                throw new IOException("cover not written");
            }
        } finally {
            out.close();
        }
    }
}
