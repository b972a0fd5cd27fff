package com.belrevio.jindouyun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the screen tests: the backend stand-in runs with the seed a test gives, screens start as
 * the app starts them, and the app's requests are waited for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	protected BackendServer server;

	@Before
	public void noStoredUser() {
		UserCenter.getInstance().setUser(null);
	}

	/**
	 * ButterKnife's click listeners let one click through until the main looper runs again; a test
	 * that ends right after such a click would otherwise swallow the clicks of the tests after it.
	 */
	@Before
	public void clicksEnabled() throws ReflectiveOperationException {
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
	}

	@After
	public void stopBackend() {
		if (server != null) {
			server.stop();
		}
	}

	/** Starts the stand-in on the ports the app's URLs name, with a seed given as JSON text. */
	protected void backend(String seed) {
		server = BackendServer.start(seed, 81, 8080);
	}

	/** Stores the user as the login screen does, from the user's JSON. */
	protected RsUser loggedIn(String userJson) {
		RsUser user = new Gson().fromJson(userJson, RsUser.class);
		UserCenter.getInstance().setUser(user);
		return user;
	}

	protected <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
		settle();
		return activity;
	}

	protected <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent());
	}

	/** Runs the main looper while the app's requests come back, until done says so (at most 5 s). */
	protected void settleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 5000;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the main looper for a while, so that requests under way come back. */
	protected void settle() {
		long end = System.currentTimeMillis() + 600;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}

	/** The class name of the screen that the activity started last, or null. */
	protected static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
	}
}
