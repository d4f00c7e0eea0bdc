/*
 * Carries the data for a circle page's header: one ResultBean with a name, images, member count,
 * join flag, summary and a list of image URLs, all as plain strings.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Header of a circle's page.
 */
public class CommunityDetailModel extends Model {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A static nested holder reached through getResult(). All its fields start null until set.
     */
    public static class ResultBean {

        private String name;
        private String imgUrl;
        private String creatorImgUrl;
        /**
         * userNum is text, so showing it needs no conversion, but counting with it needs parsing
         * first, for example "120" to 120.
         */
        private String userNum;
        /**
         * isJoin is held as a string code, not a boolean.
         */
        private String isJoin;
        private String summary;
        /**
         * Unlike the post's imgList of CircleImgEntity, these images are bare URL strings.
         */
        private List<String> imgList;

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

        public String getCreatorImgUrl() {
            return creatorImgUrl;
        }

        public void setCreatorImgUrl(String creatorImgUrl) {
            this.creatorImgUrl = creatorImgUrl;
        }

        public String getUserNum() {
            return userNum;
        }

        public void setUserNum(String userNum) {
            this.userNum = userNum;
        }

        public String getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(String isJoin) {
            this.isJoin = isJoin;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }
    }
}
