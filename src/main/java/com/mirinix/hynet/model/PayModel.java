package com.mirinix.hynet.model;

/**
 * Answer to placing an order: data is the Alipay order string.
 */
public class PayModel extends Model {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
