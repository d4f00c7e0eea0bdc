/*
 * Describes one comment row: who wrote it, the text, its time as a string and its praise state. It
 * is a plain bean with no logic and, unlike the answer types around it, does not extend Model.
 */
package com.mirinix.hynet.model;

/**
 * One comment under a video; itemType is set by the adapter.
 */
public class VideoComment {

    private int c_id;
    private int user_id;
    private String nickname;
    private String image;
    private String comment_content;
    /**
     * Kept as the text given; no date parsing happens here.
     */
    private String updatetime;
    /**
     * praise_num and is_praise are set independently, so changing the praise state does not adjust
     * the count. A toggle must update both: for example, 4 praises with "0" becomes 5 with "1".
     */
    private int praise_num;
    /**
     * Compare with "1".equals(is_praise) rather than is_praise.equals("1"), because an unset value
     * is null.
     */
    private String is_praise; // "1" praised
    private String user_f_name;
    /**
     * Stays 0 until the adapter sets it.
     */
    private int itemType;

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getUser_f_name() {
        return user_f_name;
    }

    public void setUser_f_name(String user_f_name) {
        this.user_f_name = user_f_name;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
