/*
 * Checks navigation only: the settings password row starts RevisepsdActivity, and that screen's
 * submit button starts FeedbackActivity.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

/** MySettingActivity's password row opens RevisepsdActivity, whose submit goes on to feedback. */
public class RevisepsdActivityTest extends ScreenTest {

	@Test
	public void submitOpensFeedback() {
		// No backend is seeded, because only the started screens are checked and the test reads no
		// server data.
		loggedIn("{\"userId\":7}");
		MySettingActivity settings = open(MySettingActivity.class);
		click(settings, R.id.activity_mine_setting_psd_rl);
		assertEquals(RevisepsdActivity.class.getName(), started(settings));
		// Opened directly rather than from the captured intent, because this step only needs the
		// screen's submit button.
		RevisepsdActivity screen = open(RevisepsdActivity.class);
		click(screen, R.id.activity_mine_revisepsd_submit_btn);
		assertEquals(FeedbackActivity.class.getName(), started(screen));
	}
}
