/*
 * Wraps one local image path; SendRedAdapter reads the value "camera" as its add tile.
 */
package com.norretro.bean;

public class LocalImage {
	private String localUrl;

	public LocalImage() {
	}

	public LocalImage(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}
}
