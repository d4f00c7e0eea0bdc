/*
 * Holds a page of questions, each with id, text, price, answer count, creation time and a User
 * holding only a nickname.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * A page of open questions.
 */
public class QuestionsModel extends Model {

    /**
     * Null until setData runs; getData returns that same list, not a copy.
     */
    private List<Questions> data;

    public List<Questions> getData() {
        return data;
    }

    public void setData(List<Questions> data) {
        this.data = data;
    }

    public static class Questions {

        private int id;
        private String question;
        /**
         * price and answers_count are strings, so any count or sum needs parsing; "2" + "1" as
         * strings gives "21".
         */
        private String price;
        private String answers_count;
        private String created_at;
        /**
         * Null until setUser is called, so reading getUser().getNickname() on an unfilled question
         * throws NullPointerException.
         */
        private User user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAnswers_count() {
            return answers_count;
        }

        public void setAnswers_count(String answers_count) {
            this.answers_count = answers_count;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    /**
     * Static and top-level in this model, so it is named QuestionsModel.User and carries nothing
     * but the nickname.
     */
    public static class User {

        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
