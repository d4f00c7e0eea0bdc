/*
 * Holds the list of blocked users, each given as a user id, a nickname and an image string.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Blocked users.
 */
public class BlackListModel extends Model {

    /**
     * Null until setData is called. The setter keeps the caller's list itself, so later edits to
     * that list show through here.
     */
    private List<BlackList> data;

    public List<BlackList> getData() {
        return data;
    }

    public void setData(List<BlackList> data) {
        this.data = data;
    }

    /**
     * One blocked user. black_uid is a primitive int, so a missing id reads as 0 rather than null.
     */
    public static class BlackList {

        private int black_uid;
        private String nickname;
        private String image;

        public int getBlack_uid() {
            return black_uid;
        }

        public void setBlack_uid(int black_uid) {
            this.black_uid = black_uid;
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
    }
}
