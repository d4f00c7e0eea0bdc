/*
 * Stand-in for the image selector library (com.yuyh.library.imgsel), written from this
 * project's callers: only the members they call.
 */
package com.yuyh.library.imgsel.config;

/** Options for picking from the album; see ISNav. */
public class ISListConfig {

    public final boolean multiSelect;
    public final int maxNum;
    /** Crop each image around its centre to aspectX:aspectY, scaled to outputX x outputY px. */
    public final boolean needCrop;
    public final int aspectX, aspectY, outputX, outputY;

    private ISListConfig(Builder b) {
        multiSelect = b.multiSelect;
        maxNum = b.maxNum;
        needCrop = b.needCrop;
        aspectX = b.aspectX;
        aspectY = b.aspectY;
        outputX = b.outputX;
        outputY = b.outputY;
    }

    public static class Builder {
        private boolean multiSelect;
        private int maxNum = 9;
        private boolean needCrop;
        private int aspectX = 1, aspectY = 1, outputX = 500, outputY = 500;

        /** Whether several images may be picked. */
        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /** At most this many images are returned. */
        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        /** Aspect ratio of the cropped part and the size in px it is scaled to. */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
