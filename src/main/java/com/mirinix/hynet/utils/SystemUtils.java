/*
 * Copies an asset's stream into memory in 4096-byte chunks and decodes the bytes only once at the
 * end, so a UTF-8 character split across two chunks still decodes whole.
 */
package com.mirinix.hynet.utils;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SystemUtils {

    /**
     * Reads the whole asset name as UTF-8 text.
     */
    public static String getFromAssets(AssetManager assets, String name) throws IOException {
        InputStream in = assets.open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs even when reading or decoding throws.
            in.close();
        }
    }
}
