/*
 * Serializable holder of six strings: a name, an icon, message text, a hwUsername and a company id
 * and name, each with a plain getter and setter.
 */
package com.norretro.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape and a changed field
 * set cannot read older serialized copies.
 */
public class PayLoad implements Serializable {
	private String name;
	private String icon;
	private String msg;
	private String hwUsername;
	private String companyId;
	private String companyName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getHwUsername() {
		return hwUsername;
	}

	public void setHwUsername(String hwUsername) {
		this.hwUsername = hwUsername;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
}
