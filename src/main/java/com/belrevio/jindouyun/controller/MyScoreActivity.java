/*
 * Shows the user's points balance and points history, and lets the user convert coins into points
 * through a dialog. onCreate reads the coin balance, builds the views and the dialog, then
 * requests the first history page with getMyScore; submitting the dialog sends exchangeIntegral.
 * Both results come back through refreshData, which tells them apart by token.method. A history
 * result replaces the adapter's data. An exchange result adds the submitted amount to the cached
 * balance, writes it to the shared user, and requests the history again.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.IntegralListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.MyScoreModel;
import com.belrevio.jindouyun.networkservice.model.RsIntegral;
import com.belrevio.jindouyun.widget.RechangeDialog;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyScoreActivity extends CommonBaseActivity implements View.OnClickListener {
	private MyScoreActivity activity;
	private int pageNum = 1;

	private MyScoreModel presentModel;
	private List<RsIntegral> integralList;

	private PullToRefreshListView lvScore;
	private IntegralListAdapter adapter;
	private TextView tvScore;

	private RechangeDialog dialog;

	/**
	 * Field initialisers run when the activity object is built, before onCreate, so getUser() must
	 * already return a user at that point.
	 */
	int userId = UserCenter.getInstance().getUser().getUserId();
	/**
	 * Local copy of the points balance shown in tvScore; refreshData increases it after an
	 * exchange.
	 */
	int integral = UserCenter.getInstance().getUser().getIntegral();
	private int coins;  //现有
	private int rechangeMoney;//兑换

	private ImageView leftTitleImgIv;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_score);
		activity = this;
		
		if(UserCenter.getInstance().getUser()!=null){
			coins = UserCenter.getInstance().getUser().getCoins();
		}
		
		initViews();
		doRequestGetMyScore();
	}

	private void initViews() {
		initTitle();
		lvScore = (PullToRefreshListView) findViewById(R.id.lv_scores);
		tvScore = (TextView) findViewById(R.id.tv_my_score);
		// coins is read in onCreate before initViews, so the dialog gets the current coin balance;
		// it stays 0 when no user is set.
		dialog = new RechangeDialog(this, R.style.Dialog,coins);
		dialog.setSubmitOnClickListener(new RechangeDialog.SubmitOnClickListener() {
			
			@Override
			public void onSubmit(String money) {
				// The amount is stored so refreshData can add it to the balance after the
				// exchange. A non-numeric string throws NumberFormatException here, before any
				// request is sent.
				rechangeMoney = Integer.parseInt(money);
				redeemPoints(money);
			}
		});
	}

	private void initTitle() {
		View titleView = activity.findViewById(R.id.score_title_mine_layout);
		leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
		leftTitleImgIv.setVisibility(View.VISIBLE);
		leftTitleImgIv.setOnClickListener(this);

		TextView leftTitleTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
		leftTitleTv.setVisibility(View.GONE);

		TextView title = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
		title.setText("我的积分");

		TextView titlerightTv = (TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
		titlerightTv.setText("兑换积分");
		titlerightTv.setOnClickListener(this);
	}

	@Override public void onClick(View view) {
		switch (view.getId()) {
			case R.id.common_activity_title_left_iv:
				finish();
				break;
			case R.id.common_activity_title_right_tv:
				// The isShowing check stops a second tap from calling show() on a dialog that is
				// already open.
				if(dialog!=null){
					if (!dialog.isShowing()) {
						dialog.show();
					}
				}
				
				break;
		}
	}
	
	private  void redeemPoints(String money){
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("userId",userId+"");
		// The amount goes out unchanged, as the string the dialog returned, in coinScore.
		params.put("coinScore",money);
		doTask("exchangeIntegral", params);
	}

	@Override public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (MyScoreModel) baseViewModel;
	}

	@Override public void requestFailedHandle(TaskToken token, int code, String error) {
		super.requestFailedHandle(token, code, error);
	}

	@Override public void refreshData(TaskToken token) {
		super.refreshData(token);
		// This runs for every completed task, so the balance label is refreshed on both history
		// and exchange results.
		tvScore.setText(integral + "");
		if (token.method.equals("getMyScore")) {
			List<RsIntegral> integrals = presentModel.integralList;
			if (integrals != null) {
				// Copies the model's entries into a new ArrayList, which is then handed to the
				// adapter.
				integralList = new ArrayList<RsIntegral>();
				for (int i = 0; i < integrals.size(); i++) {
					integralList.add(integrals.get(i));
				}

				if (adapter == null) {
					adapter = new IntegralListAdapter(this, integralList);
					lvScore.setAdapter(adapter);
				} else {
					adapter.setData(integralList);
				}
			}

		}else if(token.method.equals("exchangeIntegral")){
			String result = presentModel.result;
			// The balance grows by the submitted amount. For example, 150 points plus an exchange
			// of 50 gives 200, and that value is also stored on the shared user.
			integral = integral+rechangeMoney;
			UserCenter.getInstance().getUser().setIntegral(integral);
			tvScore.setText(integral+"");
			// Reloads the history so the new exchange entry is listed.
			doRequestGetMyScore();
		}
		

	}

	/**
	 * Requests page pageNum of 10 history entries for this user. pageNum is never changed in this
	 * class, so it stays 1.
	 */
	public void doRequestGetMyScore() {

		HashMap<String, Object> parmaMap = new HashMap<String, Object>();
		parmaMap.put("pageNum",pageNum + "");
		parmaMap.put("pageSize",10 + "");
		parmaMap.put("userId",userId + "");//用户id
		doTask("getMyScore", parmaMap);
	}

}
