/*
 * Holds one recruitment record: ids and the poster's identity fields, company and job details,
 * salary and requirement text, two addresses, a business type, a collection flag and a creation
 * time. Every field has a plain getter and setter with no validation or derived value. Boxed and
 * primitive fields mix here, so some fields can be null while others always read a number.
 */
package com.belrevio.jindouyun.networkservice.model;

public class RsRecruit {
    private int recruitId;
    /**
     * userId is a boxed Integer and may be null, while recruitId and userType are primitive ints
     * that read 0 when unset.
     */
    private Integer userId;
    private int userType;
    private String hwUserName;
    private String eliteName;
    private String userIcon;
    private String companyName;
    private String job;
    /**
     * salary is kept as a String, so any numeric use requires parsing, and Integer.parseInt throws
     * NumberFormatException on text that is not a plain integer.
     */
    private String salary;
    /**
     * education and experience are boxed and may be null; unboxing either into an int without a
     * null check throws NullPointerException.
     */
    private Integer education;
    private Integer experience;
    private String welfare;
    private String requirement;
    /**
     * address and jobAddress are two independent strings; setting one leaves the other unchanged.
     */
    private String address;
    private String jobAddress;
    /**
     * businessType and isCollection are plain ints with no range checks, each defaulting to 0.
     */
    private int businessType;
    private int isCollection;
    /**
     * createdDate is a primitive long and reads 0 when never set.
     */
    private long createdDate;

    public int getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(int recruitId) {
        this.recruitId = recruitId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getHwUserName() {
        return hwUserName;
    }

    public void setHwUserName(String hwUserName) {
        this.hwUserName = hwUserName;
    }

    public String getEliteName() {
        return eliteName;
    }

    public void setEliteName(String eliteName) {
        this.eliteName = eliteName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public Integer getEducation() {
        return education;
    }

    public void setEducation(Integer education) {
        this.education = education;
    }

    public Integer getExperience() {
        return experience;
    }

    public void setExperience(Integer experience) {
        this.experience = experience;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getJobAddress() {
        return jobAddress;
    }

    public void setJobAddress(String jobAddress) {
        this.jobAddress = jobAddress;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }
}
