/*
 * Wraps a response whose data is a list of ArticleListV5Model.NewsBean results, null until setData
 * runs.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * 搜索内容
 */
public class SearchResultModel extends Model {

    private List<ArticleListV5Model.NewsBean> data;

    public List<ArticleListV5Model.NewsBean> getData() {
        return data;
    }

    public void setData(List<ArticleListV5Model.NewsBean> data) {
        this.data = data;
    }
}
