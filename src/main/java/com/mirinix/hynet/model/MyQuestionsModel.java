/*
 * Lists the user's own questions under data, each with an id, its text, a price, an answer count
 * and a creation time.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * The user's own questions.
 */
public class MyQuestionsModel extends Model {

    private List<MyQuestions> data;

    public List<MyQuestions> getData() {
        return data;
    }

    public void setData(List<MyQuestions> data) {
        this.data = data;
    }

    public static class MyQuestions {

        /**
         * A primitive, so a row without an id reads 0.
         */
        private int id;
        private String question;
        /**
         * Price and answers_count are text, not numbers, so sums or comparisons need parsing, and
         * an empty value must be handled there.
         */
        private String price;
        private String answers_count;
        /**
         * Not parsed here, so the list's order is the only order kept.
         */
        private String created_at;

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
    }
}
