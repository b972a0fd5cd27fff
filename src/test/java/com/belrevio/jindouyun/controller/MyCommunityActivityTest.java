package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;

import org.junit.Test;

/**
 * The Mine tab's "my topics": the user's own topics list, and delete removes one from the stand-in
 * and the list.
 */
public class MyCommunityActivityTest extends ScreenTest {

	static final String USER = "{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}";
	static final String SEED = "{\"users\":[" + USER + ",{\"userId\":2,\"nickName\":\"李四\"}],\"topics\":["
			+ "{\"topicId\":1,\"userId\":1,\"topicType\":2,\"topicContent\":\"第一条\",\"createdDate\":1714262400000},"
			+ "{\"topicId\":2,\"userId\":2,\"topicType\":2,\"topicContent\":\"别人的\",\"createdDate\":1714348800000},"
			+ "{\"topicId\":3,\"userId\":1,\"topicType\":2,\"topicContent\":\"第二条\",\"createdDate\":1714435200000}]}";

	@Test
	public void listsTheUsersTopicsAndDeletesOne() {
		backend(SEED);
		loggedIn(USER);
		MyCommunityActivity screen = open(MyCommunityActivity.class);
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_community);
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals("第二条", text(screen, R.id.tv_community_txt));

		list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_community_delete).performClick();
		settleUntil(() -> list.getAdapter().getItemCount() == 1);
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals("第一条", text(screen, R.id.tv_community_txt));
		assertEquals(2, StandInRows.rows(server, "topics").size());
		assertEquals(0, StandInRows.rows(server, "topics", r -> r.get("topicId").getAsInt() == 3).size());
	}
}
