package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Commenting on a topic (SubmitCommentActivity, opened from a topic's detail with topicId) and
 * reporting one (ReportActivity, opened with relation_id and report_type).
 */
public class SubmitCommentActivityTest extends ScreenTest {

	static final String USER = "{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}";
	static final String SEED = "{\"users\":[" + USER + ",{\"userId\":2,\"nickName\":\"李四\"}],"
			+ "\"topics\":[{\"topicId\":5,\"userId\":2,\"topicType\":2,\"topicContent\":\"车贷利率又降了\"}]}";

	private void toast(String expected) {
		settleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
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

	@Test
	public void aReportIsStoredWithTheChosenReason() {
		backend(SEED);
		loggedIn(USER);
		ReportActivity screen = open(ReportActivity.class, new Intent().putExtra("relation_id", 5).putExtra("report_type", 1));
		ListView reasons = (ListView) screen.findViewById(R.id.lv_report);
		reasons.getAdapter().getView(2, null, reasons).performClick();
		click(screen, R.id.btn_report_sure);
		settleUntil(screen::isFinishing);
		List<JsonObject> reports = StandInRows.rows(server, "reports");
		assertEquals(1, reports.size());
		assertEquals(5, reports.get(0).get("relationId").getAsInt());
		assertEquals(1, reports.get(0).get("reportUserId").getAsInt());
		assertEquals(screen.getResources().getStringArray(R.array.report_txt)[2], reports.get(0).get("reportContent").getAsString());
	}

	@Test
	public void aReportNeedsAReason() {
		backend(SEED);
		loggedIn(USER);
		ReportActivity screen = open(ReportActivity.class, new Intent().putExtra("relation_id", 5).putExtra("report_type", 1));
		click(screen, R.id.btn_report_sure);
		toast("请选择举报原因");
		settle();
		assertTrue(StandInRows.rows(server, "reports").isEmpty());
	}
}
