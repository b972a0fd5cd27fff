/*
 * Static helpers that read the active network from the system ConnectivityManager. Each returns a
 * default, null or false, when the context is null, the service is absent or no network is active.
 * getInstance offers a lazily created singleton, though neither helper needs one.
 */
package com.norretro.utils;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * 封装一些网络操作的API
 */
public class NetworkUtils {

	private static NetworkUtils instance = null;

	public static synchronized NetworkUtils getInstance() {
		if (instance == null)
			instance = new NetworkUtils();
		return instance;
	}

	/**
	 * 获取当前网络状态
	 * 
	 * @param act
	 *            Context
	 * @return NetworkInfo
	 */
	public static android.net.NetworkInfo getActiveNetwork(Context act) {
		ConnectivityManager mConnMgr;
		android.net.NetworkInfo aActiveInfo = null;
		// A null context skips the lookup entirely, so the method returns null.
		if (act == null) {
		} else {
			mConnMgr = (ConnectivityManager) act
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (mConnMgr == null)
				return aActiveInfo;

			aActiveInfo = mConnMgr.getActiveNetworkInfo(); // 获取活动网络连接信息
		}

		return aActiveInfo;

	}

	/**
	 * 判断网络是否连接
	 * 
	 * @param act
	 *            Context
	 * @return true false
	 */
	public static boolean isNetConnected(Context act) {
		ConnectivityManager conManager;
		android.net.NetworkInfo aNet = null;
		if (act == null) {
			return false;
		} else {
			conManager = (ConnectivityManager) act
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (conManager == null)
				return false;

			aNet = conManager.getActiveNetworkInfo(); // 获取活动网络连接信息

			// Reports isAvailable on the active network, and a null active network gives false.
			if (aNet != null) {
				return aNet.isAvailable();
			} else
				return false;
				
		}
	}
}
