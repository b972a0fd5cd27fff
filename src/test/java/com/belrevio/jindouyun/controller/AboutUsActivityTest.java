package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

/** About us shows the version name that the manifest declares. */
public class AboutUsActivityTest extends ScreenTest {

	@Test
	public void showsTheVersion() {
		AboutUsActivity about = open(AboutUsActivity.class);
		assertEquals("版本：V1.0.0", text(about, R.id.tv_version));
	}
}
