package com.mirinix.hynet.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * The receiver of BaseApi.downloadFile: saveFile runs off the main thread and writes the body to
 * the file; the other callbacks run on the main thread.
 */
public abstract class FileDownLoadObserver<T> {

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    public abstract void onComplete();

    /**
     * Writes body to destFileDir/destFileName, creating the folder and replacing an older file.
     */
    public File saveFile(ResponseBody body, String destFileDir, String destFileName) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        InputStream in = body.byteStream();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            if (out != null) {
                out.close();
            }
            in.close();
            body.close();
        }
        return file;
    }
}
