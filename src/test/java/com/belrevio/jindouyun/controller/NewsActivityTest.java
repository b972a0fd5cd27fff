/*
 * Tests the news list and its detail screen. The list reads the seeded news newest first and shows
 * each item's content and formatted date. Tapping a row starts the detail screen with that item's
 * id, and the detail's WebView load is read back through its shadow.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soldano.taco.utils.DateUtil;

import org.junit.Test;

import java.util.Date;

/**
 * News lists from the stand-in with each item's text and date, and a news item opens its detail,
 * which loads its page (the load is the result: nothing outside is fetched).
 */
public class NewsActivityTest extends ScreenTest {

	static final String SEED = "{\"news\":["
			+ "{\"newsId\":1,\"content\":\"央行降准\",\"createdDate\":1714262400000},"
			+ "{\"newsId\":2,\"content\":\"小微企业政策\",\"createdDate\":1714348800000}]}";

	/**
	 * Returns the last URL the shadowed WebView was asked to load; Robolectric records it without
	 * fetching anything.
	 */
	static String loaded(Activity screen, int id) {
		return shadowOf((WebView) screen.findViewById(id)).getLastLoadedUrl();
	}

	@Test
	public void newsListsAndAnItemOpensItsDetail() {
		backend(SEED);
		NewsActivity news = open(NewsActivity.class);
		ListView list = ((PullToRefreshListView) news.findViewById(R.id.lv_news)).getRefreshableView();
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 holds news 1, which has the smaller createdDate, so the newest item comes
		// first.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("央行降准", ((TextView) row.findViewById(R.id.tv_news_content)).getText().toString());
		// The date is formatted by the same DateUtil.stringFromDate, so this checks the row's
		// choice of date, not a format.
		assertEquals(DateUtil.stringFromDate(new Date(1714262400000L)),
				((TextView) row.findViewById(R.id.tv_news_time)).getText().toString());
		// The row built by getView is not attached to the list, so only a click listener on the
		// row view itself can start the detail.
		row.performClick();
		Intent next = shadowOf(news).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra(NewsDetailActivity.NEWS_ID, 0));
		NewsDetailActivity detail = open(NewsDetailActivity.class, next);
		// The detail loads the same fixed address for any news id.
		assertEquals("http://www.baidu.com", loaded(detail, R.id.wv_news));
	}
}
