/*
 * Shows the account settings screen and keeps its controls in step with the stored user and with
 * server replies. onCreate reads the user from UserCenter, wires the views and requests
 * "getSetting". The framework then calls refreshData or requestFailedHandle, which branch on
 * token.method. The notification toggle maps its selected state to ifShow: unselected means 1 and
 * selected means 2. Turning the toggle on goes through a confirmation dialog whose positive click
 * sends the request. A "privacySetting" success stores the returned user, and a failure resets the
 * toggle from the stored user.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.DemoHelper;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.SettingsViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.networkservice.model.Setting;
import com.belrevio.jindouyun.utils.SystemUtil;
import com.belrevio.jindouyun.widget.CustomizeTextDialog;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;

/**
 * Acts as the click listener for every control and as the listener for the confirmation dialog.
 */
public class SettingsActivity extends CommonBaseActivity implements View.OnClickListener,CustomizeTextDialog.CustomizeDialogListener {
	private RelativeLayout rlChangePwd;
	private RelativeLayout rlPhone;
	private RelativeLayout rlAbout;
	private RelativeLayout rlClear;
	private TextView tvLogout;
	private SettingsViewModel presentModel;
	private SettingsActivity activity;
	private ImageView leftTitleImgIv;
	private TextView titlecenterTv;
	private TextView tvWeight;
	private TextView tvPhone;
	private ImageView ivNotify;
	private ImageView ivNewsVersion;
	private Setting setting;
	private RsUser currUser;
	/**
	 * A value of 1 shows the toggle unselected; any other value shows it selected.
	 */
	private int ifShow;
	private CustomizeTextDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// currUser is read before initViews because initViews uses it to set the initial toggle
		// state.
		currUser = UserCenter.getInstance().getUser();
		// This must be set before initViews, because initTitle looks up the title layout through
		// activity and would hit a null reference otherwise.
		activity = this;
		initViews();
		getVisitionContent();
	}

	private void initViews() {
		initTitle();
		tvWeight = (TextView) findViewById(R.id.tv_clear_weight);
		ivNotify = (ImageView) findViewById(R.id.iv_notification);
		rlChangePwd = (RelativeLayout) findViewById(R.id.rl_change_pwd);
		rlPhone = (RelativeLayout) findViewById(R.id.rl_refer_phone);
		rlAbout = (RelativeLayout) findViewById(R.id.rl_about_us);
		rlClear = (RelativeLayout) findViewById(R.id.rl_clear);
		tvLogout = (TextView) findViewById(R.id.tv_logout);
		tvPhone = (TextView) findViewById(R.id.tv_refered_phone);
		ivNewsVersion = (ImageView) findViewById(R.id.iv_news_version);
		// The activity is passed as the listener, so the dialog's buttons land in onPositiveClick
		// and onNegativeClick.
		dialog = new CustomizeTextDialog(this,this);
		ivNotify.setOnClickListener(this);
		rlChangePwd.setOnClickListener(this);
		rlPhone.setOnClickListener(this);
		rlAbout.setOnClickListener(this);
		rlClear.setOnClickListener(this);
		tvWeight.setOnClickListener(this);
		tvLogout.setOnClickListener(this);
		// The phone number is shown only when a user exists and has a non-empty mobile; otherwise
		// the layout's own text stays. onResume repeats this check so a changed number appears on
		// return.
		if(UserCenter.getInstance().getUser()!=null && !TextUtils.isEmpty(UserCenter.getInstance().getUser().getMobile())){
			tvPhone.setText(UserCenter.getInstance().getUser().getMobile());
		}
		if (CreditApplication.getInstance().isUserLogin()) {
			tvLogout.setVisibility(View.VISIBLE);
		} else {
			tvLogout.setVisibility(View.GONE);
		}
		// With no user, the toggle keeps its layout default. For example, ifShow 1 gives
		// unselected and ifShow 2 gives selected.
		if(currUser!=null){
			ifShow = currUser.getIfShow();
			if(ifShow==1){
				ivNotify.setSelected(false);
			}else{
				ivNotify.setSelected(true);
			}
		}
	}

	private void initTitle() {
		View titleView = activity.findViewById(R.id.settings_layout);
		leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
		leftTitleImgIv.setVisibility(View.VISIBLE);
		TextView leftTitleTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
		leftTitleTv.setVisibility(View.GONE);
		TextView rightTitleTv = (TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
		rightTitleTv.setVisibility(View.GONE);
		rightTitleTv.setOnClickListener(this);
		leftTitleImgIv.setOnClickListener(this);
		titlecenterTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
		titlecenterTv.setText("设置");
	}


	private void getVisitionContent(){
		HashMap<String, String> params = new HashMap<String, String>();
		doTask("getSetting",params);
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (SettingsViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode,
			String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
		// The toggle was already changed before the request was sent, so a failure puts it back
		// from the stored user. For example, a stored ifShow of 1 reselects nothing, leaving the
		// toggle unselected.
		if(token.method.equals("privacySetting")){
			RsUser user = UserCenter.getInstance().getUser();
			if(user!=null){
				ivNotify.setSelected(user.getIfShow()!=1);
			}
		}
		
	}
	
	

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if (token.method.equals("getMessage")) {

		} else if(token.method.equals("getSetting")){
			// presentModel comes from alreadyBindBaseViewModel; its setting field is read once the
			// "getSetting" task reports success.
			setting = presentModel.setting;
			if(setting!=null){
				String netVersion = setting.getAndroidVersion();
				// The version code is turned into a string. The badge shows when
				// the server version is numerically greater, or sorts after it when not numeric.
				String version = SystemUtil.getVersionCode(this)+"";
				boolean hasNew = false;
				if(netVersion!=null){
					try{
						// For example, a server value of " 12" is trimmed and parsed, and against
						// a local code of 11 it shows the badge. The fallback compares the
						// untrimmed text.
						hasNew = Integer.parseInt(netVersion.trim()) > Integer.parseInt(version);
					}catch(NumberFormatException e){
						hasNew = netVersion.compareTo(version)>0;
					}
				}
				if(hasNew){
					ivNewsVersion.setVisibility(View.VISIBLE);
				}else{
					ivNewsVersion.setVisibility(View.GONE);
				}
			}
		}else if(token.method.equals("privacySetting")){
			// The returned user replaces the stored one only when non-null; otherwise no toast is
			// shown and the stored user is left as it was.
			RsUser user = presentModel.user;
			if(user!=null){
				UserCenter.getInstance().setUser(user);
				ToastUtils.show(this, "设置成功");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_activity_title_left_iv:
			finish();
			break;
		case R.id.iv_notification:
			// Without a user the toggle is ignored, since modifyUser dereferences the stored user.
			if(UserCenter.getInstance().getUser()==null){
				break;
			}
			// Switching off takes effect at once. Switching on waits for the dialog and changes
			// nothing until the positive button is pressed.
			if(ivNotify.isSelected()){
				ivNotify.setSelected(false);
				//允许拨打
				modifyUser(1);
			}else{
				//不允许拨打
				if(dialog!=null && !dialog.isShowing()){
					dialog.setTitleStr("开启隐私设置后，别人将不能一键拨打您的电话");
					dialog.show();
				}
			}
			break;
		case R.id.rl_change_pwd:
			Route.route().nextController(this,
					ModifyPasswordActivity.class.getName(),
					Route.WITHOUT_RESULTCODE);
			break;
		case R.id.rl_refer_phone:
			Route.route().nextController(this,
					ModifyMobilePhoneActivity.class.getName(),
					Route.WITHOUT_RESULTCODE);
			break;
		case R.id.rl_about_us:
			Route.route().nextController(this,
					AboutUsActivity.class.getName(),
					Route.WITHOUT_RESULTCODE);
			break;
		case R.id.tv_logout:
			// Logout runs in this order: app session logout, app exit, and then the chat SDK
			// logout. The chat callbacks are empty, so its result is not acted on. The login
			// screen is then opened and this screen is finished.
			CreditApplication.getInstance().logOut();
			CreditApplication.getInstance().exit();
			DemoHelper.getInstance().logout(true, new EMCallBack() {
				@Override
				public void onSuccess() {
				}
				@Override
				public void onError(int i, String s) {
				}
				@Override
				public void onProgress(int i, String s) {
				}
			});
			Route.route().nextController(this,
					LoginActivity.class.getName(),
					Route.WITHOUT_RESULTCODE);
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * The precondition is a non-null stored user. Both values are sent as strings, so an ifShow of
	 * 2 is sent as "2".
	 */
	private void modifyUser(int ifShow){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", UserCenter.getInstance().getUser().getUserId() + "");
		params.put("ifShow", ifShow + "");
		doTask("privacySetting",params);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(UserCenter.getInstance().getUser()!=null && !TextUtils.isEmpty(UserCenter.getInstance().getUser().getMobile())){
			tvPhone.setText(UserCenter.getInstance().getUser().getMobile());
		}
	}

	@Override
	public void onPositiveClick() {
		// The request is sent first and the toggle is then selected. If the request fails,
		// requestFailedHandle resets the toggle.
		modifyUser(2);
		ivNotify.setSelected(true);
	}

	@Override
	public void onNegativeClick() {

	}
}
