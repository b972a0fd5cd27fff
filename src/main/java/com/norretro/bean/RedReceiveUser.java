/*
 * Serializable record of one user's receipt, with identity fields, an amount and a created time,
 * each behind a plain getter and setter.
 */
package com.norretro.bean;

import java.io.Serializable;

public class RedReceiveUser implements Serializable {
	private int userid;
	private String nickName;
	private String userIcon;
	private String hwUserName;
	/**
	 * A double, so sums drift: 0.1 + 0.2 gives 0.30000000000000004; round or format before showing
	 * it.
	 */
	private double amount;
	/**
	 * Held as a string, so callers compare its text rather than test a boolean.
	 */
	private String ifMax;
	private long createdDate;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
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

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getIfMax() {
		return ifMax;
	}

	public void setIfMax(String ifMax) {
		this.ifMax = ifMax;
	}

	public long getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}
}
