/*
 * Holds a single int id behind a getter and setter; it reads 0 until set.
 */
package com.belrevio.jindouyun.networkservice.model;

public class Transfer {
    private int transferId;

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }
}
