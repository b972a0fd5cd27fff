/*
 * Reaches the feedback screen the way the app does, through FeedbackQuestionActivity opened for
 * product 3, and opens FeedbackActivity with the intent that screen starts. Submitting from the
 * title bar's right text stores a feedbacks row carrying the text, the product as relationId, the
 * feedback type and the user. An empty submit shows a prompt and stores nothing.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * From a product's feedback question, the feedback is stored by the stand-in with the
 * product as its relation; an empty text is refused by the screen.
 */
public class FeedbackActivityTest extends ScreenTest {

	/**
	 * Seeds user 7 and logs in as that user, so every feedback here is expected under userId 7.
	 */
	private FeedbackActivity openFromProduct() {
		backend("{\"users\":[{\"userId\":7,\"userName\":\"13800000007\"}]}");
		loggedIn("{\"userId\":7}");
		// As ProductDetailActivity opens the question screen for product 3.
		Intent question = new Intent().putExtra("QUESTION_TYPE", 2).putExtra("pageType", 2).putExtra("PRODUCT_ID", 3);
		FeedbackQuestionActivity questions = open(FeedbackQuestionActivity.class, question);
		click(questions, R.id.rl_question_pro);
		// Robolectric records started activities without running them, so the test opens
		// FeedbackActivity itself with the intent the question screen built; that intent carries
		// the product id forward.
		Intent feedback = Shadows.shadowOf(questions).getNextStartedActivity();
		return open(FeedbackActivity.class, feedback);
	}

	@Test
	public void storesTheFeedbackOnTheProduct() {
		FeedbackActivity screen = openFromProduct();
		type(screen, R.id.feedback_et, "利率写错了");
		click(screen, R.id.common_activity_title_right_tv);
		// The screen finishing is taken as the sign that the submit succeeded, and the stored row
		// is read next.
		settleUntil(screen::isFinishing);
		assertTrue(screen.isFinishing());
		JsonObject stored = server.records("feedbacks").get(0);
		assertEquals("利率写错了", stored.get("feedbackContent").getAsString());
		assertEquals(3, stored.get("relationId").getAsInt());
		// The stored feedbackType is 2, the same value that QUESTION_TYPE and pageType both carry
		// in the question intent.
		assertEquals(2, stored.get("feedbackType").getAsInt());
		assertEquals(7, stored.get("userId").getAsInt());
	}

	@Test
	public void refusesAnEmptyText() {
		FeedbackActivity screen = openFromProduct();
		click(screen, R.id.common_activity_title_right_tv);
		// Waits for any toast to appear, then checks that it is the empty-text prompt.
		settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("还没有填写反馈信息！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.records("feedbacks").size());
	}
}
