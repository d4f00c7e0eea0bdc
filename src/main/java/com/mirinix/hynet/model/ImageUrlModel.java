package com.mirinix.hynet.model;

/**
 * One picture of a news item, in display order.
 */
public class ImageUrlModel {

    private String imgurl;
    private int sort;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
