package com.mirinix.hynet.model;

/**
 * One day of the calendar strip (not from the server): time is the date as yyyy-MM-dd, day the
 * day of the month.
 */
public class JinShiModel {

    private String time;
    private String day;
    private String week;
    private boolean checked;

    private String month;

    public JinShiModel(String time, String day, String week, String month, boolean checked) {
        this.day = day;
        this.time = time;
        this.week = week;
        this.month = month;
        this.checked = checked;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
