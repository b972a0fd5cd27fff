/*
 * Serializable record of a posted item with its owner's id, nickname, icon and mobile, its text
 * and pictures, two counts, a shown flag, a timeout and a created time, each behind a plain getter
 * and setter. The numeric fields are primitives, so one never set reads 0 rather than null.
 */
package com.norretro.bean;

import java.io.Serializable;

/**
 * Serializable lets an instance travel in an Intent extra or Bundle; with no serialVersionUID
 * declared, changing the fields changes the computed one.
 */
public class Red implements Serializable {
	private int id;
	private int userid;
	private String nickName;
	private String userIcon;
	private String hwUserName;
	private String mobile;
	private String content;
	/**
	 * One string rather than a list; splitting it into separate pictures is up to the code that
	 * reads it.
	 */
	private String imgs;
	private int count;
	private int reviceCount;
	private String revice;
	/**
	 * A string, not a boolean, so callers compare its text.
	 */
	private String isShow;
	private int timeout;
	private long createdDate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getHwUserName() {
		return hwUserName;
	}

	public void setHwUserName(String hwUserName) {
		this.hwUserName = hwUserName;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgs() {
		return imgs;
	}

	public void setImgs(String imgs) {
		this.imgs = imgs;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getReviceCount() {
		return reviceCount;
	}

	public void setReviceCount(int reviceCount) {
		this.reviceCount = reviceCount;
	}

	public String getRevice() {
		return revice;
	}

	public void setRevice(String revice) {
		this.revice = revice;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public long getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}
}
