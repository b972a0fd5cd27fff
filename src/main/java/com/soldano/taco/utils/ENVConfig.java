/*
 * Holds the app's one private SharedPreferences file, named after the package.
 */
package com.soldano.taco.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 运行环境配置
 */
public class ENVConfig {

	/**
	 * Null until init runs; PersistenceUtil uses it directly, so any call made before then fails.
	 */
	public static SharedPreferences sp;

	private ENVConfig() {
	}

	/** 由Application启动时调用 */
	public static void init(Context context) {
		sp = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}
}
