/*
 * Static result screen that sends no request, so its failure and refresh handlers only pass
 * through to the base class.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.PaySuccessViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

/**
 * 支付成功
 * Tells the user a payment went through; 完成 closes it.
 */
public class PaySuccessActivity extends CommonBaseActivity implements View.OnClickListener {
	private PaySuccessViewModel presentModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_success);
		initTitleBar("支付结果", defaultLeftClickListener);
		// The done view is the only click source wired here; any other id falls to default and
		// does nothing.
		findViewById(R.id.pay_success_done_tv).setOnClickListener(this);
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (PaySuccessViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pay_success_done_tv:
				// finish pops this screen off and shows whatever screen lies below it.
				finish();
				break;
			default:
				break;
		}
	}
}
