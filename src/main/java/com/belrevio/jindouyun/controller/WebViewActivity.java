/*
 * Displays a web page whose address arrives in the URL intent extra, under a title bar whose left
 * icon closes the screen and whose right icon opens a system share chooser. onCreate reads the
 * extra first, then wires the title bar, then loads the page, so the address must be set before
 * initViews runs.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.WebViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

public class WebViewActivity extends CommonBaseActivity implements
        View.OnClickListener {

    /**
     * Intent extra key under which callers pass the page address; getStringExtra yields null when
     * the extra is absent.
     */
    public static final String URL = "url";
    private ImageView ivReturn;
    private WebViewModel presentModel;
    private WebView wvNews;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        url=getIntent().getStringExtra(URL);
        initTitle();
        initViews();
        doRequestGetEngine();
    }

    private void doRequestGetEngine() {
    }

    private void initTitle() {
        View titleLayout = findViewById(R.id.title_news_detail_layout);
        // The title bar is an included shared layout, so its children are looked up inside
        // titleLayout rather than the whole activity; this screen blanks the middle text and swaps
        // the right icon for a share icon.
        titleLayout.setBackgroundColor(this.getResources().getColor(
                R.color.white));
        ivReturn = (ImageView) titleLayout
                .findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout
                .findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("");
        tvMiddle.setTextColor(this.getResources().getColor(R.color.black_01));
        ImageView ivShare = (ImageView) titleLayout
                .findViewById(R.id.common_activity_title_right_iv);
        ivShare.setImageResource(R.drawable.icon_share);
        ivShare.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
    }

    private void initViews() {
        wvNews = (WebView) findViewById(R.id.wv_news);
        wvNews.loadUrl(url);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // Keeps a typed reference to the base class's view model for this screen.
        presentModel = (WebViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode,
            String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
    }

    @Override
    public void onClick(View v) {
        // Both title icons reach this method through the listeners set in initTitle; the view id
        // decides between closing the activity and sharing.
        switch (v.getId()) {
        case R.id.common_activity_title_left_iv:
            finish();
            break;
        case R.id.common_activity_title_right_iv:
            // ACTION_SEND with a text/plain type and EXTRA_TEXT offers the fixed string to any app
            // that accepts plain text; createChooser makes the picker appear each time instead of
            // using a remembered default.
            Intent intent = new Intent(Intent.ACTION_SEND); //set up intent
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "这是一段分享的文字"); 
            startActivity(Intent.createChooser(intent, "分享")); 
            break;
        }
    }
}
