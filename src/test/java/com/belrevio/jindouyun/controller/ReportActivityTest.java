/*
 * Tests reporting a topic on ReportActivity, which is opened with relation_id and report_type
 * extras. A reason is picked from the lv_report list and confirmed with btn_report_sure. The
 * stored report is then read from the server rows. With no reason picked, the screen refuses and
 * the server stores nothing.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * Reporting a topic (opened from its detail with relation_id and report_type): the chosen reason
 * is stored.
 */
public class ReportActivityTest extends ScreenTest {

	/**
	 * Reuses SubmitCommentActivityTest's user (userId 1) and seed, which holds topic 5, the topic
	 * reported here.
	 */
	static final String USER = SubmitCommentActivityTest.USER;
	static final String SEED = SubmitCommentActivityTest.SEED;

	private void toast(String expected) {
		settleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aReportIsStoredWithTheChosenReason() {
		backend(SEED);
		loggedIn(USER);
		ReportActivity screen = open(ReportActivity.class, new Intent().putExtra("relation_id", 5).putExtra("report_type", 1));
		ListView reasons = (ListView) screen.findViewById(R.id.lv_report);
		// Builds row 2 from the adapter and clicks that view directly, so the choice is made
		// through the row view's own click rather than through an item click on the ListView.
		reasons.getAdapter().getView(2, null, reasons).performClick();
		click(screen, R.id.btn_report_sure);
		settleUntil(screen::isFinishing);
		List<JsonObject> reports = StandInRows.rows(server, "reports");
		assertEquals(1, reports.size());
		assertEquals(5, reports.get(0).get("relationId").getAsInt());
		// The reporting user is 1 because the logged-in USER has userId 1.
		assertEquals(1, reports.get(0).get("reportUserId").getAsInt());
		// The stored content is the third string of report_txt, so the reason is sent as its text
		// rather than as its position.
		assertEquals(screen.getResources().getStringArray(R.array.report_txt)[2], reports.get(0).get("reportContent").getAsString());
	}

	@Test
	public void aReportNeedsAReason() {
		backend(SEED);
		loggedIn(USER);
		ReportActivity screen = open(ReportActivity.class, new Intent().putExtra("relation_id", 5).putExtra("report_type", 1));
		click(screen, R.id.btn_report_sure);
		toast("请选择举报原因");
		// Settles after the toast so that any pending request would have run before the check that
		// no report was stored.
		settle();
		assertTrue(StandInRows.rows(server, "reports").isEmpty());
	}
}
