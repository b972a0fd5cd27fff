/*
 * Changes user 7's mobile from 13800000007 to 13900000009 by requesting a code for the new number
 * and binding with it. openWithCode seeds, logs in, types the new number and waits until the view
 * model holds the code it caught from the request; the tests then type that code as it is or
 * deliberately altered. Success updates both the server's row and the user center. A wrong code
 * and an emptied number each show a toast and leave the stored mobile unchanged.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.ModifyMobilePhoneViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A code is asked for the new number and bindPhone binds it with that code; a wrong code
 * is refused by the stand-in and an empty number by the screen.
 */
public class ModifyMobilePhoneActivityTest extends ScreenTest {

	private ModifyMobilePhoneActivity openWithCode() {
		backend("{\"users\":[{\"userId\":7,\"userName\":\"13800000007\",\"mobile\":\"13800000007\"}]}");
		loggedIn("{\"userId\":7,\"mobile\":\"13800000007\"}");
		ModifyMobilePhoneActivity screen = open(ModifyMobilePhoneActivity.class);
		type(screen, R.id.et_modify_password_phone, "13900000009");
		click(screen, R.id.tv_modify_mobilephone_obtain);
		// catchCode is only set once the code request has come back, and reading it earlier would
		// give null.
		settleUntil(() -> ((ModifyMobilePhoneViewModel) screen.getViewModel()).catchCode != null);
		return screen;
	}

	@Test
	public void bindsTheNumberWithTheCode() {
		ModifyMobilePhoneActivity screen = openWithCode();
		type(screen, R.id.et_modify_password_code, ((ModifyMobilePhoneViewModel) screen.getViewModel()).catchCode);
		click(screen, R.id.btn_modify_mobilephone_binding);
		settleUntil(screen::isFinishing);
		assertEquals("13900000009", server.records("users").get(0).get("mobile").getAsString());
		assertEquals("13900000009", UserCenter.getInstance().getUser().getMobile());
	}

	@Test
	public void refusesAWrongCodeAndAnEmptyNumber() {
		ModifyMobilePhoneActivity screen = openWithCode();
		String code = ((ModifyMobilePhoneViewModel) screen.getViewModel()).catchCode;
		// Picks a six-digit code that is sure to differ from the real one: 000001 when the real
		// code happens to be 000000, otherwise 000000.
		type(screen, R.id.et_modify_password_code, code.equals("000000") ? "000001" : "000000");
		click(screen, R.id.btn_modify_mobilephone_binding);
		settleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("13800000007", server.records("users").get(0).get("mobile").getAsString());

		// The empty number is refused by the screen even though a code was already sent for the
		// earlier number.
		type(screen, R.id.et_modify_password_phone, "");
		click(screen, R.id.btn_modify_mobilephone_binding);
		settleUntil(() -> "请正确填写手机号".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("请正确填写手机号", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}
}
