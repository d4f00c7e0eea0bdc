/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib, 2.x), written from this
 * project's callers: only the members they call.
 */
package com.luck.picture.lib.config;

/** Constants for the picker. */
public final class PictureConfig {

    /** Request code the callers pass to forResult and test in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;

    /** selectionMode: one item, returned as soon as it is tapped; other values pick several. */
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
