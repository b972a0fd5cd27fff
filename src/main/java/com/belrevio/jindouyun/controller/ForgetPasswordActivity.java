/*
 * Resets a forgotten password by phone number: the user requests a verification code, then submits
 * the code with a new password entered twice. Both actions go through doTask with a method name,
 * and refreshData tells the two replies apart by that same name on the returned token. A
 * successful code request starts the countdown on tvTime; a successful reset shows a message and
 * routes to LoginActivity. Failures are left to the base class.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.ForgetPasswordViewModel;
import com.soldano.taco.utils.VcodeUitl;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;

/**
 * 用于重置密码
 */
public class ForgetPasswordActivity extends CommonBaseActivity implements View.OnClickListener {

	private TextView tvTime;
	private EditText phoneEt;
	private EditText identifyCodeEt;
	private EditText newPasswordEt;
	private EditText confirmPasswordEt;
	private Button confirmBtn;
	private ForgetPasswordViewModel presentModel;
	/**
	 * Filled from the inputs in onClick just before a request, then read by the doRequest methods
	 * when they build parameters.
	 */
	private String phone;
	private String authcode;
	private String newPwd;
	private String confirmPwd;
	private ImageView ivReturn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpwd);
		initViews();
	}

	private void initTitle() {
		View titleLayout = findViewById(R.id.title_forget_pwd);
		ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
		TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
		tvMiddle.setText("忘记密码");
		tvMiddle.setTextColor(getResources().getColor(R.color.blue_2));
		ivReturn.setOnClickListener(this);
	}

	private void initViews() {
		initTitle();
		phoneEt = (EditText) findViewById(R.id.et_forget_phone);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvTime.setOnClickListener(this);
		identifyCodeEt = (EditText) findViewById(R.id.et_forget_code);
		newPasswordEt = (EditText) findViewById(R.id.et_pwd1);
		confirmPasswordEt = (EditText) findViewById(R.id.et_pwd2);
		// Masks both password inputs with the text-password input type.
		newPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmBtn = (Button) findViewById(R.id.btn_commit_pwd);
		confirmBtn.setOnClickListener(this);
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (ForgetPasswordViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int code, String msg) {
		super.requestFailedHandle(token, code, msg);
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		// The method strings must match the names passed to doTask in doRequestFindPassword and
		// doRequestGetAuthCode, or the reply is silently ignored here.
		if (token.method.equals("forgetPassword")) {
			ToastUtils.show(this, "密码修改成功，请重新登录");
			Route.route().nextController(this, LoginActivity.class.getName(), Route.WITHOUT_RESULTCODE);
		} else if (token.method.equals("getAuthCode")) { // 获取验证码
			ToastUtils.show(this, "获取验证码成功");
			// The countdown starts only after the server confirms the code was sent, not when the
			// text is tapped.
			VcodeUitl.instance().setViewToVcode(tvTime);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_activity_title_left_iv:
			finish();
			break;
		case R.id.tv_time: // 倒计时获取验证码
			// Values are trimmed, so input made only of spaces counts as empty; the only phone
			// check is non-emptiness, nothing about length or format.
			phone = phoneEt.getText().toString().trim();
			if (phone.isEmpty()) {
				ToastUtils.show(this, "请填写正确的手机号");
			} else {
				doRequestGetAuthCode();
			}
			break;
		case R.id.btn_commit_pwd:
			phone = phoneEt.getText().toString().trim();
			authcode = identifyCodeEt.getText().toString().trim();
			newPwd = newPasswordEt.getText().toString().trim();
			confirmPwd = confirmPasswordEt.getText().toString().trim();

			// Checks run in order and stop at the first failure: code present, both passwords
			// present, then both equal, e.g. "abc" and "abd" fail only at the third check.
			if (authcode.isEmpty()) {
				ToastUtils.show(this, "请输入验证码");
			} else if (newPwd.isEmpty() || confirmPwd.isEmpty()) {
				ToastUtils.show(this, "请填写正确的密码");
			} else if (!newPwd.equals(confirmPwd)) {
				ToastUtils.show(this, "两次输入的新密码不一致");
			} else {
				doRequestFindPassword();

			}
			break;
		}
	}

	/**
	 * 请求修改密码
	 */
	private void doRequestFindPassword() {

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", phone);
		params.put("authcode", authcode);
		params.put("newPwd", newPwd);
		// Both password fields are sent even though they have already been checked to be equal.
		params.put("confirmPwd", confirmPwd);
		doTask("forgetPassword", params);
	}

	/**
	 * 请求验证码
	 */
	private void doRequestGetAuthCode() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", phone);
		// The same "userName" key carries the phone number in both requests.
		params.put("codeType", "2");
		doTask("getAuthCode", params);
	}

}
