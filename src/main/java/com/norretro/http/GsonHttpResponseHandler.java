/*
 * Passes the text of an async HTTP response to a JsonResponseInter without parsing it, and can
 * show a progress dialog while the request runs. onStart opens the dialog only when showDialog is
 * set and the context is an Activity that is not finishing. onFinish dismisses it and clears the
 * field.
 */
package com.norretro.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 描述:把异步请求的文本结果交给JsonResponseInter,可选显示加载对话框
 */
public class GsonHttpResponseHandler extends TextHttpResponseHandler {

	private static final String DEFAULT_LOADING_TEXT = "正在加载...";

	private Context context;
	private JsonResponseInter inter;
	private boolean showDialog;
	private String loadingText;
	private ProgressDialog dialog;

	public GsonHttpResponseHandler(Context context, JsonResponseInter inter) {
		// The two-argument form shows the dialog with the default loading text.
		this(context, inter, true, DEFAULT_LOADING_TEXT);
	}

	/**
	 * @param showDialog 请求期间是否显示加载对话框(只在context是Activity时显示)
	 * @param loadingText 对话框文字
	 */
	public GsonHttpResponseHandler(Context context, JsonResponseInter inter, boolean showDialog, String loadingText) {
		super();
		this.context = context;
		this.inter = inter;
		this.showDialog = showDialog;
		this.loadingText = loadingText;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog = new ProgressDialog(context);
			dialog.setMessage(loadingText);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		if (inter != null) {
			inter.onSuccess(statusCode, responseString);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		String err = responseString;
		// The body text wins when present; with no body the throwable's toString is sent, and with
		// neither the listener gets null.
		if (err == null && throwable != null) {
			err = throwable.toString();
		}
		if (inter != null) {
			inter.onFailure(statusCode, err);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (dialog != null) {
			// The cast holds because dialog is only created when context is an Activity;
			// isDestroyed needs API level 17.
			if (dialog.isShowing() && !((Activity) context).isDestroyed()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}
