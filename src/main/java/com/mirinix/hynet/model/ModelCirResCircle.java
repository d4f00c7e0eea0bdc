/*
 * Holds one page of circles under result: a size and a records list. Each record gives a circle's
 * id, name, image address and userNum, all as strings.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Page of circles on the circle home.
 */
public class ModelCirResCircle extends Model {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Kept apart from records, so it need not match records.size(). Being a primitive, it
         * reads 0 when never set.
         */
        private int size;
        private List<RecordsBean> records;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * The id is a string here, as in ModelCirResTopic's records.
             */
            private String id;
            private String name;
            private String imgUrl;
            /**
             * Kept as text, so sorting or summing by it needs parsing, and it is null when never
             * set.
             */
            private String userNum;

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

            public String getUserNum() {
                return userNum;
            }

            public void setUserNum(String userNum) {
                this.userNum = userNum;
            }
        }
    }
}
