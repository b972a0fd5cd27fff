/*
 * Tests the coins screen and its exchange into the balance, reusing MyBalanceActivityTest's seed
 * and helpers. Each test seeds user 7 on the server, logs in a cached copy and waits until the
 * shown coins match the server. Exchanges go through the title bar's popup, and the balance screen
 * is then opened against the same server to check both sides. Refusals are checked by toast, with
 * the popup left open.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.networkservice.model.RsDeal;
import com.belrevio.jindouyun.utils.HttpRequestAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

/** The coins come from the stand-in's record of the user, with the coin deals listed. */
public class MyMoneyActivityTest extends ScreenTest {

	@Test
	public void showsTheCoinsAndTheCoinDeals() {
		backend(MyBalanceActivityTest.SEED);
		// The cached 20 coins differ from what the screen shows, so the 40 it waits for is read
		// from the server.
		loggedIn("{\"userId\":7,\"money\":\"9900\",\"coins\":20}");
		MyMoneyActivity screen = open(MyMoneyActivity.class);
		settleUntil(() -> "40".equals(text(screen, R.id.tv_my_money)) && MyBalanceActivityTest.listOf(screen) != null);
		assertEquals("40", text(screen, R.id.tv_my_money));
		ListAdapter deals = MyBalanceActivityTest.listOf(screen);
		// The coin deal only: the balance's deals (1, 2) are not listed.
		assertEquals(1, deals.getCount());
		assertEquals(3, ((RsDeal) deals.getItem(0)).getDealId());
		// 充值 shows the cached user's coins, not the balance.
		click(screen, R.id.tv_recharge);
		// The recharge screen receives the cached user's 20 coins in the COINS extra, not the 40
		// shown.
		assertEquals(20, shadowOf(screen).getNextStartedActivity().getIntExtra("COINS", -1));
	}

	@Test
	public void coinsExchangedForMoneyShowInBothLists() {
		backend("{\"users\":[{\"userId\":7,\"money\":\"12345\",\"coins\":400}]}");
		loggedIn("{\"userId\":7,\"money\":\"12345\",\"coins\":400}");
		MyMoneyActivity coins = open(MyMoneyActivity.class);
		settleUntil(() -> "400".equals(text(coins, R.id.tv_my_money)));
		MyBalanceActivityTest.exchange(coins, "300");
		settleUntil(() -> "100".equals(text(coins, R.id.tv_my_money)) && MyBalanceActivityTest.listOf(coins) != null);
		// Spending 300 of 400 coins leaves 100 and lists a -300 coin deal at the top.
		assertEquals("-300 金币兑换余额", MyBalanceActivityTest.row(coins, 0));
		MyBalanceActivity balance = open(MyBalanceActivity.class);
		// The stored money goes from 12345, shown as 123, up by the 300 coins to 12645, shown as
		// 126, with a +3 row on the balance side.
		settleUntil(() -> "126".equals(text(balance, R.id.tv_my_money)) && MyBalanceActivityTest.listOf(balance) != null);
		assertEquals("+3 金币兑换余额", MyBalanceActivityTest.row(balance, 0));
	}

	@Test
	public void anEmptyExchangeIsRefusedOnBothScreens() {
		backend("{\"users\":[{\"userId\":7,\"money\":\"12345\",\"coins\":400}]}");
		loggedIn("{\"userId\":7,\"money\":\"12345\",\"coins\":400}");
		MyMoneyActivity coins = open(MyMoneyActivity.class);
		settleUntil(() -> "400".equals(text(coins, R.id.tv_my_money)));
		MyBalanceActivityTest.exchange(coins, "");
		// The two screens check an empty amount separately and with different messages: a positive
		// multiple of 100 on the coins screen, and no amount below zero on the balance screen.
		settleUntil(() -> ShadowToast.showedToast("兑换数量必须大于0,且必须是100的整数倍"));
		assertTrue(ShadowToast.showedToast("兑换数量必须大于0,且必须是100的整数倍"));
		MyBalanceActivity balance = open(MyBalanceActivity.class);
		settleUntil(() -> "123".equals(text(balance, R.id.tv_my_money)));
		MyBalanceActivityTest.exchange(balance, "");
		settleUntil(() -> ShadowToast.showedToast("兑换数量不能小于0"));
		assertTrue(ShadowToast.showedToast("兑换数量不能小于0"));
		// Neither refusal changes either screen's figure.
		assertEquals("400", text(coins, R.id.tv_my_money));
		assertEquals("123", text(balance, R.id.tv_my_money));
	}

