/*
 * Holds two int counters, shopCarNumber and userCouponNumber, each starting at 0 and read or set
 * through a plain getter and setter.
 */
package com.belrevio.jindouyun.networkservice.model;

public class MySelf {
    private int shopCarNumber;
    private int userCouponNumber;

    public int getShopCarNumber() {
        return shopCarNumber;
    }

    public void setShopCarNumber(int shopCarNumber) {
        this.shopCarNumber = shopCarNumber;
    }

    public int getUserCouponNumber() {
        return userCouponNumber;
    }

    public void setUserCouponNumber(int userCouponNumber) {
        this.userCouponNumber = userCouponNumber;
    }
}
