/*
 * Opens the rules screen with an empty intent and checks two things: its web view loaded the
 * bundled authentication page from the app's assets, and that asset file contains the rules
 * heading.
 */
package com.norretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The certification rules page that the certification screen's rules link opens. */
public class RZGZActivityTest extends ScreenTest {

	@Test
	public void showsTheRulesPage() throws Exception {
		RZGZActivity a = open(RZGZActivity.class, new Intent());
		WebView page = (WebView) a.findViewById(R.id.webview);
		assertEquals("file:///android_asset/authentication.html", shadowOf(page).getLastLoadedUrl());
		// Reads the asset directly from the activity's AssetManager because a Robolectric web view
		// records the loaded URL but renders nothing to inspect.
		try (InputStream in = a.getAssets().open("authentication.html")) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("认证规则"));
		}
	}
}
