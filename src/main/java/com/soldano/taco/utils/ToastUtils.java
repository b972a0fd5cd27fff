/*
 * Shows centered short toasts from any thread by posting their creation to the main looper. The
 * String variant keeps one shared Toast and cancels it before showing the next, so rapid calls
 * replace each other instead of queueing.
 */
package com.soldano.taco.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Bound to the main looper, so toasts are always built and shown on the UI thread whatever
     * thread calls show.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the most recent toast so the next String message can cancel it.
     */
    private static Toast toast = null;
    private static Object synObj = new Object();

    public static void show(final Context act, final String msg) {
        showMessage(act, msg, Toast.LENGTH_SHORT);
    }

    public static void show(final Context act, final int msg) {
        showMessage(act, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final Context act, final String msg, final int len) {
        // The spawned thread only posts to the main-thread handler; the toast work itself runs on
        // the UI thread.
        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        // Cancel-then-replace runs under the lock so the shared reference and the
                        // visible toast stay paired.
                        synchronized (synObj) {
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = Toast.makeText(act, msg, len);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * msg here is a string resource id. This variant overwrites the shared reference without
     * cancelling the earlier toast.
     */
    public static void showMessage(final Context act, final int msg, final int len) {
        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        toast = Toast.makeText(act, msg, len);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }
                });
            }
        }).start();
    }
}
