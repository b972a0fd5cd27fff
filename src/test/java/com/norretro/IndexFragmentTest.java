/*
 * Opens the main page on its home tab with the location fixed in 深圳 and reads the map's Marker
 * overlays. A marker tap, the car-loan filter, the map search and a city choice each change which
 * companies are shown. Each step waits for the marker count to change before asserting, because
 * markers appear only after the companies load.
 */
package com.norretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.controller.CompanyDetailActivity;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.belrevio.jindouyun.controller.MessageActivity1;
import com.belrevio.jindouyun.controller.NewCitySelectActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab (IndexFragment on the main page): located by the Baidu stand-in, it shows the
 * companies around as markers, a tapped marker lists its company, which opens; the message and city
 * buttons open their screens, and a city picked moves the map there.
 */
public class IndexFragmentTest extends ScreenTest {

	private static final String SEED = "{\"users\":[{\"userId\":1,\"userName\":\"13800000001\",\"password\":\"123456\",\"userType\":1}],"
			+ "\"companies\":["
			+ "{\"companyId\":1,\"companyName\":\"福田金融\",\"businessDepartment\":\"信贷部\",\"city\":\"深圳\",\"address\":\"福田区1号\",\"latitude\":22.5431,\"longitude\":114.0579,\"roomMortgage\":1},"
			+ "{\"companyId\":2,\"companyName\":\"南山车贷\",\"city\":\"深圳\",\"address\":\"南山区2号\",\"latitude\":22.5405,\"longitude\":113.953,\"carMortgage\":1},"
			+ "{\"companyId\":3,\"companyName\":\"北京银行\",\"city\":\"北京\",\"address\":\"朝阳区3号\",\"latitude\":39.9042,\"longitude\":116.4074,\"bank\":1}]}";

	@Before
	public void inShenzhen() {
		// Sets the device position, city and province, and a place entry that gives 北京市's
		// coordinates when that city is picked.
		System.setProperty("baidu.location", "lat=22.5431;lng=114.0579;radius=30;city=深圳市;province=广东省;place.北京市=39.9042,116.4074");
		// UserCenter is a singleton, so a city left by an earlier test would override the located
		// one.
		UserCenter.getInstance().setCity(null);
		backend(SEED);
		loggedIn("{\"userId\":1,\"userName\":\"13800000001\",\"userType\":1}");
	}

	@After
	public void noLocation() {
		System.clearProperty("baidu.location");
	}

	private static BaiduMap map(MainPageActivity page) {
		return ((MapView) page.findViewById(R.id.bmapView)).getMap();
	}

	/**
	 * Keeps only Marker overlays; other overlays on the map are ignored.
	 */
	private static List<Marker> markers(MainPageActivity page) {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay overlay : map(page).getOverlays()) {
			if (overlay instanceof Marker) {
				markers.add((Marker) overlay);
			}
		}
		return markers;
	}

	private static Marker markerAt(MainPageActivity page, double lat) {
		for (Marker marker : markers(page)) {
			// Exact double comparison, so the seeded latitude must come back unchanged.
			if (marker.getPosition().latitude == lat) {
				return marker;
			}
		}
		throw new AssertionError("no marker at " + lat);
	}

	@Test
	public void showsTheCompaniesAroundAndOpensATappedOne() {
		final MainPageActivity page = open(MainPageActivity.class);
		// Two markers: the 深圳 companies, with 北京银行 left out.
		settleUntil(() -> markers(page).size() == 2);
		assertEquals("深圳市", text(page, R.id.btn_title_area));
		assertEquals(2, markers(page).size());

		// Calls the listener directly, since a test cannot tap the map surface.
		map(page).getOnMarkerClickListener().onMarkerClick(markerAt(page, 22.5405));
		final ListView list = (ListView) page.findViewById(R.id.lv_company_points);
		settleUntil(() -> list.getAdapter() != null);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("南山车贷", ((TextView) row.findViewById(R.id.tv_mp_company_name)).getText().toString());
		row.findViewById(R.id.rl_company_detail).performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(CompanyDetailActivity.class.getName(), next.getComponent().getClassName());
		// The detail screen gets the tapped company's id, 2 for 南山车贷.
		assertEquals(2, next.getIntExtra("company_id", 0));

		click(page, R.id.rb_car_credit);
		// Only 南山车贷 has carMortgage set, so one marker remains.
		settleUntil(() -> markers(page).size() == 1);
		assertEquals(22.5405, markers(page).get(0).getPosition().latitude, 0);
	}

	@Test
	public void searchesByNameAndIgnoresAnEmptySearch() {
		final MainPageActivity page = open(MainPageActivity.class);
		settleUntil(() -> markers(page).size() == 2);
		EditText search = (EditText) page.findViewById(R.id.et_search_map);
		search.setText("");
		// An empty search must leave both markers in place.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		assertEquals(2, markers(page).size());

		search.setText("福田");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settleUntil(() -> markers(page).size() == 1);
		assertEquals(22.5431, markers(page).get(0).getPosition().latitude, 0);
	}

	@Test
	public void messageAndCityButtonsOpenTheirScreensAndTheCityPickedMovesTheMap() {
		final MainPageActivity page = open(MainPageActivity.class);
		settleUntil(() -> markers(page).size() == 2);
		click(page, R.id.iv_release_);
		assertEquals(MessageActivity1.class.getName(), started(page));
		click(page, R.id.btn_title_area);
		Intent cityChoice = shadowOf(page).getNextStartedActivity();
		assertEquals(NewCitySelectActivity.class.getName(), cityChoice.getComponent().getClassName());

		NewCitySelectActivity cities = open(NewCitySelectActivity.class, cityChoice);
		ListView list = (ListView) cities.findViewById(R.id.new_city_lv);
		int beijing = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The index of 北京市 in the city list, or -1 if it is absent.
			beijing = "北京市".equals(list.getAdapter().getItem(i)) ? i : beijing;
		}
		list.performItemClick(null, beijing, beijing);
		assertTrue(cities.isFinishing());
		// Picking 北京市 moves the markers to 北京银行, the only company there; the check waits on both
		// count and latitude because the old 深圳 markers are cleared asynchronously.
		settleUntil(() -> markers(page).size() == 1 && markers(page).get(0).getPosition().latitude == 39.9042);
		assertEquals("北京市", text(page, R.id.btn_title_area));
		assertEquals(39.9042, markers(page).get(0).getPosition().latitude, 0);
		assertTrue(map(page).getMapStatus().target.latitude == 39.9042);
	}
}
