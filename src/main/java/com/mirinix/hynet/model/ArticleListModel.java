/*
 * Response for the news home: data holds a banner list and a news list, typed by BannerModel and
 * NewsModel, with getters and setters and no logic; either list is null when absent.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * News home: banners and a page of news.
 */
public class ArticleListModel extends Model {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Both lists are set independently, so one may be present while the other is null or empty.
     */
    public static class Data {

        private List<BannerModel> banner;
        private List<NewsModel> news;

        public List<BannerModel> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerModel> banner) {
            this.banner = banner;
        }

        public List<NewsModel> getNews() {
            return news;
        }

        public void setNews(List<NewsModel> news) {
            this.news = news;
        }
    }
}
