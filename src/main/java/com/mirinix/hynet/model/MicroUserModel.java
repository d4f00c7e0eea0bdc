/*
 * Describes a certified user's page in one answer. user_msg gives the name, the face and a flag,
 * user_message gives key-value rows, and user_news gives articles as NewsModel items. Each part is
 * reached through getData() and stays null until set.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * A certified user's page: rows, face and articles.
 */
public class MicroUserModel extends Model {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private UserMsg user_msg;
        /**
         * Each row pairs a key with a value, and the list's order is the only order kept.
         */
        private List<UserMessage> user_message;
        /**
         * Reuses the news list item, so news_type and the other NewsModel fields apply to these
         * articles too.
         */
        private List<NewsModel> user_news;

        public UserMsg getUser_msg() {
            return user_msg;
        }

        public void setUser_msg(UserMsg user_msg) {
            this.user_msg = user_msg;
        }

        public List<UserMessage> getUser_message() {
            return user_message;
        }

        public void setUser_message(List<UserMessage> user_message) {
            this.user_message = user_message;
        }

        public List<NewsModel> getUser_news() {
            return user_news;
        }

        public void setUser_news(List<NewsModel> user_news) {
            this.user_news = user_news;
        }
    }

    public static class UserMsg {

        private String nickname;
        private String image;
        /**
         * Kept as an int, not a boolean, and a value never set reads 0.
         */
        private int is_collection;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }
    }

    /**
     * Both parts are plain strings, and nothing here checks for duplicate keys.
     */
    public static class UserMessage {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
