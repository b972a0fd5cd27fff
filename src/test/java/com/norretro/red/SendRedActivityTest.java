/*
 * Drives the send-packet form against a seeded backend with one sender, granting the storage
 * permission before the form opens. Pictures are added by tapping the grid's last tile and
 * answering the picker intent the form starts with a temp file path. The tests check the stored
 * packet and its image URLs, the deduction from the sender's coins, and the order of the form's
 * validation messages. They also check that a refusal for too few coins leaves the form open with
 * nothing stored.
 */
package com.norretro.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * SendRedActivity (the main page's release popup, 发红包): pictures are uploaded one by one, then
 * the packet with their URLs is stored by the stand-in and paid from the sender's coins.
 */
public class SendRedActivityTest extends ScreenTest {

	/**
	 * The logged-in copy of the sender has 500 coins; one test seeds the backend with a lower
	 * balance for the same user.
	 */
	private static final String SENDER = "{\"userId\":1,\"nickName\":\"Ann\",\"userType\":1,\"coins\":500}";

	private List<JsonObject> stored(String collection) {
		return server.records(collection);
	}

	/** Taps the add tile and answers the photo picker it starts with one picture. */
	private void pick(SendRedActivity activity, String name) throws Exception {
		// Creates a small temp file whose name starts with name, so the uploaded URL can be traced
		// back to the picture.
		File picture = File.createTempFile(name, ".jpg");
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// The add tile is the grid's last position, so its index grows as pictures are added.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(picture.getPath());
		// Answers the exact intent the form started, putting the chosen path under the data extra.
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
	}

	/**
	 * serverUser is the backend's stored copy of the user, which may differ from the logged-in
	 * copy.
	 */
	private SendRedActivity form(String serverUser) {
		backend("{\"users\":[" + serverUser + "]}");
		loggedIn(SENDER);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return open(SendRedActivity.class);
	}

	@Test
	public void sendsAPacketWithTwoPictures() throws Exception {
		SendRedActivity activity = form(SENDER);
		pick(activity, "shop");
		pick(activity, "sign");
		type(activity, R.id.sendred_et_totalmoney, "100");
		type(activity, R.id.sendred_et_redcount, "5");
		type(activity, R.id.sendred_et_guangao, "Grand opening 开业");
		click(activity, R.id.sendred_tv_submit);
		// Waits for both conditions, since the form closes and the toast appears only after the
		// uploads and the store request finish.
		settleUntil(() -> activity.isFinishing() && ShadowToast.getTextOfLatestToast() != null);

		assertTrue(activity.isFinishing());
		assertEquals("红包发送成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, stored("redpackets").size());
		JsonObject red = stored("redpackets").get(0);
		assertEquals("Grand opening 开业", red.get("content").getAsString());
		assertEquals(100, red.get("amount").getAsInt());
		assertEquals(5, red.get("count").getAsInt());
		String imgs = red.get("imgs").getAsString();
		// Each URL ends in a digit, an underscore and the temp file's name, and a comma follows
		// every URL, including the last one, so two pictures give url1,url2,.
		assertTrue(imgs, imgs.matches("http://\\S+/upload/\\d_(shop|sign)\\d*\\.jpg,http://\\S+/upload/\\d_(shop|sign)\\d*\\.jpg,"));
		assertTrue(imgs.contains("shop") && imgs.contains("sign"));
		// The 100-coin packet is paid from the 500 stored coins, leaving 400.
		assertEquals(400, stored("users").get(0).get("coins").getAsInt());
	}

	@Test
	public void theFormIsCheckedBeforeSending() throws Exception {
		SendRedActivity activity = form(SENDER);
		// The form is submitted empty, so the amount is the first field checked.
		click(activity, R.id.sendred_tv_submit);
		settle();
		assertEquals("红包金额不能为空", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.sendred_et_totalmoney, "100");
		type(activity, R.id.sendred_et_redcount, "11");
		click(activity, R.id.sendred_tv_submit);
		settle();
		// With an amount and a count filled in, the ad text check comes before the per-share
		// check.
		assertEquals("广告内容或者广告图片至少需要填写一项", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.sendred_et_guangao, "开业");
		click(activity, R.id.sendred_tv_submit);
		settle();
		// 100 divided by 11 is about 9.09, which is not above 10, so the per-share check refuses
		// it.
		assertEquals("红包金额除以红包个数必须大于10", ShadowToast.getTextOfLatestToast());
		assertTrue(stored("redpackets").isEmpty());
	}

	@Test
	public void aRefusalIsShownAndTheFormStays() throws Exception {
		// the stored balance is lower than the one the app still shows
		SendRedActivity activity = form("{\"userId\":1,\"nickName\":\"Ann\",\"userType\":1,\"coins\":50}");
		type(activity, R.id.sendred_et_totalmoney, "100");
		type(activity, R.id.sendred_et_redcount, "5");
		type(activity, R.id.sendred_et_guangao, "开业");
		click(activity, R.id.sendred_tv_submit);
		settle();
		// The logged-in copy shows 500 coins, which covers 100, so the form sends the packet. The
		// refusal based on the 50 stored coins comes back from the backend and is shown as a
		// toast.
		assertEquals("金币余额不足", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertTrue(stored("redpackets").isEmpty());
	}
}
