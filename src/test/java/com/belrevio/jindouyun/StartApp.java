package com.belrevio.jindouyun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ListView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
	private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<Activity, ActivityController<? extends Activity>>();
	/** A screen started for a result: the screen that started it and the intent it gave. */
	private final Map<Activity, Object[]> callers = new HashMap<Activity, Object[]>();
	private final Set<Activity> returned = new HashSet<Activity>();
	/** A request to a device app that step pick: answers: the screen that asked and its intent. */
	private Object[] picker;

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
	private Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		screens.add(controller.get());
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	/** Lets the app run for a while: the main looper, the clock and the screens it starts. */
	private void settle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// The started intents and their request codes (-1 when no result is asked) come in step.
			ShadowActivity.IntentForResult forResult = next == null || screens.isEmpty() ? null
					: shadowOf(screens.get(0)).getNextStartedActivityForResult();
			Activity caller = forResult == null || forResult.requestCode < 0 ? null : top();
			if (WeChatApp.isRequest(next)) {
				System.out.println("WeChat: " + System.getProperty("wechat") + " agrees to sign in");
				open(WeChatApp.answer(next, server.weChatCode(System.getProperty("wechat"))));
			} else if (next != null && next.getComponent() != null) {
				Activity opened = open(next);
				if (caller != null) {
					callers.put(opened, new Object[] { caller, forResult.intent });
				}
			} else if (caller != null) {
				device(caller, forResult.intent);
			}
			returnFromFinished();
			Thread.sleep(50);
		}
	}

	/**
	 * The device's own apps, for an intent the app starts for a result without naming a screen:
	 * the gallery returns the picture put there last (step picture:), the cropper returns the
	 * picture it was given at the size asked; any other (a photo picker) waits for step pick:.
	 */
	private void device(Activity caller, Intent intent) throws Exception {
		String action = String.valueOf(intent.getAction());
		Intent result = null;
		if ((action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)) && DevicePictures.newest() != null) {
			result = new Intent().setData(Uri.fromFile(new File(DevicePictures.newest())));
		} else if (action.equals("com.android.camera.action.CROP") && intent.getData() != null) {
			byte[] data = Files.readAllBytes(Paths.get(intent.getData().getPath()));
			Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
			result = new Intent().putExtra("data", Bitmap.createScaledBitmap(picture, intent.getIntExtra("outputX", 300),
					intent.getIntExtra("outputY", 300), true));
		} else {
			picker = new Object[] { caller, intent };
			System.out.println("Device: " + action + " waits for pick:");
			return;
		}
		System.out.println("Device: " + action + " -> " + (result.getData() != null ? result.getData() : "picture"));
		shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, result);
	}

	/** A screen that finished hands its result to the screen that started it for one, which resumes. */
	private void returnFromFinished() {
		for (Activity screen : new ArrayList<Activity>(screens)) {
			if (!screen.isFinishing() || !returned.add(screen)) {
				continue;
			}
			Object[] caller = callers.get(screen);
			if (caller != null && !((Activity) caller[0]).isFinishing()) {
				shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadowOf(screen).getResultCode(),
						shadowOf(screen).getResultIntent());
			}
			Activity top = top();
			if (top != null && controllers.containsKey(top)) {
				controllers.get(top).pause().resume();
			}
		}
	}

	/**
	 * Steps: click:id, type:id=text (text $code:phone types the code last sent to that phone), back,
	 * wait:millis; allow (the user grants the permissions the screen asked for last); pick:path,path
	 * (the photo picker the screen started answers with those files); picture:name.png (puts a
	 * picture in the device gallery); ime:id (the field's keyboard action, e.g. search),
	 * item:listId=n or row:listId=n (taps row n, -1 the last), end:listId (scrolls to the last row,
	 * which pulls up the next page of a pull-to-refresh list), pull:listId (pulls it down to reload),
	 * marker:n (taps the map's marker n, as listed).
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
			Intent data = new Intent().putStringArrayListExtra("data", new ArrayList<String>(Arrays.asList(parts[1].split(","))));
			shadowOf((Activity) picker[0]).receiveResult((Intent) picker[1], Activity.RESULT_OK, data);
			picker = null;
		} else if (parts[0].equals("picture")) {
			System.out.println("Gallery: " + DevicePictures.add(parts[1]));
		} else if (parts[0].equals("pull")) {
			((PullToRefreshBase<?>) find(top, parts[1])).setRefreshing();
		} else if (parts[0].equals("type")) {
			String[] idText = parts[1].split("=", 2);
			String text = idText[1].startsWith("$code:") ? server.sentCode(idText[1].substring(6)) : idText[1];
			((TextView) find(top, idText[0])).setText(text);
		} else if (parts[0].equals("ime")) {
			TextView field = (TextView) find(top, parts[1]);
			field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
		} else if (parts[0].equals("item") || parts[0].equals("row")) {
			String[] idIndex = parts[1].split("=", 2);
			item(find(top, idIndex[0]), Integer.parseInt(idIndex[1]));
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

	/** Taps row n (from 0, -1 the last) of a list, grid or recycler view, as a finger on that row would. */
	private static void item(View list, int n) {
		if (list instanceof com.handmark.pulltorefresh.library.PullToRefreshBase) {
			list = ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) list).getRefreshableView();
		}
		if (list instanceof android.support.v7.widget.RecyclerView) {
			((android.support.v7.widget.RecyclerView) list).findViewHolderForAdapterPosition(n).itemView.performClick();
			return;
		}
		android.widget.AdapterView<?> rows = (android.widget.AdapterView<?>) list;
		n = n < 0 ? rows.getAdapter().getCount() + n : n;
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
		id = id == 0 ? top.getResources().getIdentifier(idName, "id", "android") : id; // e.g. a dialog's button1
		View view = null;
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0 && view == null; i--) {
			view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
		}
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		view = view == null && popup != null && popup.isShowing() ? popup.getContentView().findViewById(id) : view;
		view = view == null ? top.findViewById(id) : view;
		// Then the other windows that are up, newest first (popup windows).
		List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
		for (int i = windows.size() - 1; view == null && i >= 0; i--) {
			view = windows.get(i).isShown() ? windows.get(i).findViewById(id) : null;
		}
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
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		// The popup window that is up, drawn where it stands over the screen.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			View window = popup.getContentView().getRootView();
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
			Rect at = new Rect();
			Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, decor.getWidth(), decor.getHeight()), params.x, params.y, at);
			canvas.translate(at.left, at.top);
			window.draw(canvas);
		}
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + path);
	}
}
