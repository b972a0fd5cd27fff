/*
 * Drives the main page's resource tab against a seeded backend and checks the rows each list
 * shows. The @Before method seeds twelve 深圳 products and one 北京 product, plus companies and
 * recruits, fixes the location in 深圳, logs in and switches to the tab. Each test then taps sort,
 * type or filter controls, types into the shared search field or scrolls. It waits with
 * waitForRows until the adapter shows the expected first row and row count, and only then asserts
 * the order.
 */
package com.belrevio.jindouyun.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.controller.EmployScreeningActivity;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.belrevio.jindouyun.controller.ProductScreeningActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The resource lists (ResourceFragment, the main page's community slot): products, companies and
 * recruits of the user's city, each sort and type offered, paging, search, and the screening screens
 * whose conditions filter the list.
 */
public class ResourceFragmentTest extends ScreenTest {

	private MainPageActivity page;

	/** Twelve products in 深圳 (product 12 the newest, product 1 the cheapest, product 3 the most followed) and one elsewhere. */
	private static String seed() {
		StringBuilder products = new StringBuilder();
		for (int i = 1; i <= 12; i++) {
			// For i = 1..12: fatherType is 2 for odd i and 1 for even i, minInterest is 1.01 up to
			// 1.12, and createdDate rises 1000 ms per product, so 产品12 is the newest.
			products.append(String.format("{\"productId\":%d,\"userId\":1,\"title\":\"产品%d\",\"city\":\"深圳\",\"fatherType\":%d,\"minInterest\":%.2f,\"createdDate\":%d},",
					i, i, i % 2 + 1, 1 + i / 100.0, 1714000000000L + i * 1000));
		}
		// The only product outside 深圳, so any list that holds it has lost the city filter; it has
		// no rate or date.
		products.append("{\"productId\":13,\"userId\":1,\"title\":\"北京产品\",\"city\":\"北京\",\"fatherType\":1}");
		// Focus rows give product 3 two followers and product 5 one; the recruits differ in salary
		// (8000 vs 20000) and createdDate, so each sort yields a different first row.
		return "{\"users\":[{\"userId\":1,\"userName\":\"13800000001\",\"password\":\"123456\"}],\"products\":[" + products + "],"
				+ "\"focus\":[{\"userId\":1,\"focusType\":3,\"relationId\":3},{\"userId\":2,\"focusType\":3,\"relationId\":3},{\"userId\":1,\"focusType\":3,\"relationId\":5}],"
				+ "\"companies\":[{\"companyId\":1,\"companyName\":\"福田中介\",\"businessDepartment\":\"一部\",\"companyType\":1,\"city\":\"深圳\",\"address\":\"福田区\"},"
				+ "{\"companyId\":2,\"companyName\":\"南山银行\",\"businessDepartment\":\"二部\",\"companyType\":2,\"city\":\"深圳\",\"address\":\"南山区\"},"
				+ "{\"companyId\":3,\"companyName\":\"北京银行\",\"companyType\":2,\"city\":\"北京\",\"address\":\"朝阳区\"}],"
				+ "\"recruits\":[{\"recruitId\":1,\"userId\":1,\"job\":\"信贷经理\",\"labelName\":\"1\",\"salary\":\"8000\",\"city\":\"深圳\",\"createdDate\":1714000001000},"
				+ "{\"recruitId\":2,\"userId\":1,\"job\":\"客户经理\",\"labelName\":\"2\",\"salary\":\"20000\",\"city\":\"深圳\",\"createdDate\":1714000000000}]}";
	}

	@Before
	public void mainPageInShenzhen() {
		// Read as the device location, making 深圳 the user's city; it is cleared after each test so
		// it cannot leak into other tests.
		System.setProperty("baidu.location", "lat=22.5431;lng=114.0579;city=深圳市");
		backend(seed());
		loggedIn("{\"userId\":1,\"userName\":\"13800000001\"}");
		page = open(MainPageActivity.class);
		// Every test starts on the resource tab of the main page.
		click(page, R.id.tab_community_rb);
	}

	@After
	public void noLocation() {
		System.clearProperty("baidu.location");
	}

	private ListView list(int id) {
		// The id names the pull-to-refresh wrapper; rows live in the ListView it wraps.
		return ((PullToRefreshListView) page.findViewById(id)).getRefreshableView();
	}

	/** The text of one view of each row the list shows. */
	private List<String> rows(int listId, int textId) {
		ListView list = list(listId);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		// A null adapter yields an empty list instead of failing, so a list that has not loaded
		// yet reads as having no rows.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return rows;
	}

	private List<String> waitForRows(final int listId, final int textId, final String first, final int count) {
		// Waits on both count and first row, because a list can reach the expected size with a
		// stale order before the new sort's response arrives.
		settleUntil(() -> rows(listId, textId).size() == count && rows(listId, textId).get(0).equals(first));
		return rows(listId, textId);
	}

	@Test
	public void productsComeInEachSortTenAPage() {
		click(page, R.id.tv_src_product);
		settle();
		// Expects ascending minInterest: 产品1 at 1.01, then 产品2 at 1.02.
		click(page, R.id.tv_src_follow);
		List<String> byRate = waitForRows(R.id.lv_src_pro, R.id.tv_resource_product_title, "产品1", 10);
		assertEquals("产品2", byRate.get(1));
		assertEquals(View.VISIBLE, page.findViewById(R.id.lv_src_pro).getVisibility());

		// Expects the most-followed first: 产品3 has two focus rows, 产品5 one.
		click(page, R.id.tv_src_credit_new);
		List<String> byFollow = waitForRows(R.id.lv_src_pro, R.id.tv_resource_product_title, "产品3", 10);
		assertEquals("产品5", byFollow.get(1));

		// Newest first: 产品12 has the largest createdDate.
		click(page, R.id.tv_src_new);
		waitForRows(R.id.lv_src_pro, R.id.tv_resource_product_title, "产品12", 10);
		ListView products = list(R.id.lv_src_pro);
		// Selecting row 9, the last of the first page of ten, loads the next page; only 12
		// products are in 深圳, so page two adds two and ends with 产品1, the oldest.
		products.setSelection(9);
		List<String> twoPages = waitForRows(R.id.lv_src_pro, R.id.tv_resource_product_title, "产品12", 12);
		assertEquals("产品1", twoPages.get(11));
		((PullToRefreshListView) page.findViewById(R.id.lv_src_pro)).setRefreshing();
		// After the pull-to-refresh, only the first page of ten is shown again.
		waitForRows(R.id.lv_src_pro, R.id.tv_resource_product_title, "产品12", 10);
	}

	@Test
	public void theNextPageOfAProductSearchKeepsToTheKeyword() {
		click(page, R.id.tv_src_product);
		settle();
		// "产品1" matches 产品1, 产品10, 产品11 and 产品12, so four rows; 北京产品 is out of the city anyway.
		type(page, R.id.et_src_search, "产品1");
		settleUntil(() -> rows(R.id.lv_src_pro, R.id.tv_resource_product_title).size() == 4);
		// Scrolling to the last row asks for another page; the list must stay at four matching
		// titles, not fill up with unfiltered products.
		list(R.id.lv_src_pro).setSelection(3);
		settle();
		List<String> found = rows(R.id.lv_src_pro, R.id.tv_resource_product_title);
		assertEquals(4, found.size());
		for (String title : found) {
			assertTrue(title, title.startsWith("产品1"));
		}
	}

	@Test
	public void companiesByTypeAndRecruitsBySalaryAndSearch() {
		click(page, R.id.tv_src_company);
		// Company rows show name and department joined by "-"; both 深圳 companies appear and 北京银行
		// does not.
		List<String> companies = waitForRows(R.id.lv_src_company, R.id.tv_rs_company_name, "南山银行-二部", 2);
		assertEquals("福田中介-一部", companies.get(1));
		// With this type chosen only 南山银行 (companyType 2) remains.
		click(page, R.id.tv_src_company3);
		waitForRows(R.id.lv_src_company, R.id.tv_rs_company_name, "南山银行-二部", 1);
		// The search field is shared by all three lists, so this keyword still applies after
		// switching lists.
		type(page, R.id.et_src_search, "福田");
		waitForRows(R.id.lv_src_company, R.id.tv_rs_company_name, "福田中介-一部", 1);

		click(page, R.id.tv_src_employee);
		// Clears the keyword left over from the company search before the recruit list is checked.
		type(page, R.id.et_src_search, "");
		// Default order puts 信贷经理 first; its createdDate is the later of the two.
		waitForRows(R.id.lv_src_employee, R.id.tv_home_employee_job, "信贷经理", 2);
		// Salary order puts 客户经理 (20000) ahead of 信贷经理 (8000).
		click(page, R.id.tv_src_employee_salary);
		waitForRows(R.id.lv_src_employee, R.id.tv_home_employee_job, "客户经理", 2);
		type(page, R.id.et_src_search, "信贷");
		waitForRows(R.id.lv_src_employee, R.id.tv_home_employee_job, "信贷经理", 1);
		// A keyword that matches nothing must empty the list, not leave the previous rows.
		type(page, R.id.et_src_search, "没有这个岗位");
		settleUntil(() -> rows(R.id.lv_src_employee, R.id.tv_home_employee_job).isEmpty());
		assertEquals(0, rows(R.id.lv_src_employee, R.id.tv_home_employee_job).size());
	}

	/** Runs a screening screen the page started, with the taps given, and hands its result back. */
	private void screen(Class<? extends Activity> type, int... taps) {
		// Consumes the page's most recent start-for-result and checks it targets the expected
		// screening screen.
		ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		// Opens the screening screen with the page's own intent, so it sees any extras the page
		// passed.
		Activity screening = open(type, started.intent);
		for (int tap : taps) {
			click(screening, tap);
		}
		// Delivers the screening result to the page the way the system would when the screen
		// finishes.
		shadowOf(page).receiveResult(started.intent, shadowOf(screening).getResultCode(), shadowOf(screening).getResultIntent());
	}

	@Test
	public void screeningFiltersProductsAndRecruits() {
		click(page, R.id.tv_src_product);
		settle();
		// Consumes a pending start-for-result left by the earlier taps, so the screen call reads
		// the filter's intent and not an older one.
		shadowOf(page).getNextStartedActivityForResult();
		click(page, R.id.tv_src_filter);
		screen(ProductScreeningActivity.class, R.id.tv_product_screening_loans_type2, R.id.tv_product_screening_btnsure);
		// The chosen loan type keeps the six products with fatherType 2 (odd ids), newest first:
		// 产品11 down to 产品1.
		List<String> loans = waitForRows(R.id.lv_src_pro, R.id.tv_resource_product_title, "产品11", 6);
		assertEquals("产品1", loans.get(5));

		click(page, R.id.tv_src_employee);
		settle();
		click(page, R.id.ll_src_employee_filter);
		// The same type tap on the recruit screening leaves only the recruit whose labelName is
		// "2", 客户经理.
		screen(EmployScreeningActivity.class, R.id.tv_product_screening_loans_type2, R.id.tv_employ_screening_btnsure);
		waitForRows(R.id.lv_src_employee, R.id.tv_home_employee_job, "客户经理", 1);
	}
}
