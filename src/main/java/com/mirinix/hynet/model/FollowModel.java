/*
 * Wraps a list of Follow entries under Model. Each entry has an id, nickname, image and a text
 * status, plus a local more flag that marks an entry that is not a user.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Followers or followed users.
 */
public class FollowModel extends Model {

    private List<Follow> data;

    public List<Follow> getData() {
        return data;
    }

    public void setData(List<Follow> data) {
        this.data = data;
    }

    public static class Follow {

        private int id;
        private String nickname;
        private String image;
        /**
         * status is held as text, so any value other than "1", including null, is not the
         * following state.
         */
        private String status; // "1" following
        private boolean more; // the trailing "more" entry the follow screen appends

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Defaults to false, so an entry counts as a real user until setMore(true) is called.
         */
        public boolean isMore() {
            return more;
        }

        public void setMore(boolean more) {
            this.more = more;
        }
    }
}
