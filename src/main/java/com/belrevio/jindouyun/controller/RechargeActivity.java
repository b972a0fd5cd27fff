package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.PayViewModel;
import com.belrevio.jindouyun.networkservice.model.Deal;
import com.belrevio.jindouyun.wxpay.WXPayUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;

/**
 * 充值
 * Shows the coins passed as COINS and recharges by WeChat: getDeal makes a recharge deal
 * (dealType 1, payType 1) for the amount typed in yuan, sent in fen as the app counts money,
 * getWeixinPrepay asks the payment service to prepare it, and it is paid through WXPayUtils.
 * PaySuccessActivity opens when the payment service answers the deal as paid (status 1);
 * otherwise the screen says the payment is not done.
 */
public class RechargeActivity extends CommonBaseActivity implements View.OnClickListener {
	private PayViewModel presentModel;
	private EditText etMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		initTitleBar("充值", defaultLeftClickListener);
		TextView tvCoins = (TextView) findViewById(R.id.recharge_coins_tv);
		tvCoins.setText("" + getIntent().getIntExtra("COINS", 0));
		etMoney = (EditText) findViewById(R.id.recharge_money_et);
		findViewById(R.id.recharge_pay_tv).setOnClickListener(this);
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (PayViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if (token.method.equals("getDeal")) {
			Deal deal = presentModel.deal;
			if (deal == null) {
				ToastUtils.show(this, "下单失败");
				return;
			}
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("dealId", "" + deal.getDealId());
			doTask("getWeixinPrepay", params);
		} else if (token.method.equals("getWeixinPrepay")) {
			Deal deal = presentModel.deal;
			WXPayUtils.pay(this, "" + deal.getDealId(), "" + deal.getMoney());
			JsonObject prepay = JsonParser.parseString(presentModel.weiXinPrepayStr).getAsJsonObject();
			if (prepay.has("status") && "1".equals(prepay.get("status").getAsString())) {
				Route.route().nextController(this, PaySuccessActivity.class.getName(), Route.WITHOUT_RESULTCODE);
			} else {
				ToastUtils.show(this, "支付未完成");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.recharge_pay_tv:
				doRequestGetDeal();
				break;
			default:
				break;
		}
	}

	private void doRequestGetDeal() {
		String money = etMoney.getText().toString().trim();
		int amount = 0;
		try {
			amount = TextUtils.isEmpty(money) ? 0 : Integer.parseInt(money);
		} catch (NumberFormatException e) {
			amount = 0;
		}
		if (amount <= 0) {
			ToastUtils.show(this, "请输入充值金额");
			return;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("dealType", "1");
		params.put("userId", userId + "");
		params.put("payType", "1");
		params.put("money", amount * 100 + "");
		doTask("getDeal", params);
	}
}
