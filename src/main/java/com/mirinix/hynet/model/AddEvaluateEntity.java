/*
 * Request body for adding a comment: eleven String fields with getters and setters and no logic.
 * Nothing is validated or defaulted, so any field not set stays null, and each setter stores the
 * value exactly as given, including null or empty strings.
 */
package com.mirinix.hynet.model;

/**
 * Body of comment/topic/add.
 */
public class AddEvaluateEntity {

    /**
     * Kept as a String, not an enum; no value is checked here, so the caller must pass what the
     * server expects.
     */
    private String type;
    private String creatorImgUrl;
    private String commentatorId;
    private String commentatorName;
    /**
     * Spelled with a capital ID, unlike commentatorId and the other fields; its getter and setter
     * keep that spelling, so renaming it changes the accessor names too.
     */
    private String commentedID;
    private String commentedName;
    /**
     * objId and commentId are separate fields and both are optional here; the class does not
     * require either.
     */
    private String objId;
    private String commentId;
    private String content;
    /**
     * sayCreatorId and sayCreator are independent strings; nothing keeps them consistent with each
     * other.
     */
    private String sayCreatorId;
    private String sayCreator;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreatorImgUrl() {
        return creatorImgUrl;
    }

    public void setCreatorImgUrl(String creatorImgUrl) {
        this.creatorImgUrl = creatorImgUrl;
    }

    public String getCommentatorId() {
        return commentatorId;
    }

    public void setCommentatorId(String commentatorId) {
        this.commentatorId = commentatorId;
    }

    public String getCommentatorName() {
        return commentatorName;
    }

    public void setCommentatorName(String commentatorName) {
        this.commentatorName = commentatorName;
    }

    public String getCommentedID() {
        return commentedID;
    }

    public void setCommentedID(String commentedID) {
        this.commentedID = commentedID;
    }

    public String getCommentedName() {
        return commentedName;
    }

    public void setCommentedName(String commentedName) {
        this.commentedName = commentedName;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSayCreatorId() {
        return sayCreatorId;
    }

    public void setSayCreatorId(String sayCreatorId) {
        this.sayCreatorId = sayCreatorId;
    }

    public String getSayCreator() {
        return sayCreator;
    }

    public void setSayCreator(String sayCreator) {
        this.sayCreator = sayCreator;
    }
}
