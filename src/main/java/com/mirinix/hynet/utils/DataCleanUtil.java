/*
 * Measures and deletes the app's cache directories. getTotalCacheSize adds up the internal cache
 * and, when external storage is mounted, the external cache, then formats the byte count with
 * getFormatSize. clearAllCache deletes both directory trees recursively with deleteDir and, when
 * external storage is mounted, also removes two named WebView databases.
 */
package com.mirinix.hynet.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanUtil {
    /**
     * 获取总的缓存大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can still return null here; getFolderSize then catches the
            // NullPointerException and contributes 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除所有的缓存
     */
    public static void clearAllCache(Context context) {
        // Deletes the cache directory itself along with its contents. The boolean result is
        // ignored, so the caller is not told about a partial failure.
        deleteDir(context.getCacheDir());   // 删除应用的内部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
            //删除webview的缓存包括缓存图片，js等，整个缓存文件夹
            context.deleteDatabase("webview.db");
            // These two databases are deleted only when external storage is mounted, because the
            // calls sit inside that check.
            context.deleteDatabase("webviewCache.db");
        }
    }

    /**
     * 循环删除文件夹中的所有文件
     * 利用递归，深度遍历获取所有文件并删除
     */
    private static boolean deleteDir(File dir) {
        // Recursion stops at the first child that cannot be deleted and returns false, leaving
        // later siblings and the directory itself in place. A plain file skips the loop and is
        // deleted directly; a null dir returns false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {  // 深度遍历删除
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();   // 将该目录删除
    }

    // 获取文件夹的大小
    public static long getFolderSize(File file) throws Exception {
        // A null folder, or a null result from listFiles, throws inside the try and the total
        // gathered so far is returned; a failure at the top level therefore returns 0.
        long size = 0;
        try {
            // 深度遍历
            File[] Files = file.listFiles();
            for (int i = 0; i < Files.length; i++) {
                if (Files[i].isDirectory()) {
                    size += getFolderSize(Files[i]);
                } else {
                    size += Files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    // 将字节转换成适合的大小 B K M G T
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1, reporting
        // the previous unit. For 1,572,864 bytes: 1536 K, then 1.5 M, then 0.0015 G, so the result
        // is "1.50 M". Sizes under 1024 are printed raw as a double, for example "512.0 B".
        double kiloByte = size/1024;
        if (kiloByte < 1) {
            return size + " B";
        }

        double megaByte = kiloByte/1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString rounds the shortest decimal form of the
            // double, not its exact binary value; HALF_UP then keeps two decimal places.
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " K";
        }
        double gigaByte = megaByte/1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " M";
        }

        double teraByte = gigaByte/1024;
        if (teraByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " G";
        }

        BigDecimal result = new BigDecimal(teraByte);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " T";
    }
}
