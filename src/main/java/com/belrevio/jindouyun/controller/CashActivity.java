/*
 * Withdrawal screen: it reads the user's balance when created, takes a whole amount and an Alipay
 * account, and submits them as an addTransfer task through the base activity's doTask. Results
 * come back later in refreshData or requestFailedHandle, chosen by the task's method name, and
 * either one dismisses the spinner shown on submit. After a successful submission the balance is
 * reloaded with getMyMoney and the remaining-amount label is redrawn. Balances are held in
 * hundredths and shown divided by 100, while the entered amount is multiplied by 100 before it is
 * sent.
 */
package com.belrevio.jindouyun.controller;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.CashViewModel;
import com.belrevio.jindouyun.networkservice.model.RsDeal;
import com.belrevio.jindouyun.networkservice.model.Transfer;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.wxapi.WXEntryActivity;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.List;

//提现页面 的
public class CashActivity extends CommonBaseActivity implements View.OnClickListener {
	/**
	 * Amount text from the input, set on each confirm click and then read by addTransfer; it is
	 * static, so one value is shared by every instance of this class.
	 */
	public static String COINS;
	private TextView confirmBtn;
	private EditText cashEt;
	/**
	 * Balance in hundredths, parsed from the user's money string; labels and the fill-all button
	 * show it divided by 100.
	 */
	private int coins;
	private ProgressDialog dialog;
	private EditText etAlipayNumber;
	private String aplipayNumber;
	/**
	 * Sent as transferType with each request; 2 goes with the Alipay option, the only branch that
	 * sets it.
	 */
	private int transferType = 2;
	private TextView tvAll;
	private TextView tvRemain;
	private ImageView ivWeixinRadio;
	private ImageView ivAlipayRadio;
	private CashViewModel presentModel;
	private Transfer transfer;
	private LinearLayout llAlipayNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash);
		// getMoney must hold an integer string, since Integer.parseInt throws
		// NumberFormatException otherwise.
		coins = Integer.parseInt(UserCenter.getInstance().getUser().getMoney());
		CreditApplication.getInstance().addActivity(this);
		initViews();
	}

	private void initViews() {
		initTitle();
		confirmBtn = (TextView) findViewById(R.id.cash_btn);
		tvAll = (TextView) findViewById(R.id.tv_all_cash);
		tvRemain = (TextView) findViewById(R.id.tv_remain_money);
		cashEt = (EditText) findViewById(R.id.et_cash);
		tvAll.setOnClickListener(this);
		ivAlipayRadio = (ImageView) findViewById(R.id.iv_alipay_radio);
		ivWeixinRadio = (ImageView) findViewById(R.id.iv_weixin_radio);
		etAlipayNumber = (EditText) findViewById(R.id.et_alipay_number);
		findViewById(R.id.ll_weixin).setOnClickListener(this);
		findViewById(R.id.ll_alipay).setOnClickListener(this);
		llAlipayNum = (LinearLayout) findViewById(R.id.ll_alipy_num);
		// Integer division drops the remainder: a stored money value of 12345 shows as 123.
		tvRemain.setText("金额" + Integer.parseInt(UserCenter.getInstance().getUser().getMoney()) / 100 + "元,");
		ivAlipayRadio.setSelected(true);
		confirmBtn.setOnClickListener(this);
	}

	private void initTitle() {
		View titleView = findViewById(R.id.cash_layout);
		ImageView leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
		leftTitleImgIv.setVisibility(View.VISIBLE);
		leftTitleImgIv.setOnClickListener(this);
		TextView titleleftTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
		titleleftTv.setVisibility(View.GONE);
		TextView titlecenterTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
		titlecenterTv.setText("提现");
		TextView titlerightTv = (TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
		titlerightTv.setVisibility(View.GONE);
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		// refreshData reads task results from this cast model, so it must be bound before any
		// result arrives.
		presentModel = (CashViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		// Only the transfer tasks are handled here: the spinner is dismissed and the server's
		// message is shown, while failures of other tasks such as getMyMoney are not reported.
		if (token.method.equals("addTransfer") || token.method.equals("modifyTransfer")) {
			hideDialog();
			ToastUtils.showMessage(this, errorMsg, Toast.LENGTH_LONG);
		}
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if (token.method.equals("addTransfer")) {
			// A null transfer still dismisses the dialog, but no toast or balance reload follows.
			transfer = presentModel.transfer;
			hideDialog();
			if (transfer == null) {
				return;
			}
				UIUtils.toast(this, "您的提现申请已发出，请等待审核！");
			// Reloads the balance so the label shows the server's figure after the request.
			doRequestGetMyMoney();
		} else if (token.method.equals("modifyTransfer")) {
			hideDialog();
		}

		if (token.method.equals("getMyMoney")) {
			List<RsDeal> deals = presentModel.dealList;
			if (deals != null && deals.size() > 0) {
				if (deals.size() > 0) {
					// coins is kept in the smallest unit, as in onCreate
					coins = deals.get(0).getMoney();
					tvRemain.setText("现有余额" + coins / 100 + "个,");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_weixin:

			// The WeChat option only shows a notice and leaves transferType and the radio
			// selection unchanged.
			ToastUtils.showMessage(this, "此功能后期开放", Toast.LENGTH_LONG);
			break;
		case R.id.ll_alipay:
			llAlipayNum.setVisibility(View.VISIBLE);
			ivWeixinRadio.setSelected(false);
			ivAlipayRadio.setSelected(true);
			transferType = 2;
			break;
		case R.id.tv_all_cash:
			// Fills in the whole-unit part of the balance, e.g. coins 12345 gives 123.
			cashEt.setText("" + coins / 100);
			break;
		case R.id.cash_btn:
			COINS = cashEt.getText().toString().trim();
			// An empty amount stops here; otherwise submission goes ahead only while the Alipay
			// option is selected.
			if (TextUtils.isEmpty(COINS)) {
				ToastUtils.show(this, "提现金额不能为空!");
			} else if (ivAlipayRadio.isSelected()) {
				addTransfer();
			}
			break;
		case R.id.common_activity_title_left_iv:
			finish();
			break;
		default:
			break;
		}
	}

	private void addWeiXinTransfer() {
		if (CreditApplication.getInstance().getWxApi().isWXAppInstalled()) {
			CreditApplication.getInstance().addActivity(this);
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "login_state";
			WXEntryActivity.FLAG = 2;
			CreditApplication.getInstance().getWxApi().sendReq(req);
		} else {
			UIUtils.toast(this, "检测到您未安装微信，请先安装微信！");
		}
	}

	private void addTransfer() {
		aplipayNumber = etAlipayNumber.getText().toString().trim();
		if (TextUtils.isEmpty(aplipayNumber)) {
			ToastUtils.show(this, "支付宝账户不能为空!");
		} else {
			// The spinner cannot be cancelled and stays up until refreshData or
			// requestFailedHandle dismisses it.
			showDialog();
			HashMap<String, String> params = new HashMap<>();
			params.put("userId", "" + UserCenter.getInstance().getUser().getUserId());
			params.put("payeeAccount", aplipayNumber);
			// Converts the entered whole amount to hundredths, so "50" becomes 5000; COINS must be
			// an integer string here or parseInt throws.
			params.put("coinScore", "" + Integer.parseInt(COINS) * 100);
			params.put("transferType", "" + transferType);
			doTask("addTransfer", params);
		}
	}

	public void doRequestGetMyMoney() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("pageNum", "1");
		params.put("pageSize", "10");
		// userId is not declared in this class, so it comes from the base activity.
		params.put("userId", "" + userId);
		doTask("getMyMoney", params);
	}

	@SuppressWarnings("unused")
	private void modifyTransfer() {
		int transferId = transfer.getTransferId();
		if (transferId > 0) {
			HashMap<String, String> params = new HashMap<>();
			params.put("transferId", "" + transferId);
			doTask("modifyTransfer", params);
		} else {
			ToastUtils.show(this, "提现失败，请稍后重试");
		}
	}

	private void showDialog() {
		// Created once on first use and reused for later submissions.
		if (dialog == null) {
			dialog = new ProgressDialog(this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	private void hideDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
