/*
 * Drives the company detail screen, opened with the extras the resource lists pass, against a seed
 * of two companies with their elites, products and recruits. The first test runs through each tab
 * and action for logged-in user 3: staff chat, the product and recruit tabs, the intro, follow and
 * unfollow, collect and uncollect, the share and the company chat. After each step it checks the
 * server's rows or the started Intent. The second test shows that a logged-out user is asked to
 * log in before following, and that a company without hwUserName opens no chat. held reads the
 * first row of a collection, so each toggle can be checked as one stored value.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.belrevio.jindouyun.base.ChatActivity;
import com.belrevio.jindouyun.base.CreditApplication;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A company with its staff, products and recruits; follow, collect, share and chat. */
public class CompanyDetailActivityTest extends ScreenTest {

	/**
	 * Company 1 ("金豆", "信贷部", "深圳") matches two elites, one product and one recruit; the second
	 * product lists another company name. Only company 1 has hwUserName, the account its chat
	 * button opens.
	 */
	static final String SEED = "{\"users\":[{\"userId\":1,\"nickName\":\"张三\",\"hwUsername\":\"hw1\",\"company\":\"金豆\",\"department\":\"信贷部\"},"
			+ "{\"userId\":2,\"nickName\":\"李四\",\"hwUsername\":\"hw2\"},{\"userId\":3,\"nickName\":\"王五\",\"hwUsername\":\"hw3\"}],"
			+ "\"companies\":[{\"companyId\":1,\"companyName\":\"金豆\",\"businessDepartment\":\"信贷部\",\"city\":\"深圳\",\"address\":\"福田\",\"instruction\":\"专业融资\",\"hwUserName\":\"hw1\"},"
			+ "{\"companyId\":2,\"companyName\":\"南山银行\",\"businessDepartment\":\"公司部\",\"city\":\"深圳\"}],"
			+ "\"elites\":[{\"eliteId\":1,\"userId\":1,\"eliteName\":\"张三\",\"companyName\":\"金豆\",\"department\":\"信贷部\",\"city\":\"深圳\"},"
			+ "{\"eliteId\":2,\"userId\":2,\"eliteName\":\"李四\",\"companyName\":\"金豆\",\"department\":\"信贷部\",\"city\":\"深圳\"}],"
			+ "\"products\":[{\"productId\":1,\"userId\":1,\"title\":\"经营贷\",\"companyName\":\"金豆\",\"city\":\"深圳\"},"
			+ "{\"productId\":2,\"userId\":2,\"title\":\"流水贷\",\"companyName\":\"南山银行\",\"city\":\"深圳\"}],"
			+ "\"recruits\":[{\"recruitId\":1,\"userId\":1,\"job\":\"信贷经理\",\"companyName\":\"金豆\",\"city\":\"深圳\"}]}";

	/** As the company rows of the resource lists open it. */
	private CompanyDetailActivity openCompany(int id, String name, String department) {
		// City is always "深圳" here, the city of every seeded record.
		return open(CompanyDetailActivity.class, new Intent().putExtra("company_id", id).putExtra("company_name", name)
				.putExtra("city", "深圳").putExtra("department", department));
	}

	/**
	 * Row count of the adapter behind the ListView with the given ID.
	 */
	private static int count(CompanyDetailActivity a, int list) {
		return ((ListView) a.findViewById(list)).getAdapter().getCount();
	}

	/**
	 * Returns "none" for an empty collection, so a removal can be asserted with the same call as
	 * an insertion.
	 */
	private String held(String collection, String field) {
		List<JsonObject> rows = StandInRows.rows(server, collection);
		return rows.isEmpty() ? "none" : rows.get(0).get(field).getAsString();
	}

	@Test
	public void showsTheCompanyAndItsListsFollowsCollectsSharesAndChats() {
		backend(SEED);
		loggedIn("{\"userId\":3,\"nickName\":\"王五\",\"hwUsername\":\"hw3\"}");
		CompanyDetailActivity a = openCompany(1, "金豆", "信贷部");
		assertEquals("福田", text(a, R.id.tv_resource_company_detail_attention));
		assertEquals(2, count(a, R.id.lv_company_staff));
		ListView staff = (ListView) a.findViewById(R.id.lv_company_staff);
		// The test expects child 0 of the staff list to be user 2's row; its chat control passes
		// that user's hwUsername as the userId extra.
		staff.getChildAt(0).findViewById(R.id.item_tv_chat).performClick();
		assertEquals("hw2", shadowOf(a).getNextStartedActivity().getStringExtra("userId"));

		click(a, R.id.ll_resource_company_production);
		// The product and recruit lists load after their tab is clicked, so the test settles
		// before counting.
		settle();
		assertEquals(1, count(a, R.id.lv_elite_product));
		click(a, R.id.ll_resource_company_recruit);
		settle();
		assertEquals(1, count(a, R.id.lv_elite_recruit));
		click(a, R.id.ll_resource_company_homepage);
		assertEquals("专业融资", text(a, R.id.tv_company_intro));

		click(a, R.id.ll_resource_company_detail_attention_bt);
		settle();
		assertEquals("已关注", text(a, R.id.tv_is_focus));
		// Following the company stores focusType 2; unfollowing deletes the row, so the next read
		// gives "none".
		assertEquals("2", held("focus", "focusType"));
		click(a, R.id.ll_resource_company_detail_attention_bt);
		settle();
		assertEquals("关注", text(a, R.id.tv_is_focus));
		assertEquals("none", held("focus", "focusType"));

		click(a, R.id.common_activity_title_right_ll);
		settle();
		// Collecting keeps a single row and flips its activated field from 1 to 2, rather than
		// deleting the row.
		assertEquals("1", held("collections", "activated"));
		click(a, R.id.common_activity_title_right_ll);
		settle();
		assertEquals("2", held("collections", "activated"));

		click(a, R.id.tv_award_share);
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Logs are cleared just before the share click, so only messages from this send are
		// scanned.
		ShadowLog.clear();
		share.getContentView().findViewById(R.id.rl_share_weixin_friend).performClick();
		// The chosen share target is recorded in the static CreditApplication.shareApp, which the
		// test expects to be 1 after the friend option.
		assertEquals(1, CreditApplication.shareApp);
		boolean sent = false;
		// The send is checked through the SDK's own log lines, tagged "MicroMsg.SDK" and
		// mentioning sendReq.
		for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
			sent |= log.tag.startsWith("MicroMsg.SDK") && log.msg.contains("sendReq");
		}
		assertTrue("the WeChat SDK was asked to send", sent);

		// The chat button starts ChatActivity with the company's hwUserName as the userId extra.
		click(a, R.id.ll_resource_company_detail_chat_bt);
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("hw1", chat.getStringExtra("userId"));
	}

	@Test
	public void asksALoggedOutUserToLogInAndFindsNoChatForACompanyWithoutOne() {
		backend(SEED);
		// loggedIn is not called, so no user is logged in.
		CompanyDetailActivity a = openCompany(2, "南山银行", "公司部");
		click(a, R.id.ll_resource_company_detail_attention_bt);
		settle();
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		// The refusal comes before any request, so no focus row is written.
		assertTrue(StandInRows.rows(server, "focus").isEmpty());
		click(a, R.id.ll_resource_company_detail_chat_bt);
		// Company 2 has no hwUserName, so the chat lookup ends in a toast and no activity starts.
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		assertNull(started(a));
	}
}
