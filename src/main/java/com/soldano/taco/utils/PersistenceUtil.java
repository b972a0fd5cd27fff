/*
 * Saves objects as Gson JSON under a caller's key in ENVConfig.sp and reads them back into a given
 * class. ENVConfig.init must have run first.
 */
package com.soldano.taco.utils;

import com.google.gson.Gson;

/**
 * 以json形式把对象存入ENVConfig.sp
 */
public class PersistenceUtil {

	private static final Gson gson = new Gson();

	private PersistenceUtil() {
	}

	public static void saveObjectToSharePreferences(Object object, String key) {
		// commit writes to disk before it returns, on the caller's thread.
		ENVConfig.sp.edit().putString(key, gson.toJson(object)).commit();
	}

	/**
	 * @return 没有存储时返回"",出错时返回错误描述,否则返回clazz类型的对象
	 */
	public static Object getObjectFromSharePreferences(String key, Class<?> clazz) {
		String json = ENVConfig.sp.getString(key, "");
		if (json == null || json.length() == 0) {
			return "";
		}
		try {
			return gson.fromJson(json, clazz);
		} catch (Exception e) {
			return e.toString();
		}
	}
}
