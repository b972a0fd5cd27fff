/*
 * Tests the screen that lists the logged-in user's own topics, newest first. Each test seeds the
 * backend, logs user 1 in and reads the RecyclerView. It then taps a row's delete and checks both
 * the list and the server's topic rows; the second test first narrows the list with a type tab.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;

import org.junit.Test;

/**
 * The Mine tab's "my topics": the user's own topics list (all, or of one type), and delete removes
 * the tapped one from the stand-in and the list.
 */
public class MyCommunityActivityTest extends ScreenTest {

	static final String USER = "{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}";
	static final String SEED = "{\"users\":[" + USER + ",{\"userId\":2,\"nickName\":\"李四\"}],\"topics\":["
			+ "{\"topicId\":1,\"userId\":1,\"topicType\":2,\"topicContent\":\"旧的文字\",\"createdDate\":1714262400000},"
			+ "{\"topicId\":2,\"userId\":2,\"topicType\":2,\"topicContent\":\"别人的\",\"createdDate\":1714348800000},"
			+ "{\"topicId\":3,\"userId\":1,\"topicType\":2,\"topicContent\":\"新的文字\",\"createdDate\":1714435200000},"
			+ "{\"topicId\":4,\"userId\":1,\"topicType\":3,\"topicContent\":\"照片\",\"createdDate\":1714300000000,"
			+ "\"imageUrl\":\"http://www.server-host.example:81/jindouyun-server/upload/a.png\"}]}";

	/**
	 * Measures and lays the list out so that view holders get bound; without a layout,
	 * findViewHolderForAdapterPosition has no holder for the row. The 4000-pixel height keeps
	 * every asked row inside the laid-out area.
	 */
	private static void delete(RecyclerView list, int row) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_community_delete).performClick();
	}

	@Test
	public void listsTheUsersTopicsAndDeletesOne() {
		backend(SEED);
		loggedIn(USER);
		MyCommunityActivity screen = open(MyCommunityActivity.class);
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_community);
		// Topics 1, 3 and 4 belong to user 1; topic 2 is user 2's and is left out.
		assertEquals(3, list.getAdapter().getItemCount());
		// Topic 3 has the largest createdDate, so it fills row 0.
		assertEquals("新的文字", text(screen, R.id.tv_community_txt));

		delete(list, 0);
		settleUntil(() -> list.getAdapter().getItemCount() == 2);
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals(0, StandInRows.rows(server, "topics", r -> r.get("topicId").getAsInt() == 3).size());
		// Only the tapped topic is gone: three of the four seeded topics remain.
		assertEquals(3, StandInRows.rows(server, "topics").size());
	}

	@Test
	public void deletingInATypeTabDeletesTheTappedTopic() {
		backend(SEED);
		loggedIn(USER);
		MyCommunityActivity screen = open(MyCommunityActivity.class);
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_community);
		click(screen, R.id.tv_commnity_font);
		// The tab keeps only topicType 2, which is topics 3 and 1, and drops the image topic 4.
		assertEquals(2, list.getAdapter().getItemCount());

		// In the unfiltered order row 1 would be topic 4, since its createdDate lies between those
		// of topics 3 and 1. Deleting topic 1 while topic 4 stays shows that the tap follows the
		// filtered list.
		delete(list, 1);
		settleUntil(() -> list.getAdapter().getItemCount() == 1);
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals(0, StandInRows.rows(server, "topics", r -> r.get("topicId").getAsInt() == 1).size());
		assertEquals(1, StandInRows.rows(server, "topics", r -> r.get("topicId").getAsInt() == 4).size());
	}
}
