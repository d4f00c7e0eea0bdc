/*
 * Holds one page of comments for a post: Model's fields, then a ResultBean whose records list
 * holds RecordsBean entries. Each record is either a comment on the post or a reply to another
 * comment, told apart by commentId. A record carries its author, the name it answers, the text,
 * the time, an image and the like state. Reaching a record takes getResult().getRecords().get(i),
 * and result or records may be null when unset.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Page of the comments and answers under a post.
 */
public class EvaluateModel extends Model {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * records keeps the order it was given. This class neither sorts nor groups replies under
         * their comments.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String id;
            private String commentId; // empty for a comment on the post itself
            /**
             * commentatorID keeps the capital ID spelling in its getter and setter too, so any
             * mapping by accessor name must match getCommentatorID.
             */
            private String commentatorID;
            private String commentatorName;
            private String commentedName;
            private String content;
            /**
             * commentTime is stored exactly as given, with no parsing or time zone handling.
             */
            private String commentTime;
            private String imgUrl;
            private String isThumbUp;
            /**
             * thumbUpNum is text beside the isThumbUp flag, so changing a like means updating
             * both, for example the flag to "1" and the count from "7" to "8".
             */
            private String thumbUpNum;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getCommentatorID() {
                return commentatorID;
            }

            public void setCommentatorID(String commentatorID) {
                this.commentatorID = commentatorID;
            }

            public String getCommentatorName() {
                return commentatorName;
            }

            public void setCommentatorName(String commentatorName) {
                this.commentatorName = commentatorName;
            }

            public String getCommentedName() {
                return commentedName;
            }

            public void setCommentedName(String commentedName) {
                this.commentedName = commentedName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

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
}
