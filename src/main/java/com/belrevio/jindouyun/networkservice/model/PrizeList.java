package com.belrevio.jindouyun.networkservice.model;

import java.util.List;

/**
 * Reply of userLottery/myPrizeList.do read with Gson: the page of prizes sits under "result".
 */
public class PrizeList {
    private List<PrizeListInfo> result;

    public List<PrizeListInfo> getResult() {
        return result;
    }

    public void setResult(List<PrizeListInfo> result) {
        this.result = result;
    }
}
