/*
 * Response for a page of circles: a message string and a result whose records list holds one
 * RecordsBean per circle. Records carry id, name, image, summary, join state, member and post
 * counts, and an int type. All are plain holders with getters and setters, and nothing is computed
 * or checked.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Page of circles (community list); the records sit in result.records.
 */
public class AllCircleModel extends Model {

    /**
     * This response uses message and result rather than a data field.
     */
    private String message;
    private ResultBean result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null when the response has no records; callers must check before iterating.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * The circle id is a String here, unlike the int ids in other models.
             */
            private String id;
            private String name;
            private String imgUrl;
            private String summary;
            /**
             * Compared as text: "1" marks joined, and any other value or null is simply not "1".
             */
            private String isJoin; // "1" joined
            /**
             * userNum and sayNum are counts kept as text; turning them into numbers is left to the
             * caller and must handle null or non-digit input.
             */
            private String userNum;
            private String sayNum;
            /**
             * The only primitive field, so it reads as 0 when absent.
             */
            private int type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getIsJoin() {
                return isJoin;
            }

            public void setIsJoin(String isJoin) {
                this.isJoin = isJoin;
            }

            public String getUserNum() {
                return userNum;
            }

            public void setUserNum(String userNum) {
                this.userNum = userNum;
            }

            public String getSayNum() {
                return sayNum;
            }

            public void setSayNum(String sayNum) {
                this.sayNum = sayNum;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
