/*
 * Drives the event detail screen against a seeded server. Each test seeds users and one event,
 * logs a user in, opens event 2 and waits for its title before reading fields. Joining and leaving
 * toggle the button text and the signed-up count. Collecting changes the star icon, and a second
 * open still shows it. With limitedNum 1 already taken by user 1, user 3's join ends in a failure
 * toast.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * An event's detail, as a list row opens it (activity_id): joining and leaving it and
 * collecting it; a full event refuses to take one more.
 */
public class ActionDetailActivityTest extends ScreenTest {

	/**
	 * Event 2 is owned by user 1 and has limitedNum 1, so one sign-up fills it. The test expects
	 * organizerType 2 to show as "公司" and costIntroduce "20" to show as "20元/人".
	 */
	private static final String SEED = "{\"users\":[{\"userId\":1},{\"userId\":3}],\"activities\":["
			+ "{\"activityId\":2,\"userId\":1,\"activityName\":\"征信知识讲座\",\"organizerType\":2,\"companyName\":\"南山银行\","
			+ "\"summary\":\"如何维护个人征信\",\"costIntroduce\":\"20\",\"limitedNum\":1,\"address\":\"深圳市南山区\"}]}";

	/**
	 * Reads, through Robolectric's drawable shadow, the resource ID that the collect icon's
	 * drawable was created from, so tests can compare it with R.drawable constants.
	 */
	private static int icon(ActionDetailActivity activity) {
		return shadowOf(((ImageView) activity.findViewById(R.id.iv_collect_activity)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Opens the detail with activity_id, as a list row does, and blocks until the async load has
	 * filled the title, so later reads see loaded data rather than layout defaults.
	 */
	private ActionDetailActivity openDetail() {
		ActionDetailActivity activity = open(ActionDetailActivity.class, new Intent().putExtra("activity_id", 2));
		settleUntil(() -> text(activity, R.id.tv_action_detail_title).equals("征信知识讲座"));
		return activity;
	}

	@Test
	public void eventShowsIsJoinedLeftAndCollected() {
		backend(SEED);
		loggedIn("{\"userId\":3}");
		ActionDetailActivity activity = openDetail();
		assertEquals("如何维护个人征信", text(activity, R.id.tv_action_detail_text));
		assertEquals("公司", text(activity, R.id.tv_action_belong));
		assertEquals("20元/人", text(activity, R.id.tv_action_fee_text));
		assertEquals("已报名: 0人", text(activity, R.id.tv_action_follow_num));
		assertEquals("立即报名", text(activity, R.id.tv_naming));

		click(activity, R.id.rl_action_detail_naming);
		// The same control toggles: the first click joins and the second leaves. Each step waits
		// on the button text before the count is checked, which goes 0, then 1, then 0.
		settleUntil(() -> text(activity, R.id.tv_naming).equals("取消报名"));
		assertEquals("已报名: 1人", text(activity, R.id.tv_action_follow_num));
		click(activity, R.id.rl_action_detail_naming);
		settleUntil(() -> text(activity, R.id.tv_naming).equals("立即报名"));
		assertEquals("已报名: 0人", text(activity, R.id.tv_action_follow_num));

		click(activity, R.id.ll_collect_activity);
		settleUntil(() -> icon(activity) == R.drawable.icon_collection);
		// A new activity loads the collect state from the server again, so the icon shows the
		// collect was stored and not only held by the first screen.
		ActionDetailActivity again = openDetail();
		settleUntil(() -> icon(again) == R.drawable.icon_collection);
		assertEquals(R.drawable.icon_collection, icon(again));
	}

	@Test
	public void fullEventRefusesToJoin() {
		backend(SEED);
		loggedIn("{\"userId\":1}");
		click(openDetail(), R.id.rl_action_detail_naming);
		// Lets user 1's join reach the server and take the only place before user 3 logs in.
		settle();
		loggedIn("{\"userId\":3}");
		ActionDetailActivity activity = openDetail();
		click(activity, R.id.rl_action_detail_naming);
		// The refusal comes back asynchronously, so the wait watches the latest toast; the button
		// text must stay unchanged afterwards.
		settleUntil(() -> "报名失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("报名失败", ShadowToast.getTextOfLatestToast());
		assertEquals("立即报名", text(activity, R.id.tv_naming));
	}

	@Test
	public void eventOfAPublisherWithoutAUserTypeShowsWithNoOrganizer() {
		// The event has no organizerType or cost, and user 1 has no userType; the organiser label
		// must come out as empty text.
		backend("{\"users\":[{\"userId\":1}],\"activities\":["
				+ "{\"activityId\":2,\"userId\":1,\"activityName\":\"征信知识讲座\",\"summary\":\"如何维护个人征信\"}]}");
		loggedIn("{\"userId\":1}");
		ActionDetailActivity activity = openDetail();
		assertEquals("如何维护个人征信", text(activity, R.id.tv_action_detail_text));
		assertEquals("", text(activity, R.id.tv_action_belong));
	}
}
