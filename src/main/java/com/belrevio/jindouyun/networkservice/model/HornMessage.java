/*
 * Carries a horn message's text and a number that may be absent.
 */
package com.belrevio.jindouyun.networkservice.model;

public class HornMessage {
    private String hornContent;
    /**
     * A boxed Integer, so a missing number stays null rather than 0.
     */
    private Integer number;

    public String getHornContent() {
        return hornContent;
    }

    public void setHornContent(String hornContent) {
        this.hornContent = hornContent;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }
}
