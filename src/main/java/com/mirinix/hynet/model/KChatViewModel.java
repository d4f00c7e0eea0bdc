/*
 * Wraps a product's K-line bars as data.totalList, one KChatView per bar with a date and four
 * prices. A reader walks getData().getTotalList(), and either level is null when it was never set.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * K-line bars of a product.
 */
public class KChatViewModel extends Model {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Bars keep the order of this list, and nothing here sorts them by date.
         */
        private List<KChatView> totalList;

        public List<KChatView> getTotalList() {
            return totalList;
        }

        public void setTotalList(List<KChatView> totalList) {
            this.totalList = totalList;
        }
    }

    /**
     * The prices stay as the text they arrived in, while KLineEntity holds floats. Filling one
     * from a bar therefore needs parsing, and an empty or malformed price is only met where that
     * conversion happens.
     */
    public static class KChatView {

        private String date;
        private String openPrice;
        private String closePrice;
        private String highPrice;
        private String lowPrice;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getOpenPrice() {
            return openPrice;
        }

        public void setOpenPrice(String openPrice) {
            this.openPrice = openPrice;
        }

        public String getClosePrice() {
            return closePrice;
        }

        public void setClosePrice(String closePrice) {
            this.closePrice = closePrice;
        }

        public String getHighPrice() {
            return highPrice;
        }

        public void setHighPrice(String highPrice) {
            this.highPrice = highPrice;
        }

        public String getLowPrice() {
            return lowPrice;
        }

        public void setLowPrice(String lowPrice) {
            this.lowPrice = lowPrice;
        }
    }
}
