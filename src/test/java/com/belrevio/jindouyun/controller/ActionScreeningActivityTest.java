/*
 * Fills the event screening form through its real pickers and checks the result Intent returned to
 * the caller. Organiser and type are set by single clicks, the city by the shared pickCity helper,
 * and both dates through the date-wheel popup. The start date is confirmed without scrolling, so
 * it must equal today. The end date's month wheel gets a synthetic tap below its centre before
 * confirming, and the month returned must be the next one.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Event screening: organiser, type, city (address wheels) and the start and end dates (date
 * wheels) go back to the caller.
 */
public class ActionScreeningActivityTest extends ScreenTest {

	/**
	 * The date wheels sit in a PopupWindow, not in the activity, so they are found as the
	 * application's latest popup; call this only after the popup has been opened.
	 */
	private static View dateWheels() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void returnsTheConditionsChosen() {
		ActionScreeningActivity screen = open(ActionScreeningActivity.class);
		click(screen, R.id.tv_action_screening_company);
		click(screen, R.id.tv_action_screening_party);
		click(screen, R.id.tv_choose_address);
		CompanyScreeningActivityTest.pickCity(2, 0);

		click(screen, R.id.tv_choose_start_time);
		dateWheels().findViewById(R.id.tv_date_sure).performClick();
		click(screen, R.id.tv_choose_end_time);
		WheelView month = (WheelView) dateWheels().findViewById(R.id.wv_month);
		// The wheel has not been laid out in the test, so it is measured and laid out by hand to
		// get a height; the tap position is computed from that height.
		month.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		month.layout(0, 0, 300, month.getMeasuredHeight());
		// Half the height plus a seventh lands just below the centre. A down and an up at the same
		// point 50 ms apart form a tap, and the end date check expects it to advance the month by
		// one.
		float below = month.getHeight() / 2f + month.getHeight() / 7f;
		long now = SystemClock.uptimeMillis();
		month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, below, 0));
		month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, below, 0));
		dateWheels().findViewById(R.id.tv_date_sure).performClick();
		click(screen, R.id.tv_action_screening_btnsure);

		Calendar day = Calendar.getInstance();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
		// Calendar.MONTH counts from 0, so adding 2 gives next month's 1-based number. For
		// example, March has MONTH 2, which gives the year followed by "-04".
		String nextMonth = String.format("%d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) == 11 ? 1 : day.get(Calendar.MONTH) + 2);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		// orgType 2 and partyType 3 are the codes expected from the two buttons clicked;
		// pickCity(2, 0) gives "广州市".
		assertEquals(2, result.getIntExtra("orgType", 0));
		assertEquals(3, result.getIntExtra("partyType", 0));
		assertEquals("广州市", result.getStringExtra("address"));
		assertEquals(today, result.getStringExtra("startTime"));
		// Only the year-month prefix is compared, because the test does not fix the day left on
		// the end wheel.
		assertEquals(nextMonth, result.getStringExtra("endTime").substring(0, 7));
	}
}
