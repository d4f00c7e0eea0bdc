/*
 * Holds the start-up advert: a picture address, a link address and a show flag inside a
 * Serializable ScreenAd.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;

/**
 * The start-up advert.
 */
public class ScreenAdModel extends Model {

    private ScreenAd data;

    public ScreenAd getData() {
        return data;
    }

    public void setData(ScreenAd data) {
        this.data = data;
    }

    /**
     * Serializable on its own, so a ScreenAd can be stored or passed without its enclosing model.
     */
    public static class ScreenAd implements Serializable {

        private String pic_url;
        private String href_url;
        /**
         * A string rather than a boolean, so whether to show the advert must be decided by
         * comparing text.
         */
        private String is_show;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getHref_url() {
            return href_url;
        }

        public void setHref_url(String href_url) {
            this.href_url = href_url;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }
    }
}
