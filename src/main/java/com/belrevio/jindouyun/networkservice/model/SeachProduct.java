/*
 * Extends Product with boxed commentNumber and sells counts, each null until set and read or
 * written through a plain getter and setter.
 */
package com.belrevio.jindouyun.networkservice.model;

public class SeachProduct extends Product {
    private Integer commentNumber ;
    private Integer sells ;
    public Integer getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(Integer commentNumber) {
        this.commentNumber = commentNumber;
    }

    public Integer getSells() {
        return sells;
    }

    public void setSells(Integer sells) {
        this.sells = sells;
    }


}
