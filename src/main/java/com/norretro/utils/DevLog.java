/*
 * Writes error-level log lines under one fixed tag.
 */
package com.norretro.utils;

import android.util.Log;

/**
 * 开发日志
 */
public class DevLog {

	private static final String TAG = "DevLog";

	private DevLog() {
	}

	public static void e(String msg) {
		// A null message is logged as the text null.
		Log.e(TAG, String.valueOf(msg));
	}
}
