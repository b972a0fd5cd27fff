/*
 * Shows a news detail page in a WebView under a white title bar with a back icon and a share icon.
 * initViews loads a fixed web address as soon as the views are built. The view model is bound, but
 * refreshData and doRequestGetEngine add nothing of their own. The share icon opens the system
 * chooser to send a fixed line of plain text.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.NewsDetailViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

public class NewsDetailActivity extends CommonBaseActivity implements View.OnClickListener{
	/**
	 * Public key name for a news-id Intent extra.
	 */
	public static final String NEWS_ID="news_id";
	private WebView wvNews;
	private ImageView ivReturn;
	private NewsDetailViewModel presentModel;
	private String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		initTitle();
		initViews();
		doRequestGetEngine();
	}
	private void initTitle() {
		View titleLayout = findViewById(R.id.title_news_detail_layout);
		// The title bar is made white here and its middle text dark below, the reverse of the
		// white title text on the news list screen.
		titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
		ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
		TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
		tvMiddle.setText("咨讯详情");
		tvMiddle.setTextColor(getResources().getColor(R.color.black_01));
		ImageView ivShare = (ImageView) titleLayout.findViewById(R.id.common_activity_title_right_iv);
		ivShare.setImageResource(R.drawable.icon_share);
		
		ivShare.setOnClickListener(this);
		ivReturn.setOnClickListener(this);
	}
	private void initViews() {
		wvNews = (WebView) findViewById(R.id.wv_news);
		// 准备要装载的页面地址
		/** @Describe 百度搜索 */
		url = "http://www.baidu.com";

		// Loading starts when the views are built, without waiting for any task result.
		wvNews.loadUrl(url);
	}
	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (NewsDetailViewModel) baseViewModel;
	}
	
	@Override
	public void requestFailedHandle(TaskToken token, int code, String error) {
		super.requestFailedHandle(token, code, error);
	}

	@Override public void refreshData(TaskToken token) {
		super.refreshData(token);
	}

	private void doRequestGetEngine() {

	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.common_activity_title_left_iv:
				finish();
				break;
			case R.id.common_activity_title_right_iv:
				// ACTION_SEND with type text/plain and EXTRA_TEXT is Android's plain-text share.
				// createChooser makes the user pick the receiving app each time instead of using a
				// default.
				Intent textIntent = new Intent(Intent.ACTION_SEND);  
		        textIntent.setType("text/plain");  
		        textIntent.putExtra(Intent.EXTRA_TEXT, "这是一段分享的文字");  
		        startActivity(Intent.createChooser(textIntent, "分享"));  
				break;
		}
	}
}
