/*
 * Lets the signed-in user edit one company field: department, name or short name. The field is
 * chosen by the int under COMPANY_FLAG in the launching Intent, and the input is prefilled from
 * the string under COMPANY_INFO. onCreate reads the user id and type from UserCenter, and
 * initViews labels the screen from the flag. onClick checks the trimmed input and user id, then
 * doRequestModifyCompany sends task "modifyCompanyInfo". When refreshData gets a token with that
 * method name, it shows a toast, sets RESULT_OK and finishes, so the caller knows the value
 * changed.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.ModifyCompanyNameViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;

public class ModifyCompanyInfoActivity extends CommonBaseActivity implements View.OnClickListener {

	/**
	 * These are the Intent extra keys, plus the flag values a caller puts under COMPANY_FLAG to
	 * pick which field is edited.
	 */
	public static final String COMPANY_FLAG = "company_flag";
	public static final String COMPANY_INFO = "company_info";
	public static final int COMPANY_DEPARTMENT = 11;
	public static final int COMPANY_NAME = 12;
	public static final int COMPANY_NAME_FOR_SHORT = 13;
	private Button btnModifyDataBinding;
	private EditText etModifyDataInput;
	private ModifyCompanyNameViewModel presentModel;
	private TextView tvModifyData;
	private int type;
	private String inputText;
	private String company;
	/**
	 * Both stay 0 when UserCenter has no user at onCreate.
	 */
	int userId = 0;
    int userType = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_data);

		if (UserCenter.getInstance().getUser() != null) {
			userId = UserCenter.getInstance().getUser().getUserId();
			userType = UserCenter.getInstance().getUser().getUserType();
		}

		// With no extra the type is 0, so no label branch matches and the title is only the
		// prefix.
		type = getIntent().getIntExtra(COMPANY_FLAG, 0);
		inputText = getIntent().getStringExtra(COMPANY_INFO);
		
		initViews();
	}

    private void initViews() {
    	String text = "";
    	// The same label text is used in the title and in the field caption.
    	if (type == COMPANY_DEPARTMENT) {
    		text = "所属部门";
		}else if(type == COMPANY_NAME){
			text = "公司名称";
		}else if(type == COMPANY_NAME_FOR_SHORT){
			text = "公司简称";
		}
        initTitleBar("修改" + text, defaultLeftClickListener);
        tvModifyData = (TextView) findViewById(R.id.tv_modify_data);
        tvModifyData.setText(text);
        etModifyDataInput = (EditText) findViewById(R.id.et_modify_data_input);
        etModifyDataInput.setText(inputText);
        btnModifyDataBinding = (Button) findViewById(R.id.btn_modify_data_binding);
        btnModifyDataBinding.setOnClickListener(this);

    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // The cast assumes the base activity bound a ModifyCompanyNameViewModel; any other type
        // throws ClassCastException.
        this.presentModel  = (ModifyCompanyNameViewModel) baseViewModel;

    }
	
	@Override
	public void requestFailedHandle(TaskToken token,int resultCode,String msg) {
		super.requestFailedHandle(token, resultCode, msg);
	}
   
	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);

		// Tokens for other task names pass through to the base handling only.
		if(token.method.equals("modifyCompanyInfo")){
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
			// Trimming makes whitespace-only input count as empty, so it is rejected.
			company = etModifyDataInput.getText().toString().trim();
			if (company.isEmpty()) {
				ToastUtils.show(this,"内容不能为空");
				return;
			}
			// A userId of 0, the default when no user was present, stops the request here.
			if (String.valueOf(userId)==null||String.valueOf(userId).isEmpty()||userId==0) {
				ToastUtils.show(this, "请传入正确的用户ID");
				return;
			}
            if (String.valueOf(userType)==null||String.valueOf(userType).isEmpty()) {
				ToastUtils.show(this, "请传入正确的用户类型");
			}
			doRequestModifyCompany();
			break;
		default:
			break;
		}

	}
	
	private void doRequestModifyCompany() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("company", company);
		// type goes in as an Integer, while the two ids are turned into strings by concatenating
		// an empty string.
		params.put("type", type);
		params.put("userId", userId + "");
		params.put("userType", userType + "");

		doTask("modifyCompanyInfo", params);
	}

}
