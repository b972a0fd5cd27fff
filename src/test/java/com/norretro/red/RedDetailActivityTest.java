/*
 * Opens the packet detail screen with a packet id in the intent and checks it against a seeded
 * packet of 60 coins split into three shares, two of them taken. The logged-in user is one of the
 * receivers, so the header's amount is that user's share. The list shows each receiver's nickname
 * and amount in the order the records were seeded.
 */
package com.norretro.red;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * RedDetailActivity (opened with the packet's id) shows who received what from the stand-in.
 */
public class RedDetailActivityTest extends ScreenTest {

	@Test
	public void showsWhoReceivedWhat() {
		backend("{\"users\":[{\"userId\":1,\"nickName\":\"Ann\"},{\"userId\":2,\"nickName\":\"Bob\"},{\"userId\":3,\"nickName\":\"Cat\"}],"
				+ "\"redpackets\":[{\"id\":5,\"userid\":1,\"amount\":60,\"count\":3}],"
				+ "\"redpacketReceives\":[{\"receiveId\":1,\"redpacketId\":5,\"userid\":2,\"amount\":45},"
				+ "{\"receiveId\":2,\"redpacketId\":5,\"userid\":3,\"amount\":12}]}");
		loggedIn("{\"userId\":3,\"nickName\":\"Cat\"}");
		// The id goes in as a string extra, the same form in which the receiving screen passes it
		// on.
		RedDetailActivity activity = open(RedDetailActivity.class, new Intent().putExtra("id", "5"));

		assertEquals("Ann的红包", text(activity, R.id.detail_tv_nickname));
		// The header amount is the logged-in user's own share, 12, shown as a decimal.
		assertEquals("12.0", text(activity, R.id.detail_tv_price));
		// The total of 3 comes from the packet's count, and the 2 comes from its receive records.
		assertEquals("共3个红包,已被领取2个", text(activity, R.id.detail_tv_countandtime));
		ListView list = (ListView) activity.findViewById(R.id.listView);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
		assertEquals("Bob 45", ((TextView) first.findViewById(R.id.item_tv_nickanme)).getText() + " "
				+ ((TextView) first.findViewById(R.id.item_tv_money)).getText());
		assertEquals("Cat 12", ((TextView) second.findViewById(R.id.item_tv_nickanme)).getText() + " "
				+ ((TextView) second.findViewById(R.id.item_tv_money)).getText());

		// only the sender may chat with a receiver
		list.performItemClick(first, 0, 0);
		// The logged-in user is a receiver, not the sender, so tapping a row only raises a toast.
		settle();
		assertEquals("只有发红包的人才可以聊天", ShadowToast.getTextOfLatestToast());
	}
}
