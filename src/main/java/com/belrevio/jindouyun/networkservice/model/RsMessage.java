/*
 * Holds one message entry: the sender's nickname and icon, content, an image URL, the nickname and
 * content of a related topic, and a creation time, all behind plain getters and setters with no
 * logic.
 */
package com.belrevio.jindouyun.networkservice.model;

public class RsMessage {
    private String nickName;
    private String userIcon;
    private String content;
    /**
     * The field and its accessors use the spelling iamgeUrl; any mapper that binds by field or
     * property name ties this exact spelling to the incoming key.
     */
    private String iamgeUrl;
    /**
     * topicNickName and topicContent are copies of text held here, not a reference to a Topic
     * object, so they do not update if that topic changes.
     */
    private String topicNickName;
    private String topicContent;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIamgeUrl() {
        return iamgeUrl;
    }

    public void setIamgeUrl(String iamgeUrl) {
        this.iamgeUrl = iamgeUrl;
    }

    public String getTopicNickName() {
        return topicNickName;
    }

    public void setTopicNickName(String topicNickName) {
        this.topicNickName = topicNickName;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }
}
