/*
 * Holds a response whose data is one Select object carrying a list of SelectBanner entries and a
 * list of SelectCourse entries. Banners pair a news id and image URL with a course name, and
 * courses carry an id plus text and price fields. All three nested types are inner classes bound
 * to a SelectMode instance.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * 宝石新版精选
 */
public class SelectMode extends Model {

    private Select data;

    public Select getData() {
        return data;
    }

    public void setData(Select data) {
        this.data = data;
    }

    public class Select{

        /**
         * banner and course have no access modifier, so code in the same package can read or
         * replace them directly without going through the getters and setters.
         */
        List<SelectBanner> banner;
        List<SelectCourse> course;

        public List<SelectBanner> getBanner() {
            return banner;
        }

        public void setBanner(List<SelectBanner> banner) {
            this.banner = banner;
        }

        public List<SelectCourse> getCourse() {
            return course;
        }

        public void setCourse(List<SelectCourse> course) {
            this.course = course;
        }
    }

    public class SelectBanner{
        private int news_id;
        private String image_url;

        public int getNews_id() {
            return news_id;
        }

        public void setNews_id(int news_id) {
            this.news_id = news_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        /**
         * Declared after its accessors. Java fields are visible to every method of the class
         * regardless of order, so moving it changes nothing.
         */
        private String course_name;
    }

    /**
     * Same fields as SelectMode2.SelectCourse but a separate type, so a list of one cannot be
     * assigned to a list of the other; values have to be copied field by field.
     */
    public class SelectCourse{
        private int oral_id;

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

        private String course_name;//课程名字
        private String recommend;//满足标签
        /**
         * year_money and part_money are strings, so comparing them as text misorders amounts:
         * "90".compareTo("100") is positive, placing 90 after 100. Parse them before comparing.
         */
        private String year_money;//课程定价
        private String part_money;//课程优惠价格
        private String small_image;//缩略图

    }

}
