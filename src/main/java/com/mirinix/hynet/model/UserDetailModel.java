/*
 * Holds one user summary under data: a nickname, an image string and three counters. Each is kept
 * as a String and returned through plain getters with no checks.
 */
package com.mirinix.hynet.model;

/**
 * Counters and face of the "me" page.
 */
public class UserDetailModel extends Model {

    private UserDetail data;

    public UserDetail getData() {
        return data;
    }

    public void setData(UserDetail data) {
        this.data = data;
    }

    /**
     * Unlike the row classes in the neighbouring models, this class does not implement
     * Serializable, so it cannot go through Java serialization as is.
     */
    public static class UserDetail {

        private String nickname;
        private String image;
        /**
         * Each count is a String, so showing it needs no conversion. Adding to one needs
         * Integer.parseInt, which throws NumberFormatException on null or non-digit text.
         */
        private String attent_num;
        private String collect_num;
        private String comment_num;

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

        public String getAttent_num() {
            return attent_num;
        }

        public void setAttent_num(String attent_num) {
            this.attent_num = attent_num;
        }

        public String getCollect_num() {
            return collect_num;
        }

        public void setCollect_num(String collect_num) {
            this.collect_num = collect_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }
    }
}
