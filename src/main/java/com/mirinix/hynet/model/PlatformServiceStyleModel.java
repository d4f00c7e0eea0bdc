/*
 * Holds the service entries as a list of StyleModel items, each a name, an image string and an int
 * type.
 */
package com.mirinix.hynet.model;

import java.util.ArrayList;

/**
 * Service entries of the platform home.
 */
public class PlatformServiceStyleModel extends Model {

    /**
     * Declared as ArrayList, so setData accepts only an ArrayList and not any List.
     */
    private ArrayList<StyleModel> data;

    public ArrayList<StyleModel> getData() {
        return data;
    }

    public void setData(ArrayList<StyleModel> data) {
        this.data = data;
    }

    public static class StyleModel {

        private String name;
        private String img;
        /**
         * An int, so an entry whose type was never set reads as 0.
         */
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
