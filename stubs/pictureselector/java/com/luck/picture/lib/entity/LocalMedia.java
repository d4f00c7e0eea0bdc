/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib, 2.x), written from this
 * project's callers: only the members they call.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked file. */
public class LocalMedia implements Serializable {

    private final String path;
    private final String cutPath;

    public LocalMedia(String path, String cutPath) {
        this.path = path;
        this.cutPath = cutPath;
    }

    /** The file as picked (or as the camera wrote it). */
    public String getPath() {
        return path;
    }

    /** The cropped copy when cropping was enabled, else null. */
    public String getCutPath() {
        return cutPath;
    }
}
