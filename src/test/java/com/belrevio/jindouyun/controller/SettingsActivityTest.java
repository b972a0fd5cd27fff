/*
 * Tests SettingsActivity against a seeded user 7 whose ifShow is 1. The privacy test taps the
 * switch, confirms the dialog and waits until the local user's ifShow reaches 2. It then checks
 * the server row and the switch's selected state and colour. The log-out test first logs the chat
 * client in, so that log-out has a session to end.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The privacy switch, once confirmed, is saved on the stand-in's user; log out clears the
 * user and the chat session and opens the login screen; the about row opens AboutUsActivity.
 */
public class SettingsActivityTest extends ScreenTest {

	/**
	 * The settings hold a version value and a single user, so records("users").get(0) is the user
	 * being changed.
	 */
	private static final String SEED = "{\"settings\":{\"androidVersion\":\"1.0.0\"},"
			+ "\"users\":[{\"userId\":7,\"userName\":\"13800000007\",\"mobile\":\"13800000007\",\"ifShow\":1}]}";

	@Test
	public void privacySwitchIsSaved() {
		backend(SEED);
		loggedIn("{\"userId\":7,\"mobile\":\"13800000007\",\"ifShow\":1}");
		SettingsActivity screen = open(SettingsActivity.class);
		ImageView privacy = (ImageView) screen.findViewById(R.id.iv_notification);
		assertFalse(privacy.isSelected());
		// Reads the colour of the switch drawable's current state before the tap, to compare with
		// the colour after it.
		int off = ((GradientDrawable) privacy.getDrawable().getCurrent()).getColor().getDefaultColor();
		click(screen, R.id.iv_notification);
		// The switch changes only once the confirmation dialog's button is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
		settleUntil(() -> UserCenter.getInstance().getUser().getIfShow() == 2);
		// The server row must hold the same value as the local user, so the change was sent as
		// well as kept locally.
		assertEquals(2, server.records("users").get(0).get("ifShow").getAsInt());
		assertTrue(privacy.isSelected());
		// The switch shows its state in colour.
		assertNotEquals(off, ((GradientDrawable) privacy.getDrawable().getCurrent()).getColor().getDefaultColor());
	}

	@Test
	public void logOutClearsTheUserAndTheChatAndOpensLogin() {
		backend(SEED);
		loggedIn("{\"userId\":7,\"mobile\":\"13800000007\",\"ifShow\":1}");
		// Logs the chat client in with a null callback, so that a session exists for log-out to
		// end.
		EMClient.getInstance().login("hw7", "pw", null);
		SettingsActivity screen = open(SettingsActivity.class);
		// The about row is tapped before log-out, while the screen is still open.
		click(screen, R.id.rl_about_us);
		assertEquals(AboutUsActivity.class.getName(), started(screen));
		click(screen, R.id.tv_logout);
		assertNull(UserCenter.getInstance().getUser());
		assertFalse(EMClient.getInstance().isLoggedInBefore());
		assertEquals(LoginActivity.class.getName(), started(screen));
		// Log-out starts the login screen and finishes this one.
		assertTrue(screen.isFinishing());
	}
}
