/*
 * Describes one tab by an id and a label, with a checked flag for selection.
 */
package com.mirinix.hynet.model;

/**
 * One tab of the circle list (not from the server).
 */
public class HotCircleTypeModel {

    private int id;
    private String type_name;
    private boolean checked;

    /**
     * There is no no-argument constructor, so each tab must be built with its id and name. checked
     * starts false.
     */
    public HotCircleTypeModel(int id, String type_name) {
        this.id = id;
        this.type_name = type_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
