/*
 * Groups flash news by date. Each NewsFlash holds a date string and its Flash items, and each
 * Flash holds only a description.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Flash news grouped by date.
 */
public class NewsFlashMode extends Model {

    private List<NewsFlash> data;

    public List<NewsFlash> getData() {
        return data;
    }

    public void setData(List<NewsFlash> data) {
        this.data = data;
    }

    public static class NewsFlash {

        private String date;
        /**
         * The field and its accessors are spelled falsh, so code that reads this list must call
         * getFalsh.
         */
        private List<Flash> falsh;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<Flash> getFalsh() {
            return falsh;
        }

        public void setFalsh(List<Flash> falsh) {
            this.falsh = falsh;
        }
    }

    public static class Flash {

        private String description; // HTML

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
