/*
 * Tests that log out asks for confirmation first: cancelling keeps the UserCenter user, while
 * confirming clears it and starts the login screen. No backend is seeded for it.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** MySettingActivity's log out asks first, and on confirm clears the user and opens login. */
public class MySettingActivityTest extends ScreenTest {

	@Test
	public void logOutAfterConfirming() {
		loggedIn("{\"userId\":7}");
		MySettingActivity screen = open(MySettingActivity.class);
		click(screen, R.id.activity_mine_setting_loginout_tv);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn).performClick();
		// The cancelled dialog leaves the user logged in.
		assertNotNull(UserCenter.getInstance().getUser());

		click(screen, R.id.activity_mine_setting_loginout_tv);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
		// Confirming clears the shared UserCenter user.
		assertNull(UserCenter.getInstance().getUser());
		assertEquals(LoginActivity.class.getName(), started(screen));
	}
}
