/*
 * Tests the company list under the Mine tab. It opens on the user's active collections, and tabs
 * switch to the companies the user follows or to every company ranked by followers. Names are read
 * from the adapter in order, so each assertion checks both membership and order. Search narrows
 * the list, a blank search is ignored, and uncollecting either marks the collection row inactive
 * or, when refused, keeps the row.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** My collected and followed companies, companies by follows, search, and uncollecting. */
public class MyCompanyActivityTest extends ScreenTest {

	static final String SEED = "{\"users\":[{\"userId\":1,\"nickName\":\"张三\"},{\"userId\":2}],"
			+ "\"companies\":[{\"companyId\":1,\"companyName\":\"金豆\",\"createdDate\":3},{\"companyId\":2,\"companyName\":\"南山银行\",\"createdDate\":2},"
			+ "{\"companyId\":3,\"companyName\":\"罗湖小贷\",\"createdDate\":1}],"
			+ "\"collections\":[{\"userId\":1,\"collectionType\":2,\"relationId\":2,\"activated\":1},"
			+ "{\"userId\":9,\"collectionType\":2,\"relationId\":3,\"activated\":1}],"
			+ "\"focus\":[{\"userId\":1,\"focusType\":2,\"relationId\":1},{\"userId\":2,\"focusType\":2,\"relationId\":3},"
			+ "{\"userId\":1,\"focusType\":2,\"relationId\":3}]}";

	/**
	 * Unwraps the pull-to-refresh wrapper to reach the ListView whose adapter the checks read.
	 */
	private static ListView list(MyCompanyActivity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.lv_mine_company)).getRefreshableView();
	}

	/**
	 * Builds the list of company names in adapter order, so comparing it with List.of checks order
	 * as well as content.
	 */
	private static List<String> names(MyCompanyActivity a) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list(a).getAdapter().getCount(); i++) {
			names.add(((RsCompany) list(a).getAdapter().getItem(i)).getCompanyName());
		}
		return names;
	}

	@Test
	public void listsCollectedAndFollowedCompaniesSearchesAndUncollects() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"张三\"}");
		MyCompanyActivity a = open(MyCompanyActivity.class);
		// User 1 has one active collection, of company 2; user 9's collection of company 3 is not
		// shown.
		assertEquals(List.of("南山银行"), names(a));

		click(a, R.id.tv_src_new);
		settle();
		// The companies user 1 follows are 1 and 3, shown newest createdDate first (3 before 1).
		assertEquals(List.of("金豆", "罗湖小贷"), names(a));
		click(a, R.id.tv_src_follow);
		settle();
		// Every company, ordered by follower count: company 3 has two focus rows, company 1 has
		// one and company 2 has none.
		assertEquals(List.of("罗湖小贷", "金豆", "南山银行"), names(a));
		// A pull reloads the chosen order, not the collection.
		((PullToRefreshListView) a.findViewById(R.id.lv_mine_company)).setRefreshing();
		settle();
		assertEquals(List.of("罗湖小贷", "金豆", "南山银行"), names(a));
		click(a, R.id.tv_src_search);
		type(a, R.id.tv_src_search, "南山");
		settle();
		assertEquals(List.of("南山银行"), names(a));

		list(a).getChildAt(0).findViewById(R.id.delete_my_company).performClick();
		settle();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		// Uncollecting changes the collection row's activated from 1 to 2 and keeps the row on the
		// server.
		assertEquals("2", StandInRows.rows(server, "collections").get(0).get("activated").getAsString());
		assertEquals(List.of(), names(a));
	}

	@Test
	public void ignoresABlankSearchAndKeepsTheRowWhenUncollectingIsRefused() {
		backend(SEED);
		// User 9 owns a collection but is not among the seeded users, so the server refuses the
		// uncollect.
		loggedIn("{\"userId\":9}");
		MyCompanyActivity a = open(MyCompanyActivity.class);
		click(a, R.id.tv_src_search);
		type(a, R.id.tv_src_search, "  ");
		settle();
		// A search of spaces leaves the collected list as it was.
		assertEquals(List.of("罗湖小贷"), names(a));

		list(a).getChildAt(0).findViewById(R.id.delete_my_company).performClick();
		settle();
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("罗湖小贷"), names(a));
		// The second collection row, which is user 9's, is still activated.
		assertEquals("1", StandInRows.rows(server, "collections").get(1).get("activated").getAsString());
	}
}
