/*
 * Tests the product list under the Mine tab in both modes of its follow_flag extra. openList opens
 * a screen and waits for an expected row count. deleteFirstRow taps row 0's delete and waits for
 * the toast. Reopening a screen reads the server again, which proves each delete reached it.
 * Further tests cover reusing a row view, deleting from the second page, and a delete refused
 * because another screen got there first.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab's products: those the user released (follow_flag 2), deleted with the row's
 * delete, and those the user collected (follow_flag 1), whose delete cancels the collection.
 */
public class MyProductActivityTest extends ScreenTest {

	private static final String SEED = "{\"users\":[{\"userId\":1}],"
			+ "\"userProducts\":[{\"userProductId\":1,\"userId\":1,\"title\":\"装修分期贷\",\"createdDate\":2},"
			+ "{\"userProductId\":2,\"userId\":1,\"title\":\"车贷快批\",\"createdDate\":1},{\"userProductId\":3,\"userId\":2,\"title\":\"别人的\"}],"
			+ "\"products\":[{\"productId\":5,\"userId\":2,\"title\":\"企业流水贷\"},{\"productId\":6,\"userId\":2,\"title\":\"房产抵押经营贷\",\"minTime\":1,\"maxTime\":3}],"
			+ "\"collections\":[{\"collectionId\":1,\"userId\":1,\"collectionType\":1,\"relationId\":5,\"activated\":1,\"createdDate\":2},"
			+ "{\"collectionId\":2,\"userId\":1,\"collectionType\":1,\"relationId\":6,\"activated\":1,\"createdDate\":1}]}";

	/**
	 * Waits until the adapter holds exactly rows items, then asserts that count again.
	 */
	private MyProductActivity openList(int flag, int rows) {
		MyProductActivity activity = open(MyProductActivity.class, new Intent().putExtra("follow_flag", flag));
		settleUntil(() -> list(activity).getAdapter().getCount() == rows);
		assertEquals(rows, list(activity).getAdapter().getCount());
		return activity;
	}

	private static ListView list(MyProductActivity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.lv_mine_pro)).getRefreshableView();
	}

	private void deleteFirstRow(MyProductActivity activity, String message) {
		// findViewById on the activity returns the first delete button in the view tree, which
		// belongs to row 0.
		activity.findViewById(R.id.delete_my_product).performClick();
		// A refusal is toasted by the base screen too, from another thread, in either order.
		settleUntil(() -> ShadowToast.showedToast(message));
		assertTrue(ShadowToast.showedToast(message));
	}

	@Test
	public void releasedProductsListAndDelete() {
		backend(SEED);
		loggedIn("{\"userId\":1}");
		MyProductActivity activity = openList(2, 2);
		// Products 1 and 2 are user 1's, and product 3 is user 2's; product 1, with createdDate 2,
		// is newer and shows first.
		assertEquals("装修分期贷", text(activity, R.id.tv_resource_product_title));
		deleteFirstRow(activity, "删除产品成功");
		assertEquals(1, list(activity).getAdapter().getCount());
		// Reopening reads the server again, so a single row shows the delete reached it.
		MyProductActivity again = openList(2, 1);
		assertEquals("车贷快批", text(again, R.id.tv_resource_product_title));
	}

	@Test
	public void collectedProductsListAndCancel() {
		backend(SEED);
		loggedIn("{\"userId\":1}");
		MyProductActivity activity = openList(1, 2);
		// The collection of product 6 is shown in row 0.
		assertEquals("房产抵押经营贷", text(activity, R.id.tv_resource_product_title));
		// A row reused for a product without a term shows none.
		View row = list(activity).getAdapter().getView(0, null, list(activity));
		// minTime 1 and maxTime 3 are shown as 1-3年.
		assertEquals("1-3年", ((TextView) row.findViewById(R.id.tv_product_money_time)).getText().toString());
		// Position 1 is product 5, which has neither minTime nor maxTime, bound into the view that
		// showed 1-3年.
		list(activity).getAdapter().getView(1, row, list(activity));
		assertEquals("", ((TextView) row.findViewById(R.id.tv_product_money_time)).getText().toString());
		deleteFirstRow(activity, "取消收藏成功");
		MyProductActivity again = openList(1, 1);
		// One collection is left, the one of product 5.
		assertEquals("企业流水贷", text(again, R.id.tv_resource_product_title));
	}

	@Test
	public void aRowOfTheSecondPageDeletesItsOwnProduct() {
		// Seeds twelve products of user 1 with createdDate equal to their id. The comma goes
		// before every item but the first, which keeps the JSON array valid.
		StringBuilder seed = new StringBuilder("{\"users\":[{\"userId\":1}],\"userProducts\":[");
		for (int p = 1; p <= 12; p++) {
			seed.append(p > 1 ? "," : "").append("{\"userProductId\":").append(p).append(",\"userId\":1,\"title\":\"产品")
					.append(p).append("\",\"createdDate\":").append(p).append('}');
		}
		backend(seed.append("]}").toString());
		loggedIn("{\"userId\":1}");
		// The first page holds 10 of the 12 rows.
		MyProductActivity activity = openList(2, 10);
		ListView list = list(activity);
		// Selecting the last row scrolls to the end, which loads the next page and grows the list
		// to 12 rows.
		list.setSelection(list.getAdapter().getCount() - 1);
		settleUntil(() -> list.getAdapter().getCount() == 12);
		// The oldest product, the second page's last row.
		list.getAdapter().getView(11, null, list).findViewById(R.id.delete_my_product).performClick();
		settleUntil(() -> ShadowToast.showedToast("删除产品成功"));
		assertEquals(11, list.getAdapter().getCount());
		assertEquals(11, server.records("userProducts").size());
		// No record with id 1 remains, so the delete hit the tapped product and not a first-page
		// one.
		assertTrue(server.records("userProducts").stream().noneMatch(p -> p.get("userProductId").getAsInt() == 1));
	}

	@Test
	public void refusedDeleteKeepsTheRow() {
		backend(SEED);
		loggedIn("{\"userId\":1}");
		MyProductActivity activity = openList(2, 2);
		// Deleted meanwhile elsewhere: the server no longer has it.
		openList(2, 2).findViewById(R.id.delete_my_product).performClick();
		// Waiting for the success toast first keeps it apart from the refusal that the next tap
		// brings.
		settleUntil(() -> "删除产品成功".equals(ShadowToast.getTextOfLatestToast()));
		deleteFirstRow(activity, "删除产品失败");
		// The refused delete leaves both rows in place.
		assertEquals(2, list(activity).getAdapter().getCount());
	}
}
