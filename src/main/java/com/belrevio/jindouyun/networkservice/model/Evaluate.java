/*
 * One review as shown in a list: the reviewer's nickname and icon, the text and its time, the
 * product and merchant it concerns, and the reply to it. Each field is a plain getter/setter pair
 * with no checks, so any string may be null.
 */
package com.belrevio.jindouyun.networkservice.model;

public class Evaluate {
    private String nickName;
    private String userIcon;
    private String content;
    /**
     * A long time value that reads 0 when never set.
     */
    private long createdDate;
    private String productName;
    private String productIcon;
    private String merchantName;
    /**
     * Stays null if never set, so display code must allow for a review with no reply.
     */
    private String reply;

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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
