/*
 * Opens ProductDetailActivity with the extras built by detail(), where userProduct 2 reads a row
 * from products and 1 a row from userProducts. The tests wait until the company name has loaded,
 * then compare the formatted fee, amount and repayment texts. Collecting is checked through the
 * drawable resource on the collect icon, both right after the tap and on a freshly opened screen.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A product's detail, from a resource list (userProduct 2) or from the user's own products
 * (userProduct 1), and collecting it.
 */
public class ProductDetailActivityTest extends ScreenTest {

	private static final String SEED = "{\"users\":[{\"userId\":3,\"nickName\":\"王五\"}],"
			+ "\"products\":[{\"productId\":1,\"userId\":1,\"title\":\"房产抵押经营贷\",\"companyName\":\"金豆金融服务\",\"fatherType\":1,"
			+ "\"minQuota\":10,\"maxQuota\":500,\"minInterest\":0.45,\"maxInterest\":0.85,\"repaymentWay\":1,\"optionCycle\":7,"
			+ "\"entryRequirement\":\"年满22周岁\",\"materialRequirement\":\"身份证\"}],"
			+ "\"userProducts\":[{\"userProductId\":4,\"userId\":3,\"title\":\"装修分期贷\",\"companyName\":\"王五工作室\",\"fatherType\":4,"
			+ "\"minQuota\":2,\"maxQuota\":20,\"minInterest\":0.6,\"repaymentWay\":2,\"entryRequirement\":\"有房产\"}]}";

	/**
	 * Only product_id and userProduct vary; the product_name extra is fixed text.
	 */
	private static Intent detail(int id, int userProduct) {
		return new Intent().putExtra("product_id", id).putExtra("product_name", "产品").putExtra("userProduct", userProduct);
	}

	private static int icon(ProductDetailActivity activity) {
		// Reads the resource id the collect icon's drawable was created from, so the test can
		// compare it with R.drawable.icon_collection.
		return shadowOf(((ImageView) activity.findViewById(R.id.iv_pro_collect)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void resourceProductShowsAndIsCollected() {
		backend(SEED);
		loggedIn("{\"userId\":3}");
		ProductDetailActivity activity = open(ProductDetailActivity.class, detail(1, 2));
		settleUntil(() -> text(activity, R.id.tv_company_name).equals("金豆金融服务"));
		// minInterest 0.45 and maxInterest 0.85 are joined as "0.45-0.85" with a per-month suffix,
		// and quota 10 to 500 becomes 10万-500万.
		assertEquals("0.45-0.85%/月", text(activity, R.id.tv_product_serve_fee));
		assertEquals("10万-500万", text(activity, R.id.tv_product_amount));
		assertEquals("年满22周岁", text(activity, R.id.tv_text));
		click(activity, R.id.ll_resource_product_detail_material);
		// The material tab swaps the shared text view from the entry requirement to the material
		// requirement.
		assertEquals("身份证", text(activity, R.id.tv_text));

		click(activity, R.id.ll_collect_activity);
		settleUntil(() -> icon(activity) == R.drawable.icon_collection);
		assertEquals(R.drawable.icon_collection, icon(activity));
		// Opened again, the server says it is collected.
		ProductDetailActivity again = open(ProductDetailActivity.class, detail(1, 2));
		// A second screen is used here, so the icon can only come from the collected state that
		// the backend now reports.
		settleUntil(() -> icon(again) == R.drawable.icon_collection);
		assertEquals(R.drawable.icon_collection, icon(again));
	}

	@Test
	public void usersOwnProductShows() {
		backend(SEED);
		loggedIn("{\"userId\":3}");
		ProductDetailActivity activity = open(ProductDetailActivity.class, detail(4, 1));
		settleUntil(() -> text(activity, R.id.tv_company_name).equals("王五工作室"));
		// With only minInterest 0.6 set, the fee shows the single value "0.6%/月", and repaymentWay
		// 2 shows as 等额本息.
		assertEquals("0.6%/月", text(activity, R.id.tv_product_serve_fee));
		assertEquals("等额本息", text(activity, R.id.tv_product_ensure_fee));
		assertEquals("有房产", text(activity, R.id.tv_text));
	}

	@Test
	public void refusedRequestShowsTheServersMessage() {
		backend(SEED);
		loggedIn("{\"userId\":3}");
		open(ProductDetailActivity.class, detail(9, 2));
		settleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("记录不存在"));
		// Product 9 is not seeded, so the toast carries the server's message naming the products
		// table and the id.
		assertEquals("记录不存在: products 9", ShadowToast.getTextOfLatestToast());
	}
}
