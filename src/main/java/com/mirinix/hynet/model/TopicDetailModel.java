/*
 * Carries a message and a result whose three string fields hold a topic's name, body text and
 * image address. The getters return whatever was set, and result stays null until setResult runs
 * or a mapper fills it.
 */
package com.mirinix.hynet.model;

/**
 * Header of a topic.
 */
public class TopicDetailModel extends Model {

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

        private String name;
        private String content;
        /**
         * imgUrl is a plain string with no parsing or checks here. An absent value stays null, so
         * code that loads the image must test for that.
         */
        private String imgUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
