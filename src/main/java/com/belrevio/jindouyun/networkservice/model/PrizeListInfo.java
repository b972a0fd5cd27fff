/*
 * One prize won, with its name and time. It is read-only here, since it has getters and no
 * setters.
 */
package com.belrevio.jindouyun.networkservice.model;

public class PrizeListInfo {
    private String prizeName;
    private long createdDate;

    public String getPrizeName() {
        return prizeName;
    }

    public long getCreatedDate() {
        return createdDate;
    }
}
