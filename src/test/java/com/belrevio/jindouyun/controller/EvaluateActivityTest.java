/*
 * Tests the valuation screen: five fields are typed and tv_at_once submits them, after which the
 * server stores an assessments row with the village, the user and a price worked out from the
 * seeded unit price. The second test, with no user logged in, clicks submit once per field and
 * expects each missing-field message in turn.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A valuation (the tools' first entry) is stored with the price the stand-in works out from the
 * house.
 */
public class EvaluateActivityTest extends ScreenTest {

	static final String USER = "{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}";
	/**
	 * assessmentUnitPrice 50000 is the rate the expected price below is built on.
	 */
	static final String SEED = "{\"settings\":{\"assessmentUnitPrice\":50000},\"users\":[" + USER + "]}";

	private void toast(String expected) {
		settleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aValuationIsStoredWithThePriceOfTheHouse() {
		backend(SEED);
		loggedIn(USER);
		EvaluateActivity screen = open(EvaluateActivity.class);
		type(screen, R.id.et_area_name, "阳光小区");
		type(screen, R.id.et_room_area, "80");
		type(screen, R.id.et_floor, "5");
		type(screen, R.id.et_all_floor, "18");
		type(screen, R.id.et_root_area, "10");
		click(screen, R.id.tv_at_once);
		toast("提交成功！");
		List<JsonObject> valued = StandInRows.rows(server, "assessments");
		assertEquals(1, valued.size());
		assertEquals("阳光小区", valued.get(0).get("village").getAsString());
		assertEquals(1, valued.get(0).get("userId").getAsInt());
		// 4250000 is 85 × 50000, the price the server is expected to store at the seeded rate for
		// these inputs: area 80, floor 5 of 18, basement 10.
		assertEquals(4250000, valued.get(0).get("assessmentPrice").getAsLong());

	}

	@Test
	public void aValuationNeedsEveryField() {
		backend(SEED);
		EvaluateActivity screen = open(EvaluateActivity.class);
		// Both arrays follow the screen's check order: each click reports the first empty field,
		// which is then filled with "1" so that the next click reaches the next check.
		int[] fields = { R.id.et_area_name, R.id.et_room_area, R.id.et_floor, R.id.et_all_floor, R.id.et_root_area };
		String[] messages = { "小区名称不能为空！", "房屋面积不能为空！", "房屋楼层不能为空！", "总楼层不能为空！", "地下室面积不能为空！" };
		for (int i = 0; i < fields.length; i++) {
			click(screen, R.id.tv_at_once);
			toast(messages[i]);
			type(screen, fields[i], "1");
		}
		// Every click was refused, and the last field was filled after the last click, so no
		// valuation is expected in the table.
		settle();
		assertTrue(StandInRows.rows(server, "assessments").isEmpty());
	}
}
