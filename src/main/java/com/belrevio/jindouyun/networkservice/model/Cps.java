/*
 * Carries a name, a double price and an int id for one Cps entry. It implements Serializable, and
 * every field is a String or a primitive, so Java serialization can write the whole object.
 */
package com.belrevio.jindouyun.networkservice.model;

import java.io.Serializable;

public class Cps implements Serializable{

    private String maName;
    private double maPrice;
    private int maId;

    public String getMaName() {
        return maName;
    }

    public void setMaName(String maName) {
        this.maName = maName;
    }

    public double getMaPrice() {
        return maPrice;
    }

    public void setMaPrice(double maPrice) {
        this.maPrice = maPrice;
    }

    public int getMaId() {
        return maId;
    }

    public void setMaId(int maId) {
        this.maId = maId;
    }
}
