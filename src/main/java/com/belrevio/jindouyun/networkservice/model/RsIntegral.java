/*
 * Holds one record of a score change: a deal type, an optional relation type, a score, a detail
 * text and a creation time, all behind plain accessors.
 */
package com.belrevio.jindouyun.networkservice.model;

public class RsIntegral {
    private int dealType;
    /**
     * relationType is boxed and may be null, while dealType is a primitive int that reads 0 when
     * unset; only relationType can express absence.
     */
    private Integer relationType;
    private int score;
    private String detail;
    private long createdDate;

    public int getDealType() {
        return dealType;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public Integer getRelationType() {
        return relationType;
    }

    public void setRelationType(Integer relationType) {
        this.relationType = relationType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }
}
