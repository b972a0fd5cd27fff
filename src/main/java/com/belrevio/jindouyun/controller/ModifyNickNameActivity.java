/*
 * Edits either the nickname or the signature. The choice comes from the int under USER_FLAG
 * (NICK_NAME or USER_SIGN), and the current text from the string under USER_INFO. onCreate reads
 * the flag, the text and the user's id and type, and initViews sets the label and prefills
 * non-empty text. onClick needs non-blank trimmed input and sends the matching request. Both
 * requests use the task name "modifyNickName", so the single branch in refreshData shows a toast,
 * sets RESULT_OK and finishes for either one.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.ModifyNickNameViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;

public class ModifyNickNameActivity extends CommonBaseActivity implements View.OnClickListener {

	/**
	 * These are the Intent extra keys, plus the two flag values a caller can put under USER_FLAG.
	 */
	public static final String USER_FLAG = "user_flag";
	public static final String USER_INFO = "user_info";
	public static final int NICK_NAME = 11;
	public static final int USER_SIGN = 12;
	private Button btnModifyDataBinding;
	private EditText etModifyDataInput;
	private ModifyNickNameViewModel presentModel;
	private TextView tvModifyData;
	private String userInfo;
	private int userFlag;
	private String editText;
	int userId = 0;
    int userType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_data);

		// A missing flag gives 0, which matches neither constant: the label stays empty and a
		// click sends nothing once the empty check passes.
		userFlag = getIntent().getIntExtra(USER_FLAG, 0);
		userInfo = getIntent().getStringExtra(USER_INFO);

		if (UserCenter.getInstance().getUser() != null) {
			userId = UserCenter.getInstance().getUser().getUserId();
			userType = UserCenter.getInstance().getUser().getUserType();
		}

		initViews();
	}

    private void initViews() {
    	String text = "";
    	if (userFlag == NICK_NAME) {
    		text = "昵称";
		}else if (userFlag == USER_SIGN) {
			text = "签名";
		}
        initTitleBar("修改" + text, defaultLeftClickListener);

        tvModifyData = (TextView) findViewById(R.id.tv_modify_data);
        tvModifyData.setText(""+text);
        etModifyDataInput = (EditText) findViewById(R.id.et_modify_data_input);
		// A null or empty value leaves the field blank instead of showing an empty string.
		if (!TextUtils.isEmpty(userInfo)) {
			etModifyDataInput.setText(userInfo);
		}
		btnModifyDataBinding = (Button) findViewById(R.id.btn_modify_data_binding);
		btnModifyDataBinding.setOnClickListener(this);

    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        this.presentModel  = (ModifyNickNameViewModel) baseViewModel;

    }
	
	@Override
	public void requestFailedHandle(TaskToken token,int resultCode,String msg) {
		super.requestFailedHandle(token, resultCode, msg);
	}
   
	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if(token.method.equals("modifyNickName")){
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

			editText = etModifyDataInput.getText().toString().trim();
			if (editText.isEmpty()) {
				ToastUtils.show(this,"内容不能为空");
				return;
			}
			// The flag read at onCreate decides which field name is sent.
			if (userFlag == NICK_NAME) {
				doRequestModifyNickName();
			}else if(userFlag == USER_SIGN) {
				doRequestModifySign();
			}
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
    
	private void doRequestModifyNickName() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId + "");
		// editText is the trimmed, non-empty input, so concatenating it leaves the text unchanged.
		params.put("nickName", editText + "");
		params.put("userType", userType + "");

		doTask("modifyNickName", params);
	}
	
	/**
	 * This sends a "sign" key under the "modifyNickName" task name, so its success goes through
	 * the same refreshData branch as a nickname change.
	 */
	private void doRequestModifySign() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId + "");
		params.put("sign", editText + "");
		params.put("userType", userType + "");

		doTask("modifyNickName", params);
	}

}
