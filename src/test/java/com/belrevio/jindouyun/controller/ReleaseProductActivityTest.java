/*
 * Fills in the product form and attaches two device pictures through ChoosePicActivity. It
 * releases the product, then reads the stored row back over HTTP with stored() and checks the
 * type, repayment and uploaded image URLs. It also checks that the product appears in the user's
 * product list, flag 2. The other tests cover the order of the screen's own refusals and the
 * server's refusal for an unseeded user.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.belrevio.jindouyun.DevicePictures;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.release.Bimp;
import com.belrevio.jindouyun.release.ChoosePicActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A product with its type and repayment pickers and two pictures from the device's gallery
 * (ChoosePicActivity) is released, stored with the uploaded pictures and then listed.
 */
public class ReleaseProductActivityTest extends ScreenTest {

	private static final String SEED = "{\"users\":[{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}],\"userProducts\":[]}";

	/**
	 * Bimp's picture lists and decoded count are static, so they are reset after each test or the
	 * next one would start with pictures already chosen.
	 */
	@After
	public void noPicturesLeft() {
		Bimp.bitmaps = new ArrayList<>();
		Bimp.paths = new ArrayList<>();
		Bimp.decodedCount = 0;
	}

	private static void popupClick(int id) {
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}

	private static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Appends the path to the server's base address and parses the whole response body as one JSON
	 * object.
	 */
	private static JsonObject stored(String path) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL("http://www.server-host.example:81/jindouyun-server" + path).openConnection();
		try (InputStream in = conn.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	@Test
	public void productWithPicturesIsStoredAndListed() throws Exception {
		backend(SEED);
		loggedIn("{\"userId\":1,\"userType\":1}");
		DevicePictures.add("a.png");
		DevicePictures.add("b.png");
		// A controller is kept so the screen can be paused and resumed after the chooser returns.
		ActivityController<ReleaseProductActivity> controller = Robolectric.buildActivity(ReleaseProductActivity.class).setup();
		ReleaseProductActivity activity = controller.get();
		type(activity, R.id.et_credit_name, "首套房抵押贷");
		type(activity, R.id.et_left_release_extra, "10");
		type(activity, R.id.et_right_release_extra, "200");
		click(activity, R.id.tv_flag_name);
		popupClick(R.id.btn_business_type_house);
		click(activity, R.id.tv_serve_payway);
		popupClick(R.id.btn_payway2);

		// The add tile opens the album: the device's pictures, of which two are ticked.
		GridView grid = (GridView) activity.findViewById(R.id.gv_release_pro_pics);
		// Position 0 is the add tile before any picture is chosen, and clicking it opens the album
		// popup.
		grid.performItemClick(null, 0, 0);
		popupClick(R.id.item_popupwindows_Photo);
		IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		// The chooser is opened from a copy of the requested intent, and its result code is handed
		// back to the product screen.
		ChoosePicActivity pics = open(ChoosePicActivity.class, new Intent(chooser.intent));
		GridView gallery = (GridView) pics.findViewById(R.id.choose_pic_gv);
		gallery.performItemClick(null, 0, 0);
		gallery.performItemClick(null, 1, 1);
		click(pics, R.id.common_activity_title_right_tv);
		assertTrue(pics.isFinishing());
		// No data intent is passed back; only the result code is handed over.
		shadowOf(activity).receiveResult(chooser.intent, shadowOf(pics).getResultCode(), null);
		// The screen is cycled through pause and resume before its grid is checked.
		controller.pause().resume();
		// Three tiles are expected: the two ticked pictures plus one more.
		settleUntil(() -> grid.getAdapter().getCount() == 3);
		assertEquals(3, grid.getAdapter().getCount());

		click(activity, R.id.tv_credit_release);
		settleUntil(activity::isFinishing);
		assertEquals("发布产品成功!", toast());
		// userProducts starts empty in the seed, and the released product is read back as id 1.
		JsonObject product = stored("/userProduct/getUserProductById.do?productId=1").getAsJsonObject("result");
		// The house button is stored as fatherType 1, and the second payway button as repaymentWay
		// 2.
		assertEquals("1", product.get("fatherType").getAsString());
		assertEquals("2", product.get("repaymentWay").getAsString());
		// The uploaded pictures are stored as one comma-separated string; two URLs must result,
		// and the second must be served with status 200.
		String[] urls = product.get("imageUrl").getAsString().split(",");
		assertEquals(2, urls.length);
		assertEquals(200, ((HttpURLConnection) new URL(urls[1]).openConnection()).getResponseCode());

		MyProductActivity mine = open(MyProductActivity.class, new Intent().putExtra("follow_flag", 2));
		ListView list = ((PullToRefreshListView) mine.findViewById(R.id.lv_mine_pro)).getRefreshableView();
		settleUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("首套房抵押贷", text(mine, R.id.tv_resource_product_title));
	}

	@Test
	public void screenAsksForRepaymentTitleAndType() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"userType\":1}");
		ReleaseProductActivity activity = open(ReleaseProductActivity.class);
		click(activity, R.id.tv_credit_release);
		// The screen checks the repayment way first, then the title, then the type, so each
		// missing field is supplied in that order to reach the next message.
		settleUntil(() -> toast().equals("请选择还款方式"));
		assertEquals("请选择还款方式", toast());
		click(activity, R.id.tv_serve_payway);
		popupClick(R.id.btn_payway1);
		click(activity, R.id.tv_credit_release);
		settleUntil(() -> toast().equals("请选择产品标题"));
		assertEquals("请选择产品标题", toast());
		type(activity, R.id.et_credit_name, "车贷");
		click(activity, R.id.tv_credit_release);
		settleUntil(() -> toast().equals("请选择产品类型"));
		assertEquals("请选择产品类型", toast());
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void refusedReleaseShowsTheServersMessage() {
		backend(SEED);
		// User 7 is not seeded, so release reaches the server and its refusal is shown while the
		// screen stays open.
		loggedIn("{\"userId\":7,\"userType\":1}");
		ReleaseProductActivity activity = open(ReleaseProductActivity.class);
		type(activity, R.id.et_credit_name, "车贷");
		click(activity, R.id.tv_flag_name);
		popupClick(R.id.btn_business_type_car);
		click(activity, R.id.tv_serve_payway);
		popupClick(R.id.btn_payway1);
		click(activity, R.id.tv_credit_release);
		settleUntil(() -> toast().startsWith("发布失败"));
		assertEquals("发布失败!用户不存在", toast());
		assertTrue(!activity.isFinishing());
	}
}
