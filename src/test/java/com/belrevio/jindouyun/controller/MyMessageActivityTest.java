/*
 * Tests that the message screen binds MyMessageViewModel and lists only the messages addressed to
 * the logged-in user, newest createdDate first.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.model.MyMessageViewModel;
import com.belrevio.jindouyun.networkservice.model.RsMessage;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** MyMessageActivity opens with MyMessageViewModel bound and lists the user's messages. */
public class MyMessageActivityTest extends ScreenTest {

	@Test
	public void listsTheUsersMessages() {
		backend("{\"users\":[{\"userId\":7,\"userName\":\"13800000007\"}],\"messages\":["
				+ "{\"messageId\":1,\"toUserId\":7,\"messageType\":2,\"content\":\"给你的\",\"createdDate\":2},"
				+ "{\"messageId\":2,\"toUserId\":8,\"messageType\":2,\"content\":\"给别人的\",\"createdDate\":1},"
				+ "{\"messageId\":3,\"toUserId\":7,\"messageType\":3,\"content\":\"又一条\",\"createdDate\":3}]}");
		loggedIn("{\"userId\":7}");
		MyMessageActivity screen = open(MyMessageActivity.class);
		assertTrue(screen.getViewModel() instanceof MyMessageViewModel);
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.my_message_lv)).getRefreshableView();
		// The adapter appears only after the load answers, so the test waits for it before
		// counting.
		settleUntil(() -> list.getAdapter() != null);
		ListAdapter adapter = list.getAdapter();
		// Message 2 is addressed to user 8 and is left out.
		assertEquals(2, adapter.getCount());
		// Message 3 (createdDate 3) comes before message 1 (createdDate 2).
		assertEquals("又一条", ((RsMessage) adapter.getItem(0)).getContent());
		assertEquals("给你的", ((RsMessage) adapter.getItem(1)).getContent());
	}
}
