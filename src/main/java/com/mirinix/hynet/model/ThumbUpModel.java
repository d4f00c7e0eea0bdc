/*
 * Holds the reply to a like request: a message plus a nested result with the like state and the
 * like count. Both result values are kept as strings and read back through plain getters once the
 * object has been filled.
 */
package com.mirinix.hynet.model;

/**
 * Answer to a like: the new state and count.
 */
public class ThumbUpModel extends Model {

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
         * Both values are strings, so a caller doing arithmetic on thumbUpNum must parse it first.
         * Integer.parseInt throws NumberFormatException on null or non-digit text.
         */
        private String isThumbUp;
        private String thumbUpNum;

        public String getIsThumbUp() {
            return isThumbUp;
        }

        public void setIsThumbUp(String isThumbUp) {
            this.isThumbUp = isThumbUp;
        }

        public String getThumbUpNum() {
            return thumbUpNum;
        }

        public void setThumbUpNum(String thumbUpNum) {
            this.thumbUpNum = thumbUpNum;
        }
    }
}
