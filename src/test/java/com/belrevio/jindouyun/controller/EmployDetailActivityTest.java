/*
 * Opens a recruit's detail with recruit_id, the way a list row opens it, and checks the fields
 * shown and the collection icon. The icon is read as the drawable resource id that the ImageView
 * was set from. Collecting switches the icon and the change survives reopening, while a logged-in
 * id with no user row gets the server's refusal and keeps the default icon.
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
 * A recruit's detail, as a list row opens it (recruit_id), and collecting it.
 */
public class EmployDetailActivityTest extends ScreenTest {

	/**
	 * education 3 and businessType 6 are expected to show as the texts asserted below, and the HR
	 * name line is expected to show companyName.
	 */
	private static final String SEED = "{\"users\":[{\"userId\":1},{\"userId\":2,\"userType\":2}],\"recruits\":["
			+ "{\"recruitId\":3,\"userId\":2,\"job\":\"客户经理\",\"salary\":\"10000-20000\",\"companyName\":\"南山银行\",\"education\":3,"
			+ "\"experience\":2,\"businessType\":6,\"jobAddress\":\"南山区\",\"requirement\":\"本科及以上\"}]}";

	/**
	 * The icon is compared by resource id through Robolectric's shadow of the drawable, because
	 * the drawable itself does not expose that id.
	 */
	private static int icon(EmployDetailActivity activity) {
		return shadowOf(((ImageView) activity.findViewById(R.id.iv_employee_collection)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void recruitShowsAndIsCollected() {
		backend(SEED);
		loggedIn("{\"userId\":1}");
		Intent row = new Intent().putExtra("recruit_id", 3);
		EmployDetailActivity activity = open(EmployDetailActivity.class, row);
		// Waits on the job title because the fields are expected to fill once the detail request
		// returns.
		settleUntil(() -> text(activity, R.id.tv_credit_manager).equals("客户经理"));
		assertEquals("10000-20000", text(activity, R.id.tv_credit_account));
		assertEquals("本科", text(activity, R.id.tv_credit_education));
		// Shows jobAddress and the business type's text joined by "|".
		assertEquals("南山区|银行", text(activity, R.id.tv_employee_txt));
		assertEquals("南山银行", text(activity, R.id.tv_employ_detail_hr_name));
		assertEquals(R.drawable.icon_collection_default, icon(activity));

		click(activity, R.id.iv_employee_collection);
		settleUntil(() -> icon(activity) == R.drawable.icon_collection);
		// A new activity for the same row reads the collection state back from the server.
		EmployDetailActivity again = open(EmployDetailActivity.class, row);
		settleUntil(() -> icon(again) == R.drawable.icon_collection);
		assertEquals(R.drawable.icon_collection, icon(again));
	}

	@Test
	public void collectingWithoutAKnownUserIsRefused() {
		backend(SEED);
		// The seed has no row for user 9, so the server answers the collect request with 用户不存在
		// ("user does not exist").
		loggedIn("{\"userId\":9}");
		EmployDetailActivity activity = open(EmployDetailActivity.class, new Intent().putExtra("recruit_id", 3));
		click(activity, R.id.iv_employee_collection);
		settleUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.icon_collection_default, icon(activity));
	}
}
