/*
 * Holds one page of a mixed feed: Data carries a size and a list of RecordsBean, and one
 * RecordsBean class serves every record type, so each record fills only the fields its type uses.
 * Fields a record does not use stay null for objects and 0 for ints, and image lists sit in imgs
 * as ImgsBean entries.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Page of the mixed feed: type "0".."3" are posts (say), "4" authors, "5" news (newsType picks the layout).
 */
public class RecommendModel extends Model {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * size is stored apart from records, and nothing here keeps the two in step, so size need
         * not equal records.size().
         */
        private int size;
        private List<RecordsBean> records;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }
    }

    public static class RecordsBean {

        private int id;
        /**
         * A String, not an int, so tests must use equals: "4".equals(type) works, while ==
         * compares references and can fail for equal text.
         */
        private String type;
        /**
         * An int, so a record where it was never set reads 0, which cannot be told apart from a
         * real 0.
         */
        private int newsType;
        private String content;
        private String details;
        /**
         * hrefUrl and url are two separate strings; nothing here picks between them or checks that
         * either is a valid address.
         */
        private String hrefUrl;
        private String url;
        private String image;
        private String nickname;
        private String time;
        private String typeName;
        /**
         * topOk is an int that reads 0 when unset; price and commentNumber are text and need
         * parsing before any arithmetic.
         */
        private int topOk;
        private String price;
        private String commentNumber;
        /**
         * Null until set, which differs from an empty list, so code reading it has to handle both.
         */
        private List<ImgsBean> imgs;
        /**
         * say and dateList start null and this class never fills them itself; a record may carry
         * either, both or neither.
         */
        private CircleEntity say;
        private List<AuthorRecommendModel.DataBean> dateList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getNewsType() {
            return newsType;
        }

        public void setNewsType(int newsType) {
            this.newsType = newsType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getHrefUrl() {
            return hrefUrl;
        }

        public void setHrefUrl(String hrefUrl) {
            this.hrefUrl = hrefUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getTopOk() {
            return topOk;
        }

        public void setTopOk(int topOk) {
            this.topOk = topOk;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCommentNumber() {
            return commentNumber;
        }

        public void setCommentNumber(String commentNumber) {
            this.commentNumber = commentNumber;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        public CircleEntity getSay() {
            return say;
        }

        public void setSay(CircleEntity say) {
            this.say = say;
        }

        public List<AuthorRecommendModel.DataBean> getDateList() {
            return dateList;
        }

        public void setDateList(List<AuthorRecommendModel.DataBean> dateList) {
            this.dateList = dateList;
        }
    }

    /**
     * Wraps one image address as imgUrl; a list of these gives a record's pictures in the order
     * they were set.
     */
    public static class ImgsBean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
