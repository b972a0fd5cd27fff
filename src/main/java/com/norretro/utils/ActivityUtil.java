/*
 * Keeps one app-wide list of activities, each added only once, so that all of them can be finished
 * together and then forgotten.
 */
package com.norretro.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录红包相关的一组页面，可一起关闭
 */
public class ActivityUtil {
	private static ActivityUtil instance;
	private List<Activity> smaillActivitys = new ArrayList<Activity>();

	private ActivityUtil() {
	}

	public static synchronized ActivityUtil getInstance() {
		if (instance == null) {
			instance = new ActivityUtil();
		}
		return instance;
	}

	public void addSmaillActivitys(Activity activity) {
		if (!smaillActivitys.contains(activity)) {
			smaillActivitys.add(activity);
		}
	}

	public void finishSmaillActivitys() {
		for (Activity activity : smaillActivitys) {
			// Skips activities that are already finishing.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Drops the references so the singleton no longer holds finished activities.
		smaillActivitys.clear();
	}
}
