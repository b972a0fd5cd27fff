/*
 * Holds one elite record as plain state: user and elite ids, names, contact and profile text,
 * company details, labels, a list of RsEvaluate entries, follow data and two int flags. Every
 * field has a getter and a setter that only read or write it, with no checks or derived values.
 * Nothing links userId to eliteId or labelType to labelList, so callers keep any relation between
 * them.
 */
package com.belrevio.jindouyun.networkservice.model;

import java.util.List;

public class RsElite {
    /**
     * userId and eliteId are separate primitive ints; both read 0 when never set, so 0 cannot be
     * told apart from a missing id.
     */
    private int userId;
    private int eliteId;
    private int userType;
    private String eliteName;
    private String nickName;
    private String userIcon;
    private String hwUserName;
    private String mobile;
    private String gender;
    private String sign;
    private String profession;
    private String companyName;
    private String companyAddress;
    private String department;
    private String service;
    private String labelType;
    /**
     * Both lists may be null when never set, so callers must null-check before iterating or
     * calling size().
     */
    private List<String> labelList;
    private List<RsEvaluate> evaluateList;
    /**
     * focusNum is boxed and stays null until set; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer focusNum;
    /**
     * isFocus is a primitive boolean defaulting to false; its accessors keep the get and set
     * prefixes, so the bean property name is isFocus.
     */
    private boolean isFocus;
    /**
     * ifShow and activated are plain ints rather than booleans; each reads 0 when unset, and no
     * setter limits the range of values stored.
     */
    private int ifShow;
    private int activated;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getEliteId() {
        return eliteId;
    }

    public void setEliteId(int eliteId) {
        this.eliteId = eliteId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getEliteName() {
        return eliteName;
    }

    public void setEliteName(String eliteName) {
        this.eliteName = eliteName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getHwUserName() {
        return hwUserName;
    }

    public void setHwUserName(String hwUserName) {
        this.hwUserName = hwUserName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    /**
     * Stores the given list reference without copying, so the caller and this object share the
     * same list afterwards.
     */
    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public List<RsEvaluate> getEvaluateList() {
        return evaluateList;
    }

    public void setEvaluateList(List<RsEvaluate> evaluateList) {
        this.evaluateList = evaluateList;
    }

    public Integer getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(Integer focusNum) {
        this.focusNum = focusNum;
    }

    public boolean getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public int getIfShow() {
        return ifShow;
    }

    public void setIfShow(int ifShow) {
        this.ifShow = ifShow;
    }

    public int getActivated() {
        return activated;
    }

    public void setActivated(int activated) {
        this.activated = activated;
    }
}
