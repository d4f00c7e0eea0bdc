/*
 * Lists the user's answers under data. Each MyAnswers holds eval, its creation time and a
 * Delivery, which carries the question text and a User with a nickname and an image.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * The user's answers.
 */
public class MyAnswersModel extends Model {

    private List<MyAnswers> data;

    public List<MyAnswers> getData() {
        return data;
    }

    public void setData(List<MyAnswers> data) {
        this.data = data;
    }

    public static class MyAnswers {

        private String eval;
        /**
         * Kept as the text received, and nothing here parses it or orders by it.
         */
        private String created_at;
        /**
         * Reading the user's nickname walks getDelivery().getUser().getNickname(), and any link of
         * that chain may be null.
         */
        private Delivery delivery;

        public String getEval() {
            return eval;
        }

        public void setEval(String eval) {
            this.eval = eval;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public Delivery getDelivery() {
            return delivery;
        }

        public void setDelivery(Delivery delivery) {
            this.delivery = delivery;
        }
    }

    public static class Delivery {

        private String question;
        private User user;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    /**
     * A separate nested class with only nickname and image. It is not MicroUserModel.UserMsg, even
     * though the two share these fields.
     */
    public static class User {

        private String nickname;
        private String image;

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
    }
}
