/*
 * Holds the coin names used for the tabs as a plain list of strings, null until set.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * The coins shown as tabs.
 */
public class BlockCoinModelType extends Model {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
