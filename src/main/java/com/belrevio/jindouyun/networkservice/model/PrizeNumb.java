package com.belrevio.jindouyun.networkservice.model;

/**
 * Reply of the draw-count request read with Gson: the count sits under "result".
 */
public class PrizeNumb {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
