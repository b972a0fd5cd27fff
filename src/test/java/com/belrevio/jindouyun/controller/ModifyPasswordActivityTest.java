/*
 * Fills in the change-password screen for user 7, whose stored password is 123456, and reads the
 * server's users row afterwards. openAndFill seeds, logs in, types the old password, the new one
 * and its confirmation, and clicks save, leaving the waiting to each test. The success test waits
 * for the screen to finish, and each refusal test waits for any toast. Only the first test changes
 * the stored password.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The password changes when the stand-in finds the old one right; a wrong old password is
 * refused by the stand-in and differing new entries by the screen.
 */
public class ModifyPasswordActivityTest extends ScreenTest {

	private ModifyPasswordActivity openAndFill(String oldPwd, String newPwd, String confirmPwd) {
		backend("{\"users\":[{\"userId\":7,\"userName\":\"13800000007\",\"password\":\"123456\"}]}");
		loggedIn("{\"userId\":7}");
		ModifyPasswordActivity screen = open(ModifyPasswordActivity.class);
		type(screen, R.id.et_modify_password_old, oldPwd);
		type(screen, R.id.et_modify_password_new, newPwd);
		type(screen, R.id.et_modify_password_sure, confirmPwd);
		click(screen, R.id.btn_modify_password_sure);
		return screen;
	}

	private String password() {
		return server.records("users").get(0).get("password").getAsString();
	}

	@Test
	public void changesThePassword() {
		ModifyPasswordActivity screen = openAndFill("123456", "abc123", "abc123");
		settleUntil(screen::isFinishing);
		assertEquals("abc123", password());
	}

	@Test
	public void refusesAWrongOldPassword() {
		openAndFill("654321", "abc123", "abc123");
		// Any toast ends the wait, so the assertion then checks that it is the wrong-old-password
		// message and not some other one.
		settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("123456", password());
	}

	@Test
	public void refusesDifferingNewPasswords() {
		openAndFill("123456", "abc123", "abc124");
		settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
		assertEquals("123456", password());
	}
}
