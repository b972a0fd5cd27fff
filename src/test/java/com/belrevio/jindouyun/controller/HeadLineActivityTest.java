/*
 * Seeds three horns from two users and checks the headline screen's give and take tabs. rows reads
 * the inner adapter of the pull-to-refresh list, and content reads one row's horn text. Both are
 * static helpers that fetch from the screen on each call.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListAdapter;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.networkservice.model.RsHorn;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/**
 * Headlines (horns): the give and take tabs list the horns of their kind.
 */
public class HeadLineActivityTest extends ScreenTest {

	static final String USER = "{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}";
	/**
	 * Horns 1 and 3 have type 1 and horn 2 has type 2. The give tab is expected to show the type-1
	 * horns of both users, and the take tab the single type-2 horn.
	 */
	static final String SEED = "{\"users\":[" + USER + ",{\"userId\":2,\"nickName\":\"李四\"}],\"horns\":["
			+ "{\"hornId\":1,\"userId\":1,\"type\":1,\"tel\":\"13800000001\",\"content\":\"急招信贷经理\"},"
			+ "{\"hornId\":2,\"userId\":2,\"type\":2,\"tel\":\"13800000002\",\"content\":\"求购车贷客户\"},"
			+ "{\"hornId\":3,\"userId\":2,\"type\":1,\"tel\":\"13800000002\",\"content\":\"低息经营贷\"}]}";

	static ListAdapter rows(Activity screen) {
		return ((PullToRefreshListView) screen.findViewById(R.id.lv_headline)).getRefreshableView().getAdapter();
	}

	static String content(ListAdapter rows, int i) {
		return ((RsHorn) rows.getItem(i)).getContent();
	}

	@Test
	public void theGiveAndTakeTabsListTheirHorns() {
		backend(SEED);
		loggedIn(USER);
		HeadLineActivity screen = open(HeadLineActivity.class);
		// Give is the tab shown first, holding the two type-1 horns.
		assertEquals(2, rows(screen).getCount());
		click(screen, R.id.tv_headline_take);
		// settle lets the tab's reload finish before the rows are counted.
		settle();
		assertEquals(1, rows(screen).getCount());
		assertEquals("求购车贷客户", content(rows(screen), 0));
		click(screen, R.id.tv_headline_give);
		settle();
		// Back on the give tab, the two type-1 horns return.
		assertEquals(2, rows(screen).getCount());
	}
}
