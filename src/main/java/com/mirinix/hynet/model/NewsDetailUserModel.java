/*
 * Holds flat news-detail fields directly on the model rather than inside a nested data object.
 * Each field has a plain getter and setter, and toString joins all eight into one line.
 */
package com.mirinix.hynet.model;

public class NewsDetailUserModel extends Model {
    /**
     * is_collection and auth_id are Strings here, while AuthorDetail keeps both as ints, so values
     * from the two models compare only after conversion.
     */
    private String is_collection;
    private String link;
    private String share_img;
    /**
     * The only int field; it reads 0 when never set.
     */
    private int data_type;
    private String isType;
    private String nickName;//博主昵称
    private String headerUrl;
    private String auth_id;//认证id

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public String getIsType() {
        return isType;
    }

    public void setIsType(String isType) {
        this.isType = isType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getAuth_id() {
        return auth_id;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    /**
     * Quotes every String field and leaves data_type bare. A null field prints as the text null
     * inside quotes, e.g. a null nickName and data_type 2 give nickName='null' and data_type=2.
     */
    @Override
    public String toString() {
        return "NewsDetailUserModel{" +
                "is_collection='" + is_collection + '\'' +
                ", link='" + link + '\'' +
                ", share_img='" + share_img + '\'' +
                ", data_type=" + data_type +
                ", isType='" + isType + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headerUrl='" + headerUrl + '\'' +
                ", auth_id='" + auth_id + '\'' +
                '}';
    }
}
