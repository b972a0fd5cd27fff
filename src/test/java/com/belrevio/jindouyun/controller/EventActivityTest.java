package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.model.EventViewModel;

import org.junit.Test;

/**
 * EventActivity, a web page under a title bar, opens with its view model bound and shows the page and
 * title it is given.
 */
public class EventActivityTest extends ScreenTest {

	@Test
	public void opensTheGivenPageUnderItsTitle() {
		String page = "http://www.server-host.example:81/jindouyun-server/event.html";
		EventActivity activity = open(EventActivity.class, new Intent()
				.putExtra(EventActivity.ACTIVITY_URL, page).putExtra(EventActivity.ACTIVITY_NAME, "融资沙龙"));
		assertEquals(page, NewsActivityTest.loaded(activity, R.id.activity_wv));
		assertEquals("融资沙龙", text(activity, R.id.common_activity_title_middle_tv));
		assertTrue(activity.getViewModel() instanceof EventViewModel);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.common_activity_title_left_ll).getVisibility());
	}
}
