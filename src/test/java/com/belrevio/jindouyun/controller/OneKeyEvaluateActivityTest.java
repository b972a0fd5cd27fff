/*
 * Runs the one-key valuation from the valuation screen. It seeds the backend and user from
 * EvaluateActivityTest, opens OneKeyEvaluateActivity from the intent the valuation screen started,
 * and taps its button. It then checks the success toast and the single stored assessment row.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The one-key valuation (from the valuation screen) is stored with its photo.
 */
public class OneKeyEvaluateActivityTest extends ScreenTest {

	@Test
	public void aOneKeyValuationIsStoredWithItsPhoto() {
		backend(EvaluateActivityTest.SEED);
		loggedIn(EvaluateActivityTest.USER);
		EvaluateActivity screen = open(EvaluateActivity.class);
		click(screen, R.id.tv_on_key);
		// The tap on the valuation screen only records a started intent, so the one-key screen is
		// opened from that intent and receives whatever the valuation screen put in it.
		OneKeyEvaluateActivity oneKey = open(OneKeyEvaluateActivity.class, shadowOf(screen).getNextStartedActivity());
		click(oneKey, R.id.tv_one_key);
		settleUntil(() -> "一键估价成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("一键估价成功！", ShadowToast.getTextOfLatestToast());
		// Only rows with assessmentType 2 count here, so exactly one must exist, with a .png photo
		// URL and the seeded user's id 1.
		List<JsonObject> photos = StandInRows.rows(server, "assessments", r -> r.get("assessmentType").getAsInt() == 2);
		assertEquals(1, photos.size());
		assertTrue(photos.get(0).get("pocPhotoUrl").getAsString().endsWith(".png"));
		assertEquals(1, photos.get(0).get("userId").getAsInt());
	}
}
