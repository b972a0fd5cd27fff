package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.networkservice.model.RsUser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The launcher routes on to the login screen for a new user and to the main page for one who is
 * logged in to the app and to chat, on Skip or after the countdown; the splash shows the start page
 * that getSetting names.
 */
public class WelcomeActivityTest extends ScreenTest {

	private String routeAfterSkip() {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		activity.findViewById(R.id.skip).performClick();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void newUserGoesToLogin() {
		assertEquals(LoginActivity.class.getName(), routeAfterSkip());
	}

	@Test
	public void loggedInUserGoesToTheMainPage() {
		RsUser user = new RsUser();
		user.setUserName("13800000001");
		user.setHwUsername("hw13800000001");
		user.setHwPassword("123456");
		UserCenter.getInstance().setUser(user);
		assertEquals(MainPageActivity.class.getName(), routeAfterSkip());
	}

	@Test
	public void countdownShowsTheStartPageFromGetSettingThenGoesToLogin() {
		backend("{\"settings\":{\"startPage\":\"http://www.server-host.example:81/jindouyun-server/upload/start.png\"},"
				+ "\"files\":{\"start.png\":\"iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==\"}}");
		WelcomeActivity welcome = open(WelcomeActivity.class);
		ImageView splash = (ImageView) welcome.findViewById(R.id.iv_splash);
		settleUntil(() -> splash.getDrawable() != null);
		assertNotNull(splash.getDrawable());
		settleUntil(welcome::isFinishing);
		assertEquals(LoginActivity.class.getName(), started(welcome));
	}
}
