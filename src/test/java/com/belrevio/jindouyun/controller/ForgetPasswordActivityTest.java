/*
 * Covers password reset: askForCode types the phone and requests a code, reset fills the code and
 * both new passwords and commits, and assertToast waits for a toast text before asserting it. A
 * successful reset starts LoginActivity, and the new password then logs in to MainPageActivity.
 * The empty-code and mismatch checks need no server, while a wrong code is refused by the server.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Password reset with the code the server sent; the new password then logs in. An empty code,
 * passwords that differ or a wrong code show their messages.
 */
public class ForgetPasswordActivityTest extends ScreenTest {

	/**
	 * The stored password differs from the new one, so a successful login afterwards shows that
	 * the reset took effect.
	 */
	private static final String SEED = "{\"users\":[{\"userId\":1,\"userName\":\"13900000001\",\"mobile\":\"13900000001\","
			+ "\"password\":\"old\",\"nickName\":\"Ann\"}]}";

	private void assertToast(String expected) {
		settleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	private ForgetPasswordActivity askForCode() {
		ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
		type(forget, R.id.et_forget_phone, "13900000001");
		// tv_time is the control that asks the server to send the code.
		click(forget, R.id.tv_time);
		assertToast("获取验证码成功");
		return forget;
	}

	private void reset(ForgetPasswordActivity forget, String code, String pwd1, String pwd2) {
		type(forget, R.id.et_forget_code, code);
		type(forget, R.id.et_pwd1, pwd1);
		type(forget, R.id.et_pwd2, pwd2);
		click(forget, R.id.btn_commit_pwd);
	}

	@Test
	public void newPasswordLogsIn() {
		backend(SEED);
		ForgetPasswordActivity forget = askForCode();
		// server.sentCode reads back the code the server recorded for this phone, and both
		// password fields are given the same value.
		reset(forget, server.sentCode("13900000001"), "new1", "new1");
		assertToast("密码修改成功，请重新登录");
		assertEquals(LoginActivity.class.getName(), started(forget));

		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.et_phone, "13900000001");
		type(login, R.id.et_pwd, "new1");
		click(login, R.id.btn_login);
		// A non-null current user marks the login as finished before the started activity is
		// checked.
		settleUntil(() -> UserCenter.getInstance().getUser() != null);
		assertEquals(MainPageActivity.class.getName(), started(login));
	}

	@Test
	public void emptyCodeOrDifferentPasswordsShowTheScreensMessage() {
		// No backend is seeded here, so both messages come from the screen's own checks, made
		// before any request.
		ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
		reset(forget, "", "new1", "new1");
		assertToast("请输入验证码");
		// The code is filled now but the passwords differ, so the mismatch message follows the
		// empty-code one.
		reset(forget, "123456", "new1", "new2");
		assertToast("两次输入的新密码不一致");
	}

	@Test
	public void wrongCodeIsRefused() {
		backend(SEED);
		ForgetPasswordActivity forget = askForCode();
		// Appending "0" makes the code one character longer, so it can never equal the sent code.
		reset(forget, server.sentCode("13900000001") + "0", "new1", "new1");
		assertToast("验证码错误");
	}
}
