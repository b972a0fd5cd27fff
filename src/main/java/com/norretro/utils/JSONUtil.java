/*
 * Shares one Gson instance for turning objects into JSON text and back.
 */
package com.norretro.utils;

import com.google.gson.Gson;

/**
 * 对象与json字符串互转
 */
public class JSONUtil {

	private static JSONUtil instance;

	private Gson gson = new Gson();

	private JSONUtil() {
	}

	public static synchronized JSONUtil getInstance() {
		if (instance == null) {
			instance = new JSONUtil();
		}
		return instance;
	}

	public String getString(Object object) {
		return gson.toJson(object);
	}

	/**
	 * Returns Object, so callers cast the result to clazz's type. Gson throws on malformed JSON.
	 */
	public Object getObject(String json, Class<?> clazz) {
		return gson.fromJson(json, clazz);
	}
}
