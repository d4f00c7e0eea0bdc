/*
 * Holds one answer of the quote server: a numeric status, a message, and a Data wrapper whose
 * result list carries Foreign quotes. Each Foreign keeps every price and change figure as text, so
 * arithmetic needs parsing first. type and update are local fields kept beside the server's
 * figures. ForeignExchangeModel2 reuses Foreign for a single quote, so a field added here shows up
 * in both answers.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.List;

/**
 * Quotation list of the market server. Its status is an int (0 success), so this answer does not
 * extend Model.
 */
public class ForeignExchangeModel implements Serializable {

    /**
     * status starts at 0 when unset, which is also the success value, so a body with no status
     * reads as success.
     */
    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Serializable like the outer class, so the whole answer, including its quotes, can be
     * serialized as one object.
     */
    public static class Data implements Serializable {

        /**
         * Quotes sit one level down and are reached by getData().getResult(). Either step may be
         * null.
         */
        private List<Foreign> result;

        public List<Foreign> getResult() {
            return result;
        }

        public void setResult(List<Foreign> result) {
            this.result = result;
        }
    }

    /**
     * One quoted product; type (1 rise, 2 fall) and update are set by the screens.
     */
    public static class Foreign implements Serializable {

        private String key;
        private String name;
        private String title;
        private String description;
        private String group_name;
        private String date;
        /**
         * Prices are Strings. A change can be worked out from tradePrice and preClosePrice after
         * parsing: 1.2050 minus 1.2000 is 0.0050, about 0.42 percent. range and rangePercent are
         * held as separate text.
         */
        private String tradePrice;
        private String openPrice;
        private String preClosePrice;
        private String highPrice;
        private String lowPrice;
        private String range;
        private String rangePercent;
        /**
         * type starts at 0, which is neither the rise code nor the fall code, so 0 means it has
         * not been set.
         */
        private int type;
        /**
         * update starts false and is not among the server's figures. It stays with the object, so
         * a reused Foreign keeps its previous value until set again, and the value is written
         * along with the rest if the object is serialized.
         */
        private boolean update;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTradePrice() {
            return tradePrice;
        }

        public void setTradePrice(String tradePrice) {
            this.tradePrice = tradePrice;
        }

        public String getOpenPrice() {
            return openPrice;
        }

        public void setOpenPrice(String openPrice) {
            this.openPrice = openPrice;
        }

        public String getPreClosePrice() {
            return preClosePrice;
        }

        public void setPreClosePrice(String preClosePrice) {
            this.preClosePrice = preClosePrice;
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

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getRangePercent() {
            return rangePercent;
        }

        public void setRangePercent(String rangePercent) {
            this.rangePercent = rangePercent;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }
    }
}
