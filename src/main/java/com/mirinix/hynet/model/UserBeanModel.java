/*
 * Wraps a list of rows, each made of three strings (title, key and value), handed back by getData
 * in the order they were set. The class adds no lookup, so finding a row by its key means scanning
 * the list.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.List;

/**
 * Rows of the user detail page (title, key, value).
 */
public class UserBeanModel extends Model {

    private List<UserBean> data;

    public List<UserBean> getData() {
        return data;
    }

    public void setData(List<UserBean> data) {
        this.data = data;
    }

    /**
     * Serializable with only String fields, so a row survives Java serialization whole.
     */
    public static class UserBean implements Serializable {

        private String title;
        private String key;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
