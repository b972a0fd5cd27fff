/*
 * Seeds lotteries for two users and checks the prize list that the logged-in user 7 sees. The list
 * is read from the pull-to-refresh view's inner ListView once its adapter has rows.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.networkservice.model.PrizeListInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** The prize list shows the prizes the user won, as the stand-in recorded them. */
public class GetPrizeListActivityTest extends ScreenTest {

	@Test
	public void listsThePrizesWon() {
		// User 7 owns lotteries 1, 2 and 4 (the key here is userid, in lower case), and lottery 3
		// belongs to user 8.
		backend("{\"users\":[{\"userId\":7,\"userName\":\"13800000007\"}],\"lotteries\":["
				+ "{\"lotteryId\":1,\"userid\":7,\"prizeType\":\"PRIZE_10\",\"prizeName\":\"10金币\",\"coins\":10,\"createdDate\":1},"
				+ "{\"lotteryId\":2,\"userid\":7,\"prizeType\":\"PRIZE_NOTHING\",\"prizeName\":\"谢谢参与\",\"coins\":0,\"createdDate\":2},"
				+ "{\"lotteryId\":3,\"userid\":8,\"prizeType\":\"PRIZE_20\",\"prizeName\":\"20金币\",\"coins\":20,\"createdDate\":3},"
				+ "{\"lotteryId\":4,\"userid\":7,\"prizeType\":\"PRIZE_POS\",\"prizeName\":\"POS机\",\"coins\":0,\"createdDate\":4}]}");
		loggedIn("{\"userId\":7}");
		GetPrizeListActivity screen = open(GetPrizeListActivity.class);
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
		// Waits only for some rows to appear; the exact count is asserted next.
		settleUntil(() -> list.getAdapter().getCount() > 0);
		ListAdapter prizes = list.getAdapter();
		// Two rows are expected: lottery 2, with prizeType PRIZE_NOTHING, is not listed, and
		// lottery 3 belongs to another user. Lottery 4 also has 0 coins but is listed, so the rows
		// are not chosen by coins.
		assertEquals(2, prizes.getCount());
		// Lottery 4 (createdDate 4) comes before lottery 1 (createdDate 1), so the later prize is
		// listed first.
		assertEquals("POS机", ((PrizeListInfo) prizes.getItem(0)).getPrizeName());
		assertEquals("10金币", ((PrizeListInfo) prizes.getItem(1)).getPrizeName());
	}
}
