/*
 * Holds one item of a news list as a flat set of fields, with nested lists for pictures,
 * columnists, adverts and questions, so one class serves every layout news_type selects. Only some
 * fields apply to a given layout, and the rest keep their defaults: null for text and lists, 0 for
 * the ints. columnist reuses NewsModel itself, so an item can carry further items of the same
 * shape.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * One item of a news list; news_type picks the layout and the screen it opens.
 */
public class NewsModel {

    /**
     * id, news_type and banner_type are primitives that read 0 when never set, so an item without
     * a type cannot be told apart from type 0.
     */
    private int id;
    private int news_type;
    private String title;
    private String name;
    private String description;
    private String content;
    private String imgurl;
    private String head_portrait;
    private String href_url;
    private String type_name;
    private String datetime;
    private String updatetime;
    /**
     * Held as a string, so test pinning with "1".equals(top_ok), which also copes with a null
     * value.
     */
    private String top_ok; // "1" pinned
    private int banner_type;
    /**
     * Kept as the text received, and nothing here parses the percentage.
     */
    private String rangePercent;
    private String duration;
    private String issue;
    /**
     * price and answer_count are text as well, so any arithmetic needs parsing first.
     */
    private String price;
    private String answer_count;
    /**
     * Each ImageUrlModel carries a sort value, but this list is not sorted here; its order is the
     * order received.
     */
    private List<ImageUrlModel> images;
    /**
     * The type allows unbounded nesting, so a walk that recurses into each columnist item's own
     * columnist list goes as deep as the data does.
     */
    private List<NewsModel> columnist;
    /**
     * Each AdvertModel carries its own type code, separate from news_type.
     */
    private List<AdvertModel> more;
    /**
     * Holds AnswerIndexModel items and is null until set, like the other lists.
     */
    private List<AnswerIndexModel> question;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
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

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getTop_ok() {
        return top_ok;
    }

    public void setTop_ok(String top_ok) {
        this.top_ok = top_ok;
    }

    public int getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(int banner_type) {
        this.banner_type = banner_type;
    }

    public String getRangePercent() {
        return rangePercent;
    }

    public void setRangePercent(String rangePercent) {
        this.rangePercent = rangePercent;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(String answer_count) {
        this.answer_count = answer_count;
    }

    public List<ImageUrlModel> getImages() {
        return images;
    }

    public void setImages(List<ImageUrlModel> images) {
        this.images = images;
    }

    public List<NewsModel> getColumnist() {
        return columnist;
    }

    public void setColumnist(List<NewsModel> columnist) {
        this.columnist = columnist;
    }

    public List<AdvertModel> getMore() {
        return more;
    }

    public void setMore(List<AdvertModel> more) {
        this.more = more;
    }

    public List<AnswerIndexModel> getQuestion() {
        return question;
    }

    public void setQuestion(List<AnswerIndexModel> question) {
        this.question = question;
    }

    /**
     * Static, so it can be built without a NewsModel. Its name, image and href_url resemble the
     * outer item's fields but are kept apart from them.
     */
    public static class AdvertModel {

        private String name;
        private String image;
        private String href_url;
        private int type; // 1 coupon, 2 special, 3 survey, 4 outside link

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

        public String getHref_url() {
            return href_url;
        }

        public void setHref_url(String href_url) {
            this.href_url = href_url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
