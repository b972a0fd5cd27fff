package com.norretro.http;

/**
 * 描述:异步加载响应监听接口
 */
public interface JsonResponseInter {

	/**
	 * 功能描述 服务器请求成功，服务器处理完毕后回调此方法
	 * @param statusCode 服务器返回的状态码
	 * @param successJson 服务器返回的json数据
	 */
	public void onSuccess(int statusCode, String successJson);
	
	/**
	 * 功能描述 服务器请求出现异常，服务器处理完毕后回调此方法
	 * @param statusCode 服务器返回的状态码
	 * @param errJson 服务器返回的错误信息
	 */
	public void onFailure(int statusCode, String errJson);
	
}
