package com.soldano.taco.networkservice;

/**
 * The result of one service call: 200 and the parsed response, or another code and its description.
 */
public class ServiceResponse<T> {

	private T response;
	private int returnCode;
	private String returnDesc;
	private String operatCode;

	public T getResponse() {
		return response;
	}

	public void setResponse(T response) {
		this.response = response;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnDesc() {
		return returnDesc;
	}

	public void setReturnDesc(String returnDesc) {
		this.returnDesc = returnDesc;
	}

	public String getOperatCode() {
		return operatCode;
	}

	public void setOperatCode(String operatCode) {
		this.operatCode = operatCode;
	}
}
