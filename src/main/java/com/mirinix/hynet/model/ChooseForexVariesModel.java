/*
 * Holds a list of selectable entries, each a name with a checked flag, carried under data on top
 * of what Model provides.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Products the rankings can be filtered by.
 */
public class ChooseForexVariesModel extends Model {

    private List<Navigation> data;

    public List<Navigation> getData() {
        return data;
    }

    public void setData(List<Navigation> data) {
        this.data = data;
    }

    public static class Navigation {

        private String name;
        /**
         * checked starts false for every entry until setChecked is called, and nothing here keeps
         * only one entry checked at a time.
         */
        private boolean checked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
