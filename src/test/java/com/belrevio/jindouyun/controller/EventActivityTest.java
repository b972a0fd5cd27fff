package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.model.EventViewModel;

import org.junit.Test;

/**
 * EventActivity, a web page under a title bar, opens with its view model bound.
 */
public class EventActivityTest extends ScreenTest {

	@Test
	public void opensWithItsWebViewAndViewModel() {
		EventActivity activity = open(EventActivity.class);
		assertNotNull(activity.findViewById(R.id.activity_wv));
		assertTrue(activity.getViewModel() instanceof EventViewModel);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.common_activity_title_left_ll).getVisibility());
	}
}
