/*
 * Shows the current user's headline list. onCreate finds the views, reads the user id and requests
 * page 1 of getMyHornList. refreshData takes the view model's horns for that task, builds the
 * adapter on the first non-null result and passes later results to setData. The back button
 * finishes the activity.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.HornListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.MyHeadLineViewModel;
import com.belrevio.jindouyun.networkservice.model.RsHorn;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

import java.util.HashMap;
import java.util.List;

public class MyHeadLineActivity extends CommonBaseActivity implements View.OnClickListener{
	private ImageView ivReturn;
	private PullToRefreshListView lvHeadLine;
	private HornListAdapter adapter;
	private MyHeadLineViewModel presentModel;
	private List<RsHorn> horns;
	/**
	 * Stays 0 when no user is logged in, and is then sent as "0".
	 */
	private int userId = 0;
	/**
	 * No refresh listener is set here, so every request asks for page 1.
	 */
	private int pageNum = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_headline);
		// Views are found before the request so lvHeadLine exists when refreshData sets its
		// adapter.
		initViews();
		if (UserCenter.getInstance().getUser() != null) {
			userId = UserCenter.getInstance().getUser().getUserId();
		}
		doRequestGetMyHorn();
	}
	/** 初始化组件 */
	private void initViews(){
		ivReturn = (ImageView) findViewById(R.id.iv_headline_return);
		ivReturn.setOnClickListener(this);
		lvHeadLine = (PullToRefreshListView) findViewById(R.id.lv_headline);
	}
	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (MyHeadLineViewModel) baseViewModel;
	}
	
	@Override
	public void requestFailedHandle(TaskToken token, int errorCode,
			String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
	}
	
	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if (token.method.equals("getMyHornList")) {
			horns = presentModel.horns;
			// A null result leaves whatever list is already shown; the adapter is created lazily
			// on the first non-null one.
			if (horns != null) {
				if (adapter == null) {
					adapter = new HornListAdapter(this, horns);
					lvHeadLine.setAdapter(adapter);
				}else{
					adapter.setData(horns);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_headline_return:
			finish();
			break;

		default:
			break;
		}
	}
	
	/** 获取我的头条 */
	private void doRequestGetMyHorn(){
		// Values are stored as strings even though the map accepts any Object.
		HashMap<String, Object> params = new HashMap<>();
		params.put("pageNum", ""+pageNum);
		params.put("pageSize", "10");
		params.put("userId", ""+userId);
		doTask("getMyHornList", params);
	}
}
