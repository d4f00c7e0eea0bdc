/*
 * Holds a platform's trading software as a list of Serializable Detail entries, each an id, name,
 * area, server name and type.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.List;

/**
 * Trading software of a platform.
 */
public class SoftwareModel extends Model {

    /**
     * Null until setData; getData returns the stored list itself.
     */
    private List<Detail> data;

    public List<Detail> getData() {
        return data;
    }

    public void setData(List<Detail> data) {
        this.data = data;
    }

    /**
     * Serializable, so one entry can be passed on its own; its simple name clashes with
     * PlatformMt4TradeModel.Detail, so using both needs a qualified name.
     */
    public static class Detail implements Serializable {

        private int id;
        private String name;
        private String area;
        private String servername;
        /**
         * type is text, not a number, so checks on it compare strings.
         */
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getServername() {
            return servername;
        }

        public void setServername(String servername) {
            this.servername = servername;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
