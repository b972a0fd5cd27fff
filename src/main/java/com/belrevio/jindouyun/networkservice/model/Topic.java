/*
 * Holds one topic record: a topic id, an optional user id and type, text content, a video URL with
 * its image, and a creation time, each behind a plain getter and setter. No method checks that the
 * video fields are set together.
 */
package com.belrevio.jindouyun.networkservice.model;

public class Topic {
    private int topicId;
    /**
     * userId and topicType are boxed and may be null, while topicId is a primitive int that reads
     * 0 when unset; unboxing a null one throws NullPointerException.
     */
    private Integer userId;
    private Integer topicType;
    private String topicContent;
    private String videoUrl;
    private String videoImg;
    /**
     * createdDate is a primitive long, so it reads 0 when never set.
     */
    private long createdDate;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getTopicType() {
        return topicType;
    }

    public void setTopicType(Integer topicType) {
        this.topicType = topicType;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }
}
