/*
 * Nests the home screen payload in three levels: the outer object holds one ArticleBean, which in
 * turn holds lists of Banner, ColumnBean and NewsModel items. Each getter returns the stored
 * reference unchanged and each setter replaces it, so a list handed to a setter stays shared with
 * the caller. Every nested type here is static and implements Serializable. Java serialization of
 * the whole tree still needs every NewsModel element in the news list to be serializable too.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.List;

/**
 * Home page: banners, function columns and a page of news.
 */
public class ArticleListV5Model extends Model implements Serializable {

    /**
     * Null until setData is called, so callers reach the banners through getData().getData() and
     * must check both levels for null.
     */
    private ArticleBean data;

    public ArticleBean getData() {
        return data;
    }

    public void setData(ArticleBean data) {
        this.data = data;
    }

    /**
     * Groups the three lists of the home screen. Any list that is never set stays null rather than
     * empty.
     */
    public static class ArticleBean implements Serializable {

        /**
         * Holds the banners despite being named data, so getData on this class returns
         * List<Banner>, unlike the outer getData.
         */
        private List<Banner> data;
        private List<ColumnBean> column;
        private List<NewsModel> news;

        public List<Banner> getData() {
            return data;
        }

        public void setData(List<Banner> data) {
            this.data = data;
        }

        public List<ColumnBean> getColumn() {
            return column;
        }

        public void setColumn(List<ColumnBean> column) {
            this.column = column;
        }

        public List<NewsModel> getNews() {
            return news;
        }

        public void setNews(List<NewsModel> news) {
            this.news = news;
        }
    }

    /**
     * One banner slide. id and news_type are primitives, so each reads 0 when unset.
     */
    public static class Banner implements Serializable {

        private int id;
        private int news_type;
        private String title;
        private String content;
        private String imgurl;
        private String href_url;
        /**
         * ad is a String, so test it with "1".equals(ad) rather than ==, which compares
         * references.
         */
        private String ad; // "1" an advert

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNews_type() {
            return news_type;
        }

        public void setNews_type(int news_type) {
            this.news_type = news_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getHref_url() {
            return href_url;
        }

        public void setHref_url(String href_url) {
            this.href_url = href_url;
        }

        public String getAd() {
            return ad;
        }

        public void setAd(String ad) {
            this.ad = ad;
        }
    }

    /**
     * One entry of the function columns. type is an int, so an unset value reads as 0 and cannot
     * be told apart from a real 0.
     */
    public static class ColumnBean implements Serializable {

        private int type;
        private String name;
        private String image;
        private String href;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }

    /**
     * A fuller news item than Banner, adding a type name, an update time and a share count to the
     * banner fields.
     */
    public static class NewsBean implements Serializable {

        private int id;
        private int news_type;
        private String title;
        private String content;
        /**
         * img and imgurl are separate fields, each set and read on its own, and neither is filled
         * from the other.
         */
        private String img;
        private String imgurl;
        private String href_url;
        private String type_name;
        /**
         * The update time is kept as raw text and is not parsed anywhere in this class.
         */
        private String updatetime;
        /**
         * The share count is a String, so it must be parsed before any arithmetic. For example,
         * Integer.parseInt("12") gives 12, and a non-numeric value throws NumberFormatException.
         */
        private String share_num;
        private String ad; // "1" an advert

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNews_type() {
            return news_type;
        }

        public void setNews_type(int news_type) {
            this.news_type = news_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getHref_url() {
            return href_url;
        }

        public void setHref_url(String href_url) {
            this.href_url = href_url;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getShare_num() {
            return share_num;
        }

        public void setShare_num(String share_num) {
            this.share_num = share_num;
        }

        public String getAd() {
            return ad;
        }

        public void setAd(String ad) {
            this.ad = ad;
        }
    }
}
