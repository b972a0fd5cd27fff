/*
 * Opens a web page inside the app. startActivity packs the address and title into extras, and
 * onCreate reads them back to set the title bar and load the page. Back walks the page history
 * before it leaves the screen.
 */
package com.belrevio.jindouyun.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrevio.jindouyun.R;
import com.soldano.taco.base.CommonBaseActivity;

/**
 * Shows a tool's web page (URL extra) under its title (TITLE extra).
 */
public class ToolWebActivity extends CommonBaseActivity {
	/**
	 * Extra keys written by startActivity and read in onCreate; a caller that builds its own
	 * Intent must use these same keys.
	 */
	public static final String URL = "url";
	public static final String TITLE = "title";

	private WebView webView;

	public static void startActivity(Activity context, String url, String title) {
		Intent intent = new Intent(context, ToolWebActivity.class);
		intent.putExtra(URL, url);
		intent.putExtra(TITLE, title);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tool_web);
		initTitleBar(getIntent().getStringExtra(TITLE), defaultLeftClickListener);
		webView = (WebView) findViewById(R.id.tool_web_wv);
		// Links open in this view, not in a browser.
		webView.setWebViewClient(new WebViewClient());
		WebSettings settings = webView.getSettings();
		// Scripts and DOM storage are turned on for pages that need them; text with no declared
		// charset is read as UTF-8.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		String url = getIntent().getStringExtra(URL);
		// With no URL extra the view stays blank instead of loading anything.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the activity only when the WebView has no earlier page to return to.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
