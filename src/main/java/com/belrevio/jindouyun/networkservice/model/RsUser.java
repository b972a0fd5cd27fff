/*
 * Extends User with profile counters, elite and company details, and a service string for one user
 * in a response. All members are plain getter and setter pairs. The counters are primitive int and
 * read 0 when unset, while eliteId and every String field read null. Fields declared after
 * getEliteId belong to the same instance as those above, and declaration order has no effect.
 */
package com.belrevio.jindouyun.networkservice.model;

public class RsUser extends User {
    /**
     * This is an int, so it defaults to 0; nothing in this class restricts it to particular
     * values.
     */
    private int ifShow;
    private int countTopic;
    private int countFocus;
    private int countFans;
    private String eliteCompanyName;
    private String eliteCompanyAddress;
    /**
     * This is an Integer, so a user with no eliteId reads null here, and unboxing that into an int
     * throws NullPointerException.
     */
    private Integer eliteId;
    private String eliteName;
    /**
     * Stored as a String, so any text is accepted and no numeric parsing happens here.
     */
    private String companyId;
    private String companyDepartment;
    private String companyCity;

    public String getCompanyCity() {
        return companyCity;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public String getCompanyDepartment() {
        return companyDepartment;
    }

    public void setCompanyDepartment(String companyDepartment) {
        this.companyDepartment = companyDepartment;
    }

    public String getEliteName() {
        return eliteName;
    }

    public void setEliteName(String eliteName) {
        this.eliteName = eliteName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }



    public int getIfShow() {
        return ifShow;
    }

    public void setIfShow(int ifShow) {
        this.ifShow = ifShow;
    }

    public int getCountTopic() {
        return countTopic;
    }

    public void setCountTopic(int countTopic) {
        this.countTopic = countTopic;
    }

    public int getCountFocus() {
        return countFocus;
    }

    public void setCountFocus(int countFocus) {
        this.countFocus = countFocus;
    }

    public int getCountFans() {
        return countFans;
    }

    public void setCountFans(int countFans) {
        this.countFans = countFans;
    }

    public String getEliteCompanyName() {
        return eliteCompanyName;
    }

    public void setEliteCompanyName(String eliteCompanyName) {
        this.eliteCompanyName = eliteCompanyName;
    }

    public String getEliteCompanyAddress() {
        return eliteCompanyAddress;
    }

    public void setEliteCompanyAddress(String eliteCompanyAddress) {
        this.eliteCompanyAddress = eliteCompanyAddress;
    }

    public Integer getEliteId() {
        return eliteId;
    }

    public void setEliteId(Integer eliteId) {
        this.eliteId = eliteId;
    }
    /**
     * companyName and companyIcon are separate from eliteCompanyName and the other company fields
     * above; no setter copies one into another.
     */
    private String companyName;
    private String companyIcon;
    private String service;


    public String getCompanyName(){
        return companyName;
    }


    public void setCompanyName(String companyName){
        this.companyName = companyName;
    }


    public String getCompanyIcon(){
        return companyIcon;
    }


    public void setCompanyIcon(String companyIcon){
        this.companyIcon = companyIcon;
    }


    public String getService(){
        return service;
    }


    public void setService(String service){
        this.service = service;
    }

}
