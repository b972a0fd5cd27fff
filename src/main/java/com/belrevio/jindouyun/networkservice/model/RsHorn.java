/*
 * Holds one entry with a type, a sender's nickname and icon, text content and a creation time,
 * each exposed through a plain getter and setter.
 */
package com.belrevio.jindouyun.networkservice.model;

public class RsHorn {
    /**
     * type is boxed, so it is null when unset; comparing it with == against an int unboxes it and
     * throws NullPointerException on null.
     */
    private Integer type;
    private String nickName;
    private String userIcon;
    private String content;
    private long createdDate;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }
}
