/*
 * Reads the display width in pixels from the context's resources.
 */
package com.norretro.utils;

import android.content.Context;

public class Screen {

	/**
	 * 屏幕宽度(px)
	 */
	public static int getWidthPixels(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
