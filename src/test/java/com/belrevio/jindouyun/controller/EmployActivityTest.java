/*
 * Exercises EmployActivity, whose employ_flag extra chooses the list: 2 gives the user's own
 * recruits with near and salary tabs, and 3 gives the collected recruits. openList waits until the
 * list has the expected row count, pick switches a tab and waits for the first job title, and
 * deleteFirstRow presses the first row's delete and waits for the success toast. Rows are read
 * through the adapter of the pull-to-refresh list's inner ListView.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab's recruits: the user's own (employ_flag 2) with the nearest and best-paid
 * lists, and the collected ones (employ_flag 3); delete removes a recruit or its collection.
 */
public class EmployActivityTest extends ScreenTest {

	/**
	 * User 1 owns recruits 1 and 2, user 2 owns recruit 3, and user 1 has collected recruit 3
	 * (relationId 3, collectionType 4). Recruit 1 has the largest createdDate, 3, and the default
	 * own list is expected to start with it.
	 */
	private static final String SEED = "{\"users\":[{\"userId\":1}],\"recruits\":["
			+ "{\"recruitId\":1,\"userId\":1,\"job\":\"信贷经理\",\"salary\":\"8000-15000\",\"latitude\":22.72,\"longitude\":114.246,\"createdDate\":3},"
			+ "{\"recruitId\":2,\"userId\":1,\"job\":\"风控专员\",\"salary\":\"6000-8000\",\"latitude\":22.5431,\"longitude\":114.0579,\"createdDate\":2},"
			+ "{\"recruitId\":3,\"userId\":2,\"job\":\"客户经理\",\"salary\":\"20000-30000\",\"latitude\":22.5405,\"longitude\":113.953,\"createdDate\":1}],"
			+ "\"collections\":[{\"collectionId\":1,\"userId\":1,\"collectionType\":4,\"relationId\":3,\"activated\":1}]}";

	/**
	 * Each call opens a new activity, so it sees the server's current rows, for instance after a
	 * delete.
	 */
	private EmployActivity openList(int flag, int rows) {
		EmployActivity activity = open(EmployActivity.class, new Intent().putExtra("employ_flag", flag));
		settleUntil(() -> count(activity) == rows);
		assertEquals(rows, count(activity));
		return activity;
	}

	private static int count(EmployActivity activity) {
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_employ)).getRefreshableView();
		return list.getAdapter().getCount();
	}

	private void pick(EmployActivity activity, int tab, String firstJob) {
		click(activity, tab);
		settleUntil(() -> firstJob.equals(text(activity, R.id.tv_home_employee_job)));
		assertEquals(firstJob, text(activity, R.id.tv_home_employee_job));
	}

	/**
	 * findViewById returns the first delete_my_employee in the view tree, which is the first row's
	 * button.
	 */
	private void deleteFirstRow(EmployActivity activity) {
		activity.findViewById(R.id.delete_my_employee).performClick();
		settleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ownRecruitsByDistanceAndSalaryAndDelete() {
		backend(SEED);
		loggedIn("{\"userId\":1}");
		// From 22.54, 114.05, recruit 2 (22.5431, 114.0579) is under a kilometre away, recruit 3
		// (longitude 113.953) is about ten kilometres away, and recruit 1 (22.72, 114.246) is
		// farther still, so the near tab starts with recruit 2.
		UserCenter.getInstance().setLatLon(22.54, 114.05);
		EmployActivity activity = openList(2, 2);
		assertEquals("信贷经理", text(activity, R.id.tv_home_employee_job));
		pick(activity, R.id.tv_employ_near, "风控专员");
		// The near tab lists all three recruits, including user 2's, while the own list showed
		// two.
		assertEquals(3, count(activity));
		// Sorting by salary puts recruit 3, with a salary of 20000-30000, first.
		pick(activity, R.id.tv_employ_salary, "客户经理");

		// Starts again from a fresh default own list with two rows before deleting.
		EmployActivity mine = openList(2, 2);
		deleteFirstRow(mine);
		// Reopening shows one row, which proves the delete reached the server.
		openList(2, 1);
	}

	@Test
	public void collectedRecruitsListAndCancel() {
		backend(SEED);
		loggedIn("{\"userId\":1}");
		EmployActivity activity = openList(3, 1);
		assertEquals("客户经理", text(activity, R.id.tv_home_employee_job));
		deleteFirstRow(activity);
		// The cancelled collection disappears from the shown list at once, without reopening the
		// screen.
		assertEquals(0, count(activity));
		open(EmployActivity.class, new Intent().putExtra("employ_flag", 3));
		// Reopening with no collections left brings the no-more-data toast (没有更多数据了).
		settleUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusedDeleteKeepsTheRow() {
		backend(SEED);
		loggedIn("{\"userId\":1}");
		// This activity keeps showing both rows while a second activity deletes recruit 1.
		EmployActivity activity = openList(2, 2);
		deleteFirstRow(openList(2, 2));
		// This list's first row still points at the deleted recruit, so the delete is refused with
		// 删除失败 and the outdated list keeps its two rows.
		activity.findViewById(R.id.delete_my_employee).performClick();
		// Robolectric's showedToast searches every toast shown so far, not only the latest one.
		settleUntil(() -> ShadowToast.showedToast("删除失败"));
		assertTrue(ShadowToast.showedToast("删除失败"));
		assertEquals(2, count(activity));
	}
}
