/*
 * Extends Topic with counts, author display fields, nested comment, praise and image lists, and
 * two viewer-specific flags for one topic in a response. All members are getters and setters with
 * no logic. isPraise and isFocus each have two accessor pairs, isPraise/setPraise and
 * getIsPraise/setIsPraise, and likewise for focus. Both pairs read and write the same field, so a
 * value set through one pair is seen through the other.
 */
package com.belrevio.jindouyun.networkservice.model;

import java.util.List;

/**
 * Response Model
 * |--commentList : 评论
 * |--praiseList : 点赞
 *
 * Fork @Topic
 */

public class RsTopic extends Topic
{

    /**
     * The counts are boxed Integer and stay null until set; nothing here keeps commentCount or
     * praiseCount in step with the sizes of commentList or praiseList.
     */
    private Integer commentCount;
    private Integer forwardCount;
    private Integer isTransmit;
    private Integer praiseCount;
    private Integer userType;

    private String bigImageUrl;
    private String eliteName;
    private String icon;
    private String userIcon;
    private String nickName;
    private String hwUserName;

    /**
     * The setters store the caller's list reference directly, so later changes to that list show
     * through the getters.
     */
    private List<RsComment> commentList;
    private List<RsPraise> praiseList;
    private List<Image> topicImageList;

    /**
     * Primitive booleans default to false, so an unset flag reads the same as an explicit false.
     */
    private boolean isPraise;
    private boolean isFocus;
    /**
     * eliteId is an int while userType and the counts are Integer, so an unset eliteId reads 0
     * rather than null.
     */
    private int eliteId;

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public int getEliteId() {
        return eliteId;
    }

    public void setEliteId(int eliteId) {
        this.eliteId = eliteId;
    }

    public Integer getIsTransmit() {
        return isTransmit;
    }

    public void setIsTransmit(Integer isTransmit) {
        this.isTransmit = isTransmit;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<Image> getTopicImageList() {
        return topicImageList;
    }

    public void setTopicImageList(List<Image> topicImageList) {
        this.topicImageList = topicImageList;
    }

    public Integer getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(Integer forwardCount) {
        this.forwardCount = forwardCount;
    }

    public String getEliteName() {
        return eliteName;
    }

    public void setEliteName(String eliteName) {
        this.eliteName = eliteName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public List<RsComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<RsComment> commentList) {
        this.commentList = commentList;
    }

    public List<RsPraise> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<RsPraise> praiseList) {
        this.praiseList = praiseList;
    }

    public String getBigImageUrl()
    {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl)
    {
        this.bigImageUrl = bigImageUrl;
    }

    /**
     * Second accessor for isPraise; it returns the same field as isPraise(), so both names always
     * agree.
     */
    public boolean getIsPraise()
    {
        return isPraise;
    }

    public void setIsPraise(boolean praise)
    {
        isPraise = praise;
    }

    public boolean getIsFocus()
    {
        return isFocus;
    }

    /**
     * Writes the same field as setFocus, so whichever setter runs last decides the value.
     */
    public void setIsFocus(boolean focus)
    {
        isFocus = focus;
    }

    public String getHwUserName()
    {
        return hwUserName;
    }

    public void setHwUserName(String hwUserName)
    {
        this.hwUserName = hwUserName;
    }
}
