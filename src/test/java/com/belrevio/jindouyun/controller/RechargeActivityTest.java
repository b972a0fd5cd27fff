package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A recharge makes a deal and asks the payment service to prepare it; the payment stand-in
 * answers unpaid and the screen says so; once a payment is answered paid, PaySuccessActivity
 * opens. An empty amount is refused by the screen.
 */
public class RechargeActivityTest extends ScreenTest {

	private RechargeActivity recharge(String amount) {
		backend("{\"users\":[{\"userId\":7,\"userName\":\"13800000007\",\"money\":\"20000\",\"coins\":40}]}");
		loggedIn("{\"userId\":7,\"money\":\"20000\",\"coins\":40}");
		// As MyBalanceActivity opens it.
		RechargeActivity screen = open(RechargeActivity.class, new Intent().putExtra("COINS", 40));
		assertEquals("40", text(screen, R.id.recharge_coins_tv));
		type(screen, R.id.recharge_money_et, amount);
		click(screen, R.id.recharge_pay_tv);
		return screen;
	}

	@Test
	public void paymentStaysUnpaid() {
		recharge("30");
		settleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		JsonObject deal = server.records("deals").get(0);
		assertEquals(3000, deal.get("money").getAsInt());
		assertEquals(1, deal.get("dealType").getAsInt());
		assertEquals(0, deal.get("status").getAsInt());
		assertEquals("20000", server.records("users").get(0).get("money").getAsString());
	}

	@Test
	public void paidPaymentOpensPaySuccess() {
		backend("{\"users\":[{\"userId\":7,\"userName\":\"13800000007\"}]}");
		server.paid = true;
		loggedIn("{\"userId\":7}");
		RechargeActivity screen = open(RechargeActivity.class, new Intent().putExtra("COINS", 0));
		type(screen, R.id.recharge_money_et, "30");
		click(screen, R.id.recharge_pay_tv);
		String[] next = new String[1];
		settleUntil(() -> (next[0] = started(screen)) != null);
		assertEquals(PaySuccessActivity.class.getName(), next[0]);
	}

	@Test
	public void refusesAnEmptyAmount() {
		recharge("");
		settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.records("deals").size());
	}
}
