package com.belrevio.jindouyun.base;

import android.util.Log;

/**
 * Huawei push (HMS) for the chat service. The app carries no HMS push SDK, so there is no push
 * token to ask for and chat messages come without push.
 */
public class HMSPushHelper {

	private static final String TAG = "HMSPushHelper";

	private static HMSPushHelper instance;

	private HMSPushHelper() {
	}

	public static synchronized HMSPushHelper getInstance() {
		if (instance == null) {
			instance = new HMSPushHelper();
		}
		return instance;
	}

	public void getHMSPushToken() {
		Log.d(TAG, "no Huawei push service in this build, no push token");
	}
}
