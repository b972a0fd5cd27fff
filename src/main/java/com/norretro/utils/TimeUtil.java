/*
 * Turns a millisecond timestamp given as text into a date and time for display.
 */
package com.norretro.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtil {

	private static TimeUtil instance;

	private TimeUtil() {
	}

	public static synchronized TimeUtil getInstance() {
		if (instance == null) {
			instance = new TimeUtil();
		}
		return instance;
	}

	/**
	 * @param time 毫秒数的字符串
	 * @return yyyy-MM-dd HH:mm 格式的时间;不是毫秒数时原样返回
	 */
	public String getTime(String time) {
		long millis;
		try {
			// Null or non-numeric text throws NumberFormatException, so it is returned unchanged.
			millis = Long.parseLong(time);
		} catch (NumberFormatException e) {
			return time;
		}
		// Formats in the device's default time zone and locale. For example, "0" gives 1970-01-01
		// 00:00 in UTC.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
	}
}
