/*
 * Holds the labels a question may be filed under, each an id, a name and a checked flag.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.List;

/**
 * Labels a question can be filed under.
 */
public class SubmitLabelModel extends Model {

    private List<SubmitLabel> data;

    public List<SubmitLabel> getData() {
        return data;
    }

    public void setData(List<SubmitLabel> data) {
        this.data = data;
    }

    public static class SubmitLabel implements Serializable {

        /**
         * id is a String, so matching labels means equals on text, not numeric comparison.
         */
        private String id;
        private String name;
        /**
         * false until setChecked(true); because the class is Serializable, the flag travels with a
         * serialized label.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
