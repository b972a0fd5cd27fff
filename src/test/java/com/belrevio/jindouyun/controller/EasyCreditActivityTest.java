/*
 * Drives the easy-loan screen through the shared ScreenTest helpers: backend seeds the server's
 * tables, loggedIn sets the current user, open starts the activity, and type and click act on
 * views by id. The first test requests a code, reads it back with server.sentCode and checks the
 * stored loan row. The second test walks the screen's checks in the order it makes them, then ends
 * with a request the server refuses.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The easy loan gets a code sent to the phone, and then its application is stored.
 */
public class EasyCreditActivityTest extends ScreenTest {

	static final String USER = "{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}";
	static final String SEED = "{\"users\":[" + USER + "]}";

	/**
	 * Waits until the latest toast shows the expected text, then asserts it, so a wait that ends
	 * without the text still fails the test with both strings shown.
	 */
	private void toast(String expected) {
		settleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEasyLoanIsStoredWithTheCodeSentToThePhone() {
		backend(SEED);
		loggedIn(USER);
		EasyCreditActivity screen = open(EasyCreditActivity.class);
		type(screen, R.id.et_credit_name, "王五");
		type(screen, R.id.et_credit_phone, "13900000009");
		click(screen, R.id.iv_verify_code);
		toast("获取验证码成功！");
		// This is the code the server recorded for this phone; the second test shows that an
		// application without a code sent for the phone is refused.
		String code = server.sentCode("13900000009");
		type(screen, R.id.et_verify_code, code);
		type(screen, R.id.et_left_extra, "50");
		type(screen, R.id.et_right_extra, "10");
		click(screen, R.id.tv_credit_commit);
		toast("提交成功！");
		List<JsonObject> loans = StandInRows.rows(server, "loans");
		assertEquals(1, loans.size());
		// The left field is expected in maxQuota and the right one in minQuota, so typing 50 and
		// 10 stores a maximum of 50 and a minimum of 10.
		assertEquals("王五", loans.get(0).get("lender").getAsString());
		assertEquals(50, loans.get(0).get("maxQuota").getAsInt());
		assertEquals(10, loans.get(0).get("minQuota").getAsInt());
	}

	@Test
	public void anEasyLoanNeedsItsFieldsAndTheRightCode() {
		backend(SEED);
		loggedIn(USER);
		EasyCreditActivity screen = open(EasyCreditActivity.class);
		// With every field empty, the code request stops at the phone check, and the commit below
		// reports the missing name before anything else.
		click(screen, R.id.iv_verify_code);
		toast("手机号不能为空！");
		click(screen, R.id.tv_credit_commit);
		toast("姓名不能为空！");
		type(screen, R.id.et_credit_name, "王五");
		type(screen, R.id.et_credit_phone, "13900000009");
		click(screen, R.id.tv_credit_commit);
		toast("验证码不能为空！");
		// Only the code is filled here and no quota is typed yet, so the screen stops at its
		// number check before any request is sent.
		type(screen, R.id.et_verify_code, "000000");
		click(screen, R.id.tv_credit_commit);
		toast("请输入有效的数值！");
		type(screen, R.id.et_left_extra, "50");
		type(screen, R.id.et_right_extra, "10");
		// No code was asked for this phone: the stand-in refuses the application.
		click(screen, R.id.tv_credit_commit);
		// settle lets the refused request finish, so the empty loans table is checked after the
		// server has answered rather than before.
		settle();
		assertTrue(StandInRows.rows(server, "loans").isEmpty());
	}

}
