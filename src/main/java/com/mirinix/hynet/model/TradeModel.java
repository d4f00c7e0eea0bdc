/*
 * Wraps a list of industry entries, each made of an int id, a name and a checked flag. Callers can
 * toggle the flag through setChecked to record a choice on the entry itself.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.List;

/**
 * Industry labels to pick from.
 */
public class TradeModel extends Model {

    private List<TradeData> data;

    public List<TradeData> getData() {
        return data;
    }

    public void setData(List<TradeData> data) {
        this.data = data;
    }

    /**
     * Serializable, and its three fields are primitives or a String, so an entry can be written by
     * Java serialization as is.
     */
    public static class TradeData implements Serializable {

        private int id;
        private String name;
        /**
         * Starts false unless the data sets it, so a freshly filled list has nothing checked.
         */
        private boolean checked;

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

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
