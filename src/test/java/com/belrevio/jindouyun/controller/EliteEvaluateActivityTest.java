/*
 * Tests committing an elite evaluation: the activity takes elite_id, the evaluation text and a
 * rating, and submits from the title bar's right text. After a successful submit the screen
 * finishes, and AllEliteEvaluateActivity, opened on the same elite, lists both the seeded and the
 * new evaluation. The second test shows a whitespace-only text refused by the screen, then a
 * server error for an unknown elite shown as the toast while the screen stays open.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.belrevio.jindouyun.networkservice.model.RsEvaluate;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An evaluation of an elite is committed and is listed with the others in AllEliteEvaluateActivity. */
public class EliteEvaluateActivityTest extends ScreenTest {

	static final String SEED = "{\"users\":[{\"userId\":1,\"nickName\":\"张三\"},{\"userId\":2,\"nickName\":\"李四\"}],"
			+ "\"elites\":[{\"eliteId\":2,\"userId\":2,\"eliteName\":\"李四\"}],"
			+ "\"evaluates\":[{\"evaluateId\":1,\"eliteId\":2,\"userId\":1,\"content\":\"很专业\",\"createdDate\":1714348800000}]}";

	@Test
	public void commitsAnEvaluationThatTheListThenShows() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"张三\"}");
		EliteEvaluateActivity e = open(EliteEvaluateActivity.class, new Intent().putExtra("elite_id", 2));
		type(e, R.id.et_resource_elite_evaluation, "回复很及时");
		// The rating bar is clicked once so the evaluation carries a rating before it is
		// submitted.
		click(e, R.id.rb_resource_elite_evaluation);
		click(e, R.id.common_activity_title_right_tv);
		settle();
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		assertTrue(e.isFinishing());

		AllEliteEvaluateActivity all = open(AllEliteEvaluateActivity.class, new Intent().putExtra("elite_id", 2));
		ListView list = ((PullToRefreshListView) all.findViewById(R.id.lv_all_evaluates)).getRefreshableView();
		// Two rows are expected: the seeded evaluation plus the new one.
		assertEquals(2, list.getAdapter().getCount());
		// The new evaluation is expected first, and its nickName comes from the logged-in user's
		// row, not from anything typed.
		RsEvaluate mine = (RsEvaluate) list.getAdapter().getItem(0);
		assertEquals("回复很及时", mine.getContent());
		assertEquals("张三", mine.getNickName());
	}

	@Test
	public void keepsAnEmptyEvaluationAndShowsTheServersRefusal() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"张三\"}");
		EliteEvaluateActivity e = open(EliteEvaluateActivity.class, new Intent().putExtra("elite_id", 2));
		// Text made only of spaces counts as empty, and the screen shows its prompt asking to
		// confirm the content.
		type(e, R.id.et_resource_elite_evaluation, "   ");
		click(e, R.id.common_activity_title_right_tv);
		settle();
		assertEquals("请确认您的评价内容", ShadowToast.getTextOfLatestToast());

		// Elite 9 is not in the seed, so the server's error text, which names the table and the
		// id, is shown word for word as the toast.
		e = open(EliteEvaluateActivity.class, new Intent().putExtra("elite_id", 9));
		type(e, R.id.et_resource_elite_evaluation, "不错");
		click(e, R.id.common_activity_title_right_tv);
		settle();
		assertEquals("记录不存在: elites 9", ShadowToast.getTextOfLatestToast());
		assertFalse(e.isFinishing());
		// Only the seeded evaluation remains, so neither refused submit stored a row.
		assertEquals(1, StandInRows.rows(server, "evaluates").size());
	}
}
