/*
 * Stand-in for the image selector library (com.yuyh.library.imgsel), written from this
 * project's callers: only the members they call.
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Runs the system's image picker (or the camera app), copies what comes back into the app's
 * cache folder, cropped when asked, and returns the file paths under "result". It shows no
 * screen of its own; a camera photo is not kept in the gallery.
 */
public class ISPickActivity extends Activity {

    static final String CAMERA = "is.camera", MULTI = "is.multi", MAX = "is.max", CROP = "is.crop";
    private static final String RESULT = "result";

    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String uri = savedInstanceState.getString(CAMERA);
            cameraUri = uri == null ? null : Uri.parse(uri);
            return;
        }
        try {
            if (getIntent().getBooleanExtra(CAMERA, false)) {
                cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), 1);
            } else {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(MULTI, false)), 1);
            }
        } catch (RuntimeException e) {
            // No camera or picker app (ActivityNotFoundException), or no media store: no result.
            dropCameraRow();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraUri != null) {
            outState.putString(CAMERA, cameraUri.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && cameraUri != null) {
            uris.add(cameraUri);
        } else if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        // Only the first max images that the system picker returns are kept, and the rest are
        // dropped without notice. The library's own image grid instead stops the user from
        // selecting more than maxNum.
        int max = Math.max(1, getIntent().getIntExtra(MAX, 9));
        for (int i = 0; i < uris.size() && paths.size() < max; i++) {
            String path = copy(uris.get(i), i);
            if (path != null) {
                paths.add(path);
            }
        }
        dropCameraRow();
        if (!paths.isEmpty()) {
            Intent result = new Intent();
            if (getIntent().getBooleanExtra(CAMERA, false)) {
                result.putExtra(RESULT, paths.get(0));
            } else {
                result.putStringArrayListExtra(RESULT, paths);
            }
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private void dropCameraRow() {
        if (cameraUri != null) {
            try {
                getContentResolver().delete(cameraUri, null, null);
            } catch (RuntimeException ignored) {
                // The row may already be gone.
            }
            cameraUri = null;
        }
    }

    /**
     * Writes the image at uri as a JPEG (upright, at most 1920 px a side, or cropped and
     * scaled as CROP says) into the cache folder; null when it cannot be read or written.
     */
    private String copy(Uri uri, int index) {
        int[] crop = getIntent().getIntArrayExtra(CROP);
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            decode(uri, opts);
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / (opts.inSampleSize * 2) >= 1920) {
                opts.inSampleSize *= 2;
            }
            Bitmap full = decode(uri, opts);
            if (full == null) {
                return null;
            }
            int w = full.getWidth(), h = full.getHeight();
            int degrees = rotation(uri);
            Matrix m = new Matrix();
            m.postRotate(degrees);
            int x = 0, y = 0;
            // This stub cuts the centre of the image at the asked ratio without showing any
            // screen. The library instead opens the system crop screen, where the user chooses the
            // area.
            if (crop != null && crop[0] > 0 && crop[1] > 0 && crop[2] > 0 && crop[3] > 0) {
                boolean turned = degrees % 180 != 0;
                float ratio = turned ? (float) crop[1] / crop[0] : (float) crop[0] / crop[1];
                int cw = Math.min(w, Math.round(h * ratio));
                int ch = Math.min(h, Math.round(cw / ratio));
                x = (w - cw) / 2;
                y = (h - ch) / 2;
                w = cw;
                h = ch;
                m.postScale((float) crop[2] / (turned ? h : w), (float) crop[3] / (turned ? w : h));
            }
            Bitmap out = Bitmap.createBitmap(full, x, y, w, h, m, true);
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            File file = new File(dir, "is_" + System.currentTimeMillis() + "_" + index + ".jpg");
            OutputStream os = new FileOutputStream(file);
            try {
                out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                os.close();
                if (out != full) {
                    out.recycle();
                }
                full.recycle();
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options opts) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /** Degrees the image must turn to be upright, from its EXIF data (Android 7 and later). */
    private int rotation(Uri uri) {
        if (Build.VERSION.SDK_INT < 24) {
            return 0;
        }
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                int o = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                return o == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
