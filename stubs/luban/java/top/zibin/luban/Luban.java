/*
 * Stand-in for the Luban image compression library (top.zibin.luban), written from this
 * project's callers: only the members they call.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses one image on a background thread: it is decoded, turned upright by its EXIF
 * orientation, scaled so its long side is at most 1280 px and written as a JPEG into the app's
 * cache folder. Images the filter rejects, or no larger than ignoreBy KB, come back unchanged.
 */
public class Luban {

    /** The compression level the callers pick; the only one this stand-in has. */
    public static final int THIRD_GEAR = 3;

    private static final int MAX_SIDE = 1280;

    /** Starts a request for context. */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** One compression request. */
    public static class Builder {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private String path;
        private int ignoreKb = 100;
        private int gear = THIRD_GEAR;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** The image file to compress. */
        public Builder load(String path) {
            this.path = path;
            return this;
        }

        /** Images of at most this many KB are not compressed. */
        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        /** Compression level; stored only, every request uses {@link #THIRD_GEAR}. */
        public Builder putGear(int gear) {
            this.gear = gear;
            return this;
        }

        /** Paths for which predicate answers false are handed back unchanged. */
        public Builder filter(CompressionPredicate predicate) {
            filter = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Starts the compression; the listener hears about it on the main thread. */
        public void launch() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File out = compress();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onSuccess(out);
                                }
                            }
                        });
                    } catch (final Exception e) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            }
                        });
                    }
                }
            }, "luban").start();
        }

        private void post(Runnable r) {
            main.post(r);
        }

        private File compress() throws IOException {
            File in = path == null ? null : new File(path);
            if (in == null || !in.isFile()) {
                throw new FileNotFoundException(String.valueOf(path));
            }
            if ((filter != null && !filter.apply(path)) || in.length() <= ignoreKb * 1024L) {
                return in;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int longSide = Math.max(opts.outWidth, opts.outHeight);
            if (longSide <= 0) {
                throw new IOException("not an image: " + path);
            }
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = 1;
            while (longSide / (opts.inSampleSize * 2) >= MAX_SIDE) {
                opts.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            Matrix m = new Matrix();
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            m.postScale(scale, scale);
            m.postRotate(rotation(path));
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            dir = new File(dir, "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                scaled.compress(Bitmap.CompressFormat.JPEG, 75, os);
            } finally {
                os.close();
                if (scaled != bitmap) {
                    scaled.recycle();
                }
                bitmap.recycle();
            }
            return out;
        }

        private static int rotation(String path) {
            try {
                int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                return o == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } catch (IOException e) {
                return 0;
            }
        }
    }
}
