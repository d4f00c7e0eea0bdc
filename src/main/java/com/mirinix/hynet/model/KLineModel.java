package com.mirinix.hynet.model;

/**
 * One period tab of the K-line chart (not from the server): nameType is the period the server
 * expects.
 */
public class KLineModel {

    private String name;
    private String nameType;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameType() {
        return nameType;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
