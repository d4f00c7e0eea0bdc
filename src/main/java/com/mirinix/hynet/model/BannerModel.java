/*
 * Carries one head banner as six plain fields with paired accessors and no logic.
 */
package com.mirinix.hynet.model;

/**
 * One banner of the news head.
 */
public class BannerModel {

    /**
     * Unlike most payload classes in this package, BannerModel neither extends Model nor
     * implements Serializable. news_id and news_type read 0 until set.
     */
    private int news_id;
    private int news_type;
    private String title;
    private String content;
    /**
     * The image address is stored in image_url, while ArticleListV5Model.Banner names the same
     * kind of value imgurl.
     */
    private String image_url;
    private String href_url;

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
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

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getHref_url() {
        return href_url;
    }

    public void setHref_url(String href_url) {
        this.href_url = href_url;
    }
}
