/*
 * Holds one shared AsyncHttpClient, which is configured once at class load with a 10-second
 * timeout, no redirects and at most 20 connections. getClient sets JSON-oriented headers on it and
 * hands it out.
 */
package com.norretro.utils;

import com.belrevio.jindouyun.base.CreditApplication;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 配置AsyncHttpClient的参数
 */
public class HttpUtil {
	private static AsyncHttpClient client = new AsyncHttpClient();

	static {
		client.setTimeout(10000);
		client.setEnableRedirects(false);
		client.setMaxConnections(20);
	}

	/**把构造函数设置为私有,不允许外部程序实例化**/
	private HttpUtil() {
	}

	/**

	客户端的数据类型声明(默认加入json)

	*/
	public static AsyncHttpClient getClient() {

		/**可接收的类型**/
		client.addHeader("Accept", "image/jpeg, image/png, image/gif, application/json, application/xml,audio/*,*/*");
		/**客户端的数据类型**/
		client.addHeader("Content-Type", "application/json");
		// The connectivity check only logs a message, and the same client is returned whether or
		// not a network is present.
		if (!NetworkUtils.isNetConnected(CreditApplication.getInstance())) {
			DevLog.e("当前网络不可用");
		}
		return client;
	}
}
