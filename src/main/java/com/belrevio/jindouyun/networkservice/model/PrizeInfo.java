package com.belrevio.jindouyun.networkservice.model;

import java.util.List;

/**
 * Reply of the prize setup request read with Gson: the prizes sit under "result".
 */
public class PrizeInfo {
    private List<Prize> result;

    public List<Prize> getResult() {
        return result;
    }

    public void setResult(List<Prize> result) {
        this.result = result;
    }
}
