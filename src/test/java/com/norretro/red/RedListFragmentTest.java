/*
 * Lists the seeded red packets on the main page's resources tab and pages through them with
 * pull-ups called on the fragment directly. With twelve packets, the first page shows ten, one
 * pull-up brings the total to twelve, and a second pull-up finds nothing more and leaves the list
 * unchanged. The first row then opens the receiving screen with the newest packet as JSON.
 */
package com.norretro.red;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norretro.bean.Red;
import com.norretro.utils.JSONUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The resources tab of the main page lists the red packets ten at a time, newest first, and
 * opens one to be received.
 */
public class RedListFragmentTest extends ScreenTest {

	/**
	 * Builds packets 1 to packets from the same sender, each created one minute after the previous
	 * one, so higher ids are newer. For example, packet 12 is created 720000 ms after the base
	 * time.
	 */
	private static String seed(int packets) {
		StringBuilder reds = new StringBuilder();
		for (int i = 1; i <= packets; i++) {
			reds.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"userid\":2,\"amount\":30,\"count\":3,")
					.append("\"content\":\"red ").append(i).append("\",\"timeout\":5,\"createdDate\":").append(1714435200000L + i * 60000L).append("}");
		}
		return "{\"users\":[{\"userId\":1,\"nickName\":\"Ann\",\"userType\":1},{\"userId\":2,\"nickName\":\"Bob\"}],"
				+ "\"redpackets\":[" + reds + "]}";
	}

	@Test
	public void listsPacketsTenAPageAndOpensOne() {
		backend(seed(12));
		loggedIn("{\"userId\":1,\"nickName\":\"Ann\",\"userType\":1,\"hwUsername\":\"hw1\",\"hwPassword\":\"x\"}");
		MainPageActivity main = open(MainPageActivity.class);
		click(main, R.id.tab_res_rb);
		settle();
		RedListFragment fragment = (RedListFragment) main.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof RedListFragment).findFirst().get();
		PullToRefreshListView pull = (PullToRefreshListView) fragment.getView().findViewById(R.id.listView);
		ListView list = pull.getRefreshableView();
		assertEquals(10, list.getAdapter().getCount());
		// Called directly rather than through a touch gesture, so it requests the next page
		// without any drag.
		fragment.onPullUpToRefresh(pull);
		settleUntil(() -> list.getAdapter().getCount() == 12);
		assertEquals(12, list.getAdapter().getCount());
		fragment.onPullUpToRefresh(pull);
		settle();
		assertEquals("没有更多了！", ShadowToast.getTextOfLatestToast());
		assertEquals(12, list.getAdapter().getCount());

		list.getAdapter().getView(0, null, list).findViewById(R.id.red_item_tv_red).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ReceiveRedActivity.class.getName(), next.getComponent().getClassName());
		// The first row is packet 12, the newest, which confirms newest-first order; the extra is
		// parsed back with the app's JSON helper.
		assertEquals(12, ((Red) JSONUtil.getInstance().getObject(next.getStringExtra("red"), Red.class)).getId());
	}
}
