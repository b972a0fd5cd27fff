/*
 * Taps the two tool entries on ToolsActivity. The first starts EvaluateActivity. The second's
 * captured intent opens ToolWebActivity, and the test checks the title and the web address it
 * loads.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

/**
 * The tools' entries open the valuation and the query pages.
 */
public class ToolsActivityTest extends ScreenTest {

	@Test
	public void theEntriesOpenTheValuationAndTheQueryPages() {
		ToolsActivity tools = open(ToolsActivity.class);
		click(tools, R.id.ll_tools1);
		assertEquals(EvaluateActivity.class.getName(), started(tools));
		click(tools, R.id.ll_tools2);
		// The intent is kept and passed to open, so ToolWebActivity gets the same extras that
		// decide its title and address.
		Intent query = shadowOf(tools).getNextStartedActivity();
		assertEquals(ToolWebActivity.class.getName(), query.getComponent().getClassName());
		ToolWebActivity page = open(ToolWebActivity.class, query);
		assertEquals("征信查询", text(page, R.id.common_activity_title_middle_tv));
		// Robolectric's shadow records the last address handed to the WebView, so no page is
		// fetched.
		assertEquals("https://ipcrs.pbccrc.org.cn/", shadowOf((WebView) page.findViewById(R.id.tool_web_wv)).getLastLoadedUrl());
	}
}
