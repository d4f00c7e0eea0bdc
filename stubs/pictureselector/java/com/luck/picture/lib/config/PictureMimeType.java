/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib, 2.x), written from this
 * project's callers: only the members they call.
 */
package com.luck.picture.lib.config;

/** The kinds of media the picker lists. */
public final class PictureMimeType {

    /** Images. */
    public static int ofImage() {
        return 1;
    }

    private PictureMimeType() {
    }
}
