/*
 * Drives the login screen through password login and quick login against a seeded backend. After
 * each attempt it checks the user center, the chat client's current user and the activity that was
 * started next. Each test types into the screen's fields and clicks, then waits with settleUntil,
 * because toasts and the stored user arrive off the main thread. The @Before logout stops a chat
 * session left over from an earlier test from making the getCurrentUser check pass by itself.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Password login and quick login (with the code the server sent) store the user, log in to chat
 * and open the main page; an empty field or the server's refusal shows its message.
 */
public class LoginActivityTest extends ScreenTest {

	/**
	 * The only seeded user. Both logins type its mobile, and after a successful login the chat
	 * client must report its hwUsername, hw7, as the current user.
	 */
	private static final String SEED = "{\"users\":[{\"userId\":7,\"userName\":\"13900000007\",\"mobile\":\"13900000007\","
			+ "\"password\":\"pw7\",\"nickName\":\"Ann\",\"hwUsername\":\"hw7\",\"hwPassword\":\"x\"}]}";

	@Before
	public void chatLoggedOut() {
		EMClient.getInstance().logout(true, null);
	}

	/** Waits for the toast the screen shows (its toasts come through other threads) and checks it. */
	private void assertToast(String expected) {
		// Waits until the latest toast matches, so an older toast from an earlier click cannot
		// satisfy the assertion that follows.
		settleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Clicks login, waits until the user center holds a user and returns the class name of the
	 * started activity. A refused login would never store a user, so the refusal test clicks the
	 * button directly instead of calling this.
	 */
	private String loginWith(LoginActivity login) {
		click(login, R.id.btn_login);
		settleUntil(() -> UserCenter.getInstance().getUser() != null);
		return started(login);
	}

	@Test
	public void passwordLoginStoresTheUserAndOpensTheMainPage() {
		backend(SEED);
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.et_phone, "13900000007");
		type(login, R.id.et_pwd, "pw7");
		assertEquals(MainPageActivity.class.getName(), loginWith(login));
		assertEquals("Ann", UserCenter.getInstance().getUser().getNickName());
		assertEquals("hw7", EMClient.getInstance().getCurrentUser());
	}

	@Test
	public void quickLoginWithTheSentCode() {
		backend(SEED);
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.et_phone, "13900000007");
		// userPwd2 asks the server to send a code. sentCode then reads back the code the server
		// issued for this phone, so the test never hardcodes it.
		click(login, R.id.userPwd2);
		assertToast("验证码发送成功");
		type(login, R.id.et_verify_code, server.sentCode("13900000007"));
		assertEquals(MainPageActivity.class.getName(), loginWith(login));
		assertEquals(7, UserCenter.getInstance().getUser().getUserId());
		assertEquals("hw7", EMClient.getInstance().getCurrentUser());
	}

	@Test
	public void emptyFieldsShowTheScreensMessage() {
		LoginActivity login = open(LoginActivity.class);
		// The screen checks the phone first, so the password message only shows once a phone has
		// been typed.
		type(login, R.id.et_phone, "");
		click(login, R.id.btn_login);
		assertToast("请输入正确的手机号");
		type(login, R.id.et_phone, "13900000007");
		click(login, R.id.btn_login);
		assertToast("请输入正确的密码");
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		backend(SEED);
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.et_phone, "13900000007");
		type(login, R.id.et_pwd, "nope");
		click(login, R.id.btn_login);
		assertToast("密码错误");
		// A refused login leaves no user stored and starts no activity.
		assertNull(UserCenter.getInstance().getUser());
		assertNull(started(login));
	}
}
