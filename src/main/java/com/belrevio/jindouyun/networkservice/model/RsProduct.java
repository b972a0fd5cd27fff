/*
 * Holds one product record with display fields, numeric ranges for quota, time and interest, fees
 * and rebates, int flags, requirement texts and a creation time. Each field is reached through its
 * own getter and setter, and no method validates or derives a value. It carries the same core
 * fields as UserProduct plus hwUsername, labelName, bigImageUrl, isCollection, focusNum and
 * createdDate, and uses productId as its id. Values come back exactly as set, or as Java defaults
 * of 0, 0.0 or null when unset.
 */
package com.belrevio.jindouyun.networkservice.model;

public class RsProduct {
    private int productId;
    private String title;
    private String companyName;
    /**
     * Named hwUsername with a lower-case n, unlike hwUserName in RsCompany, RsElite and RsRecruit;
     * name-based mapping is case-sensitive, so these are different keys.
     */
    private String hwUsername;
    private String labelName;
    private String bigImageUrl;
    private int fatherType;
    /**
     * Each range is stored as two independent fields; no setter checks that min is at most max, so
     * a caller can store minQuota 50 with maxQuota 10 and both come back unchanged.
     */
    private int minQuota;
    private int maxQuota;
    private int minTime;
    private int maxTime;
    /**
     * Interest bounds are doubles, so a value such as 0.1 is held as a binary approximation;
     * compare with a tolerance rather than ==.
     */
    private double minInterest;
    private double maxInterest;
    /**
     * repaymentWay, optionCycle and ifCredit are plain ints with no range checks; each reads 0
     * when never set.
     */
    private int repaymentWay;
    private String productSuperiority;
    private int optionCycle;
    private int ifCredit;
    /**
     * serviceCharge and rebate are doubles defaulting to 0.0, so an unset charge cannot be told
     * apart from a real zero.
     */
    private double serviceCharge;
    private double rebate;
    /**
     * ifCollect and isCollection are two separate int fields; setting one never changes the other,
     * so code must read the one it means.
     */
    private int ifCollect;
    private int isCollection;
    /**
     * focusNum here is a primitive int defaulting to 0, unlike the boxed Integer in RsCompany and
     * RsElite, so it can never be null.
     */
    private int focusNum;
    private String entryRequirement;
    private String materialRequirement;
    private String optionFlow;
    private String debarSituation;
    /**
     * createdDate is a primitive long, so it reads 0 when never set; its unit is not fixed by this
     * class.
     */
    private long createdDate;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHwUsername() {
        return hwUsername;
    }

    public void setHwUsername(String hwUsername) {
        this.hwUsername = hwUsername;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public int getFatherType() {
        return fatherType;
    }

    public void setFatherType(int fatherType) {
        this.fatherType = fatherType;
    }

    public int getMinQuota() {
        return minQuota;
    }

    public void setMinQuota(int minQuota) {
        this.minQuota = minQuota;
    }

    public int getMaxQuota() {
        return maxQuota;
    }

    public void setMaxQuota(int maxQuota) {
        this.maxQuota = maxQuota;
    }

    public int getMinTime() {
        return minTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public double getMinInterest() {
        return minInterest;
    }

    public void setMinInterest(double minInterest) {
        this.minInterest = minInterest;
    }

    public double getMaxInterest() {
        return maxInterest;
    }

    public void setMaxInterest(double maxInterest) {
        this.maxInterest = maxInterest;
    }

    public int getRepaymentWay() {
        return repaymentWay;
    }

    public void setRepaymentWay(int repaymentWay) {
        this.repaymentWay = repaymentWay;
    }

    public String getProductSuperiority() {
        return productSuperiority;
    }

    public void setProductSuperiority(String productSuperiority) {
        this.productSuperiority = productSuperiority;
    }

    public int getOptionCycle() {
        return optionCycle;
    }

    public void setOptionCycle(int optionCycle) {
        this.optionCycle = optionCycle;
    }

    public int getIfCredit() {
        return ifCredit;
    }

    public void setIfCredit(int ifCredit) {
        this.ifCredit = ifCredit;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public double getRebate() {
        return rebate;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public int getIfCollect() {
        return ifCollect;
    }

    public void setIfCollect(int ifCollect) {
        this.ifCollect = ifCollect;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public String getEntryRequirement() {
        return entryRequirement;
    }

    public void setEntryRequirement(String entryRequirement) {
        this.entryRequirement = entryRequirement;
    }

    public String getMaterialRequirement() {
        return materialRequirement;
    }

    public void setMaterialRequirement(String materialRequirement) {
        this.materialRequirement = materialRequirement;
    }

    public String getOptionFlow() {
        return optionFlow;
    }

    public void setOptionFlow(String optionFlow) {
        this.optionFlow = optionFlow;
    }

    public String getDebarSituation() {
        return debarSituation;
    }

    public void setDebarSituation(String debarSituation) {
        this.debarSituation = debarSituation;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }
}
