/*
 * Holds the comments on a book as a list of BookComment entries. Each entry has the author's name
 * and image, the comment text, a creation time, a hit count and a praise flag.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Comments on a book; itemType is set by the screen.
 */
public class BookCommentModel extends Model {

    private List<BookComment> data;

    public List<BookComment> getData() {
        return data;
    }

    public void setData(List<BookComment> data) {
        this.data = data;
    }

    public static class BookComment {

        /**
         * All int fields here default to 0 when unset, so a missing is_praise reads as not
         * praised.
         */
        private int id;
        private String nickname;
        private String image;
        private String comment;
        private String created_at;
        /**
         * Changing hits or is_praise through the setters only alters this object in memory and
         * sends nothing anywhere.
         */
        private int hits;
        private int is_praise; // 1 praised
        /**
         * Defaults to 0, so every comment shares one item type until a different value is set.
         */
        private int itemType;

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

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
