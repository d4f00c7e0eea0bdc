/*
 * Holds one comment as plain fields with getters and setters and no logic. Ids and hit counts are
 * ints, while times and the praise flag are text.
 */
package com.mirinix.hynet.model;

/**
 * One comment on a platform or a user; itemType is set by the adapter.
 */
public class CommentModel {

    /**
     * id and comment_auth default to 0 when unset, so 0 cannot be told apart from a missing value.
     */
    private int id;
    private String nickname;
    private String image;
    private String comment;
    private int comment_auth; // uid of the comment's author
    private String created_at;
    /**
     * hits is an int, so a counter can be raised in place: setHits(getHits() + 1) turns 4 into 5.
     */
    private int hits;
    private String is_praise; // "1" praised
    private String replyName;
    /**
     * itemType is not part of the comment itself. It defaults to 0 until the adapter sets it, so
     * an untouched comment also reports a view type of 0.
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

    public int getComment_auth() {
        return comment_auth;
    }

    public void setComment_auth(int comment_auth) {
        this.comment_auth = comment_auth;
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

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
