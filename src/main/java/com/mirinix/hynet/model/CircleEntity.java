/*
 * Plain data holder for one circle post: every field is a String except the image list, and each
 * has a getter and setter with no checks or logic. Flags such as isFollow, isThumbUp and isComment
 * and counts such as thumbUpNum and commentNum are all held as text, so callers must parse the
 * counts before doing arithmetic with them.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * One post ("say") of a circle: type "0" video, "1" pictures, "2" text, "3" question.
 */
public class CircleEntity {

    private String id;
    /**
     * Held as a string code rather than an enum, so any value is stored as is. Nothing here clears
     * the video or image fields that don't match the type.
     */
    private String type;
    private String content;
    private String communityId;
    private String communityName;
    private String topicId;
    private String topicName;
    private String creatorId;
    private String creator;
    private String creatorImgUrl;
    /**
     * createTime is kept as raw text, and no format is parsed or checked here.
     */
    private String createTime;
    private String videoType; // "1" portrait
    private String videoUrl;
    private String videoCoverUrl;
    /**
     * May be null when absent. The setter stores the given list reference, so later changes to
     * that list show through getImgList.
     */
    private List<CircleImgEntity> imgList;
    /**
     * Every field starts null, so a check such as "1".equals(isFollow) is false until a setter has
     * run.
     */
    private String isFollow; // "1" following the creator
    private String isThumbUp; // "1" liked
    /**
     * Counts are Strings, so raising a like count means parsing first: "12" becomes 13, and "13"
     * is written back with setThumbUpNum.
     */
    private String thumbUpNum;
    private String isComment; // "1" commented
    private String commentNum;
    private String shareCount;
    /**
     * rewardAmount and solveStatus are text, and this class defines no format or codes for either.
     */
    private String rewardAmount;
    private String solveStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatorImgUrl() {
        return creatorImgUrl;
    }

    public void setCreatorImgUrl(String creatorImgUrl) {
        this.creatorImgUrl = creatorImgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public List<CircleImgEntity> getImgList() {
        return imgList;
    }

    public void setImgList(List<CircleImgEntity> imgList) {
        this.imgList = imgList;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getIsThumbUp() {
        return isThumbUp;
    }

    public void setIsThumbUp(String isThumbUp) {
        this.isThumbUp = isThumbUp;
    }

    public String getThumbUpNum() {
        return thumbUpNum;
    }

    public void setThumbUpNum(String thumbUpNum) {
        this.thumbUpNum = thumbUpNum;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getSolveStatus() {
        return solveStatus;
    }

    public void setSolveStatus(String solveStatus) {
        this.solveStatus = solveStatus;
    }
}
