/*
 * Tests the map screen, opened with LATITUDE and LONGITUDE extras for the point where companies 1
 * and 3 sit, against four seeded companies. Markers are read from the BaiduMap overlays, and each
 * check waits for their count: two for all types, one after the type filter, two again, then one
 * after a name search. Tapping that last marker starts MapPointsActivity with the company's point
 * and name. The other tests cover a failing first request followed by an empty search that sends
 * nothing, and a screen opened with no position.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The community tab's map (LocationActivity): the companies within reach of the position it is
 * given, by business type and by name; a tapped marker opens the companies at its point.
 */
public class LocationActivityTest extends ScreenTest {

	/**
	 * Companies 1 and 3 share one point at the opening position, company 2 is about ten kilometres
	 * west, and company 4 is in another city; each company sets one business-type flag.
	 */
	static final String COMPANIES = "\"companies\":["
			+ "{\"companyId\":1,\"companyName\":\"福田金融\",\"businessDepartment\":\"信贷部\",\"city\":\"深圳\",\"address\":\"福田区1号\",\"latitude\":22.5431,\"longitude\":114.0579,\"roomMortgage\":1},"
			+ "{\"companyId\":2,\"companyName\":\"南山车贷\",\"city\":\"深圳\",\"address\":\"南山区2号\",\"latitude\":22.5405,\"longitude\":113.953,\"carMortgage\":1},"
			+ "{\"companyId\":3,\"companyName\":\"福田担保\",\"city\":\"深圳\",\"address\":\"福田区1号\",\"latitude\":22.5431,\"longitude\":114.0579,\"intermediary\":1},"
			+ "{\"companyId\":4,\"companyName\":\"北京银行\",\"city\":\"北京\",\"address\":\"朝阳区3号\",\"latitude\":39.9042,\"longitude\":116.4074,\"bank\":1}]";

	/**
	 * Runs before every test, setting the current city and logging in user 1, so each test starts
	 * from the same city and user.
	 */
	@Before
	public void inShenzhen() {
		UserCenter.getInstance().setCity("深圳市");
		loggedIn("{\"userId\":1,\"userName\":\"13800000001\"}");
	}

	/**
	 * Keeps only Marker overlays, so other kinds of overlay on the map are not counted.
	 */
	static List<Marker> markers(BaiduMap map) {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay overlay : map.getOverlays()) {
			if (overlay instanceof Marker) {
				markers.add((Marker) overlay);
			}
		}
		return markers;
	}

	private LocationActivity openAtFutian() {
		return open(LocationActivity.class, new Intent().putExtra("LATITUDE", 22.5431).putExtra("LONGITUDE", 114.0579));
	}

	@Test
	public void showsTheCompaniesAroundByTypeAndByNameAndOpensAPoint() {
		backend("{" + COMPANIES + "}");
		LocationActivity screen = openAtFutian();
		final BaiduMap map = ((MapView) screen.findViewById(R.id.bmapView)).getMap();
		// Two markers are expected for the unfiltered view of the seeded companies.
		settleUntil(() -> markers(map).size() == 2);
		assertEquals(2, markers(map).size());

		// The delegate-credit type leaves only company 3, the one with intermediary set.
		click(screen, R.id.rb_delegate_credit);
		settleUntil(() -> markers(map).size() == 1);
		assertEquals("福田担保", markers(map).get(0).getTitle());

		click(screen, R.id.rb_all_credit);
		settleUntil(() -> markers(map).size() == 2);
		EditText search = (EditText) screen.findViewById(R.id.et_search_map);
		search.setText("南山");
		// Calling onEditorAction with IME_ACTION_SEARCH runs the screen's search the way the
		// keyboard's search key would.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settleUntil(() -> markers(map).size() == 1);
		Marker nanshan = markers(map).get(0);
		assertEquals("南山车贷", nanshan.getTitle());

		// Calls the map's marker-click listener directly with the marker, as a tap would.
		map.getOnMarkerClickListener().onMarkerClick(nanshan);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MapPointsActivity.class.getName(), next.getComponent().getClassName());
		// The extras carry the tapped company's own coordinates, compared exactly with a delta of
		// 0.
		assertEquals(22.5405, next.getDoubleExtra("FLAG_LATITUDE", 0), 0);
		assertEquals(113.953, next.getDoubleExtra("FLAG_LONGITUDE", 0), 0);
		assertEquals("南山车贷", next.getStringExtra("COMPANY_NAME"));
	}

	@Test
	public void anEmptySearchSendsNothingAndAFailedRequestSaysSo() {
		// No backend is seeded yet, so the first load fails and shows the no-nearby-companies
		// toast (附近暂无类似的公司!).
		LocationActivity screen = openAtFutian();
		settleUntil(() -> ShadowToast.showedToast("附近暂无类似的公司!"));
		assertTrue(ShadowToast.showedToast("附近暂无类似的公司!"));

		backend("{" + COMPANIES + "}");
		// Toasts are cleared here, so the null check below proves the empty search showed no
		// toast.
		ShadowToast.reset();
		EditText search = (EditText) screen.findViewById(R.id.et_search_map);
		search.setText("");
		// An empty search term sends nothing: even with the backend now seeded, no markers appear.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		BaiduMap map = ((MapView) screen.findViewById(R.id.bmapView)).getMap();
		assertEquals(0, markers(map).size());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openedWithoutAPositionSendsTheLocatedOneWithATappedPoint() {
		backend("{" + COMPANIES + "}");
		// With no position extras, the screen is expected to use a located position instead.
		LocationActivity screen = open(LocationActivity.class, new Intent());
		final BaiduMap map = ((MapView) screen.findViewById(R.id.bmapView)).getMap();
		settleUntil(() -> markers(map).size() == 2);
		map.getOnMarkerClickListener().onMarkerClick(markers(map).get(0));
		Intent next = shadowOf(screen).getNextStartedActivity();
		// The LAT and LNG extras carry the located position the test expects, not the tapped
		// marker's point.
		assertEquals(31.240165, next.getDoubleExtra(LocationActivity.LAT, 0), 0);
		assertEquals(121.506251, next.getDoubleExtra(LocationActivity.LNG, 0), 0);
	}
}
