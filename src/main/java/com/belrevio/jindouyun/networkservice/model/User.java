/*
 * Holds a user's account state: ids and names, icon and profile text, company and department
 * details, a hwUsername and hwPassword pair, counters for coins, integral and generalizeCoins, a
 * money value and a map position. Each field is reached only through its own getter and setter,
 * and nothing is checked, converted or derived. Values read back exactly as set, or as Java
 * defaults when absent.
 */
package com.belrevio.jindouyun.networkservice.model;

/**
 * Account data of a user as the server sends it. RsUser adds the profile fields, so none of its
 * field names may appear here too (Gson rejects a name declared twice).
 */
public class User {
    private int userId;
    private String userName;
    private String nickName;
    private String userIcon;
    /**
     * userType is a primitive int with no range check; an unset value reads 0, the same as an
     * explicit 0.
     */
    private int userType;
    private String mobile;
    private String gender;
    private String sign;
    private String address;
    private String company;
    private String companyAlias;
    private String department;
    /**
     * Spelled hwUsername with a lower-case n, matching RsProduct but not hwUserName in RsCompany,
     * RsElite and RsRecruit; name-based mapping is case-sensitive.
     */
    private String hwUsername;
    /**
     * hwPassword is an ordinary String field returned unchanged by its getter, and it is included
     * whenever the whole object is passed on or printed field by field.
     */
    private String hwPassword;
    /**
     * coins, integral and generalizeCoins are primitive ints: each reads 0 when unset, and
     * arithmetic on them wraps past 2147483647 without error.
     */
    private int coins;
    /**
     * money is a String rather than a number, so arithmetic needs parsing first, for example
     * through BigDecimal, which throws NumberFormatException on text that is not a number.
     */
    private String money;
    private int integral;
    private int generalizeCoins;
    /**
     * latitude and longitude default to 0.0, so an unset position is indistinguishable from the
     * point 0.0, 0.0.
     */
    private double latitude;
    private double longitude;

    public int getUserId() {
        return userId;
    }

    /**
     * The setter stores any int, including 0 or negatives, with no check.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyAlias() {
        return companyAlias;
    }

    public void setCompanyAlias(String companyAlias) {
        this.companyAlias = companyAlias;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHwUsername() {
        return hwUsername;
    }

    public void setHwUsername(String hwUsername) {
        this.hwUsername = hwUsername;
    }

    public String getHwPassword() {
        return hwPassword;
    }

    public void setHwPassword(String hwPassword) {
        this.hwPassword = hwPassword;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getGeneralizeCoins() {
        return generalizeCoins;
    }

    public void setGeneralizeCoins(int generalizeCoins) {
        this.generalizeCoins = generalizeCoins;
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
}
