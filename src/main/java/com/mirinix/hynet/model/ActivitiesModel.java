/*
 * Holds a list of Activities records, each made of a name, a herf_url string, an int id and a
 * site_description, with a toString that prints the whole nested list.
 */
package com.mirinix.hynet.model;

import java.util.List;

public class ActivitiesModel extends Model {

    /**
     * Null until setData is called; getData then returns the very list that was passed in, not a
     * copy, so later edits by the caller show through.
     */
    private List<Activities> data;

    public List<Activities> getData() {
        return data;
    }

    public void setData(List<Activities> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ActivitiesModel{" +
                "data=" + data +
                '}';
    }

    /**
     * A non-static inner class, so creating one needs an enclosing ActivitiesModel instance, as in
     * model.new Activities(); id defaults to 0 and the strings to null.
     */
    public class Activities{

        private String name;
        private String herf_url;
        private int id;
        private String site_description;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHerf_url() {
            return herf_url;
        }

        public void setHerf_url(String herf_url) {
            this.herf_url = herf_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSite_description() {
            return site_description;
        }

        public void setSite_description(String site_description) {
            this.site_description = site_description;
        }

        /**
         * Printing the outer model uses this output, because List.toString calls toString on each
         * element.
         */
        @Override
        public String toString() {
            return "Activities{" +
                    "name='" + name + '\'' +
                    ", herf_url='" + herf_url + '\'' +
                    ", id=" + id +
                    ", site_description='" + site_description + '\'' +
                    '}';
        }
    }


}
