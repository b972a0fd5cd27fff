/*
 * Reaches WordViewActivity the way a user does, from the rules rows on the Mine tab of
 * MainPageActivity. The captured intent, with its extras, opens the page. Each test then checks
 * the title, the bundled asset address the WebView loaded, and a phrase inside that asset.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The Mine tab's rules open the text page of their kind, which loads its bundled page.
 */
public class WordViewActivityTest extends ScreenTest {

	static final String USER = "{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}";

	/**
	 * Seeds the data, logs in, opens the main page and its Mine tab, taps the given rules row, and
	 * opens WordViewActivity with the captured intent so that its word_type extra chooses the
	 * page.
	 */
	private WordViewActivity rulesFromTheMineTab(int rules) {
		// A red packet, so that the main page's red-packet list has a page to show.
		backend("{\"users\":[" + USER + "],\"redpackets\":[{\"id\":1,\"userid\":1,\"amount\":10,\"count\":1}]}");
		loggedIn(USER);
		MainPageActivity main = open(MainPageActivity.class);
		click(main, R.id.tab_me_rb);
		click(main, rules);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(WordViewActivity.class.getName(), next.getComponent().getClassName());
		return open(WordViewActivity.class, next);
	}

	/**
	 * Reads a bundled asset as UTF-8 text; try-with-resources closes the stream even when the read
	 * fails.
	 */
	private static String asset(WordViewActivity page, String name) throws IOException {
		try (InputStream in = page.getAssets().open(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void theScoreRulesOpenTheirPage() throws IOException {
		WordViewActivity page = rulesFromTheMineTab(R.id.tv_score_rules);
		assertEquals("积分规则", text(page, R.id.common_activity_title_middle_tv));
		// The address points into the app's assets, so the page is loaded from the APK and not
		// from a server.
		assertEquals("file:///android_asset/score_rule.html", shadowOf((WebView) page.findViewById(R.id.wv_word)).getLastLoadedUrl());
		assertTrue(asset(page, "score_rule.html").contains("每兑换1个金币得1个积分"));
	}

	@Test
	public void theCoinRulesOpenTheirPage() throws IOException {
		WordViewActivity page = rulesFromTheMineTab(R.id.tv_money_rules);
		assertEquals("金币规则", text(page, R.id.common_activity_title_middle_tv));
		assertEquals("file:///android_asset/coin_rule.html", shadowOf((WebView) page.findViewById(R.id.wv_word)).getLastLoadedUrl());
		assertTrue(asset(page, "coin_rule.html").contains("100金币兑换1元余额"));
	}
}
