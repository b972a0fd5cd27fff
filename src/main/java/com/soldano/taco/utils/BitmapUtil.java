/*
 * Captures an activity's whole window as a bitmap.
 */
package com.soldano.taco.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapUtil {

	private BitmapUtil() {
	}

	/** 当前界面截图 */
	public static Bitmap getActivityScreen(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's current size, so the view must already be laid out; a
		// zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}
}
