/*
 * Shows a page bundled in the app's assets in a web view with JavaScript on and zoom off, and
 * closes when the back image is tapped.
 */
package com.norretro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belrevio.jindouyun.R;

public class RZGZActivity extends Activity {

    private WebView webview;
    private ImageView iv_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rzgz_layout);

        webview = (WebView) findViewById(R.id.webview);

        iv_left = (ImageView) findViewById(R.id.sendred_iv_back);
        iv_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // external browser.
        webview.setWebViewClient(new WebViewClient());
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);// 取消滚动条白边效果
        WebSettings webSettings = webview.getSettings();
        // 设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置默认文本编码
        webSettings.setSupportZoom(false);//设置不支持缩放功能
        webSettings.setBuiltInZoomControls(false);
        // With wide viewport and overview mode both off, the page is not laid out on a wide
        // viewport and is not zoomed out to fit the screen.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);

        String url = "file:///android_asset/authentication.html";
        webview.loadUrl(url);
    }
}
