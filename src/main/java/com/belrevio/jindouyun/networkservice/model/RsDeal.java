/*
 * Extends Deal with an order code, a Double turnover and an Integer coin count. The boxed fields
 * stay null until set, and declaring coins after the other accessors has no effect on behaviour.
 */
package com.belrevio.jindouyun.networkservice.model;

public class RsDeal extends Deal
{
    private String orderCode;
    private Double turnover;

    public String getOrderCode()
    {
        return orderCode;
    }

    public void setOrderCode(String orderCode)
    {
        this.orderCode = orderCode;
    }

    public Double getTurnover()
    {
        return turnover;
    }

    public void setTurnover(Double turnover)
    {
        this.turnover = turnover;
    }

    private Integer coins;

    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }



}
