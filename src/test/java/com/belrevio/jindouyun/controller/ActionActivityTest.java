package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab's events: those the user released (action_flag 11), deleted with the row's
 * delete, and those the user collected (action_flag 12), whose delete cancels the collection;
 * 筛选 opens ActionScreeningActivity, and its choice lists the matching events.
 */
public class ActionActivityTest extends ScreenTest {

	/**
	 * User 1 released events 1 and 2 and collected event 3, which user 2 released for 南山银行 and
	 * user 1 joined; event 1, with the larger createdDate, is expected first.
	 */
	private static final String SEED = "{\"users\":[{\"userId\":1}],\"activities\":["
			+ "{\"activityId\":1,\"userId\":1,\"activityName\":\"小微企业融资沙龙\",\"organizerType\":1,\"activityType\":1,\"createdDate\":2},"
			+ "{\"activityId\":2,\"userId\":1,\"activityName\":\"贷款知识分享会\",\"organizerType\":1,\"activityType\":2,\"createdDate\":1},"
			+ "{\"activityId\":3,\"userId\":2,\"activityName\":\"征信知识讲座\",\"organizerType\":2,\"activityType\":2,\"companyName\":\"南山银行\"}],"
			+ "\"enrolls\":[{\"enrollId\":1,\"activityId\":3,\"userId\":1}],"
			+ "\"collections\":[{\"collectionId\":1,\"userId\":1,\"collectionType\":3,\"relationId\":3,\"activated\":1}]}";

	private ActionActivity openList(int flag, int rows) {
		ActionActivity activity = open(ActionActivity.class, new Intent().putExtra("action_flag", flag));
		// settleUntil returns quietly after 5 s, so the assert after it is what fails when the
		// rows never arrive.
		settleUntil(() -> count(activity) == rows);
		assertEquals(rows, count(activity));
		return activity;
	}

	private static int count(ActionActivity activity) {
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_action)).getRefreshableView();
		return list.getAdapter().getCount();
	}

	private void deleteFirstRow(ActionActivity activity) {
		// findViewById finds the first row's delete, so this deletes the event at the top.
		activity.findViewById(R.id.delete_my_action).performClick();
		settleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void releasedEventsListAndDelete() {
		backend(SEED);
		loggedIn("{\"userId\":1}");
		ActionActivity activity = openList(11, 2);
		assertEquals("小微企业融资沙龙", text(activity, R.id.tv_action_active));
		deleteFirstRow(activity);
		assertEquals(1, count(activity));
		ActionActivity again = openList(11, 1);
		assertEquals("贷款知识分享会", text(again, R.id.tv_action_active));
	}

	@Test
	public void collectedEventsListAndCancel() {
		backend(SEED);
		loggedIn("{\"userId\":1}");
		ActionActivity activity = openList(12, 1);
		assertEquals("征信知识讲座", text(activity, R.id.tv_action_active));
		assertEquals("主办方:南山银行", text(activity, R.id.tv_action_name));
		// 1人 comes from the seed's one enroll of user 1 in event 3.
		assertEquals("已报名：1人", text(activity, R.id.tv_action_join_num));
		deleteFirstRow(activity);
		open(ActionActivity.class, new Intent().putExtra("action_flag", 12));
		// The reopened list comes back empty, which the screen reports with this toast.
		settleUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
	}

	/** Taps 筛选, makes the choice on ActionScreeningActivity and hands its result back. */
	private void filter(ActionActivity activity, int choice) {
		click(activity, R.id.ll_action_filter);
		// The same intent opens ActionScreeningActivity and, below, ties its result to the
		// request.
		Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
		ActionScreeningActivity screening = open(ActionScreeningActivity.class, next);
		click(screening, choice);
		click(screening, R.id.tv_action_screening_btnsure);
		shadowOf(activity).receiveResult(next, Activity.RESULT_OK, shadowOf(screening).getResultIntent());
	}

	@Test
	public void filterListsTheMatchingEvents() {
		backend(SEED);
		loggedIn("{\"userId\":1}");
		ActionActivity activity = openList(11, 2);
		// Only event 3 matches the company choice, though user 2 released it and this is user 1's
		// released list.
		filter(activity, R.id.tv_action_screening_company);
		settleUntil(() -> count(activity) == 1);
		assertEquals(1, count(activity));
		assertEquals("征信知识讲座", text(activity, R.id.tv_action_active));
		filter(activity, R.id.tv_action_screening_meet);
		// The count is already 1 from the last filter, so the wait also checks the title to see
		// the new result.
		settleUntil(() -> count(activity) == 1 && "小微企业融资沙龙".equals(text(activity, R.id.tv_action_active)));
		assertEquals("小微企业融资沙龙", text(activity, R.id.tv_action_active));
	}

	@Test
	public void aReusedRowShowsNoAddressOrTimeOfTheEventBefore() {
		backend("{\"users\":[{\"userId\":1}],\"activities\":["
				+ "{\"activityId\":1,\"userId\":1,\"activityName\":\"小微企业融资沙龙\",\"organizerType\":1,\"activityType\":1,\"address\":\"深圳市福田区会议室A\",\"startDatetime\":1714435200000,\"createdDate\":2},"
				+ "{\"activityId\":2,\"userId\":1,\"activityName\":\"贷款知识分享会\",\"organizerType\":1,\"activityType\":2,\"createdDate\":1}]}");
		loggedIn("{\"userId\":1}");
		ActionActivity activity = openList(11, 2);
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_action)).getRefreshableView();
		// Row 0 is built without a convert view and then passed in for event 2, which has no
		// address or start time, to check that the adapter clears those fields rather than keeping
		// event 1's.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("深圳市福田区会议室A", ((TextView) row.findViewById(R.id.tv_action_address)).getText().toString());
		View reused = list.getAdapter().getView(1, row, list);
		assertEquals("贷款知识分享会", ((TextView) reused.findViewById(R.id.tv_action_active)).getText().toString());
		assertEquals("", ((TextView) reused.findViewById(R.id.tv_action_address)).getText().toString());
		assertEquals("", ((TextView) reused.findViewById(R.id.tv_action_time)).getText().toString());
	}
}
