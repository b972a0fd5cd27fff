package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Commenting on a topic (opened from a topic's detail with topicId): the comment is stored under
 * the topic and lists in its detail.
 */
public class SubmitCommentActivityTest extends ScreenTest {

	static final String USER = "{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}";
	static final String SEED = "{\"users\":[" + USER + ",{\"userId\":2,\"nickName\":\"李四\"}],"
			+ "\"topics\":[{\"topicId\":5,\"userId\":2,\"topicType\":2,\"topicContent\":\"车贷利率又降了\"}]}";

	private void toast(String expected) {
		// A refusal is toasted by the base screen too, from another thread, in either order.
		settleUntil(() -> ShadowToast.showedToast(expected));
		assertTrue(ShadowToast.showedToast(expected));
	}

	@Test
	public void aCommentIsStoredUnderTheTopicAndListsInItsDetail() {
		backend(SEED);
		loggedIn(USER);
		SubmitCommentActivity screen = open(SubmitCommentActivity.class, new Intent().putExtra("topicId", 5));
		type(screen, R.id.content_et, "利率多少？");
		click(screen, R.id.common_activity_title_right_tv);
		settleUntil(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		List<JsonObject> comments = StandInRows.rows(server, "comments");
		assertEquals(1, comments.size());
		assertEquals(5, comments.get(0).get("relationId").getAsInt());
		assertEquals("利率多少？", comments.get(0).get("content").getAsString());
		// The topic's owner gets a comment message.
		assertEquals(1, StandInRows.rows(server, "messages", r -> r.get("toUserId").getAsInt() == 2).size());

		CommunityDetailActivity detail = open(CommunityDetailActivity.class, new Intent().putExtra("topic_id", 5));
		assertEquals("评论:1", text(detail, R.id.tv_comments_num));
	}

	@Test
	public void anEmptyCommentIsNotSentAndARefusedOneKeepsTheScreen() {
		backend(SEED);
		SubmitCommentActivity screen = open(SubmitCommentActivity.class, new Intent().putExtra("topicId", 5));
		type(screen, R.id.content_et, "   ");
		click(screen, R.id.common_activity_title_right_tv);
		toast("写点什么吧");
		// Nobody is logged in: the stand-in refuses user 0.
		type(screen, R.id.content_et, "没登录");
		click(screen, R.id.common_activity_title_right_tv);
		toast("评论发表失败，请重新发表");
		assertFalse(screen.isFinishing());
		assertTrue(StandInRows.rows(server, "comments").isEmpty());
	}
}
