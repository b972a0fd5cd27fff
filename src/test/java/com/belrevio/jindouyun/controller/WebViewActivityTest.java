package com.belrevio.jindouyun.controller;

import static com.belrevio.jindouyun.controller.NewsActivityTest.loaded;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

/**
 * The web screen loads the address its caller gives (the load is the result: nothing outside is
 * fetched).
 */
public class WebViewActivityTest extends ScreenTest {

	@Test
	public void loadsTheAddressItIsGiven() {
		WebViewActivity web = open(WebViewActivity.class, new Intent().putExtra(WebViewActivity.URL, "http://www.server-host.example/page.html"));
		assertEquals("http://www.server-host.example/page.html", loaded(web, R.id.wv_news));
	}
}
