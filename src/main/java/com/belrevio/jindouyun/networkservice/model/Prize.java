/*
 * A prize's type and name, both kept as strings; nothing here limits which type values are
 * allowed. PrizeInfo holds a list of these.
 */
package com.belrevio.jindouyun.networkservice.model;

public class Prize {
    private String prizeType;
    private String prizeName;

    public String getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }
}
