/*
 * Pairs a message text with a nested ResultBean. Both stay null until set, so result must be
 * checked before reading its type.
 */
package com.mirinix.hynet.model;

/**
 * Answer to joining or leaving a circle; result.type is the new membership ("1" joined).
 */
public class joinCommunityModel extends Model {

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
         * Text, not an int: test it with "1".equals(type), which also copes with null.
         */
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
