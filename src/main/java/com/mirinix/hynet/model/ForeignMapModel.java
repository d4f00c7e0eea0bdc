package com.mirinix.hynet.model;

/**
 * The Chinese name of a product, keyed by its code in the map the server answers.
 */
public class ForeignMapModel {

    private String ch_name;

    public String getCh_name() {
        return ch_name;
    }

    public void setCh_name(String ch_name) {
        this.ch_name = ch_name;
    }
}
