/*
 * Holds a response whose data is a flat list of SelectCourse entries, each with an int id and five
 * string fields, without the banner list SelectMode carries.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * 宝石新版精选
 */
public class SelectMode2 extends Model {

    private List<SelectCourse> data;

    public List<SelectCourse> getData() {
        return data;
    }

    public void setData(List<SelectCourse> data) {
        this.data = data;
    }

    /**
     * Inner class bound to a SelectMode2 instance. It repeats SelectMode.SelectCourse's fields but
     * is a distinct type, so the two cannot be cast to each other.
     */
    public class SelectCourse{
        /**
         * Defaults to 0 when never set, so 0 cannot tell a real id from a missing one.
         */
        private int oral_id;
        private String course_name;//课程名字
        private String recommend;//满足标签
        private String year_money;//课程定价
        private String part_money;//课程优惠价格
        private String small_image;//缩略图

        public int getOral_id() {
            return oral_id;
        }

        public void setOral_id(int oral_id) {
            this.oral_id = oral_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getYear_money() {
            return year_money;
        }

        public void setYear_money(String year_money) {
            this.year_money = year_money;
        }

        public String getPart_money() {
            return part_money;
        }

        public void setPart_money(String part_money) {
            this.part_money = part_money;
        }

        public String getSmall_image() {
            return small_image;
        }

        public void setSmall_image(String small_image) {
            this.small_image = small_image;
        }
    }

}
