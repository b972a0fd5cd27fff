/*
 * Converts dp to pixels using the screen density.
 */
package com.norretro.utils;

import android.content.Context;

public class Dimension {

	/**
	 * dp转px
	 */
	public static int dp2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// The added 0.5 rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5, so 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
