/*
 * Drives the main page's resources tab against a seeded backend, with the device located in one
 * city, and switches among its four sub-tabs. For each sub-tab it reads the rows' texts from the
 * list adapters. Setup sets the city in a system property before the activity opens and clears it
 * after each test. The helpers find a fragment by type, render adapter rows into strings, and wait
 * until a given fragment is visible with the expected row count. Each expected list holds only
 * that city's entries, in descending id order.
 */
package com.norretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norretro.red.CompanyListFragment;
import com.norretro.red.ProductListFragment;
import com.norretro.red.RedListFragment;
import com.norretro.red.ZhaopinListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The resources tab (RedFragment): its red-packet, company, product and recruit tabs switch, each
 * listing the city's entries; a pull up past the last page says there is no more.
 */
public class RedFragmentTest extends ScreenTest {

	/**
	 * Entries are split across two cities so the assertions prove the filter: three companies and
	 * two recruits are seeded, but only two companies and one recruit are in the located city and
	 * expected on screen.
	 */
	private static final String SEED = "{\"users\":[{\"userId\":1,\"userName\":\"13800000001\",\"nickName\":\"张三\"},{\"userId\":2,\"nickName\":\"李四\"}],"
			+ "\"redpackets\":[{\"id\":1,\"userid\":2,\"amount\":100,\"count\":5,\"content\":\"新人红包\",\"timeout\":5}],"
			+ "\"companies\":[{\"companyId\":1,\"companyName\":\"福田中介\",\"businessDepartment\":\"一部\",\"city\":\"深圳\"},"
			+ "{\"companyId\":2,\"companyName\":\"南山银行\",\"businessDepartment\":\"二部\",\"city\":\"深圳\"},{\"companyId\":3,\"companyName\":\"北京银行\",\"city\":\"北京\"}],"
			+ "\"products\":[{\"productId\":1,\"userId\":1,\"title\":\"房抵贷\",\"city\":\"深圳\"},{\"productId\":2,\"userId\":1,\"title\":\"车抵贷\",\"city\":\"深圳\"}],"
			+ "\"recruits\":[{\"recruitId\":1,\"userId\":1,\"job\":\"信贷经理\",\"city\":\"深圳\"},{\"recruitId\":2,\"userId\":1,\"job\":\"客户经理\",\"city\":\"北京\"}]}";

	private MainPageActivity page;

	@Before
	public void resourcesTabInShenzhen() {
		// Set before the backend and the activity start, so the tab's first queries already see
		// this city. noLocation clears it afterwards so it does not leak into other tests in the
		// same JVM.
		System.setProperty("baidu.location", "lat=22.5431;lng=114.0579;city=深圳市");
		backend(SEED);
		loggedIn("{\"userId\":1,\"userName\":\"13800000001\"}");
		page = open(MainPageActivity.class);
		click(page, R.id.tab_res_rb);
	}

	@After
	public void noLocation() {
		System.clearProperty("baidu.location");
	}

	/**
	 * Returns the first fragment in the activity's fragment manager that is an instance of type,
	 * or null while none has been added. shown relies on that null to keep waiting.
	 */
	private <T extends Fragment> T tab(Class<T> type) {
		for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		return null;
	}

	/**
	 * Renders every adapter position into a fresh row view and reads the text view textId from it,
	 * so rows are read even when they are not laid out on screen. A null adapter yields an empty
	 * list rather than an exception.
	 */
	private static List<String> rows(Fragment tab, int listId, int textId) {
		ListView list = ((PullToRefreshListView) tab.getView().findViewById(listId)).getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return rows;
	}

	private <T extends Fragment> List<String> shown(Class<T> type, int listId, int textId, int count) {
		// Calls tab again on every pass because the fragment may only be added after the tab
		// switch settles. If the wait gives up, the assertion that follows reports the fragment's
		// class name.
		settleUntil(() -> tab(type) != null && tab(type).isVisible() && rows(tab(type), listId, textId).size() == count);
		assertTrue(type.getSimpleName() + " shown", tab(type).isVisible());
		return rows(tab(type), listId, textId);
	}

	@Test
	public void theTabsSwitchAndList() {
		// The red packet row shows the sender's nickname (user 2), not the logged-in user's.
		assertEquals("[李四]", shown(RedListFragment.class, R.id.listView, R.id.red_item_tv_name, 1).toString());
		click(page, R.id.red_rb_company);
		// Each company row joins name and department with a hyphen; the company seeded in the
		// other city is absent.
		assertEquals("[南山银行-二部, 福田中介-一部]", shown(CompanyListFragment.class, R.id.red_tab_list_lv, R.id.tv_rs_company_name, 2).toString());
		// Only one sub-tab is visible at a time, so the red packet tab must now be hidden.
		assertTrue(!tab(RedListFragment.class).isVisible());
		click(page, R.id.red_rb_product);
		assertEquals("[车抵贷, 房抵贷]", shown(ProductListFragment.class, R.id.red_tab_list_lv, R.id.tv_resource_product_title, 2).toString());
		click(page, R.id.red_rb_zhaopin);
		assertEquals("[信贷经理]", shown(ZhaopinListFragment.class, R.id.red_tab_list_lv, R.id.tv_home_employee_job, 1).toString());
		click(page, R.id.red_rb_red);
		assertEquals("[李四]", shown(RedListFragment.class, R.id.listView, R.id.red_item_tv_name, 1).toString());
		// Returning to the first tab must hide the last one shown.
		assertTrue(!tab(ZhaopinListFragment.class).isVisible());
	}

	@Test
	public void aPullUpPastTheLastPageSaysThereIsNoMore() {
		click(page, R.id.red_rb_company);
		shown(CompanyListFragment.class, R.id.red_tab_list_lv, R.id.tv_rs_company_name, 2);
		// The gesture goes to the pull-to-refresh wrapper rather than its inner ListView, so the
		// wrapper's own touch handling sees it.
		View list = tab(CompanyListFragment.class).getView().findViewById(R.id.red_tab_list_lv);
		long now = SystemClock.uptimeMillis();
		float y = list.getHeight() / 2f;
		// One down event, moves 40 and then 150 pixels upward from mid-height, and an up event,
		// each 10 ms apart, form an upward drag. That is a pull-up, which asks for the next page.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, y - 40, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, y - 150, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 10, y - 150, 0));
		settleUntil(() -> ShadowToast.showedToast("没有更多了！"));
		assertTrue(ShadowToast.showedToast("没有更多了！"));
		// The empty next page leaves the two listed rows as they were.
		assertEquals(2, rows(tab(CompanyListFragment.class), R.id.red_tab_list_lv, R.id.tv_rs_company_name).size());
	}
}
