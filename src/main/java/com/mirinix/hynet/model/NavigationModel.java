/*
 * Lists the channels a user can pick under data, each with an id, a type name and a checked flag
 * for the selection.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.List;

/**
 * Channels the user can pick. Navigation is an inner class, as the screens build it through an
 * instance.
 */
public class NavigationModel extends Model implements Serializable {

    private List<Navigation> data;

    public List<Navigation> getData() {
        return data;
    }

    public void setData(List<Navigation> data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, each Navigation holds a hidden reference to its
     * NavigationModel. Serializing one therefore also writes that model and its whole data list,
     * which works only because NavigationModel is Serializable too.
     */
    public class Navigation implements Serializable {

        private String id;
        private String type_name;
        /**
         * Starts false, and the selection lives only in this flag.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
