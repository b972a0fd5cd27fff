/*
 * Shows a short toast from any thread by posting it to the activity's UI thread. A null activity
 * makes the call do nothing.
 */
package com.belrevio.jindouyun.utils;

import android.app.Activity;
import android.widget.Toast;

public class UIUtils {

    /**
     * 在界面线程显示短提示
     */
    public static void toast(final Activity activity, final String text) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
