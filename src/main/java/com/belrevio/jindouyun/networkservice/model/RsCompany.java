/*
 * Holds one company record as plain state: identity and name, address text, descriptive text,
 * images, a map position, follow data and a group of int fields such as roomMortgage and bank.
 * Each value is read and written only through its own getter and setter. No method checks,
 * converts or derives anything, so every getter returns exactly what was last set, or the Java
 * default when nothing was set.
 */
package com.belrevio.jindouyun.networkservice.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an instance go through Java object serialization. That succeeds
 * only when the imageList instance and every Image in it are serializable too; otherwise
 * writeObject throws NotSerializableException.
 */
public class RsCompany implements Serializable {
    private int companyId;
    private String companyName;
    private String hwUserName;
    private String address;
    private String city;
    private String businessDepartment;
    private String service;
    private String instruction;
    private String bigImageUrl;
    private List<Image> imageList;
    /**
     * latitude and longitude are primitive doubles, so an unset position reads as 0.0, 0.0 rather
     * than as absent, and callers cannot tell a missing position from a real one at that point.
     */
    private double latitude;
    private double longitude;
    /**
     * focusNum is boxed, so it stays null until set; auto-unboxing a null value, as in int n =
     * getFocusNum(), throws NullPointerException.
     */
    private Integer focusNum;
    /**
     * isFocus is a primitive boolean that defaults to false, while isCollection below holds an
     * int, so the two are read differently.
     */
    private boolean isFocus;
    private int isCollection;
    /**
     * The seven int fields from roomMortgage to bank are independent values with no rule tying
     * them together; each reads 0 when never set.
     */
    private int roomMortgage;
    private int carMortgage;
    private int other;
    private int personalCredit;
    private int companyCredit;
    private int intermediary;
    private int bank;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHwUserName() {
        return hwUserName;
    }

    public void setHwUserName(String hwUserName) {
        this.hwUserName = hwUserName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBusinessDepartment() {
        return businessDepartment;
    }

    public void setBusinessDepartment(String businessDepartment) {
        this.businessDepartment = businessDepartment;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public List<Image> getImageList() {
        return imageList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getImageList; null is accepted and returned as is.
     */
    public void setImageList(List<Image> imageList) {
        this.imageList = imageList;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Integer getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(Integer focusNum) {
        this.focusNum = focusNum;
    }

    /**
     * The getter keeps the get prefix for a boolean, so JavaBeans introspection reports a property
     * named isFocus, matching the field name.
     */
    public boolean getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getRoomMortgage() {
        return roomMortgage;
    }

    public void setRoomMortgage(int roomMortgage) {
        this.roomMortgage = roomMortgage;
    }

    public int getCarMortgage() {
        return carMortgage;
    }

    public void setCarMortgage(int carMortgage) {
        this.carMortgage = carMortgage;
    }

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }

    public int getPersonalCredit() {
        return personalCredit;
    }

    public void setPersonalCredit(int personalCredit) {
        this.personalCredit = personalCredit;
    }

    public int getCompanyCredit() {
        return companyCredit;
    }

    public void setCompanyCredit(int companyCredit) {
        this.companyCredit = companyCredit;
    }

    public int getIntermediary() {
        return intermediary;
    }

    public void setIntermediary(int intermediary) {
        this.intermediary = intermediary;
    }

    public int getBank() {
        return bank;
    }

    public void setBank(int bank) {
        this.bank = bank;
    }
}
