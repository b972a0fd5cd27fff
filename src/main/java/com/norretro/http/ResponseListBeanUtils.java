/*
 * Holds one server answer whose result is a list of T, with an error code and a total count.
 */
package com.norretro.http;

import java.util.List;

/**
 * 服务器返回的列表: {"errorCode":"0","result":[...],"total":n}
 */
public class ResponseListBeanUtils<T> {

	private String errorCode;
	private List<T> result;
	private int total;

	public String getErrorCode() {
		return errorCode;
	}

	public List<T> getResult() {
		return result;
	}

	public int getTotal() {
		return total;
	}
}
