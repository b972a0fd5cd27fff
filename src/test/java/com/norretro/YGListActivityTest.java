/*
 * Opens the staff list for a company, with the city passed as an intent extra, against a seeded
 * backend of three staff, two of them in that city. The tests cover the listing, opening a chat
 * with a colleague, a company with no staff, and a tap on the logged-in user's own row.
 */
package com.norretro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.ChatActivity;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The staff of a product's company in the user's city, as the product detail's chat button opens it. */
public class YGListActivityTest extends ScreenTest {

	/**
	 * Two staff are in the requested city and one elsewhere, so a list of two proves the city
	 * filter. Each user has the chat username that the chat screen receives.
	 */
	static final String SEED = "{\"users\":[{\"userId\":1,\"nickName\":\"张三\",\"hwUsername\":\"hw1\"},{\"userId\":2,\"hwUsername\":\"hw2\"},"
			+ "{\"userId\":3,\"hwUsername\":\"hw3\"}],"
			+ "\"elites\":[{\"eliteId\":1,\"userId\":1,\"eliteName\":\"张三\",\"companyName\":\"金豆\",\"city\":\"深圳\"},"
			+ "{\"eliteId\":2,\"userId\":2,\"eliteName\":\"李四\",\"companyName\":\"金豆\",\"city\":\"深圳\"},"
			+ "{\"eliteId\":3,\"userId\":3,\"eliteName\":\"王五\",\"companyName\":\"金豆\",\"city\":\"广州\"}]}";

	private YGListActivity openStaff(String company) {
		// The department is passed empty, and the city carries the 市 suffix that the seeded cities
		// lack; the list must still match both entries seeded in that city.
		return open(YGListActivity.class, new Intent().putExtra("companyName", company).putExtra("department", "").putExtra("city", "深圳市"));
	}

	private static ListView rows(YGListActivity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
	}

	@Test
	public void listsTheCompanysStaffInTheCityAndChatsWithOne() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"张三\",\"hwUsername\":\"hw1\"}");
		YGListActivity a = openStaff("金豆");
		assertEquals(2, rows(a).getAdapter().getCount());
		// Position 0 is the other colleague, so its chat button leads to user 2's chat username.
		assertEquals("李四", ((RsElite) rows(a).getAdapter().getItem(0)).getEliteName());
		rows(a).getChildAt(0).findViewById(R.id.item_tv_chat).performClick();
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat screen receives the chat username, not the numeric id, under the extra named
		// userId.
		assertEquals("hw2", chat.getStringExtra("userId"));
	}

	@Test
	public void saysSoWhenTheCompanyHasNoStaffAndRefusesAChatWithOneself() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"张三\",\"hwUsername\":\"hw1\"}");
		YGListActivity a = openStaff("南山银行");
		settle();
		assertEquals("未加载出数据", ShadowToast.getTextOfLatestToast());

		a = openStaff("金豆");
		// Position 1 is the logged-in user's own row, so its chat button is refused with a toast
		// instead of starting a chat.
		rows(a).getChildAt(1).findViewById(R.id.item_tv_chat).performClick();
		assertEquals("用户不可以和自己聊天!", ShadowToast.getTextOfLatestToast());
	}
}
