/*
 * Holds a product's minute prices under data. timeRange gives the bounds as one string, and
 * totalList gives the points, each a date with a closing price.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Minute prices of a product over its trading range.
 */
public class MinuteLineModel extends Model {

    private MinuteLineBean data;

    public MinuteLineBean getData() {
        return data;
    }

    public void setData(MinuteLineBean data) {
        this.data = data;
    }

    public static class MinuteLineBean {

        /**
         * Splitting on the comma is left to the caller, and nothing here checks that both parts
         * exist.
         */
        private String timeRange; // "start,end"
        private List<MinuteLine> totalList;

        public String getTimeRange() {
            return timeRange;
        }

        public void setTimeRange(String timeRange) {
            this.timeRange = timeRange;
        }

        public List<MinuteLine> getTotalList() {
            return totalList;
        }

        public void setTotalList(List<MinuteLine> totalList) {
            this.totalList = totalList;
        }
    }

    /**
     * Both fields are text, while MinuteLineEntity holds a Date and a float, so filling one from a
     * point needs parsing of both.
     */
    public static class MinuteLine {

        private String date;
        private String closePrice;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getClosePrice() {
            return closePrice;
        }

        public void setClosePrice(String closePrice) {
            this.closePrice = closePrice;
        }
    }
}
