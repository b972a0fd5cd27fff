/*
 * Sets up the sign-in screen's title bar: a visible back icon that closes the activity, hidden
 * left and right text, and a centre title. onCreate sets the layout first, then calls initViews,
 * which only calls initTitle.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.MineSignViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

public class MineSignActivity extends CommonBaseActivity implements View.OnClickListener {

	/**
	 * Holds this instance; initTitle looks up the title layout through it.
	 */
	private MineSignActivity activity;

	private TextView titlecenterTv;
	private ImageView leftTitleImgIv;
	
	private MineSignViewModel presentModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_sign);
		activity = this;
		initViews();
	}
	private void initViews() {
		initTitle();
	}
	private void initTitle() {
		// Title views are looked up inside the included title layout, not the whole window.
		View titleView = activity.findViewById(R.id.mine_sign_layout);
		leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
		leftTitleImgIv.setVisibility(View.VISIBLE);
		TextView leftTitleTv=(TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
		leftTitleTv.setVisibility(View.GONE);
		TextView rightTitleTv=(TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
		rightTitleTv.setVisibility(View.GONE);
		// The right text is GONE, so this listener cannot fire while it stays hidden.
		rightTitleTv.setOnClickListener(this);
		leftTitleImgIv.setOnClickListener(this);
		titlecenterTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
		titlecenterTv.setText("签到");	
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel=(MineSignViewModel)baseViewModel;
	}
	/**
	 * Does not call super, so the base class's failure handling is skipped on this screen.
	 */
	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
	}
	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);

		if(token.method.equals("getMessage")){

		}
	}
	@Override
	public void onClick(View v) {
		// Only the back icon's id finishes the activity; any other id falls to default and does
		// nothing.
		switch (v.getId()) {
		case R.id.common_activity_title_left_iv:
			finish();
			break;
		default:
			break;
		}
	}
	
	

}
