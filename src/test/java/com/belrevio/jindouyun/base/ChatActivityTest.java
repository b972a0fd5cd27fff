package com.belrevio.jindouyun.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.norretro.red.RedDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A chat with the user a screen passes, through the chat stand-in, seen by both sides. */
public class ChatActivityTest extends ScreenTest {

	/**
	 * Logs out first so that a second call switches the signed-in chat user; settle lets the login
	 * finish before a screen opens.
	 */
	private void chatLogin(String name) {
		EMClient.getInstance().logout(false, null);
		EMClient.getInstance().login(name, "pw", null);
		settle();
	}

	private static ListView messages(ChatActivity chat) {
		return (ListView) chat.findViewById(R.id.base_chat_list);
	}

	/**
	 * Assumes item i is a text message, since any other body type fails the cast.
	 */
	private static String message(ChatActivity chat, int i) {
		return ((EMTextMessageBody) ((EMMessage) messages(chat).getAdapter().getItem(i)).getBody()).getMessage();
	}

	@Test
	public void sendsToTheUserItIsGivenWhoThenSeesTheConversation() {
		chatLogin("hwa1");
		ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("userId", "hwa2").putExtra("chatType", 1));
		assertEquals("hwa2", text(chat, R.id.base_chat_title));
		type(chat, R.id.base_chat_input, "你好");
		click(chat, R.id.base_chat_send);
		type(chat, R.id.base_chat_input, "想咨询经营贷");
		click(chat, R.id.base_chat_send);
		// Both sends must land before the count is read; the second message is item 1, so the list
		// keeps the order of sending.
		settle();
		assertEquals(2, messages(chat).getAdapter().getCount());
		assertEquals("想咨询经营贷", message(chat, 1));

		// Signed in as hwa2, the chat with hwa1 shows the same two messages from the other side.
		chatLogin("hwa2");
		ChatActivity other = open(ChatActivity.class, new Intent().putExtra("userId", "hwa1"));
		assertEquals(2, messages(other).getAdapter().getCount());
		assertEquals("你好", message(other, 0));
	}

	@Test
	public void sendsNoBlankMessageAndReportsOneTheChatServiceRefuses() {
		chatLogin("hwb1");
		ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("userId", "hwb2"));
		// Whitespace alone counts as blank, so nothing reaches the list.
		type(chat, R.id.base_chat_input, "  ");
		click(chat, R.id.base_chat_send);
		settle();
		assertEquals(0, messages(chat).getAdapter().getCount());

		// The screen stays open while the chat user is signed out, so the send fails and the
		// screen shows 发送失败.
		EMClient.getInstance().logout(false, null);
		type(chat, R.id.base_chat_input, "在吗");
		click(chat, R.id.base_chat_send);
		settle();
		assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRedPacketsDetailOpensTheChatWithItsSender() {
		backend("{\"users\":[{\"userId\":1,\"nickName\":\"张三\",\"hwUsername\":\"hw1\"},{\"userId\":4,\"nickName\":\"赵六\",\"hwUsername\":\"hw4\"}],"
				+ "\"redpackets\":[{\"id\":1,\"userid\":4,\"amount\":100,\"count\":5,\"content\":\"新人红包\"}]}");
		loggedIn("{\"userId\":1,\"nickName\":\"张三\",\"hwUsername\":\"hw1\"}");
		RedDetailActivity detail = open(RedDetailActivity.class, new Intent().putExtra("id", "1"));
		click(detail, R.id.detail_iv_icon);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.layout_camera).performClick();
		Intent chat = shadowOf(detail).getNextStartedActivity();
		assertTrue(chat.getComponent().getClassName().equals(ChatActivity.class.getName()));
		// The chat goes to the sender's chat name from the seed (user 4, hw4), not to the
		// signed-in user's hw1.
		assertEquals("hw4", chat.getStringExtra("userId"));
	}
}
