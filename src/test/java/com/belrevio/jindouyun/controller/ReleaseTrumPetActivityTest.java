/*
 * Tests releasing a horn on ReleaseTrumPetActivity against the seeded backend. Each test seeds the
 * data, fills the form field by field and taps release. The success test checks the stored row,
 * including its type, and then reopens the user's list on MyHeadLineActivity. The refusal test
 * walks the checks one empty field at a time, reading each refusal from the latest toast, and ends
 * with a logged-out send that the server rejects.
 */
package com.belrevio.jindouyun.controller;

import static com.belrevio.jindouyun.controller.HeadLineActivityTest.content;
import static com.belrevio.jindouyun.controller.HeadLineActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Releasing a headline (from the main page's release menu) stores it with its give or take type, and
 * it then lists among the user's own (the Mine tab's headlines).
 */
public class ReleaseTrumPetActivityTest extends ScreenTest {

	/**
	 * Shared with HeadLineActivityTest so that the seeded horns and the logged-in user here match
	 * what its list helpers expect.
	 */
	static final String USER = HeadLineActivityTest.USER;
	static final String SEED = HeadLineActivityTest.SEED;

	/**
	 * Waits until the latest toast reads the expected text, then asserts on that latest toast, so
	 * an earlier toast with the same words does not count.
	 */
	private void toast(String expected) {
		settleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aReleasedHornIsStoredAndListsAmongTheUsersOwn() {
		backend(SEED);
		loggedIn(USER);
		ReleaseTrumPetActivity release = open(ReleaseTrumPetActivity.class);
		type(release, R.id.et_release_telephone, "13800000001");
		type(release, R.id.et_release_times, "3");
		type(release, R.id.et_release_content_name, "周末房贷讲座");
		click(release, R.id.rb_release_take);
		click(release, R.id.tv_content_release);
		// The screen finishes only after a successful send, so waiting for that ensures the row is
		// stored before the server is read.
		settleUntil(release::isFinishing);
		// The expected two rows for user 1 include the horn just released; index 1 is read as that
		// new row, so this relies on it coming after any earlier one.
		List<JsonObject> mine = StandInRows.rows(server, "horns", r -> r.get("userId").getAsInt() == 1);
		assertEquals(2, mine.size());
		// 索取 is sent as the horn's type, not the roll count.
		assertEquals(2, mine.get(1).get("type").getAsInt());

		// The test expects the new horn on the list's first row, while it sits at index 1 in the
		// server rows above, so the list shows them in a different order.
		MyHeadLineActivity list = open(MyHeadLineActivity.class);
		assertEquals(2, rows(list).getCount());
		assertEquals("周末房贷讲座", content(rows(list), 0));
	}

	@Test
	public void aHornNeedsItsFieldsAndARefusalIsShown() {
		backend(SEED);
		ReleaseTrumPetActivity release = open(ReleaseTrumPetActivity.class);
		click(release, R.id.tv_content_release);
		toast("请输入联系方式！");
		type(release, R.id.et_release_telephone, "13800000001");
		click(release, R.id.tv_content_release);
		toast("请输入滚动次数！");
		type(release, R.id.et_release_times, "1");
		click(release, R.id.tv_content_release);
		toast("请输入内容！");
		// Nobody is logged in: the stand-in refuses user 0.
		type(release, R.id.et_release_content_name, "没登录");
		click(release, R.id.tv_content_release);
		toast("发布失败！用户不存在");
		// A refused send keeps the screen open and adds no row; three is the horn count the test
		// expects when nothing was added.
		assertFalse(release.isFinishing());
		assertTrue(StandInRows.rows(server, "horns").size() == 3);
	}
}
