/*
 * Wraps the three counters of a user's page in one nested Data object, and keeps each counter as
 * the exact text it was set to.
 */
package com.mirinix.hynet.model;

/**
 * Counters on a user's page.
 */
public class UserNumberInfoModel extends Model {

    /**
     * Null until setData is called.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * The counts are Strings, not numbers, so any arithmetic must parse them and cope with
         * null or non-numeric text.
         */
        private String attentionNumber;
        private String fansNumber;
        private String praiseNumber;

        public String getAttentionNumber() {
            return attentionNumber;
        }

        public void setAttentionNumber(String attentionNumber) {
            this.attentionNumber = attentionNumber;
        }

        public String getFansNumber() {
            return fansNumber;
        }

        public void setFansNumber(String fansNumber) {
            this.fansNumber = fansNumber;
        }

        public String getPraiseNumber() {
            return praiseNumber;
        }

        public void setPraiseNumber(String praiseNumber) {
            this.praiseNumber = praiseNumber;
        }
    }
}
