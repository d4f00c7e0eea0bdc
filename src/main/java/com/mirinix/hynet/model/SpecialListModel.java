/*
 * Holds a response with one SpecialList, which pairs a single Special header with a list of
 * NewsModel items, plus link and share image strings kept on the model itself. Special has a
 * share_img field of its own, so the top-level value and the nested one are stored separately and
 * can differ.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * 专题列表情况
 */
public class SpecialListModel extends Model{

    private SpecialList data;
    public SpecialList getData() { return data; }
    public void setData(SpecialList data) { this.data = data; }
    
    private String link;
    private String share_img;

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

    /**
     * Inner class, like Special; both need an enclosing SpecialListModel instance to be created.
     */
    public class SpecialList {
        private Special special;

        public Special getSpecial() { return special; }

        public void setSpecial(Special special) { this.special = special; }
        
        /**
         * Declared after the special accessors; field order has no effect on access. news stays
         * null until setNews runs, so readers check it before iterating.
         */
        private List<NewsModel> news;
        public List<NewsModel> getNews() { return news; }
        public void setNews(List<NewsModel> news) { this.news = news; }
    }

    public class Special{
        private int oral_id;
        private String course_name;
        private String recommend;
        private String imageurl;
        private String share_img;
        /**
         * A String here, so flag checks use equals rather than ==, which compares references: new
         * String("1") == "1" is false while equals gives true.
         */
        private String is_collection;
    
        public int getOral_id() {
            return oral_id;
        }

        public void setOral_id(int oral_id) {
            this.oral_id = oral_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }
    
        public String getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }
    }
}
