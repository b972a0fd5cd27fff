package com.soldano.taco.mvvm;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens screens by their class name; a request code other than WITHOUT_RESULTCODE asks the
 * opening activity for a result.
 */
public class Route {

	public static final int WITHOUT_RESULTCODE = -1;

	private static Route route;

	private Route() {
	}

	public static synchronized Route route() {
		if (route == null) {
			route = new Route();
		}
		return route;
	}

	public void nextController(Activity activity, String className, int requestCode) {
		nextControllerWithIntent(activity, className, requestCode, new Intent());
	}

	/** Opens className with the extras of intent. */
	public void nextControllerWithIntent(Activity activity, String className, int requestCode, Intent intent) {
		intent.setClassName(activity, className);
		if (requestCode == WITHOUT_RESULTCODE) {
			activity.startActivity(intent);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}
}
