/*
 * Binds a mobile number to the current user in two steps: request a verification code for the
 * entered number, then submit the number and code. After getAuthCode, a non-empty catchCode on the
 * view model disables the obtain text and posts GET_VERIFICATION_CODE to mHandler. That starts a
 * Timer posting TIMER every second, and each TIMER counts timeSpace down on screen; at zero it
 * re-enables the obtain text. A failed request re-enables it as well. When bindPhone completes,
 * the number is written into the UserCenter user and the screen finishes. onDestroy cancels the
 * timer and drops pending messages, so no tick touches views after destruction.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.ModifyMobilePhoneViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ModifyMobilePhoneActivity extends CommonBaseActivity implements View.OnClickListener {
	
	/**
	 * These are message codes telling mHandler's two cases apart: a countdown tick, or the start
	 * of the countdown after a code was sent.
	 */
	private static final int TIMER = 1001;
	private static final int GET_VERIFICATION_CODE = 1002;

	private ModifyMobilePhoneViewModel presentModel;

	private EditText etModifyPasswordPhone;
	private EditText etModifyPasswordCode;
	private Button btnModifyMobilephoneBinding;
	private TextView tvModifyMobilephoneObtain;
	private String mobile;
	private String authcode;
	private int userId = 0;
	/** 定时器 */
	private TimerTask timerTask = null;
	private Timer timer = null;
	/**
	 * This is the number of seconds left in the countdown; it is put back to 60 when the countdown
	 * ends, ready for the next request.
	 */
	private int timeSpace = 60;// 设置参数,默认是60秒

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_mobilephone);
		
		if (UserCenter.getInstance().getUser() != null) {
			userId = UserCenter.getInstance().getUser().getUserId();
		}
		
		initViews();
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		this.presentModel = (ModifyMobilePhoneViewModel) baseViewModel;
	}

	@Override
	protected void onDestroy() {
		// The timer is null until the first code request, so the check avoids a
		// NullPointerException on a screen that never started a countdown.
		if (timer != null) {
			timer.cancel();
		}
		// Passing null removes every pending message, including TIMER ticks already queued by the
		// timer thread.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void initViews() {
		initTitleBar("绑定手机号", defaultLeftClickListener);
		
		etModifyPasswordPhone = (EditText) findViewById(R.id.et_modify_password_phone);
		etModifyPasswordCode = (EditText) findViewById(R.id.et_modify_password_code);
		tvModifyMobilephoneObtain = (TextView) findViewById(R.id.tv_modify_mobilephone_obtain);
		tvModifyMobilephoneObtain.setOnClickListener(this);
		btnModifyMobilephoneBinding = (Button) findViewById(R.id.btn_modify_mobilephone_binding);
		btnModifyMobilephoneBinding.setOnClickListener(this);
		
	}

	
	@Override
	public void requestFailedHandle(TaskToken token,int resultCode,String msg) {
		super.requestFailedHandle(token, resultCode, msg);
		// Any failed task makes the obtain text clickable again, so the user can retry after a
		// failed code request.
		tvModifyMobilephoneObtain.setClickable(true);
	}
   
	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		
		if(token.method.equals("getAuthCode")){
			// catchCode is read from the view model; if it is empty, no countdown starts and the
			// obtain text keeps its state.
			String catchCode = presentModel.catchCode;
			if (!TextUtils.isEmpty(catchCode)) {
				tvModifyMobilephoneObtain.setClickable(false);
				Message msg = new Message();
				msg.what = GET_VERIFICATION_CODE;
				mHandler.sendMessage(msg);
			}
		}
		if(token.method.equals("bindPhone")){
			RsUser user = UserCenter.getInstance().getUser();
			// mobile is the trimmed number captured on the last bind click, so the stored user
			// gets the number that was just sent.
			user.setMobile(mobile);
			UserCenter.getInstance().setUser(user);
			ToastUtils.show(this, "绑定手机成功");
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_modify_mobilephone_obtain:
			// The number read here is what doGetAuthCode sends as userName, so the code goes to
			// the number typed at that moment.
			mobile = etModifyPasswordPhone.getText().toString();
			if (mobile.isEmpty()) {
				ToastUtils.show(this,"请正确填写手机号");
				return;
			}
			doGetAuthCode();
			break;
		case R.id.btn_modify_mobilephone_binding:
			mobile = etModifyPasswordPhone.getText().toString().trim();
			authcode = etModifyPasswordCode.getText().toString().trim();
			
			if (mobile.isEmpty()) {
				ToastUtils.show(this,"请正确填写手机号");
				return;
			}
			if (authcode.isEmpty()) {
				ToastUtils.show(this,"请正确验证码");
				return;
			}
			doRequestModifyMobilePhone();
			break;

		default:
			break;
		}

	}
	

	private void doGetAuthCode() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userName", mobile + "");
		params.put("codeType", "3");

		doTask("getAuthCode", params);
	}
	
	private void doRequestModifyMobilePhone() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId + "");
		params.put("mobile", mobile + "");
		params.put("authcode", authcode);

		doTask("bindPhone", params);
	}
	
	/**
	 * The Handler is created while the activity is constructed on the main thread, so ticks posted
	 * from the Timer's background thread are handled there and can safely update views.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_VERIFICATION_CODE:// 验证码发送
				setTimeListener();
				UIUtils.toast(ModifyMobilePhoneActivity.this, "验证码发送成功");
				break;
			case TIMER:
				// Example: from 60, the first tick shows " (59)"; after 60 ticks the value reaches
				// 0, the text goes back to its label and timeSpace is reset to 60.
				timeSpace--;
				if (timeSpace == 0) {
					tvModifyMobilephoneObtain.setClickable(true);
					timeSpace = 60;
					// Cancelling stops further TIMER posts, so the counter does not go negative.
					timer.cancel();
					tvModifyMobilephoneObtain.setText("获取");
				} else {
					tvModifyMobilephoneObtain.setText(" (" + timeSpace + ")");
				}
				break;
			}
		}
	};
	
	private void setTimeListener() {
		// Cancelling any earlier timer and task stops a second countdown from running alongside,
		// which would decrement timeSpace twice a second.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();

		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = TIMER;
				mHandler.sendMessage(msg);
			}// 1秒后开始第一次执行run()方法，以后每秒执行一次。
		};
		// The first run comes after 1000 ms, then one every 1000 ms until cancelled.
		timer.schedule(timerTask, 1000l, 1000l);
	}
}
