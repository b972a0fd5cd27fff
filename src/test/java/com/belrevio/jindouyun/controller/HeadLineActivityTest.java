package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.belrevio.jindouyun.networkservice.model.RsHorn;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Headlines (horns): the give and take tabs list the horns of their kind, the Mine tab's headlines
 * list the user's own, and releasing one stores it so that it then lists.
 */
public class HeadLineActivityTest extends ScreenTest {

	static final String USER = "{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}";
	static final String SEED = "{\"users\":[" + USER + ",{\"userId\":2,\"nickName\":\"李四\"}],\"horns\":["
			+ "{\"hornId\":1,\"userId\":1,\"type\":1,\"tel\":\"13800000001\",\"content\":\"急招信贷经理\"},"
			+ "{\"hornId\":2,\"userId\":2,\"type\":2,\"tel\":\"13800000002\",\"content\":\"求购车贷客户\"},"
			+ "{\"hornId\":3,\"userId\":2,\"type\":1,\"tel\":\"13800000002\",\"content\":\"低息经营贷\"}]}";

	private static ListAdapter rows(Activity screen) {
		return ((PullToRefreshListView) screen.findViewById(R.id.lv_headline)).getRefreshableView().getAdapter();
	}

	private static String content(ListAdapter rows, int i) {
		return ((RsHorn) rows.getItem(i)).getContent();
	}

	private void toast(String expected) {
		settleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theGiveAndTakeTabsListTheirHorns() {
		backend(SEED);
		loggedIn(USER);
		HeadLineActivity screen = open(HeadLineActivity.class);
		assertEquals(2, rows(screen).getCount());
		click(screen, R.id.tv_headline_take);
		settle();
		assertEquals(1, rows(screen).getCount());
		assertEquals("求购车贷客户", content(rows(screen), 0));
		click(screen, R.id.tv_headline_give);
		settle();
		assertEquals(2, rows(screen).getCount());
	}

	@Test
	public void aReleasedHornIsStoredAndListsAmongTheUsersOwn() {
		backend(SEED);
		loggedIn(USER);
		ReleaseTrumPetActivity release = open(ReleaseTrumPetActivity.class);
		type(release, R.id.et_release_telephone, "13800000001");
		type(release, R.id.et_release_times, "2");
		type(release, R.id.et_release_content_name, "周末房贷讲座");
		click(release, R.id.tv_content_release);
		settleUntil(release::isFinishing);
		List<JsonObject> mine = StandInRows.rows(server, "horns", r -> r.get("userId").getAsInt() == 1);
		assertEquals(2, mine.size());

		MyHeadLineActivity list = open(MyHeadLineActivity.class);
		assertEquals(2, rows(list).getCount());
		assertEquals("周末房贷讲座", content(rows(list), 0));
	}

	@Test
	public void aHornNeedsItsFieldsAndARefusalIsShown() {
		backend(SEED);
		ReleaseTrumPetActivity release = open(ReleaseTrumPetActivity.class);
		click(release, R.id.tv_content_release);
		toast("请输入联系方式！");
		type(release, R.id.et_release_telephone, "13800000001");
		click(release, R.id.tv_content_release);
		toast("请输入滚动次数！");
		type(release, R.id.et_release_times, "1");
		click(release, R.id.tv_content_release);
		toast("请输入内容！");
		// Nobody is logged in: the stand-in refuses user 0.
		type(release, R.id.et_release_content_name, "没登录");
		click(release, R.id.tv_content_release);
		toast("发布失败！用户不存在");
		assertFalse(release.isFinishing());
		assertTrue(StandInRows.rows(server, "horns").size() == 3);
	}
}
