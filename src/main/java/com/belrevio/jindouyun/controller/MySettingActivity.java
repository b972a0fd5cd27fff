/*
 * Settings screen that opens the feedback and change-password screens and handles logging out.
 * onCreate registers the activity with the application object, builds a title bar with a back
 * icon, and makes this activity the click listener for each row. Logging out goes through a
 * confirmation dialog whose callbacks are also implemented here. Only the positive button acts: it
 * clears the user, calls the application's exit(), and opens the login screen.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.MySettingViewModel;
import com.belrevio.jindouyun.widget.CustomizeDialog;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

/** 
 * 类的功能：设置Activity
 */

public class MySettingActivity extends CommonBaseActivity implements View.OnClickListener, CustomizeDialog.CustomizeDialogListener{
	/**
	 * Alias for this, used for the findViewById calls on the screen.
	 */
	private MySettingActivity activity;
	private ImageView leftTitleImgIv;
	private TextView titleleftTv;
	private TextView titlecenterTv;
	private TextView titlerightTv;
	private RelativeLayout opinionLayout;
	private RelativeLayout weLayout;
	private RelativeLayout psdLayout;
	private TextView loginTv;
	private TextView versionTv;
	private MySettingViewModel presentModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_setting);
		activity = this;
		// Adds this screen to the application object's activity list; onPositiveClick later calls
		// exit() on the same object.
		CreditApplication.getInstance().addActivity(activity);
		initViews();
	}

	/**
	 * 说明：初始化
	 */
	private void initViews() {
		initTitle();
		opinionLayout = (RelativeLayout) activity.findViewById(R.id.activity_mine_setting_opinion_rl);
		opinionLayout.setOnClickListener(this);
		weLayout = (RelativeLayout) activity.findViewById(R.id.activity_mine_setting_we_rl);
		weLayout.setOnClickListener(this);
		psdLayout = (RelativeLayout) activity.findViewById(R.id.activity_mine_setting_psd_rl);
		psdLayout.setOnClickListener(this);
		
		loginTv = (TextView) activity.findViewById(R.id.activity_mine_setting_loginout_tv);
		loginTv.setOnClickListener(this);
		versionTv = (TextView) activity.findViewById(R.id.activity_mine_setting_version_tv);
	}

	/**
	 * 说明：初始化标题栏
	 */
	private void initTitle() {
		View titleView = activity.findViewById(R.id.setting_title_mine_layout);
		leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
		leftTitleImgIv.setVisibility(View.VISIBLE);
		leftTitleImgIv.setOnClickListener(this);
		
		titleleftTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
		titleleftTv.setText("我的");
		
		titlecenterTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
		titlecenterTv.setText("设置");
		
		titlerightTv = (TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
		// The right title text is hidden because this screen has no title action.
		titlerightTv.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.common_activity_title_left_iv:
				finish();
				break;
			case R.id.activity_mine_setting_opinion_rl: 
				// Opens the feedback screen without waiting for a result code; the password row
				// below works the same way.
				Route.route().nextController(this, OpinionbackActivity.class.getName(),Route.WITHOUT_RESULTCODE);
				break;
			case R.id.activity_mine_setting_psd_rl:
				Route.route().nextController(this, RevisepsdActivity.class.getName(), Route.WITHOUT_RESULTCODE);
				break;
			case R.id.activity_mine_setting_loginout_tv:
				// This activity is passed as the CustomizeDialogListener, so button presses come
				// back to onPositiveClick and the other callbacks below.
				CustomizeDialog dialog = new CustomizeDialog(this, this, CustomizeDialog.Func.FUNC_DIALOG_STR);
				dialog.setTitleStr("是否退出?");
				dialog.show();
				break;
		}
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (MySettingViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int code, String error) {
		super.requestFailedHandle(token, code, error);
	}

	@Override
	public void onInitDown(CustomizeDialog.Func func) {
		
	}

	@Override
	public void onPositiveClick(CustomizeDialog.Func func) {
		// The shared user is cleared first, before exit() and before routing, so the login screen
		// opens with no user set in UserCenter.
		UserCenter.getInstance().setUser(null);
		CreditApplication.getInstance().exit();
		ToastUtils.show(this, "退出成功");
		Route.route().nextController(this, LoginActivity.class.getName(),Route.WITHOUT_RESULTCODE);
	}

	/**
	 * Cancelling does nothing, so the user stays logged in.
	 */
	@Override
	public void onNegativeClick(CustomizeDialog.Func func) {
		
	}

	@Override
	public void onNeutralClick(CustomizeDialog.Func func) {
		
	}
	
}
