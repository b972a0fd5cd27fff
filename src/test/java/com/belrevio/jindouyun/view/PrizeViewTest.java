/*
 * Drives the Mine tab's prize draw: mineTab seeds a user with 40 coins, a chance count and a prize
 * list, then opens the tab. Tapping the prize row opens PrizeView, whose cells show the prizes and
 * whose start cell shows the chances left. draw starts the draw and runs the clock past its
 * animation, then alert reads the result dialog. The tests also read coins and remaining chances
 * back over HTTP to check the server recorded the draw, or did not.
 */
package com.belrevio.jindouyun.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The prize draw of the Mine tab: the prizes and chances come from the stand-in, a draw is recorded
 * there and shown, and the chances go down.
 */
public class PrizeViewTest extends ScreenTest {

	/**
	 * Eight prizes in list order; cells prize_0 to prize_7 are expected to follow this order, and
	 * prize_8 serves as the start cell.
	 */
	private static final String PRIZES = "\"prizes\":[{\"prizeId\":1,\"prizeType\":\"6\",\"enumPrizeType\":\"PRIZE_10000\",\"prizeName\":\"10000金币\",\"coins\":10000},"
			+ "{\"prizeId\":2,\"prizeType\":\"1\",\"enumPrizeType\":\"PRIZE_10\",\"prizeName\":\"10金币\",\"coins\":10},"
			+ "{\"prizeId\":3,\"prizeType\":\"7\",\"enumPrizeType\":\"PRIZE_POS\",\"prizeName\":\"POS机\",\"coins\":0},"
			+ "{\"prizeId\":4,\"prizeType\":\"2\",\"enumPrizeType\":\"PRIZE_20\",\"prizeName\":\"20金币\",\"coins\":20},"
			+ "{\"prizeId\":5,\"prizeType\":\"5\",\"enumPrizeType\":\"PRIZE_1000\",\"prizeName\":\"1000金币\",\"coins\":1000},"
			+ "{\"prizeId\":6,\"prizeType\":\"4\",\"enumPrizeType\":\"PRIZE_100\",\"prizeName\":\"100金币\",\"coins\":100},"
			+ "{\"prizeId\":7,\"prizeType\":\"0\",\"enumPrizeType\":\"PRIZE_NOTHING\",\"prizeName\":\"谢谢参与\",\"coins\":0},"
			+ "{\"prizeId\":8,\"prizeType\":\"3\",\"enumPrizeType\":\"PRIZE_50\",\"prizeName\":\"50金币\",\"coins\":50}]";

	private MainPageActivity mineTab(int chances, String prizes) {
		backend("{\"settings\":{\"lotteryNumbers\":" + chances + "},"
				+ "\"users\":[{\"userId\":1,\"userName\":\"13800000001\",\"nickName\":\"Ann\",\"userType\":1,\"coins\":40,\"money\":\"0\"}],"
				+ "\"redpackets\":[{\"id\":1,\"userid\":1,\"amount\":100,\"count\":5,\"content\":\"hi\"}]," + prizes + "}");
		loggedIn("{\"userId\":1,\"userName\":\"13800000001\",\"userType\":1}");
		MainPageActivity activity = open(MainPageActivity.class);
		click(activity, R.id.tab_me_rb);
		// Waits until the tab shows the seeded 40 coins, so the user data has loaded before any
		// tap.
		settleUntil(() -> text(activity, R.id.tv_mine_money).equals("40"));
		return activity;
	}

	private static JsonObject ask(String path) throws Exception {
		// Reads the backend's own record, not the screen's.
		InputStream in = new URL("http://www.server-host.example:81/jindouyun-server/" + path).openStream();
		String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		return JsonParser.parseString(body).getAsJsonObject();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The message of the alert that the screen showed last. */
	private static String alert() {
		// Keeps the last AlertDialog among all shown dialogs; if none was shown, alert is null and
		// the next line throws.
		Dialog alert = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			alert = dialog instanceof AlertDialog ? dialog : alert;
		}
		return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
	}

	/** Taps the start cell and lets the draw run to its end. */
	private void draw(Dialog prizeView) {
		prizeView.findViewById(R.id.prize_8).performClick();
		// Ten seconds of main-looper time runs the draw animation to its end and shows the result.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
	}

	@Test
	public void aDrawIsRecordedAndShownAndTheChancesGoDown() throws Exception {
		MainPageActivity activity = mineTab(2, PRIZES);
		click(activity, R.id.rl_prize);
		Dialog prizeView = ShadowDialog.getLatestDialog();
		assertTrue(prizeView instanceof PrizeView);
		assertEquals("10000金币", text(prizeView, R.id.prize_0));
		assertEquals("谢谢参与", text(prizeView, R.id.prize_6));
		assertEquals("POS机", text(prizeView, R.id.prize_2));
		// The start cell reports the seeded two chances.
		assertEquals("剩余2次机会", text(prizeView, R.id.prize_8));

		draw(prizeView);
		String shown = alert();
		// The count drops to 1 only after the server answers.
		settleUntil(() -> text(prizeView, R.id.prize_8).equals("剩余1次机会"));
		assertEquals("剩余1次机会", text(prizeView, R.id.prize_8));
		settle();

		Matcher won = Pattern.compile("抽中(\\d+)金币").matcher(shown);
		// Only coin prizes name an amount in the message; POS机 or 谢谢参与 count as 0 coins.
		int coins = won.find() ? Integer.parseInt(won.group(1)) : 0;
		// For example, a 50金币 result must leave 40 + 50 = 90 coins on the server.
		assertEquals(40 + coins, ask("user/getUserInfo.do?userId=1").getAsJsonObject("result").get("coins").getAsInt());
		assertEquals(1, ask("userLottery/mynumbers.do?userid=1").get("result").getAsInt());
	}

	@Test
	public void noPrizesOrNoChancesLeaveNothingRecorded() throws Exception {
		// An empty prize list shows a toast instead of the draw.
		MainPageActivity activity = mineTab(0, "\"prizes\":[]");
		click(activity, R.id.rl_prize);
		assertEquals("获取奖品列表失败！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog() instanceof PrizeView);
		// Stops this backend before mineTab seeds a second one for the zero-chance case.
		server.stop();

		activity = mineTab(0, PRIZES);
		click(activity, R.id.rl_prize);
		Dialog prizeView = ShadowDialog.getLatestDialog();
		assertEquals("剩余0次机会", text(prizeView, R.id.prize_8));
		draw(prizeView);
		// With zero chances the draw only shows a refusal, and the coins stay at the seeded 40.
		assertTrue(alert().startsWith("很抱歉，你今天没有抽奖机会了。"));
		assertEquals(40, ask("user/getUserInfo.do?userId=1").getAsJsonObject("result").get("coins").getAsInt());
	}
}
