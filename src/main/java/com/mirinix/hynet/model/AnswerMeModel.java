/*
 * Response listing answers to the user's questions. Each AnswerMe holds the answer text, its time,
 * a Delivery carrying only the question text, and an Evaler with nickname and image. This Evaler
 * is a separate class from AnswerDetailModel.Evaler and has no id.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Answers to the user's questions.
 */
public class AnswerMeModel extends Model {

    private List<AnswerMe> data;

    public List<AnswerMe> getData() {
        return data;
    }

    public void setData(List<AnswerMe> data) {
        this.data = data;
    }

    /**
     * Any nested part may be null if the response omits it, so readers must check delivery and
     * evaler before use.
     */
    public static class AnswerMe {

        private String eval;
        private String created_at;
        private Delivery delivery;
        private Evaler evaler;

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

        public Evaler getEvaler() {
            return evaler;
        }

        public void setEvaler(Evaler evaler) {
            this.evaler = evaler;
        }
    }

    /**
     * Wraps only the question text of the question answered.
     */
    public static class Delivery {

        private String question;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }

    /**
     * Holds no id, so an answerer here cannot be matched by id to users in other models.
     */
    public static class Evaler {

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
