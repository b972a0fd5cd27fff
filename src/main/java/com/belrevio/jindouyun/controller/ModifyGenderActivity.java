/*
 * Lets the user pick a gender with two radio buttons and save it. onCreate reads the user id and
 * stored gender string from UserCenter. initViews checks male for "1" and female for "2". onClick
 * maps the checked button back to "1" or "2", requires a nonzero user id and sends task
 * "modifyUserGender". refreshData then shows a toast, returns RESULT_OK and finishes when that
 * task's token arrives.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.ModifyGenderViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;

public class ModifyGenderActivity extends CommonBaseActivity implements
		View.OnClickListener {

	private RadioButton rbModifyMale;
	private RadioButton rbModifyFemale;
	private EditText etModifyDataInput;
	private Button btnModifyDataBinding;
	private ModifyGenderViewModel presentModel;
	/**
	 * Holds the stored gender code at first and is overwritten with the selected code on a valid
	 * click.
	 */
	String genderStr = "";
	int userId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_sex);

		// userId stays 0 and genderStr stays empty when there is no user, so no button is
		// pre-checked and the click is refused.
		if (UserCenter.getInstance().getUser() != null) {
			userId = UserCenter.getInstance().getUser().getUserId();
			genderStr = UserCenter.getInstance().getUser().getGender();
		}

        initViews();
    }

    private void initViews() {
        initTitleBar("修改性别", defaultLeftClickListener);

		rbModifyMale = (RadioButton) this.findViewById(R.id.rb_modify_male);
		rbModifyFemale = (RadioButton) this.findViewById(R.id.rb_modify_female);
		// A null or unrecognised code leaves both buttons unchecked, so the user has to choose
		// before saving.
		if (genderStr != null) {
			if (genderStr.equals("1")) {
				rbModifyMale.setChecked(true);
			}else if (genderStr.equals("2")) {
				rbModifyFemale.setChecked(true);
			}
		}
		etModifyDataInput = (EditText) findViewById(R.id.et_modify_data_input);
		btnModifyDataBinding = (Button) findViewById(R.id.btn_modify_data_binding);
		btnModifyDataBinding.setOnClickListener(this);

    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        this.presentModel  = (ModifyGenderViewModel) baseViewModel;

    }
	
	@Override
	public void requestFailedHandle(TaskToken token,int resultCode,String msg) {
		super.requestFailedHandle(token, resultCode, msg);
	}
   
	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		
		if(token.method.equals("modifyUserGender")){
			ToastUtils.show(this, "修改成功！");
			Intent it = new Intent();
			setResult(RESULT_OK, it);
			finish();
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_modify_data_binding:
			// The radio state, not the value loaded at startup, decides what is sent; with neither
			// checked, nothing is sent.
			if (rbModifyMale.isChecked()) {
				genderStr = "1";
			}else if (rbModifyFemale.isChecked()) {
				genderStr = "2";
			}else {
				ToastUtils.show(this, "请选择性别");
				return;
			}
			// 0 is the value left when UserCenter had no user at onCreate.
			if (userId == 0) {
				ToastUtils.show(this, "用户ID不能为空");
				return;
			}
			doRequestModifyGender();
			break;
		case R.id.et_modify_password_code:
			doGetAuthCode();
			break;
		case R.id.btn_modify_password_sure:
			doRequestModifyMobilePhone();
			break;

		default:
			break;
		}

	}
	

	private void doGetAuthCode() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("codeType", "3");

		doTask("getAuthCode", params);
	}
	
	private void doRequestModifyMobilePhone() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId + "");

		doTask("bindPhone", params);
	}

	private void doRequestModifyGender() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId + "");
		// The gender goes out as the string code "1" or "2", matching the codes read back in
		// initViews.
		params.put("gender",genderStr);

		doTask("modifyUserGender", params);
	}


}
