/*
 * Models a video detail answer as a VideoDetail holding the video's News record, its comment list,
 * a list of related items, a link and a share image. Lists are returned as the very objects
 * stored, not copies, so adding a comment to getComment() changes this model too. Every field is
 * null or 0 until its setter runs.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * A video with its comments and related videos.
 */
public class VideoDetailModel extends Model {

    /**
     * Null until setData is called, so every nested read must check it first.
     */
    private VideoDetail data;

    public VideoDetail getData() {
        return data;
    }

    public void setData(VideoDetail data) {
        this.data = data;
    }

    public static class VideoDetail {

        private News news;
        /**
         * Null rather than empty when never set, so loops over it need a null check.
         */
        private List<VideoComment> comment;
        /**
         * Holds NewsModel items, a different type from the News record here. Nothing in this class
         * converts one into the other.
         */
        private List<NewsModel> correlation;
        /**
         * link and share_img are plain text, and nothing here checks that they are well-formed.
         */
        private String link;
        private String share_img;

        public News getNews() {
            return news;
        }

        public void setNews(News news) {
            this.news = news;
        }

        public List<VideoComment> getComment() {
            return comment;
        }

        public void setComment(List<VideoComment> comment) {
            this.comment = comment;
        }

        public List<NewsModel> getCorrelation() {
            return correlation;
        }

        public void setCorrelation(List<NewsModel> correlation) {
            this.correlation = correlation;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }
    }

    /**
     * Nested directly in VideoDetailModel, not inside VideoDetail, so other code refers to it as
     * VideoDetailModel.News.
     */
    public static class News {

        private int id;
        /**
         * id and auth_id are independent ints that both default to 0 when unset, so a 0 cannot be
         * told apart from a missing value.
         */
        private int auth_id;
        private String title;
        private String description;
        private String content;
        private String head_portrait;
        private String href_url;
        private String issue;
        private String updatetime;
        /**
         * Three category names kept in separate fields; a level that is never set stays null.
         */
        private String class1name;
        private String class2name;
        private String class3name;
        /**
         * is_attention and is_collection are Strings, like VideoComment's praise flag. Compare
         * them by calling equals on a constant so that a null value simply fails to match.
         */
        private String is_attention;
        private String is_collection;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAuth_id() {
            return auth_id;
        }

        public void setAuth_id(int auth_id) {
            this.auth_id = auth_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getHref_url() {
            return href_url;
        }

        public void setHref_url(String href_url) {
            this.href_url = href_url;
        }

        public String getIssue() {
            return issue;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getClass1name() {
            return class1name;
        }

        public void setClass1name(String class1name) {
            this.class1name = class1name;
        }

        public String getClass2name() {
            return class2name;
        }

        public void setClass2name(String class2name) {
            this.class2name = class2name;
        }

        public String getClass3name() {
            return class3name;
        }

        public void setClass3name(String class3name) {
            this.class3name = class3name;
        }

        public String getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(String is_attention) {
            this.is_attention = is_attention;
        }

        public String getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }
    }
}
