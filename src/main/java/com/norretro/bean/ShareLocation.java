/*
 * Holds one location-sharing record: a user id, longitude and latitude kept as strings, integer
 * msgType and close values, a Bitmap, the xin and click flags, and a PayLoad. Each field has a
 * plain getter and setter and no checks. Booleans start false, ints start 0, and the object fields
 * start null until set.
 */
package com.norretro.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareLocation implements Serializable {
	private int userid;
	/**
	 * Coordinates are stored as text, so callers parse them before doing any math.
	 */
	private String lng;
	private String lat;
	private int msgType;
	private int close;

	private Bitmap bitmap;
	private boolean xin;
	private boolean click;
	private PayLoad payload;
	
	
	
	public boolean isClick() {
		return click;
	}

	public void setClick(boolean click) {
		this.click = click;
	}

	public boolean isXin() {
		return xin;
	}

	public void setXin(boolean xin) {
		this.xin = xin;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public PayLoad getPayload() {
		return payload;
	}

	public void setPayload(PayLoad payload) {
		this.payload = payload;
	}

	public int getClose() {
		return close;
	}

	public void setClose(int close) {
		this.close = close;
	}

	
}
