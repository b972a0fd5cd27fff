/*
 * Covers the elite detail screen opened with elite_id 2, against a seed where user 2 is that elite
 * with two products, one recruit, one topic and one evaluation by user 1. The first test reads the
 * header and the evaluation list, switches the three tabs and counts their rows, toggles follow
 * twice while checking both the label and the focus table, then taps chat. The second test shows
 * the follow refusal for a logged-out user, and shows that the elite, logged in as himself, can
 * neither evaluate nor chat.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.belrevio.jindouyun.base.ChatActivity;
import com.belrevio.jindouyun.networkservice.model.RsEvaluate;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An elite's detail with its products, recruits, topics and evaluations; follow, unfollow and chat. */
public class EliteDetailActivityTest extends ScreenTest {

	/**
	 * hwUsername is the chat identity: the chat intent is expected to carry the elite user's
	 * hwUsername, not the numeric userId.
	 */
	static final String SEED = "{\"users\":["
			+ "{\"userId\":1,\"nickName\":\"张三\",\"hwUsername\":\"hw1\"},"
			+ "{\"userId\":2,\"nickName\":\"李四\",\"hwUsername\":\"hw2\",\"gender\":\"2\",\"sign\":\"企业经营贷专家\"}],"
			+ "\"elites\":[{\"eliteId\":2,\"userId\":2,\"eliteName\":\"李四\",\"companyName\":\"南山银行\",\"profession\":\"客户经理\"}],"
			+ "\"evaluates\":[{\"evaluateId\":1,\"eliteId\":2,\"userId\":1,\"content\":\"很专业\"}],"
			+ "\"products\":[{\"productId\":1,\"userId\":2,\"title\":\"经营贷\"},{\"productId\":2,\"userId\":2,\"title\":\"流水贷\"}],"
			+ "\"recruits\":[{\"recruitId\":1,\"userId\":2,\"job\":\"客户经理岗\"}],"
			+ "\"topics\":[{\"topicId\":1,\"userId\":2,\"topicType\":2,\"topicContent\":\"今天放款\"}]}";

	/**
	 * Each call starts a fresh activity for elite 2; the second test uses this to reopen the
	 * screen after changing the logged-in user.
	 */
	private EliteDetailActivity openElite() {
		return open(EliteDetailActivity.class, new Intent().putExtra("elite_id", 2));
	}

	/**
	 * Counts the rows in the server's focus table; following adds one row and unfollowing removes
	 * it.
	 */
	private int focusRows() {
		return StandInRows.rows(server, "focus").size();
	}

	@Test
	public void showsTheEliteAndItsListsAndFollowsAndUnfollows() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"张三\",\"hwUsername\":\"hw1\"}");
		EliteDetailActivity a = openElite();
		// The header joins eliteName and profession with " | ", and the company line puts a fixed
		// label before companyName.
		assertEquals("李四 | 客户经理", text(a, R.id.tv_resource_elite_name_position));
		assertEquals("公司名称:南山银行", text(a, R.id.tv_resource_elite_name_company));
		ListView evaluates = (ListView) a.findViewById(R.id.lv_resource_elite_detail_evaluates);
		assertEquals("很专业", ((RsEvaluate) evaluates.getAdapter().getItem(0)).getContent());

		// Each tab loads its list on click, and settle lets that load finish before the adapter is
		// counted: 2 products, 1 recruit and 1 topic, all owned by user 2.
		click(a, R.id.ll_resource_elite_production);
		settle();
		assertEquals(2, ((ListView) a.findViewById(R.id.lv_elite_product)).getAdapter().getCount());
		click(a, R.id.ll_resource_elite_recruit);
		settle();
		assertEquals(1, ((ListView) a.findViewById(R.id.lv_elite_recruit)).getAdapter().getCount());
		click(a, R.id.ll_resource_elite_trend);
		settle();
		assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_elite_community)).getAdapter().getItemCount());

		// The same view toggles. The first click follows, giving the label 已关注 ("followed") and
		// one focus row; the second click unfollows, giving the label 关注 and zero rows.
		click(a, R.id.ll_resource_elite_detail_attention);
		settle();
		assertEquals("已关注", text(a, R.id.tv_add_focus));
		assertEquals(1, focusRows());
		click(a, R.id.ll_resource_elite_detail_attention);
		settle();
		assertEquals("关注", text(a, R.id.tv_add_focus));
		assertEquals(0, focusRows());

		// No settle is used here: the chat intent is read right after the click from the
		// activity's queue of started activities.
		click(a, R.id.ll_resource_elite_detail_chat);
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("hw2", chat.getStringExtra("userId"));
	}

	@Test
	public void asksALoggedOutUserToLogInAndKeepsAnEliteFromEvaluatingOrChattingWithHimself() {
		backend(SEED);
		EliteDetailActivity a = openElite();
		// No user is logged in yet, so the follow click shows the log-in prompt and writes no
		// focus row.
		click(a, R.id.ll_resource_elite_detail_attention);
		settle();
		assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
		assertEquals(0, focusRows());

		// User 2 owns elite 2, so the reopened screen treats the viewer as the elite himself.
		loggedIn("{\"userId\":2,\"nickName\":\"李四\",\"hwUsername\":\"hw2\"}");
		a = openElite();
		click(a, R.id.ll_resource_elite_detail_evaluate);
		assertEquals("亲，当前精英是您本人哟!", ShadowToast.getTextOfLatestToast());
		// Clearing toasts here makes the next assertion prove that the chat click showed its own
		// copy of the message.
		ShadowToast.reset();
		click(a, R.id.ll_resource_elite_detail_chat);
		assertEquals("亲，当前精英是您本人哟!", ShadowToast.getTextOfLatestToast());
		// The refused chat is expected to have started no activity.
		assertNull(started(a));
	}
}
