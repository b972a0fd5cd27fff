/*
 * Opens the message centre for user 1 and follows its comment and system entries into their list
 * screens, checking row counts against the seeded messages. The seed mixes message types 1, 2 and
 * 3 and includes one message sent to user 2, so the counts show that messages are filtered both by
 * recipient and by type.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/**
 * The message centre (from the home tab's message icon) opens the user's community messages by kind
 * and the system messages.
 */
public class MessageActivity1Test extends ScreenTest {

	static final String USER = "{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}";
	/**
	 * Four messages go to user 1. The comment list shows two of them and the system list shows
	 * one, message 1, whose content is checked. Message 5 goes to user 2 and must appear in
	 * neither list.
	 */
	static final String SEED = "{\"users\":[" + USER + ",{\"userId\":2,\"nickName\":\"李四\"}],"
			+ "\"topics\":[{\"topicId\":1,\"userId\":1,\"topicType\":2,\"topicContent\":\"今天放款了\"}],"
			+ "\"messages\":["
			+ "{\"messageId\":1,\"toUserId\":1,\"messageType\":1,\"content\":\"系统维护通知\"},"
			+ "{\"messageId\":2,\"toUserId\":1,\"fromUserId\":2,\"messageType\":3,\"topicId\":1,\"content\":\"恭喜恭喜\"},"
			+ "{\"messageId\":3,\"toUserId\":1,\"fromUserId\":2,\"messageType\":3,\"topicId\":1,\"content\":\"再次恭喜\"},"
			+ "{\"messageId\":4,\"toUserId\":1,\"fromUserId\":2,\"messageType\":2,\"topicId\":1,\"content\":\"\"},"
			+ "{\"messageId\":5,\"toUserId\":2,\"fromUserId\":1,\"messageType\":3,\"topicId\":1,\"content\":\"给别人的\"}]}";

	/**
	 * Both list screens use a pull-to-refresh list, so the adapter is read from its inner
	 * refreshable ListView.
	 */
	static ListAdapter rows(android.app.Activity screen, int list) {
		return ((PullToRefreshListView) screen.findViewById(list)).getRefreshableView().getAdapter();
	}

	@Test
	public void theCommentEntryListsTheCommentsOnTheUsersTopics() {
		backend(SEED);
		loggedIn(USER);
		MessageActivity1 centre = open(MessageActivity1.class);
		click(centre, R.id.message_center_comment_ll);
		// The comment entry's intent carries what CommunityMessageActivity needs, so that screen
		// is opened with this intent rather than an empty one.
		Intent next = shadowOf(centre).getNextStartedActivity();
		CommunityMessageActivity comments = open(CommunityMessageActivity.class, next);
		assertEquals("评论", text(comments, R.id.tv_community_message));
		assertEquals(2, rows(comments, R.id.lv_community_message).getCount());
		// The row shows the sender's nickname, which is user 2's, not the recipient's.
		assertEquals("李四", text(comments, R.id.tv_community_user_name));
	}

	@Test
	public void theSystemEntryListsTheSystemMessages() {
		backend(SEED);
		loggedIn(USER);
		MessageActivity1 centre = open(MessageActivity1.class);
		click(centre, R.id.message_center_system_ll);
		assertEquals(SysMessageActivity.class.getName(), started(centre));
		SysMessageActivity system = open(SysMessageActivity.class);
		assertEquals(1, rows(system, R.id.sys_message_lv).getCount());
		assertEquals("系统维护通知", text(system, R.id.tv_sms_message));
	}
}
