/*
 * Holds one entry with a nickname, a user icon and a creation time, each behind a plain getter and
 * setter; createdDate is a primitive long, so it reads 0 when never set.
 */
package com.belrevio.jindouyun.networkservice.model;

public class RsPraise {
    private String nickName;
    private String userIcon;
    private long createdDate;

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

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }
}
