package com.belrevio.jindouyun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The start command (see README): starts the backend stand-in with a seed from stubs/, then the
 * app as Android starts it (its Application, then the launcher activity of the manifest), follows
 * every screen it opens, runs the steps given in -Dsteps, prints the screen that is up with its
 * texts and saves a screenshot to -Dshot. Surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private final List<Activity> screens = new ArrayList<Activity>();
	private BackendServer server;

	@Test
	public void start() throws Exception {
		String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("seed", "stubs/seed.json"))),
				StandardCharsets.UTF_8);
		server = BackendServer.start(seed, 81, 8080);
		try {
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
			open(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
			settle(Long.getLong("wait", 6000));
			String steps = System.getProperty("steps", "");
			for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
				System.out.println("> " + step);
				perform(step.trim());
				settle(Long.getLong("stepWait", 1500));
				report();
			}
			if (steps.isEmpty()) {
				report();
			}
			shot(System.getProperty("shot", "target/screen.png"));
		} finally {
			server.stop();
		}
	}

	private Activity top() {
		for (int i = screens.size() - 1; i >= 0; i--) {
			if (!screens.get(i).isFinishing() && !screens.get(i).isDestroyed()) {
				return screens.get(i);
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		screens.add(Robolectric.buildActivity(type, intent).setup().get());
	}

	/** Lets the app run for a while: the main looper, the clock and the screens it starts. */
	private void settle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			for (Activity screen : new ArrayList<Activity>(screens)) {
				Intent started = shadowOf(screen).getNextStartedActivity();
				next = next == null ? started : next;
			}
			if (next != null && next.getComponent() != null) {
				open(next);
			}
			Thread.sleep(50);
		}
	}

	/** Steps: click:id, type:id=text (text $code:phone types the code last sent to phone), item:listId=row, back, wait:millis. */
	private void perform(String step) throws Exception {
		Activity top = top();
		String[] parts = step.split(":", 2);
		if (parts[0].equals("back")) {
			top.onBackPressed();
		} else if (parts[0].equals("wait")) {
			settle(Long.parseLong(parts[1]));
		} else if (parts[0].equals("click")) {
			find(top, parts[1]).performClick();
		} else if (parts[0].equals("item")) {
			String[] idIndex = parts[1].split("=", 2);
			item(find(top, idIndex[0]), Integer.parseInt(idIndex[1]));
		} else if (parts[0].equals("type")) {
			String[] idText = parts[1].split("=", 2);
			((TextView) find(top, idText[0])).setText(idText[1].startsWith("$code:") ? code(idText[1].substring(6)) : idText[1]);
		} else {
			throw new IllegalArgumentException(step);
		}
	}

	/** The verification code the stand-in last issued for a phone number, as the user reads it from the SMS. */
	@SuppressWarnings("unchecked")
	private String code(String phone) throws Exception {
		java.lang.reflect.Field codes = BackendServer.class.getDeclaredField("codes");
		codes.setAccessible(true);
		return ((java.util.Map<String, String>) codes.get(server)).get(phone);
	}

	/** Taps row n (from 0) of a list, grid or recycler view, as a finger on that row would. */
	private static void item(View list, int n) {
		if (list instanceof com.handmark.pulltorefresh.library.PullToRefreshBase) {
			list = ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) list).getRefreshableView();
		}
		if (list instanceof android.support.v7.widget.RecyclerView) {
			((android.support.v7.widget.RecyclerView) list).findViewHolderForAdapterPosition(n).itemView.performClick();
			return;
		}
		android.widget.AdapterView<?> rows = (android.widget.AdapterView<?>) list;
		int at = n + (rows instanceof ListView ? ((ListView) rows).getHeaderViewsCount() : 0);
		if (rows.getChildAt(at - rows.getFirstVisiblePosition()) == null) {
			rows.setSelection(at);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View row = rows.getChildAt(at - rows.getFirstVisiblePosition());
		if (row != null && row.hasOnClickListeners()) {
			row.performClick();
		} else {
			rows.performItemClick(row, at, rows.getItemIdAtPosition(at));
		}
	}

	private View find(Activity top, String idName) {
		int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
		android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		view = view == null && popup != null && popup.isShowing() ? popup.getContentView().findViewById(id) : view;
		view = view == null ? top.findViewById(id) : view;
		if (view == null) {
			throw new IllegalArgumentException("no view " + idName + " on " + top.getClass().getSimpleName());
		}
		return view;
	}

	private void report() {
		Activity top = top();
		System.out.println("Screen: " + (top == null ? "none" : top.getClass().getName()));
		if (top != null) {
			List<String> texts = new ArrayList<String>();
			texts(top.getWindow().getDecorView(), texts);
			System.out.println("Texts: " + texts);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			List<String> texts = new ArrayList<String>();
			texts(dialog.getWindow().getDecorView(), texts);
			System.out.println("Dialog: " + texts);
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void texts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
				text = "[" + ((EditText) view).getHint() + "]";
			}
			if (text.length() > 0) {
				texts.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private void shot(String path) throws Exception {
		Activity top = top();
		if (top == null) {
			return;
		}
		View decor = top.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + path);
	}
}
