/*
 * Holds a news-page response with one Data object grouping a Banner carousel, four NewsBean lists
 * and a list of strings. The model and Data both implement Serializable, but Java serialization of
 * the tree succeeds only if every list element is serializable too; otherwise it throws
 * NotSerializableException.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing
 * fields changes it, and previously stored instances then fail with InvalidClassException.
 */
public class PlatformNewsModel extends Model implements Serializable{

    private Data data;
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    /**
     * Data is a non-static inner class, so serializing it also writes the enclosing
     * PlatformNewsModel through its hidden outer reference.
     */
    public class Data implements Serializable {
        private List<ArticleListV5Model.Banner> carousel;
        private List<ArticleListV5Model.NewsBean> newsAll;
        private List<ArticleListV5Model.NewsBean> newsCompany;
        private List<ArticleListV5Model.NewsBean> newsAnalyse;
        private List<ArticleListV5Model.NewsBean> video;
        private List<String> list;

        public List<ArticleListV5Model.Banner> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<ArticleListV5Model.Banner> carousel) {
            this.carousel = carousel;
        }

        public List<ArticleListV5Model.NewsBean> getNewsAll() {
            return newsAll;
        }

        public void setNewsAll(List<ArticleListV5Model.NewsBean> newsAll) {
            this.newsAll = newsAll;
        }

        public List<ArticleListV5Model.NewsBean> getNewsCompany() {
            return newsCompany;
        }

        public void setNewsCompany(List<ArticleListV5Model.NewsBean> newsCompany) {
            this.newsCompany = newsCompany;
        }

        public List<ArticleListV5Model.NewsBean> getNewsAnalyse() {
            return newsAnalyse;
        }

        public void setNewsAnalyse(List<ArticleListV5Model.NewsBean> newsAnalyse) {
            this.newsAnalyse = newsAnalyse;
        }

        public List<ArticleListV5Model.NewsBean> getVideo() {
            return video;
        }

        public void setVideo(List<ArticleListV5Model.NewsBean> video) {
            this.video = video;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
