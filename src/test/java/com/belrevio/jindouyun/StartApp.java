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
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
	/** Screens started for a result: their caller and the intent it started them with. */
	private final Map<Activity, Object[]> results = new HashMap<Activity, Object[]>();

	@Test
	public void start() throws Exception {
		String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("seed", "stubs/seed.json"))),
				StandardCharsets.UTF_8);
		server = BackendServer.start(seed, 81, 8080, 443);
		if (System.getProperty("wechat") != null) {
			WeChatApp.install();
		}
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
			if (WeChatApp.isRequest(next)) {
				System.out.println("WeChat: " + System.getProperty("wechat") + " agrees to sign in");
				open(WeChatApp.answer(next, server.weChatCode(System.getProperty("wechat"))));
			} else if (next != null && next.getComponent() != null) {
				Activity caller = top();
				ShadowActivity.IntentForResult forResult = caller == null ? null : shadowOf(caller).getNextStartedActivityForResult();
				while (forResult != null && !forResult.intent.filterEquals(next)) {
					forResult = shadowOf(caller).getNextStartedActivityForResult();
				}
				open(next);
				if (forResult != null && forResult.requestCode >= 0) {
					results.put(screens.get(screens.size() - 1), new Object[] { caller, forResult.intent });
				}
			}
			// A screen started for a result hands it back to its caller when it finishes.
			for (Activity screen : new ArrayList<Activity>(results.keySet())) {
				if (screen.isFinishing()) {
					Object[] caller = results.remove(screen);
					shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadowOf(screen).getResultCode(),
							shadowOf(screen).getResultIntent());
				}
			}
			Thread.sleep(50);
		}
	}

	/**
	 * Steps: click:id, type:id=text (text $code:phone types the code last sent to that phone), back,
	 * wait:millis; allow (the user grants the permissions the screen asked for last); pick:path,path
	 * (the photo picker the screen started answers with those files); ime:id (the field's keyboard
	 * action, e.g. search), item:listId=n (taps row n, -1 the last), end:listId (scrolls to the last
	 * row, which pulls up the next page of a pull-to-refresh list), pull:listId (pulls it down to
	 * reload), marker:n (taps the map's marker n, as listed).
	 */
	private void perform(String step) throws Exception {
		Activity top = top();
		String[] parts = step.split(":", 2);
		if (parts[0].equals("back")) {
			top.onBackPressed();
		} else if (parts[0].equals("wait")) {
			settle(Long.parseLong(parts[1]));
		} else if (parts[0].equals("click")) {
			find(top, parts[1]).performClick();
		} else if (parts[0].equals("allow")) {
			ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
			int[] granted = new int[asked.requestedPermissions.length];
			top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
		} else if (parts[0].equals("pick")) {
			// the photo picker the screen started answers with the files chosen (string list "data")
			ShadowActivity.IntentForResult asked = null;
			for (ShadowActivity.IntentForResult r; (r = shadowOf(top).getNextStartedActivityForResult()) != null;) {
				asked = r;
			}
			Intent data = new Intent().putStringArrayListExtra("data", new ArrayList<String>(Arrays.asList(parts[1].split(","))));
			shadowOf(top).receiveResult(asked.intent, Activity.RESULT_OK, data);
		} else if (parts[0].equals("pull")) {
			((PullToRefreshBase<?>) find(top, parts[1])).setRefreshing();
		} else if (parts[0].equals("type")) {
			String[] idText = parts[1].split("=", 2);
			String text = idText[1].startsWith("$code:") ? server.sentCode(idText[1].substring(6)) : idText[1];
			((TextView) find(top, idText[0])).setText(text);
		} else if (parts[0].equals("ime")) {
			TextView field = (TextView) find(top, parts[1]);
			field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
		} else if (parts[0].equals("item")) {
			String[] idIndex = parts[1].split("=", 2);
			AbsListView list = list(find(top, idIndex[0]));
			int n = Integer.parseInt(idIndex[1]);
			n = n < 0 ? list.getAdapter().getCount() + n : n;
			list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
		} else if (parts[0].equals("end")) {
			AbsListView list = list(find(top, parts[1]));
			list.setSelection(list.getAdapter().getCount() - 1);
		} else if (parts[0].equals("marker")) {
			List<Marker> markers = markers(top.getWindow().getDecorView());
			Marker marker = markers.get(Integer.parseInt(parts[1]));
			map(top.getWindow().getDecorView()).getOnMarkerClickListener().onMarkerClick(marker);
		} else {
			throw new IllegalArgumentException(step);
		}
	}

	private static AbsListView list(View view) {
		return (AbsListView) (view instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) view).getRefreshableView() : view);
	}

	/** The map of the first map view shown, or null. */
	private static BaiduMap map(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof MapView) {
			return ((MapView) view).getMap();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			BaiduMap map = map(((ViewGroup) view).getChildAt(i));
			if (map != null) {
				return map;
			}
		}
		return null;
	}

	private static List<Marker> markers(View view) {
		List<Marker> markers = new ArrayList<Marker>();
		BaiduMap map = map(view);
		for (Overlay overlay : map == null ? new ArrayList<Overlay>() : map.getOverlays()) {
			if (overlay instanceof Marker) {
				markers.add((Marker) overlay);
			}
		}
		return markers;
	}

	private View find(Activity top, String idName) {
		int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
		id = id == 0 ? top.getResources().getIdentifier(idName, "id", "android") : id; // e.g. a dialog's button1
		View view = null;
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0 && view == null; i--) {
			view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
		}
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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
			List<String> markers = new ArrayList<String>();
			for (Marker marker : markers(top.getWindow().getDecorView())) {
				markers.add(marker.getPosition().latitude + "," + marker.getPosition().longitude
						+ (marker.getTitle() == null ? "" : " " + marker.getTitle()));
			}
			if (!markers.isEmpty()) {
				System.out.println("Markers: " + markers);
			}
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (!dialog.isShowing()) {
				continue;
			}
			List<String> texts = new ArrayList<String>();
			texts(dialog.getWindow().getDecorView(), texts);
			System.out.println("Dialog: " + texts);
		}
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			List<String> texts = new ArrayList<String>();
			texts(popup.getContentView(), texts);
			System.out.println("Popup: " + texts);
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
