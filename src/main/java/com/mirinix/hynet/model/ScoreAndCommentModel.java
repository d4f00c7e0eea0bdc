/*
 * Holds a platform's rating tallies in ScoreModel and its comments as a list of CommentModel, both
 * reached through data.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Score counts and comments of a platform.
 */
public class ScoreAndCommentModel extends Model {

    private ScoreAndComment data;

    public ScoreAndComment getData() {
        return data;
    }

    public void setData(ScoreAndComment data) {
        this.data = data;
    }

    public static class ScoreAndComment {

        /**
         * Both fields start null and are set independently, so the counts may be present while the
         * comment list is missing, or the reverse.
         */
        private ScoreModel countData;
        private List<CommentModel> commentDetail;

        public ScoreModel getCountData() {
            return countData;
        }

        public void setCountData(ScoreModel countData) {
            this.countData = countData;
        }

        public List<CommentModel> getCommentDetail() {
            return commentDetail;
        }

        public void setCommentDetail(List<CommentModel> commentDetail) {
            this.commentDetail = commentDetail;
        }
    }

    public static class ScoreModel {

        /**
         * The three tallies are strings: adding them needs parsing first, since "3" + "2" as text
         * gives "32", and nothing here keeps them consistent with commentDetail.size().
         */
        private String goodComment;
        private String midComment;
        private String badComment;

        public String getGoodComment() {
            return goodComment;
        }

        public void setGoodComment(String goodComment) {
            this.goodComment = goodComment;
        }

        public String getMidComment() {
            return midComment;
        }

        public void setMidComment(String midComment) {
            this.midComment = midComment;
        }

        public String getBadComment() {
            return badComment;
        }

        public void setBadComment(String badComment) {
            this.badComment = badComment;
        }
    }
}
