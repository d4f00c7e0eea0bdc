/*
 * A mutable key/value pair that, unlike the response models, extends nothing but Object.
 */
package com.mirinix.hynet.model;

/**
 * One name/value pair of a signed request.
 */
public class SignsModel {

    private String key;
    private String value;

    /**
     * Declaring this constructor removes the no-argument one, so every pair must be built with
     * both strings.
     */
    public SignsModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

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
