/*
 * One news item: its id, its text and its creation time, each behind a getter and setter.
 */
package com.belrevio.jindouyun.networkservice.model;

public class News {
    private int newsId;
    private String content;
    /**
     * A long time value that reads 0 when never set.
     */
    private long createdDate;

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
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
