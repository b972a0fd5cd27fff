/*
 * Lists news items in a pull-to-refresh list. onCreate builds the title bar and the list, then
 * requests the first page of 10 items with the getNews task. refreshData takes the result from the
 * view model: the first result creates the adapter, and later results are passed to setData. Both
 * title-bar icons close the screen.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.NewsListAdapter;
import com.belrevio.jindouyun.model.NewsViewModel;
import com.belrevio.jindouyun.networkservice.model.RsNews;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

import java.util.HashMap;
import java.util.List;

public class NewsActivity extends CommonBaseActivity implements View.OnClickListener{
	private PullToRefreshListView lvNews;
	private TextView tvCarLogo;
	private ImageView ivReturn;
	private NewsViewModel presentModel;
	private NewsListAdapter adapter;
	private List<RsNews> news;
	/**
	 * This class never changes pageNum, so only the first page is requested.
	 */
	private int pageNum = 1;
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		initTitle();
		initViews();
		doRequestGetEngine();
	}

	private void initTitle() {
		View titleLayout = findViewById(R.id.title_news_layout);
		ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
		TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
		tvMiddle.setText("咨讯");
		tvMiddle.setTextColor(getResources().getColor(R.color.white));
		ImageView ivWatch = (ImageView) titleLayout.findViewById(R.id.common_activity_title_right_iv);
		ivWatch.setVisibility(View.VISIBLE);
		ivWatch.setOnClickListener(this);
		ivReturn.setOnClickListener(this);
	}

	private void initViews() {
		lvNews = (PullToRefreshListView) findViewById(R.id.lv_news);
		
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (NewsViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int code, String error) {
		super.requestFailedHandle(token, code, error);
	}

	@Override public void refreshData(TaskToken token) {
		super.refreshData(token);
		if (token.method.equals("getNews")) {
			// Keeps a reference to the view model's list, not a copy. A null result leaves the
			// current list and adapter unchanged.
			news = presentModel.news;
			if (news != null) {
				// The first non-null result creates and attaches the adapter; later results reuse
				// it through setData.
				if (adapter == null) {
					adapter = new NewsListAdapter(NewsActivity.this, news);
					lvNews.setAdapter(adapter);
				} else {
					adapter.setData(news);
				}
			}
	
		}
	}
	
	@Override public void onClick(View view) {
		switch (view.getId()) {
			case R.id.common_activity_title_left_iv:
				finish();
				break;
			// The right icon also just closes the screen.
			case R.id.common_activity_title_right_iv:
				finish();
				break;
		}
	}
	
	/**
	 * Sends page pageNum with pageSize 10, both as strings; the result comes back to refreshData
	 * under the method name getNews.
	 */
	private void doRequestGetEngine() {

		HashMap<String, Object> parmaMap = new HashMap<String, Object>();
		parmaMap.put("pageNum", pageNum+"");
		parmaMap.put("pageSize", 10+"");
		doTask("getNews", parmaMap);
	}
}
