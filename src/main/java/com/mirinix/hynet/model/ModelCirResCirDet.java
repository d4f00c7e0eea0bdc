/*
 * Holds one page of posts of a circle or topic under result.records, each a CircleEntity.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Page of posts of a circle or a topic.
 */
public class ModelCirResCirDet extends Model {

    /**
     * Kept apart from the inherited msg, so a reader must pick the field this answer actually
     * fills.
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
         * Null until set. The page carries no size or count of its own.
         */
        private List<CircleEntity> records;

        public List<CircleEntity> getRecords() {
            return records;
        }

        public void setRecords(List<CircleEntity> records) {
            this.records = records;
        }
    }
}
