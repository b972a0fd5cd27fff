/*
 * Extends Sign with sign-in status flags and a signedDate value, all boxed, so each stays null
 * until set. Every member is a plain getter and setter pair with no logic, so any combination of
 * flag values is accepted as given.
 */
package com.belrevio.jindouyun.networkservice.model;

public class RsSign extends Sign {
    /**
     * Each Boolean here has three states: true, false or null. A caller that tests a getter
     * directly in an if statement unboxes it and throws NullPointerException when the value is
     * null.
     */
    private Boolean signedYes;
    private Boolean signedBeforeYes;
    /**
     * This is an Integer, not a date type; the class stores whatever number it receives without
     * checking its range.
     */
    private Integer signedDate;
    private Boolean signedDay3;
    private Boolean signedDay7;
    private Boolean signedDay15;
    private Boolean signedDay30;
    private Boolean signedTd;

    public Boolean getSignedYes() {
        return signedYes;
    }

    public void setSignedYes(Boolean signedYes) {
        this.signedYes = signedYes;
    }

    public Boolean getSignedBeforeYes() {
        return signedBeforeYes;
    }

    public void setSignedBeforeYes(Boolean signedBeforeYes) {
        this.signedBeforeYes = signedBeforeYes;
    }

    public Integer getSignedDate() {
        return signedDate;
    }

    public void setSignedDate(Integer signedDate) {
        this.signedDate = signedDate;
    }


    public Boolean getSignedDay3() {
        return signedDay3;
    }

    public void setSignedDay3(Boolean signedDay3) {
        this.signedDay3 = signedDay3;
    }

    public Boolean getSignedDay7() {
        return signedDay7;
    }

    public void setSignedDay7(Boolean signedDay7) {
        this.signedDay7 = signedDay7;
    }

    public Boolean getSignedDay15() {
        return signedDay15;
    }

    public void setSignedDay15(Boolean signedDay15) {
        this.signedDay15 = signedDay15;
    }

    public Boolean getSignedDay30() {
        return signedDay30;
    }

    public void setSignedDay30(Boolean signedDay30) {
        this.signedDay30 = signedDay30;
    }

    public Boolean getSignedTd() {
        return signedTd;
    }

    public void setSignedTd(Boolean signedTd) {
        this.signedTd = signedTd;
    }
}
