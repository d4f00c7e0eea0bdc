/*
 * One question item as a flat holder of id, question text, image, price, answer count, type name
 * and time, with getters and setters and no logic. It does not extend Model, unlike the response
 * classes beside it.
 */
package com.mirinix.hynet.model;

/**
 * One question shown in a news list.
 */
public class AnswerIndexModel {

    /**
     * A primitive int, so a missing id reads as 0.
     */
    private int id;
    private String question;
    private String image;
    /**
     * price and num are text, so formatting and any numeric use are up to the caller.
     */
    private String price;
    private String num;
    private String type_name;
    /**
     * A single display string; no date parsing happens here.
     */
    private String datetime;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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
}
