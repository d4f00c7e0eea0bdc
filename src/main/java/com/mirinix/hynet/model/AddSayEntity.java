/*
 * Request body for publishing a post: sixteen fields with getters and setters, plus ImgListBean
 * for each picture. The class-level doc lists the type codes, but no code here links a type to the
 * fields it uses, so video, picture and text fields can all be set together and any unset field
 * stays null. Setters store references as given; setImgList keeps the caller's list itself, so
 * later changes to that list show up in this object.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Body of say/add: type "0" video, "1" pictures, "2" text, "3" question.
 */
public class AddSayEntity {

    /**
     * Held as a String code, so callers compare and set it as text such as "0", never as a number.
     */
    private String type;
    private String videoId;
    /**
     * videoType, videoId and videoUrl are set independently; nothing checks that they describe the
     * same video.
     */
    private String videoType;
    private String videoUrl;
    private String content;
    private String communityId;
    private String communityName;
    private String topicId;
    private String topicName;
    private String creatorId;
    private String creator;
    private String creatorImgUrl;
    /**
     * An amount kept as text; no numeric parsing, rounding or range check happens here.
     */
    private String rewardAmount;
    /**
     * The cover fields are separate from the video fields and may be null even when a video is
     * set.
     */
    private String videoCoverId;
    private String videoCoverUrl;
    /**
     * Null until setImgList is called; an empty list and null are different values for anything
     * that reads this body.
     */
    private List<ImgListBean> imgList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getVideoCoverId() {
        return videoCoverId;
    }

    public void setVideoCoverId(String videoCoverId) {
        this.videoCoverId = videoCoverId;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    /**
     * One uploaded picture of the post, sent as {"id", "imgUrl"}.
     */
    public static class ImgListBean {

        /**
         * Both fields are assigned only in the constructor and there are no getters or setters, so
         * after creation they can be read only through reflection or a field-based serializer.
         */
        private String id;
        private String imgUrl;

        /**
         * No no-argument constructor exists, so a deserializer that needs one cannot build this
         * type.
         */
        public ImgListBean(String id, String imgUrl) {
            this.id = id;
            this.imgUrl = imgUrl;
        }
    }
}
