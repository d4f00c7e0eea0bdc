/*
 * Holds one page of news items as a list that the setter stores and the getter returns by
 * reference, with no checks.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * A page of news.
 */
public class ArticleListModel2 extends Model {

    private List<NewsModel> data;

    public List<NewsModel> getData() {
        return data;
    }

    public void setData(List<NewsModel> data) {
        this.data = data;
    }
}
