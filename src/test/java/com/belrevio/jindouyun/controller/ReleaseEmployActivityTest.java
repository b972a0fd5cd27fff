/*
 * Fills in the recruit form, using pick() for each popup choice, and releases it. One test then
 * finds it in the user's recruit list, flag 2. Another shows that typed salary bounds are stored
 * instead of the picked salary range. A user missing from the seed gets the server's refusal, and
 * the screen stays open.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A recruit with its business, experience, education and salary pickers is released and
 * then listed among the user's recruits.
 */
public class ReleaseEmployActivityTest extends ScreenTest {

	private static final String SEED = "{\"users\":[{\"userId\":1,\"userType\":1}],\"recruits\":[]}";

	/**
	 * Taps a form row, then a button in the popup it opened; the choice must belong to that row's
	 * popup.
	 */
	private static void pick(ReleaseEmployActivity activity, int row, int choice) {
		click(activity, row);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
	}

	private static ReleaseEmployActivity filled(ReleaseEmployActivity activity) {
		type(activity, R.id.et_employee_name, "风控专员");
		type(activity, R.id.et_employee_company_name, "金豆金融服务");
		type(activity, R.id.et_benefits, "五险一金");
		type(activity, R.id.et_duty_name, "负责贷前审核");
		pick(activity, R.id.rl_business, R.id.btn_business_type_bank);
		pick(activity, R.id.rl_hands_on, R.id.btn_experience2);
		pick(activity, R.id.rl_education, R.id.btn_education3);
		pick(activity, R.id.rl_employ_salary, R.id.btn_salary3);
		return activity;
	}

	@Test
	public void recruitIsStoredAndListed() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"userType\":1}");
		ReleaseEmployActivity activity = filled(open(ReleaseEmployActivity.class));
		assertEquals("银行", text(activity, R.id.tv_business_need));
		// The third salary button shows as 6K-8K, which is also the text expected in the list
		// afterwards.
		assertEquals("6K-8K", text(activity, R.id.tv_employ_salary_need));
		click(activity, R.id.tv_employ_release);
		settleUntil(() -> activity.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
		assertEquals("发布招聘成功!", ShadowToast.getTextOfLatestToast());

		// Flag 2 opens the user's own recruits.
		EmployActivity mine = open(EmployActivity.class, new Intent().putExtra("employ_flag", 2));
		ListView list = ((PullToRefreshListView) mine.findViewById(R.id.lv_employ)).getRefreshableView();
		settleUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("风控专员", text(mine, R.id.tv_home_employee_job));
		assertEquals("6K-8K", text(mine, R.id.tv_home_employee_salary));
		assertEquals("金豆金融服务", text(mine, R.id.tv_home_employee_company_name));
	}

	@Test
	public void typedSalaryBoundsAreReleasedAsTheRange() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"userType\":1}");
		ReleaseEmployActivity activity = filled(open(ReleaseEmployActivity.class));
		// The bounds are typed after a salary has already been picked, so they take precedence
		// over the pick.
		type(activity, R.id.et_left_salary_extra, "1500");
		type(activity, R.id.et_right_salary_extra, "3000");
		click(activity, R.id.tv_employ_release);
		settleUntil(activity::isFinishing);
		// The stored salary is the two typed bounds joined by a hyphen, 1500 and 3000 giving
		// "1500-3000".
		assertEquals("1500-3000", StandInRows.rows(server, "recruits").get(0).get("salary").getAsString());
	}

	@Test
	public void refusedReleaseShowsTheServersMessage() {
		backend(SEED);
		// User 8 is not in the seed, so the server refuses and its message follows the screen's
		// failure prefix.
		loggedIn("{\"userId\":8,\"userType\":1}");
		ReleaseEmployActivity activity = filled(open(ReleaseEmployActivity.class));
		click(activity, R.id.tv_employ_release);
		settleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("发布失败"));
		assertEquals("发布失败!用户不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
