/*
 * Response for one question and its answers. data holds the question with its asker as a User and
 * a list of AnswerDetailAnswersr, each answer's author being an Evaler. Evaler extends User and
 * adds nothing, so askers and answerers share id, nickname and image. Ints default to 0 when
 * absent, while Strings and objects stay null.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * A question with its answers.
 */
public class AnswerDetailModel extends Model {

    private AnswerDetail data;

    public AnswerDetail getData() {
        return data;
    }

    public void setData(AnswerDetail data) {
        this.data = data;
    }

    public static class AnswerDetail {

        private int id;
        private String question;
        /**
         * A price kept as text; no parsing or currency handling here.
         */
        private String price;
        /**
         * created_at and end_time are plain strings; no date parsing or ordering happens in this
         * class.
         */
        private String created_at;
        private String end_time;
        private String share_link;
        /**
         * An int flag rather than a boolean; any value other than what callers test for is stored
         * unchanged, and absence reads as 0.
         */
        private int isCollect;
        /**
         * The question's author; may be null if the response omits it.
         */
        private User user;
        /**
         * Null and empty are distinct, so a question with no answers may come back with either.
         */
        private List<AnswerDetailAnswersr> answers;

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

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getShare_link() {
            return share_link;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public List<AnswerDetailAnswersr> getAnswers() {
            return answers;
        }

        public void setAnswers(List<AnswerDetailAnswersr> answers) {
            this.answers = answers;
        }
    }

    /**
     * Shared base for askers and, through Evaler, for answerers.
     */
    public static class User {

        private int id;
        private String nickname;
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

    public static class AnswerDetailAnswersr {

        private int id;
        private String eval;
        private String created_at;
        /**
         * A count kept as text, unlike the int flag beside it.
         */
        private String num;
        /**
         * An int flag like isCollect; 0 when absent.
         */
        private int isParise;
        private Evaler evaler;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getIsParise() {
            return isParise;
        }

        public void setIsParise(int isParise) {
            this.isParise = isParise;
        }

        public Evaler getEvaler() {
            return evaler;
        }

        public void setEvaler(Evaler evaler) {
            this.evaler = evaler;
        }
    }

    /**
     * Adds no fields, so it behaves exactly as User; it exists as its own type for the answer's
     * author field.
     */
    public static class Evaler extends User {
    }
}
