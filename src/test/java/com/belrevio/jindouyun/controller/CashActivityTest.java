/*
 * Runs the cash-out form for a user whose stored money is "20000", which the screen shows as 200
 * yuan, so money is held at 100 units per yuan. cashOut seeds, logs in, types an amount and a
 * payee, submits, and returns the screen for further steps. A valid 50 writes one transfer of 5000
 * and leaves 15000 on the server. An empty amount is refused with a toast. 300 is refused with
 * "余额不足", and no transfer is written and the balance stays at 20000.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A cash-out is recorded by the stand-in and the balance follows it; an empty amount is
 * refused by the screen and an amount above the balance by the stand-in.
 */
public class CashActivityTest extends ScreenTest {

	private CashActivity cashOut(String amount) {
		backend("{\"users\":[{\"userId\":7,\"userName\":\"13800000007\",\"money\":\"20000\"}]}");
		loggedIn("{\"userId\":7,\"money\":\"20000\"}");
		CashActivity screen = open(CashActivity.class);
		// The starting balance is checked before anything is typed, so any later change in this
		// label can only come from the submission.
		assertEquals("金额200元,", text(screen, R.id.tv_remain_money));
		type(screen, R.id.et_cash, amount);
		type(screen, R.id.et_alipay_number, "zhou@example.com");
		click(screen, R.id.cash_btn);
		return screen;
	}

	@Test
	public void recordsTheCashOutAndTheBalanceFollows() {
		CashActivity screen = cashOut("50");
		// After a successful cash-out the label switches to "现有余额" wording, and that switch is
		// what the wait watches for.
		settleUntil(() -> text(screen, R.id.tv_remain_money).startsWith("现有余额"));
		assertEquals("现有余额150个,", text(screen, R.id.tv_remain_money));
		JsonObject transfer = server.records("transfers").get(0);
		// coinScore is in the same units as money: 50 yuan × 100 = 5000.
		assertEquals(5000, transfer.get("coinScore").getAsInt());
		assertEquals("zhou@example.com", transfer.get("payeeAccount").getAsString());
		assertEquals(2, transfer.get("transferType").getAsInt());
		assertEquals("15000", server.records("users").get(0).get("money").getAsString());
	}

	@Test
	public void refusesAnEmptyAmountAndTooMuch() {
		CashActivity screen = cashOut("");
		settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("提现金额不能为空!", ShadowToast.getTextOfLatestToast());

		// Reuses the same screen and payee. 300 yuan is 30000 units, which is more than the 20000
		// held.
		type(screen, R.id.et_cash, "300");
		click(screen, R.id.cash_btn);
		settleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.records("transfers").size());
		assertEquals("20000", server.records("users").get(0).get("money").getAsString());
	}
}
