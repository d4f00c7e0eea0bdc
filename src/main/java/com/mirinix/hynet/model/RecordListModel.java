/*
 * Wraps a response whose data is a list of RecordList entries, each holding a deal time, money
 * amount, money source and format, all as strings.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * 转账纪录
 */
public class RecordListModel extends Model {

    private List<RecordList> data;

    public List<RecordList> getData() {
        return data;
    }

    public void setData(List<RecordList> data) {
        this.data = data;
    }

    /**
     * Inner class, so each entry needs an enclosing RecordListModel instance to be created.
     */
    public class RecordList {

        private String deal_time;
        /**
         * The amount is text; sum it only after parsing. For example, new BigDecimal("12.50")
         * keeps both decimal places, and a null value throws.
         */
        private String deal_money;
        private String money_source;
        private String deal_format;

        public String getDeal_time() {
            return deal_time;
        }

        public void setDeal_time(String deal_time) {
            this.deal_time = deal_time;
        }

        public String getDeal_money() {
            return deal_money;
        }

        public void setDeal_money(String deal_money) {
            this.deal_money = deal_money;
        }

        public String getMoney_source() {
            return money_source;
        }

        public void setMoney_source(String money_source) {
            this.money_source = money_source;
        }

        public String getDeal_format() {
            return deal_format;
        }

        public void setDeal_format(String deal_format) {
            this.deal_format = deal_format;
        }
    }
}
