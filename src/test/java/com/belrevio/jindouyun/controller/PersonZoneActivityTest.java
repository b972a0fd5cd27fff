/*
 * Opens a person's zone as the elite lists do, for person 2 with elite id 2. It checks the company
 * line, the product list, the topic list and the follow icon. It then exercises follow and chat as
 * another user. The same zone opened as person 2 hides follow and refuses chat, and opened with
 * nobody logged in it still loads and shows the follow icon.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.belrevio.jindouyun.base.ChatActivity;
import com.belrevio.jindouyun.recyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A person's zone with the person, products and topics; follow and chat from it. */
public class PersonZoneActivityTest extends ScreenTest {

	/**
	 * Person 2 owns one product, one user product and two topics; topic 3 belongs to user 1 and
	 * must not appear in this zone.
	 */
	static final String SEED = "{\"users\":[{\"userId\":1,\"nickName\":\"张三\",\"hwUsername\":\"hw1\"},"
			+ "{\"userId\":2,\"nickName\":\"李四\",\"hwUsername\":\"hw2\"}],"
			+ "\"elites\":[{\"eliteId\":2,\"userId\":2,\"eliteName\":\"李四\",\"companyName\":\"南山银行\",\"department\":\"公司业务部\",\"companyAddress\":\"南山区\"}],"
			+ "\"products\":[{\"productId\":1,\"userId\":2,\"title\":\"经营贷\"}],"
			+ "\"userProducts\":[{\"userProductId\":1,\"userId\":2,\"title\":\"装修贷\"}],"
			+ "\"topics\":[{\"topicId\":1,\"userId\":2,\"topicType\":2,\"topicContent\":\"今天放款\"},"
			+ "{\"topicId\":2,\"userId\":2,\"topicType\":3,\"topicContent\":\"活动照片\"},{\"topicId\":3,\"userId\":1,\"topicType\":2}]}";

	/** As the elite rows of the resource and my-elite lists open it. */
	private PersonZoneActivity openZone() {
		return open(PersonZoneActivity.class, new Intent().putExtra("person_name", "李四").putExtra("person_id", 2)
				.putExtra("person_elite_id", 2).putExtra("person_url", ""));
	}

	@Test
	public void showsThePersonWithProductsAndTopicsAndFollowsAndChats() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"张三\",\"hwUsername\":\"hw1\"}");
		PersonZoneActivity a = openZone();
		assertEquals("南山银行 | 公司业务部", text(a, R.id.tv_community_org));
		// The count of 2 is person 2's row from products plus the one from userProducts, shown
		// together in one list.
		assertEquals(2, ((ListView) a.findViewById(R.id.lv_personal_pro)).getAdapter().getCount());
		PullLoadMoreRecyclerView topics = (PullLoadMoreRecyclerView) a.findViewById(R.id.rv_personal_community);
		// Person 2's two topics plus one more adapter item; user 1's topic is left out.
		assertEquals(1 + 2, topics.getRecyclerView().getAdapter().getItemCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_rs_follow_img).getVisibility());

		click(a, R.id.iv_rs_follow_img);
		settle();
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		// A successful follow leaves exactly one row in the focus table, and the follow text view
		// becomes visible.
		assertEquals(1, StandInRows.rows(server, "focus").size());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_rs_follow).getVisibility());

		click(a, R.id.tv_message_person);
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat is addressed by the person's hwUsername, hw2, not by the numeric userId 2.
		assertEquals("hw2", chat.getStringExtra("userId"));
	}

	@Test
	public void onOnesOwnZoneHidesFollowAndRefusesChat() {
		backend(SEED);
		loggedIn("{\"userId\":2,\"nickName\":\"李四\",\"hwUsername\":\"hw2\"}");
		PersonZoneActivity a = openZone();
		// Logged in as the zone's own person, the follow icon is gone and the chat tap only shows
		// a toast, so no activity is started.
		assertEquals(View.GONE, a.findViewById(R.id.iv_rs_follow_img).getVisibility());
		click(a, R.id.tv_message_person);
		assertEquals("用户不可以和自己聊天!", ShadowToast.getTextOfLatestToast());
		assertNull(started(a));
	}

	@Test
	public void opensWithoutALoggedInUser() {
		backend(SEED);
		PersonZoneActivity a = openZone();
		assertEquals("南山银行 | 公司业务部", text(a, R.id.tv_community_org));
		PullLoadMoreRecyclerView topics = (PullLoadMoreRecyclerView) a.findViewById(R.id.rv_personal_community);
		assertEquals(1 + 2, topics.getRecyclerView().getAdapter().getItemCount());
		// Without a logged-in user the follow icon stays visible, as it does for another user.
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_rs_follow_img).getVisibility());
	}
}
