/*
 * Holds a list of notices, each a content text and a creation time kept as a string, read and
 * written only through plain getters and setters.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Notices to the user.
 */
public class NotifyModel extends Model {

    /**
     * Null until setData is called; getData hands back this same list, so edits made through it
     * change the model.
     */
    private List<Notify> data;

    public List<Notify> getData() {
        return data;
    }

    public void setData(List<Notify> data) {
        this.data = data;
    }

    /**
     * One notice; its fields are those NotifyAdapter shows.
     */
    public static class Notify {

        private String content;
        private String created_at;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
