/*
 * Carries the community id, the user id and the action of a join or leave request as three
 * strings, each null until set.
 */
package com.mirinix.hynet.model;

/**
 * Body of community/join: type "1" joins, "0" leaves.
 */
public class JoinCommunityEntity {

    private String communityId;
    private String userId;
    /**
     * Only "1" and "0" have the meanings given above, and nothing here checks the value before it
     * is sent.
     */
    private String type;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
