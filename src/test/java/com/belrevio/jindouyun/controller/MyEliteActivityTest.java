/*
 * Tests the elite list, whose elite_flag extra picks the elites the user follows (10) or the
 * user's fans (11). A tab reorders the list by liveness, and a search narrows it so that row 0 is
 * the elite meant. The row's controls follow or unfollow, and the server's focus rows are counted
 * to prove each change. The helpers read names in adapter order and tap only the first visible
 * row.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The elites a user follows, the user's fans, the liveness order, search and follow. */
public class MyEliteActivityTest extends ScreenTest {

	static final String SEED = "{\"users\":[{\"userId\":1,\"nickName\":\"张三\"},{\"userId\":2,\"nickName\":\"李四\"},"
			+ "{\"userId\":3,\"nickName\":\"王五\"},{\"userId\":4,\"nickName\":\"赵六\"}],"
			+ "\"elites\":[{\"eliteId\":1,\"userId\":1,\"eliteName\":\"张三\"},{\"eliteId\":2,\"userId\":2,\"eliteName\":\"李四\"},"
			+ "{\"eliteId\":3,\"userId\":3,\"eliteName\":\"王五\"},{\"eliteId\":4,\"userId\":4,\"eliteName\":\"赵六\"}],"
			+ "\"focus\":[{\"userId\":1,\"focusType\":1,\"relationId\":2},{\"userId\":3,\"focusType\":1,\"relationId\":1}],"
			+ "\"topics\":[{\"userId\":4},{\"userId\":4},{\"userId\":4},{\"userId\":3},{\"userId\":3},{\"userId\":1}]}";

	/**
	 * Collects the nick names in adapter order, so the assertions check order too.
	 */
	private static List<String> names(MyEliteActivity a) {
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_mine_elite)).getRefreshableView();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((RsElite) list.getAdapter().getItem(i)).getNickName());
		}
		return names;
	}

	/**
	 * Taps a control in the first visible child only, so callers search first to bring the wanted
	 * elite to row 0.
	 */
	private static void tapRow(MyEliteActivity a, int id) {
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_mine_elite)).getRefreshableView();
		list.getChildAt(0).findViewById(id).performClick();
	}

	private static MyEliteActivity search(MyEliteActivity a, String words) {
		click(a, R.id.tv_src_search);
		type(a, R.id.tv_src_search, words);
		return a;
	}

	/**
	 * Counts the focus rows from one user to one relation, comparing the ids as strings. A result
	 * of 1 means exactly one row exists, so a duplicate follow would count 2.
	 */
	private int follows(String from, String to) {
		int n = 0;
		for (JsonObject f : StandInRows.rows(server, "focus")) {
			n += f.get("userId").getAsString().equals(from) && f.get("relationId").getAsString().equals(to) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void listsFollowedElitesByLivenessSearchesFollowsAndUnfollows() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"张三\"}");
		MyEliteActivity a = open(MyEliteActivity.class, new Intent().putExtra("elite_flag", 10));
		assertEquals("我的关注", text(a, R.id.common_activity_title_middle_tv));
		// User 1's only focus row points at elite 2.
		assertEquals(List.of("李四"), names(a));

		click(a, R.id.tv_src_credit_new);
		settle();
		// Liveness follows topic counts: user 4 has three topics, user 3 two, user 1 one and user
		// 2 none.
		assertEquals(List.of("赵六", "王五", "张三", "李四"), names(a));

		search(a, "王");
		settle();
		assertEquals(List.of("王五"), names(a));
		tapRow(a, R.id.ll_rs_elite_follow_top);
		settle();
		assertEquals(1, follows("1", "3"));
		// After the follow, the list goes back to the followed elites, which are now elites 3 and
		// 2.
		assertEquals(List.of("王五", "李四"), names(a));

		tapRow(a, R.id.delete_my_focus);
		settle();
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, follows("1", "3"));
		assertEquals(List.of("李四"), names(a));
	}

	@Test
	public void listsTheFansAndShowsARefusedFollow() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"张三\"}");
		MyEliteActivity a = open(MyEliteActivity.class, new Intent().putExtra("elite_flag", 11));
		assertEquals("粉丝", text(a, R.id.common_activity_title_middle_tv));
		// User 3 is the only one with a focus row on elite 1, which is user 1's own elite.
		assertEquals(List.of("王五"), names(a));

		search(a, "张");
		settle();
		// The search puts user 1's own elite in row 0, so the tap asks user 1 to follow
		// themselves.
		tapRow(a, R.id.ll_rs_elite_follow_top);
		// The stand-in's refusal is toasted too, from another thread, in either order.
		settleUntil(() -> ShadowToast.showedToast("添加关注失败"));
		assertTrue(ShadowToast.showedToast("添加关注失败"));
		// The refused follow adds no focus row.
		assertEquals(0, follows("1", "1"));
	}
}
