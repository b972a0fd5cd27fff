/*
 * Changes the user's password. On a click, the old, new and confirm fields are trimmed and must
 * all be non-empty, and the new password must equal the confirmation. The user id from UserCenter
 * is then sent together with all three values as task "modifyPassword". When that task's token
 * reaches refreshData, it shows a toast and finishes without setting a result.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.ModifyPasswordViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;

public class ModifyPasswordActivity extends CommonBaseActivity implements View.OnClickListener {

	private ModifyPasswordViewModel presentModel;

	private EditText oldPasswordEt;
	private EditText newPasswordEt;
	private EditText confirmPasswordEt;
	private Button confirmBtn;
	private String oldPwd;
	private String newPwd;
	private String confirmPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		initViews();
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		this.presentModel = (ModifyPasswordViewModel) baseViewModel;
	}

	private void initViews() {
		initTitleBar("修改密码", defaultLeftClickListener);
		oldPasswordEt = (EditText) findViewById(R.id.et_modify_password_old);
		newPasswordEt = (EditText) findViewById(R.id.et_modify_password_new);
		confirmPasswordEt = (EditText) findViewById(R.id.et_modify_password_sure);
		confirmBtn = (Button) findViewById(R.id.btn_modify_password_sure);
		confirmBtn.setOnClickListener(this);

	}

	@Override
	public void requestFailedHandle(TaskToken token, int resultCode, String msg) {
		super.requestFailedHandle(token, resultCode, msg);
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if (token.method.equals("modifyPassword")) {
			ToastUtils.show(this, "密码修改成功");
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_modify_password_sure:
			// Trimming removes leading and trailing spaces from the passwords themselves, so "ab "
			// and "ab" are sent the same way.
			oldPwd = oldPasswordEt.getText().toString().trim();
			newPwd = newPasswordEt.getText().toString().trim();
			confirmPwd = confirmPasswordEt.getText().toString().trim();

			// A whitespace-only field becomes empty after trimming and is rejected here.
			if (oldPwd.isEmpty() || newPwd.isEmpty() || confirmPwd.isEmpty()) {
				ToastUtils.show(this, "请正确填写密码");
				return;
			}
			// The check is case-sensitive and happens after trimming, so "Ab" and "ab" count as
			// different.
			if (!newPwd.equals(confirmPwd)) {
				ToastUtils.show(this, "两次输入的新密码不一致");
				return;
			}
			doRequestModifyPassword();
			break;
		default:
			break;
		}

	}

	private void doRequestModifyPassword() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The user is read when the request is sent, not in onCreate, so a null user at this point
		// throws NullPointerException.
		params.put("userId", UserCenter.getInstance().getUser().getUserId()+"");
		params.put("oldPwd", oldPwd);
		params.put("newPwd", newPwd);
		// The confirmation is sent as well, even though it already matched newPwd on the client
		// side.
		params.put("confirmPwd", confirmPwd);

		doTask("modifyPassword", params);
	}

}
