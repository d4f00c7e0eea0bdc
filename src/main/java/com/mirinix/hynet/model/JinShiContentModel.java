/*
 * Holds one day's economic calendar as a flat list of JinShiContent rows, with the answer's status
 * carried by the inherited fields. Each row is a plain holder of display text. Nothing here parses
 * or reorders the values, so the list keeps the order it was filled in.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Economic calendar of a day.
 */
public class JinShiContentModel extends Model {

    /**
     * Stays null until setList runs, so a reader should check for null as well as for an empty
     * list.
     */
    private List<JinShiContent> list;

    public List<JinShiContent> getList() {
        return list;
    }

    public void setList(List<JinShiContent> list) {
        this.list = list;
    }

    /**
     * Every field is kept as text, including star and the three figures actual, consensus and
     * previous. Nothing here converts them, so comparing actual with consensus means parsing both
     * first, and an absent value stays null.
     */
    public static class JinShiContent {

        private String title;
        private String country;
        private String time_show;
        private String star;
        private String actual;
        private String consensus;
        private String previous;
        private String status_name;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getTime_show() {
            return time_show;
        }

        public void setTime_show(String time_show) {
            this.time_show = time_show;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getActual() {
            return actual;
        }

        public void setActual(String actual) {
            this.actual = actual;
        }

        public String getConsensus() {
            return consensus;
        }

        public void setConsensus(String consensus) {
            this.consensus = consensus;
        }

        public String getPrevious() {
            return previous;
        }

        public void setPrevious(String previous) {
            this.previous = previous;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }
    }
}
