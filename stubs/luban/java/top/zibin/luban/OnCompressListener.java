/*
 * Stand-in for the Luban image compression library (top.zibin.luban), written from this
 * project's callers: only the members they call.
 */
package top.zibin.luban;

import java.io.File;

/** Progress of a compression; every call arrives on the main thread. */
public interface OnCompressListener {

    /** Compression is about to start. */
    void onStart();

    /** The compressed file, or the original one when it was left as it is. */
    void onSuccess(File file);

    /** The image could not be read or written. */
    void onError(Throwable e);
}
