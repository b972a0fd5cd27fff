/*
 * Seeds elites with falling createdDate values and checks how the celebrity screen splits them.
 * The first three fill the fixed header slots and any others go into the pull-to-refresh list. The
 * order the test expects runs from the newest createdDate to the oldest. With only two elites the
 * list still gets an adapter, but an empty one.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** The celebrity list puts the first three elites on top and the rest in the list. */
public class CelebrityListActivityTest extends ScreenTest {

	@Test
	public void showsTheTopThreeAndListsTheRest() {
		// Two focus rows with focusType 1 point at relationId 1, so elite 1's header reads "2关注";
		// its company is shown with the prefix "公司".
		backend("{\"users\":[{\"userId\":1},{\"userId\":2},{\"userId\":3},{\"userId\":4}],"
				+ "\"elites\":[{\"eliteId\":1,\"userId\":1,\"eliteName\":\"张三\",\"companyName\":\"金豆\",\"createdDate\":4},"
				+ "{\"eliteId\":2,\"userId\":2,\"eliteName\":\"李四\",\"createdDate\":3},"
				+ "{\"eliteId\":3,\"userId\":3,\"eliteName\":\"王五\",\"createdDate\":2},"
				+ "{\"eliteId\":4,\"userId\":4,\"eliteName\":\"赵六\",\"createdDate\":1}],"
				+ "\"focus\":[{\"userId\":2,\"focusType\":1,\"relationId\":1},{\"userId\":3,\"focusType\":1,\"relationId\":1}]}");
		CelebrityListActivity a = open(CelebrityListActivity.class);
		assertEquals("张三", text(a, R.id.tv_name1));
		assertEquals("2关注", text(a, R.id.tv_follow_num1));
		assertEquals("公司金豆", text(a, R.id.tv_company1));
		assertEquals("李四", text(a, R.id.tv_name2));
		assertEquals("王五", text(a, R.id.tv_name3));
		// PullToRefreshListView wraps the inner ListView, so the adapter is read through
		// getRefreshableView.
		ListView rest = ((PullToRefreshListView) a.findViewById(R.id.lv_celebrity)).getRefreshableView();
		// Four elites minus the three in the header leave one row.
		assertEquals(1, rest.getAdapter().getCount());
		assertEquals("赵六", ((RsElite) rest.getAdapter().getItem(0)).getEliteName());
	}

	@Test
	public void twoElitesLeaveTheListEmpty() {
		backend("{\"users\":[{\"userId\":1},{\"userId\":2}],"
				+ "\"elites\":[{\"eliteId\":1,\"userId\":1,\"eliteName\":\"张三\",\"createdDate\":2},"
				+ "{\"eliteId\":2,\"userId\":2,\"eliteName\":\"李四\",\"createdDate\":1}]}");
		CelebrityListActivity a = open(CelebrityListActivity.class);
		ListView rest = ((PullToRefreshListView) a.findViewById(R.id.lv_celebrity)).getRefreshableView();
		// Both elites go to the header slots, so the list has zero rows.
		assertEquals(0, rest.getAdapter().getCount());
	}
}
