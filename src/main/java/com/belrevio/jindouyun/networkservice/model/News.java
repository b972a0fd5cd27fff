package com.belrevio.jindouyun.networkservice.model;

public class News {
    private int newsId;

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }
}
