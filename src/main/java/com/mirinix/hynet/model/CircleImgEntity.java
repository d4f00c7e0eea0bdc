package com.mirinix.hynet.model;

/**
 * One picture of a post.
 */
public class CircleImgEntity {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
