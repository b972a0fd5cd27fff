/*
 * Holds one server answer whose result is a single object of type T, next to an error code and two
 * message strings. It has getters only.
 */
package com.norretro.http;

/**
 * 服务器返回的单个对象: {"errorCode":"0","successMessage":"","errorMessage":"","result":{...}}
 */
public class ResponseBeanUtils<T> {

	private String errorCode;
	private String successMessage;
	private String errorMessage;
	private T result;

	public String getErrorCode() {
		return errorCode;
	}

	public String getSuccessMessage() {
		return successMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public T getResult() {
		return result;
	}
}
