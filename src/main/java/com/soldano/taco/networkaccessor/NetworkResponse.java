package com.soldano.taco.networkaccessor;

/**
 * What came back from one HTTP request: the status code, the body and, on failure, why.
 */
public class NetworkResponse {

	private int statusCode;
	private String data;
	private String message;

	public void setWithData(String data, int statusCode, String message) {
		this.data = data;
		this.statusCode = statusCode;
		this.message = message;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}
}
