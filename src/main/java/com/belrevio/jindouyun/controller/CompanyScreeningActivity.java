/*
 * Filter screen where the user picks an address from a wheel picker and a company type from a
 * bottom popup, then returns both to the caller as a result. The activity is the click listener
 * for its own views and is also handed to the type popup, so one onClick switch covers the title,
 * form, reset, confirm and popup buttons. The fields address and companyType are shared by onClick
 * and AddressListener and are read only when confirm builds the result Intent with extras
 * "address" and "companyType".
 */
package com.belrevio.jindouyun.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.CompanyScreeningViewModel;
import com.belrevio.jindouyun.widget.SelectCompanyTypePopupWindow;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.WheelViewUtil;

import java.util.HashMap;

/**
 * 公司筛选
 */
public class CompanyScreeningActivity extends CommonBaseActivity implements
		View.OnClickListener {
	/**
	 * Filled in alreadyBindBaseViewModel by casting the base class's baseViewModel.
	 */
	private CompanyScreeningViewModel presentModel;
	private ImageView ivReturn;
	private LinearLayout llContent;
	private TextView tvAddress, tvType;
	/**
	 * Address as stored for the result, with spaces removed; null until the picker returns a
	 * non-empty value or reset sets it to "".
	 */
	private String address;
	/**
	 * 0 before any choice and after reset, otherwise 1 to 9 from the popup button that was tapped.
	 */
	private int companyType;
	/**
	 * Created anew on each tap of the type field; the btn_company_type cases dismiss it, so they
	 * rely on it having been created first.
	 */
	private PopupWindow popWindow;
	private ImageView ivCompany;
	 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_screening);
		initTitle();
		initViews();
	}

	private void initTitle() {
		View titleLayout = findViewById(R.id.title_company_screening_layout);
		ivReturn = (ImageView) titleLayout
				.findViewById(R.id.common_activity_title_left_iv);
		TextView tvMiddle = (TextView) titleLayout
				.findViewById(R.id.common_activity_title_middle_tv);
		tvMiddle.setText("公司筛选");
		tvMiddle.setTextColor(getResources().getColor(R.color.white));
		ImageView view = (ImageView) titleLayout
				.findViewById(R.id.common_activity_title_right_iv);

		// Of the title views, only the left image gets a listener, and it closes the screen.
		ivReturn.setOnClickListener(this);
	}

	private void initViews() {
		llContent = (LinearLayout) findViewById(R.id.ll_company_screening);
		tvAddress = (TextView) findViewById(R.id.tv_company_address);
		tvType = (TextView) findViewById(R.id.tv_company_screening_);
		TextView tvReset = (TextView) findViewById(R.id.tv_company_screening_btnreset);
		TextView tvSure = (TextView) findViewById(R.id.tv_company_screening_btnsure);

		tvReset.setOnClickListener(CompanyScreeningActivity.this);
		tvSure.setOnClickListener(CompanyScreeningActivity.this);
		tvAddress.setOnClickListener(CompanyScreeningActivity.this);
		tvType.setOnClickListener(CompanyScreeningActivity.this);

	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (CompanyScreeningViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode,
			String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if (token.method.equals("getEliteDetail")) {
		}
	}

	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.common_activity_title_left_iv:
			finish();
			break;
		case R.id.tv_company_address:
			// The picked address arrives later through AddressListener, not as a return value
			// here.
			new WheelViewUtil(this).popAddressWindow(new AddressListener());
			break;
		case R.id.tv_company_screening_:
			popWindow = new SelectCompanyTypePopupWindow(this,
					CompanyScreeningActivity.this);

			// Anchored to llContent so it shows at the bottom of the screen.
			popWindow.showAtLocation(llContent, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.tv_company_screening_btnreset:
			// Reset clears the stored values and the two labels but leaves the screen open.
			address = "";
			companyType = 0;
			tvAddress.setText(address);
			tvType.setText("");
			break;
		case R.id.tv_company_screening_btnsure:
			// If no address was ever chosen, the "address" extra is null; companyType is then 0.
			it = new Intent();
			it.putExtra("address", address);
			it.putExtra("companyType", companyType);
			setResult(Activity.RESULT_OK, it);
			finish();
			break;
		// Each type button sets the label and a code equal to its number, e.g. btn_company_type3
		// gives companyType 3.
		case R.id.btn_company_type1:
			popWindow.dismiss();
			tvType.setText("中介");
			companyType = 1;
			break;
		case R.id.btn_company_type2:
			popWindow.dismiss();
			tvType.setText("银行");
			companyType = 2;
			break;
		case R.id.btn_company_type3:
			popWindow.dismiss();
			tvType.setText("典当行");
			companyType = 3;
			break;
		case R.id.btn_company_type4:
			popWindow.dismiss();
			tvType.setText("小贷公司");
			companyType = 4;
			break;
		case R.id.btn_company_type5:
			popWindow.dismiss();
			tvType.setText("信贷公司");
			companyType = 5;
			break;
		case R.id.btn_company_type6:
			popWindow.dismiss();
			tvType.setText("车贷公司");
			companyType = 6;
			break;
		case R.id.btn_company_type7:
			popWindow.dismiss();
			tvType.setText("房贷公司");
			companyType = 7;
			break;
		case R.id.btn_company_type8:
			popWindow.dismiss();
			tvType.setText("垫资公司");
			companyType = 8;
			break;
		case R.id.btn_company_type9:
			popWindow.dismiss();
			tvType.setText("担保公司");
			companyType = 9;
			break;

		default:
			break;
		}
	}

	/**
	 * Sends an empty parameter map under the task name getEliteDetail, the same name refreshData
	 * compares against.
	 */
	private void doRequestGetEmployee() {
		HashMap<String, Object> params = new HashMap<String, Object>();

		doTask("getEliteDetail", params);
	}

	/**
	 * Receives results from the wheel picker; only the single-string callback stores anything.
	 */
	private class AddressListener implements WheelViewUtil.OnAddressSureClickListener {

		@Override
		public void onAddressSureClick(String proviceName, String cityName,
				String regionName) {

		}

		@Override
		public void onAddressSureClick(String address1) {
			// An empty result is ignored, so the earlier address and label stay.
			if (!TextUtils.isEmpty(address1)) {
				tvAddress.setText(address1);
				// The label keeps the spaces but the stored value drops them, e.g. "X Y Z" is
				// shown and "XYZ" is returned.
				if (address1.contains(" "))
					address1 = address1.replaceAll(" ", "");
				CompanyScreeningActivity.this.address = address1;
			}
		}
	}
}
