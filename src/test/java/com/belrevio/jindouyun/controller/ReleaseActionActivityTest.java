/*
 * Fills in the event form, including popup pickers for organizer, type and dates. It optionally
 * attaches a picture by answering the gallery and crop requests itself, then releases the event.
 * The picture test opens the user's events list, flag 11, and checks the single listed row. A
 * separate test taps the hour and minute wheels to reach 00:05 and checks the shown start time.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.belrevio.jindouyun.DevicePictures;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.networkservice.model.RsActivity;
import com.belrevio.jindouyun.wheelview.WheelView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

/**
 * An event with its organizer and type pickers, its dates and a picture (picked in the
 * device's gallery, then cropped) is uploaded, stored and then listed among the user's events.
 */
public class ReleaseActionActivityTest extends ScreenTest {

	private static final String SEED = "{\"users\":[{\"userId\":1,\"userType\":1}],\"elites\":[{\"eliteId\":1,\"userId\":1,"
			+ "\"eliteName\":\"张三\"}],\"activities\":[]}";

	/**
	 * Every picker here is a popup, and only the most recent one is searched for the button.
	 */
	private static void popupClick(int id) {
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}

	/** Taps the row that lies the given number of rows below the middle of a wheel of the popup. */
	private static void tapRowsDown(int wheelId, int rows) {
		WheelView wheel = (WheelView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(wheelId);
		// The wheel has to be measured and laid out by hand, 300 wide with free height, because
		// touch rows are worked out from its height.
		wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
		// Rows are taken as one seventh of the wheel's height below its middle. With a height of
		// 700 and rows 2, y is 350 + 200 = 550.
		float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 7f;
		long now = SystemClock.uptimeMillis();
		// A down and an up event at the same point, 50 ms apart, make a tap rather than a drag.
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
	}

	private static ReleaseActionActivity filled(ReleaseActionActivity activity) {
		type(activity, R.id.et_act_title, "贷款知识分享会");
		type(activity, R.id.et_num_limit, "30");
		type(activity, R.id.et_action_fee, "50");
		type(activity, R.id.et_action_intro, "讲解房贷政策");
		type(activity, R.id.et_action_address_detail, "深圳市福田区会议室A");
		click(activity, R.id.tv_organization_type);
		// The first organizer button is expected to show as 精英 and the second event type button as
		// 培训.
		popupClick(R.id.btn_org_type1);
		click(activity, R.id.tv_act_type_rs);
		popupClick(R.id.btn_act_type2);
		click(activity, R.id.tv_act_stime_rs);
		// Both date pickers are confirmed unchanged, keeping their opening date and time.
		popupClick(R.id.tv_date_sure);
		click(activity, R.id.tv_act_etime_rs);
		popupClick(R.id.tv_date_sure);
		return activity;
	}

	@Test
	public void eventWithPictureIsStoredAndListed() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"userType\":1}");
		ReleaseActionActivity activity = filled(open(ReleaseActionActivity.class));
		assertEquals("培训", text(activity, R.id.tv_act_type_rs));
		assertEquals("精英", text(activity, R.id.tv_organization_type));

		// The gallery answers with the picture chosen there, the cropper with the cropped picture.
		String picture = DevicePictures.add("event.png");
		click(activity, R.id.iv_act_img);
		popupClick(R.id.pickPhotoBtn);
		IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		// The pick request must target the external images collection.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		// The gallery answers with a file URI of the picture added to the device, and the crop
		// request that follows must point at that same path.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture))));
		IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(picture, crop.intent.getData().getPath());
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));

		click(activity, R.id.tv_act_release);
		settleUntil(() -> activity.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
		assertEquals("发布活动成功!", ShadowToast.getTextOfLatestToast());

		// Flag 11 opens the list of the user's own events.
		ActionActivity mine = open(ActionActivity.class, new Intent().putExtra("action_flag", 11));
		ListView list = ((PullToRefreshListView) mine.findViewById(R.id.lv_action)).getRefreshableView();
		settleUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("贷款知识分享会", text(mine, R.id.tv_action_active));
		assertEquals("主办方:张三", text(mine, R.id.tv_action_name));
		assertEquals("深圳市福田区会议室A", text(mine, R.id.tv_action_address));
		// The listed event's big image URL must point into the server's upload folder, showing
		// that the cropped picture was uploaded.
		assertTrue(((RsActivity) list.getAdapter().getItem(0)).getBigImageUrl()
				.contains("/jindouyun-server/upload/"));
	}

	@Test
	public void eventWithoutPictureIsReleased() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"userType\":1}");
		ReleaseActionActivity activity = filled(open(ReleaseActionActivity.class));
		click(activity, R.id.tv_act_release);
		settleUntil(() -> activity.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
		assertEquals("发布活动成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startTimeScrolledToMidnightIsShownAsPicked() {
		ReleaseActionActivity activity = open(ReleaseActionActivity.class);
		Calendar now = Calendar.getInstance();
		click(activity, R.id.tv_act_stime_rs);
		// The wheels open on the present hour and minute; the user scrolls them to 00 and 05.
		tapRowsDown(R.id.wv_hour, (24 - now.get(Calendar.HOUR_OF_DAY)) % 24);
		// At minute 30 this taps 35 rows down, giving 65, expected as 05. At minute 5 it gives 0
		// rows and the minute stays.
		tapRowsDown(R.id.wv_min, (65 - now.get(Calendar.MINUTE)) % 60);
		popupClick(R.id.tv_date_sure);
		assertTrue(text(activity, R.id.tv_act_stime_rs), text(activity, R.id.tv_act_stime_rs).endsWith(" 00:05"));
	}
}