	@Test
	public void aRefusedExchangeShowsTheRefusalOnBothScreens() throws Exception {
		backend("{\"users\":[{\"userId\":7,\"money\":\"12345\",\"coins\":400}]}");
		loggedIn("{\"userId\":7,\"money\":\"12345\",\"coins\":400}");
		MyMoneyActivity coins = open(MyMoneyActivity.class);
		settleUntil(() -> "400".equals(text(coins, R.id.tv_my_money)));
		// Each is spent on another device after its screen loaded: the coins to the balance, then the
		// balance to coins.
		new URL(HttpRequestAPI.BASE_URL + "deal/coins2money.do?userid=7&conis=400").openStream().close();
		MyBalanceActivityTest.exchange(coins, "300");
		settleUntil(() -> ShadowToast.showedToast("金币余额不足"));
		// The exchange popup stays open after the refusal.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		MyBalanceActivity balance = open(MyBalanceActivity.class);
		// The 400 coins spent directly raised the stored money from 12345 to 12745, shown as 127;
		// the next call converts all 12745.
		settleUntil(() -> "127".equals(text(balance, R.id.tv_my_money)));
		new URL(HttpRequestAPI.BASE_URL + "deal/money2conis.do?userid=7&money=12745").openStream().close();
		MyBalanceActivityTest.exchange(balance, "5");
		settleUntil(() -> ShadowToast.showedToast("余额不足"));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void anExchangeAfterPagingListsTheFirstPageAgain() {
		backend(MyBalanceActivityTest.pages(7));
		loggedIn("{\"userId\":7,\"money\":\"12345\",\"coins\":400}");
		MyMoneyActivity coins = open(MyMoneyActivity.class);
		// Pages the coin deals to the end, passing this test's settleUntil to wait between pages.
		MyBalanceActivityTest.pageToTheEnd(coins, this::settleUntil);
		MyBalanceActivityTest.exchange(coins, "100");
		settleUntil(() -> "300".equals(text(coins, R.id.tv_my_money)) && MyBalanceActivityTest.row(coins, 0).equals("-100 金币兑换余额"));
		// After the exchange, only the first page (10 rows) is listed again, not every page that
		// had been loaded.
		assertEquals(10, MyBalanceActivityTest.listOf(coins).getCount());
	}

	@Test
	public void anAmountBeyondTheCoinsIsCutToThem() {
		backend("{\"users\":[{\"userId\":7,\"money\":\"12345\",\"coins\":400}]}");
		loggedIn("{\"userId\":7,\"money\":\"12345\",\"coins\":400}");
		MyMoneyActivity coins = open(MyMoneyActivity.class);
		settleUntil(() -> "400".equals(text(coins, R.id.tv_my_money)));
		coins.findViewById(R.id.common_activity_title_right_tv).performClick();
		View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		TextView amount = (TextView) dialog.findViewById(R.id.edit_money);
		amount.setText("500");
		// The amount field cuts an entry above the user's coins down to 400.
		assertEquals("400", amount.getText().toString());
		// 12345678901 is larger than the int maximum 2147483647, so the cut also holds for a
		// number that does not fit an int.
		amount.setText("12345678901");
		assertEquals("400", amount.getText().toString());
	}
}
