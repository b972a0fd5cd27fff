/*
 * Checks the balance screen and its deal list against the server's record of user 7, and the
 * balance-to-coins exchange that also shows on MyMoneyActivity. The static helpers read the
 * adapter of the pull-to-refresh list, render a row as its amount plus its description, drive the
 * title's exchange popup, build a seed of 25 deals and scroll through the pages. Tests wait with
 * settleUntil because the balance and the list load asynchronously. In the first test the
 * logged-in copy of the user has 0 money, so a shown 123 can only have come from the server.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.networkservice.model.RsDeal;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** The balance and the balance's deals come from the stand-in's record of the user. */
public class MyBalanceActivityTest extends ScreenTest {

	/**
	 * The stored money 12345 shows as 123, which is 12345 / 100 with the 45 dropped. Deals of type
	 * 1 and 2 belong to the balance, deal 3 is of type 3, and deal 4 belongs to user 8.
	 */
	static final String SEED = "{\"users\":[{\"userId\":7,\"userName\":\"13800000007\",\"money\":\"12345\",\"coins\":40}],\"deals\":["
			+ "{\"dealId\":1,\"userId\":7,\"dealType\":1,\"payType\":1,\"score\":10000,\"money\":10000,\"createdDate\":1},"
			+ "{\"dealId\":2,\"userId\":7,\"dealType\":2,\"payType\":2,\"score\":2000,\"money\":8000,\"createdDate\":2},"
			+ "{\"dealId\":3,\"userId\":7,\"dealType\":3,\"payType\":0,\"score\":30,\"money\":300,\"createdDate\":3},"
			+ "{\"dealId\":4,\"userId\":8,\"dealType\":1,\"payType\":1,\"score\":500,\"money\":500,\"createdDate\":4}]}";

	static ListAdapter listOf(android.app.Activity screen) {
		// The adapter sits on the refreshable ListView inside the PullToRefreshListView, and
		// callers wait until it is not null.
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_moneys)).getRefreshableView();
		return list.getAdapter();
	}

	/** Row n of the screen's deals as shown: its amount and what it is. */
	static String row(Activity screen, int n) {
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_moneys)).getRefreshableView();
		// getView without a recycled view builds a fresh row, so the text is what the adapter
		// renders right now.
		View row = list.getAdapter().getView(n, null, list);
		return ((TextView) row.findViewById(R.id.tv_cost_integral)).getText() + " "
				+ ((TextView) row.findViewById(R.id.tv_item_detail)).getText();
	}

	/** Exchanges the amount through the title's 兑换 dialog. */
	static void exchange(Activity screen, String amount) {
		screen.findViewById(R.id.common_activity_title_right_tv).performClick();
		// The popup is read right after the click, while it is still the latest one shown.
		View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((TextView) dialog.findViewById(R.id.edit_money)).setText(amount);
		dialog.findViewById(R.id.submit).performClick();
	}

	/** A seed whose user 7 has 25 deals of the given type, the newest last. */
	static String pages(int dealType) {
		StringBuilder seed = new StringBuilder("{\"users\":[{\"userId\":7,\"money\":\"12345\",\"coins\":400}],\"deals\":[");
		for (int d = 1; d <= 25; d++) {
			// Each deal gets a score and money of 100 and createdDate d, so deal 25 is the newest.
			// A comma goes only before deals after the first, which keeps the JSON array valid.
			seed.append(d > 1 ? "," : "").append("{\"dealId\":").append(d).append(",\"userId\":7,\"dealType\":").append(dealType)
					.append(",\"score\":100,\"money\":100,\"createdDate\":").append(d).append('}');
		}
		return seed.append("]}").toString();
	}

	/** Scrolls the screen's deals to their end until all 25 are listed (page 3). */
	static void pageToTheEnd(Activity screen, Consumer<BooleanSupplier> settleUntil) {
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_moneys)).getRefreshableView();
		// The first page holds 10 rows. Selecting the last row brings in the next page, so the
		// waits expect 20 rows and then 25, in that order.
		settleUntil.accept(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		for (int rows : new int[] {20, 25}) {
			list.setSelection(list.getAdapter().getCount() - 1);
			settleUntil.accept(() -> list.getAdapter().getCount() == rows);
		}
	}

	@Test
	public void showsTheBalanceAndItsDeals() {
		backend(SEED);
		loggedIn("{\"userId\":7,\"money\":\"0\",\"coins\":0}");
		MyBalanceActivity screen = open(MyBalanceActivity.class);
		settleUntil(() -> "123".equals(text(screen, R.id.tv_my_money)) && listOf(screen) != null);
		assertEquals("123", text(screen, R.id.tv_my_money));
		ListAdapter deals = listOf(screen);
		// The balance's deals only: the coin deal (3) and the other user's (4) are not listed.
		assertEquals(2, deals.getCount());
		// Newest first: deal 2, with createdDate 2, comes before deal 1.
		assertEquals(2, ((RsDeal) deals.getItem(0)).getDealId());
		assertEquals(1, ((RsDeal) deals.getItem(1)).getDealId());
	}

	@Test
	public void moneyExchangedForCoinsShowsInBothLists() {
		backend("{\"users\":[{\"userId\":7,\"money\":\"12345\",\"coins\":40}]}");
		loggedIn("{\"userId\":7,\"money\":\"12345\",\"coins\":40}");
		MyBalanceActivity balance = open(MyBalanceActivity.class);
		settleUntil(() -> "123".equals(text(balance, R.id.tv_my_money)));
		exchange(balance, "5");
		// Exchanging 5 takes the shown balance from 123 to 118 and turns the coins from 40 into
		// 540 on the coin screen, which is 500 coins for 5 of balance.
		settleUntil(() -> "118".equals(text(balance, R.id.tv_my_money)) && listOf(balance) != null);
		assertEquals("-5 余额兑换金币", row(balance, 0));
		MyMoneyActivity coins = open(MyMoneyActivity.class);
		settleUntil(() -> "540".equals(text(coins, R.id.tv_my_money)) && listOf(coins) != null);
		assertEquals("+500 余额兑换金币", row(coins, 0));
	}

	@Test
	public void anExchangeAfterPagingListsTheFirstPageAgain() {
		backend(pages(1));
		loggedIn("{\"userId\":7,\"money\":\"12345\",\"coins\":400}");
		MyBalanceActivity balance = open(MyBalanceActivity.class);
		pageToTheEnd(balance, this::settleUntil);
		exchange(balance, "5");
		settleUntil(() -> "118".equals(text(balance, R.id.tv_my_money)) && row(balance, 0).equals("-5 余额兑换金币"));
		// After the exchange the list starts again from page one, with 10 rows and the new deal on
		// top, instead of the 25 rows loaded before.
		assertEquals(10, listOf(balance).getCount());
	}
}
