/*
 * Holds one delivery address: recipient, phone, zone, address text and a default flag. It is
 * Serializable, so the whole object can go into an Intent or Bundle extra.
 */
package com.belrevio.jindouyun.networkservice.model;

import java.io.Serializable;

public class Address implements Serializable {
    private int addressId;
    private String addressee;
    private String addresseePhone;
    private String zone;
    private String address;
    /**
     * Whether this is the default address; false when never set.
     */
    private boolean isDefault;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getAddresseePhone() {
        return addresseePhone;
    }

    public void setAddresseePhone(String addresseePhone) {
        this.addresseePhone = addresseePhone;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
