/*
 * Registers a new phone with the verification code the server issued, then logs that account in
 * through LoginActivity. It also checks the screen's own refusals for a short phone and an empty
 * code, and the server's refusal for a phone that is already seeded. Toasts are checked through
 * assertToast.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Registration with the code the server sent; the new account then logs in. A short phone, an
 * empty field or a phone already registered shows its message.
 */
public class RegisterActivityTest extends ScreenTest {

	/**
	 * Phone 13900000001 is already registered, which is what registeredPhoneGetsNoCode relies on.
	 */
	private static final String SEED = "{\"users\":[{\"userId\":1,\"userName\":\"13900000001\",\"mobile\":\"13900000001\","
			+ "\"password\":\"pw1\",\"nickName\":\"Ann\"}]}";

	/**
	 * Waits for this exact toast and asserts it once more, so a wrong or missing toast fails with
	 * both texts.
	 */
	private void assertToast(String expected) {
		settleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newAccountRegistersAndLogsIn() {
		backend(SEED);
		RegisterActivity register = open(RegisterActivity.class);
		type(register, R.id.et_regist_phone, "13900000002");
		click(register, R.id.tv_regist_verify_code);
		assertToast("验证码发送成功");
		// The code is read back from what the server sent to this phone, so the request for a code
		// has to come first.
		type(register, R.id.et_regist_verify_code, server.sentCode("13900000002"));
		type(register, R.id.et_regist_pwd, "pw2");
		click(register, R.id.btn_next_step);
		assertToast("注册成功，请登录!");
		assertTrue(register.isFinishing());

		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.et_phone, "13900000002");
		type(login, R.id.et_pwd, "pw2");
		click(login, R.id.btn_login);
		settleUntil(() -> UserCenter.getInstance().getUser() != null);
		assertEquals(MainPageActivity.class.getName(), started(login));
		assertEquals("13900000002", UserCenter.getInstance().getUser().getUserName());
	}

	@Test
	public void shortPhoneOrEmptyFieldShowsTheScreensMessage() {
		RegisterActivity register = open(RegisterActivity.class);
		// Seven digits are refused before any request is made; no backend is seeded in this test.
		type(register, R.id.et_regist_phone, "1390000");
		click(register, R.id.tv_regist_verify_code);
		assertToast("请输入正确的手机号");
		type(register, R.id.et_regist_phone, "13900000002");
		click(register, R.id.btn_next_step);
		// With a valid phone but an empty code field, next step fails on the code check.
		assertToast("请输入正确的验证码");
	}

	@Test
	public void registeredPhoneGetsNoCode() {
		backend(SEED);
		RegisterActivity register = open(RegisterActivity.class);
		type(register, R.id.et_regist_phone, "13900000001");
		click(register, R.id.tv_regist_verify_code);
		// The seeded phone gets the already-registered toast instead of a code.
		assertToast("该手机号已注册");
	}
}
