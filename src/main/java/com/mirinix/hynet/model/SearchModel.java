/*
 * Holds the hot search entries, each only a title.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Hot searches.
 */
public class SearchModel extends Model {

    private List<HotSearchModel> data;

    public List<HotSearchModel> getData() {
        return data;
    }

    public void setData(List<HotSearchModel> data) {
        this.data = data;
    }

    /**
     * Non-static, so each HotSearchModel keeps a reference to the SearchModel it was created
     * through.
     */
    public class HotSearchModel {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
