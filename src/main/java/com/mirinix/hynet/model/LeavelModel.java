/*
 * Models a three-level label tree: each Leavel holds Child groups, each Child has a name and a
 * list of ChildNext leaves, and only the leaves carry a checked flag. A screen reaches a leaf
 * through getData() and then getChild() twice.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.List;

/**
 * Three levels of labels.
 */
public class LeavelModel extends Model {

    private List<Leavel> data;

    public List<Leavel> getData() {
        return data;
    }

    public void setData(List<Leavel> data) {
        this.data = data;
    }

    public static class Leavel {

        /**
         * The top level has no name of its own, only its children.
         */
        private List<Child> child;

        public List<Child> getChild() {
            return child;
        }

        public void setChild(List<Child> child) {
            this.child = child;
        }
    }

    public static class Child {

        private String name;
        private List<ChildNext> child;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildNext> getChild() {
            return child;
        }

        public void setChild(List<ChildNext> child) {
            this.child = child;
        }
    }

    /**
     * Only the leaf implements Serializable. Being a static nested class, it can be serialized on
     * its own without its parents, which Child and Leavel could not be.
     */
    public static class ChildNext implements Serializable {

        private String name;
        /**
         * False until setChecked is called, so a fresh leaf starts unselected.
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
