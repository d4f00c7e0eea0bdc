/*
 * Request body for liking or unliking a post or comment: four String fields with getters and
 * setters and no checks on their values.
 */
package com.mirinix.hynet.model;

/**
 * Body of thumbup/add: type "1" a post, "2" a comment; isThumbUp "1" likes, "0" unlikes.
 */
public class AddThumbUpEntity {

    private String userId;
    private String type;
    private String objId;
    /**
     * A text flag rather than a boolean, so callers set "1" or "0" as strings; any other text is
     * stored unchanged.
     */
    private String isThumbUp;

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

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getIsThumbUp() {
        return isThumbUp;
    }

    public void setIsThumbUp(String isThumbUp) {
        this.isThumbUp = isThumbUp;
    }
}
