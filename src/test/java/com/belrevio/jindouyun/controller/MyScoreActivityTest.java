/*
 * Tests the points screen's exchange of coins into points. The helper seeds user 7 on the server,
 * logs in an older cached copy, opens the screen and submits the given coin count through the
 * title bar's dialog. The tests then check the shown points and the server's coins, points and
 * point records.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The points and their records come from the stand-in; exchangeIntegral turns coins into
 * points there; more coins than the user has are refused.
 */
public class MyScoreActivityTest extends ScreenTest {

	/**
	 * Seeds 50 coins and 120 points on the server against 100 cached coins, so a refusal can only
	 * come from the server's count.
	 */
	private MyScoreActivity exchange(String coins) {
		backend("{\"users\":[{\"userId\":7,\"userName\":\"13800000007\",\"coins\":50,\"integral\":120}],\"integrals\":["
				+ "{\"integralId\":1,\"userId\":7,\"score\":100,\"dealType\":2,\"relationType\":2,\"detail\":\"签到\",\"createdDate\":1},"
				+ "{\"integralId\":2,\"userId\":7,\"score\":20,\"dealType\":2,\"relationType\":3,\"detail\":\"分享\",\"createdDate\":2},"
				+ "{\"integralId\":3,\"userId\":8,\"score\":5,\"dealType\":2,\"relationType\":2,\"detail\":\"签到\",\"createdDate\":3}]}");
		// The stored user's coins are older than the stand-in's, which has spent some since.
		loggedIn("{\"userId\":7,\"coins\":100,\"integral\":120}");
		MyScoreActivity screen = open(MyScoreActivity.class);
		assertEquals("120", text(screen, R.id.tv_my_score));
		click(screen, R.id.common_activity_title_right_tv);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.et_money)).setText(coins);
		dialog.findViewById(R.id.tv_commit_rechange).performClick();
		return screen;
	}

	@Test
	public void exchangesCoinsForPoints() {
		MyScoreActivity screen = exchange("30");
		// Thirty coins add thirty points: 120 + 30 = 150.
		settleUntil(() -> "150".equals(text(screen, R.id.tv_my_score)));
		assertEquals("150", text(screen, R.id.tv_my_score));
		JsonObject user = server.records("users").get(0);
		// The server's coins drop from 50 to 20.
		assertEquals(20, user.get("coins").getAsInt());
		assertEquals(150, user.get("integral").getAsInt());
		// User 7 had two point records, and the exchange adds a third.
		assertEquals(3, server.records("integrals").stream().filter(r -> r.get("userId").getAsInt() == 7).count());
	}

	@Test
	public void refusesMoreCoinsThanTheUserHas() {
		// 80 is below the cached 100 but above the server's 50, and it is refused.
		MyScoreActivity screen = exchange("80");
		settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("金币余额不足", ShadowToast.getTextOfLatestToast());
		assertEquals("120", text(screen, R.id.tv_my_score));
		// The server's coins stay at 50.
		assertEquals(50, server.records("users").get(0).get("coins").getAsInt());
	}
}
