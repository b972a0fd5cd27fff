/*
 * Converts between Date and text in fixed patterns, formatting and parsing with the device's
 * default locale.
 */
package com.soldano.taco.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串互转
 */
public class DateUtil {

	private DateUtil() {
	}

	/** yyyy-MM-dd */
	public static String stringFromDate(Date date) {
		return stringFromTime(date, "yyyy-MM-dd");
	}

	/** yyyy-MM-dd HH:mm:ss */
	public static String stringFromDate24(Date date) {
		return stringFromTime(date, "yyyy-MM-dd HH:mm:ss");
	}

	/** yyyy-MM-dd HH:mm */
	public static String stringFromDate24_2(Date date) {
		return stringFromTime(date, "yyyy-MM-dd HH:mm");
	}

	public static String stringFromTime(Date date, String pattern) {
		// A fresh SimpleDateFormat is made for each call, because that class keeps mutable state
		// and is not thread-safe.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	/** 解析 yyyy-MM-dd */
	public static Date dateFromString(String str) throws ParseException {
		// Parsing is lenient by default, so a month of 13 rolls into the next year instead of
		// failing; only text that does not match the pattern throws ParseException.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(str);
	}
}
