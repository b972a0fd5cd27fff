/*
 * One payment deal as read back from the service: id, creation time, type and pay codes, score and
 * money.
 */
package com.belrevio.jindouyun.networkservice.model;

public class Deal {
    private int dealId;
    private long createdDate;
    private int dealType;
    private int payType;
    private int score;
    /**
     * Kept as an int amount; RechargeActivity sends a 50 yuan recharge as 5000.
     */
    private int money;

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public int getDealType() {
        return dealType;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * dealId has a getter but no setter, so code here cannot set it; it stays 0 unless filled from
     * outside the accessors.
     */
    public int getDealId() {
        return dealId;
    }
}
