/*
 * Holds one coupon record as a plain mutable bean. Each private field has one getter and one
 * setter, with no validation, conversion or logic between them. Boxed Integer fields start as null
 * and can be set back to null. The int and long fields start at zero and can never be null, so a
 * reader of getCouponFacevalue or getCreatedDate cannot tell an unset value from a real zero.
 */
package com.belrevio.jindouyun.networkservice.model;

public class Coupon {
    /**
     * Boxed, so it is null until set, and unboxing getActivateId into an int throws
     * NullPointerException on an unset record.
     */
    private Integer activateId;
    /**
     * This class gives Int1 to Int4 and the two varchar fields no meaning; their accessors only
     * store and return whatever a caller puts in.
     */
    private Integer Int1;
    private Integer Int2;
    private Integer Int3;
    private Integer Int4;
    private String varcharOne;
    private String varcharTwo;
    private Integer couponNumber;
    private Integer couponId;
    private String couponName;
    private String couponType;
    /**
     * Primitive int, so it reads 0 until set; couponState behaves the same way.
     */
    private int couponFacevalue;
    private int couponState;
    private String couponIcon;
    private String couponDescription;
    /**
     * activated and deleted are Integer rather than boolean, so they accept null or any int;
     * nothing here limits them to 0 and 1.
     */
    private Integer activated;
    private Integer deleted;
    /**
     * Both dates are primitive long and default to 0; this class never reads, compares or updates
     * them itself.
     */
    private long createdDate;
    private long updatedDate;

    public Integer getActivateId() {
        return activateId;
    }

    public void setActivateId(Integer activateId) {
        this.activateId = activateId;
    }

    public Integer getInt1() {
        return Int1;
    }

    public void setInt1(Integer int1) {
        // The field Int1 is capitalised and the parameter int1 is not, so the assignment needs no
        // this qualifier; Int2 to Int4 follow the same pattern.
        Int1 = int1;
    }

    public Integer getInt2() {
        return Int2;
    }

    public void setInt2(Integer int2) {
        Int2 = int2;
    }

    public Integer getInt3() {
        return Int3;
    }

    public void setInt3(Integer int3) {
        Int3 = int3;
    }

    public Integer getInt4() {
        return Int4;
    }

    public void setInt4(Integer int4) {
        Int4 = int4;
    }

    public String getVarcharOne() {
        return varcharOne;
    }

    public void setVarcharOne(String varcharOne) {
        this.varcharOne = varcharOne;
    }

    public String getVarcharTwo() {
        return varcharTwo;
    }

    public void setVarcharTwo(String varcharTwo) {
        this.varcharTwo = varcharTwo;
    }

    public Integer getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(Integer couponNumber) {
        this.couponNumber = couponNumber;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public int getCouponFacevalue() {
        return couponFacevalue;
    }

    public void setCouponFacevalue(int couponFacevalue) {
        this.couponFacevalue = couponFacevalue;
    }

    public int getCouponState() {
        return couponState;
    }

    public void setCouponState(int couponState) {
        this.couponState = couponState;
    }

    public String getCouponIcon() {
        return couponIcon;
    }

    public void setCouponIcon(String couponIcon) {
        this.couponIcon = couponIcon;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public Integer getActivated() {
        return activated;
    }

    public void setActivated(Integer activated) {
        this.activated = activated;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }
}
