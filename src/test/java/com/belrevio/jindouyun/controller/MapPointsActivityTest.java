/*
 * Opens the company-points screen with a position, a company name and a flag position in its
 * intent, then follows a row to the single-company map and to the route chooser. The list comes
 * from the backend, seeded with LocationActivityTest.COMPANIES or with one company, and
 * UserCenter's city is set before the screen opens. Rows are built with getView directly, so the
 * same row view serves both the item click and its route button. The second test checks that the
 * Baidu and Amap route URIs carry an address containing & and # whole, as a single query value.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A company's point (MapPointsActivity, as the company lists open it): the companies at that point
 * are listed; one opens on its own map (MapPointActivity), and its route button offers the map apps
 * (ChooseMapWindow), which are sent the way there.
 */
public class MapPointsActivityTest extends ScreenTest {

	@Test
	public void listsTheCompaniesAtThePointAndShowsOneWithItsRoute() {
		backend("{" + LocationActivityTest.COMPANIES + "}");
		UserCenter.getInstance().setCity("深圳市");
		// FLAG_LATITUDE and FLAG_LONGITUDE come back as the route destination and as the marker on
		// the single-company map. LATITUDE and LONGITUDE are different values, so the two pairs
		// cannot be mixed up unnoticed.
		MapPointsActivity screen = open(MapPointsActivity.class, new Intent().putExtra("LATITUDE", 22.5405).putExtra("LONGITUDE", 113.953)
				.putExtra("COMPANY_NAME", "福田金融").putExtra("FLAG_LATITUDE", 22.5431).putExtra("FLAG_LONGITUDE", 114.0579));
		final ListView list = (ListView) screen.findViewById(R.id.lv_company_points);
		settleUntil(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// The list has two rows but the map shows only one marker.
		assertEquals(1, LocationActivityTest.markers(((MapView) screen.findViewById(R.id.bmapView)).getMap()).size());

		View row = list.getAdapter().getView(1, null, list);
		String name = ((TextView) row.findViewById(R.id.tv_mp_company_name)).getText().toString();
		// Position 1 and id 1 select the second row. Its name is read from the rendered row rather
		// than assumed, because the screen decides the order of the list.
		list.performItemClick(row, 1, 1);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MapPointActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(name, next.getStringExtra("COMPANY_NAME"));
		assertEquals("福田区1号", next.getStringExtra("COMPANY_ADDR"));

		MapPointActivity point = open(MapPointActivity.class, next);
		assertEquals(name, text(point, R.id.tv_point_name));
		assertEquals("福田区1号", text(point, R.id.tv_point_address));
		BaiduMap pointMap = ((MapView) point.findViewById(R.id.position_bmapView)).getMap();
		assertEquals(22.5431, LocationActivityTest.markers(pointMap).get(0).getPosition().latitude, 0);

		// The route button on the same row view opens the chooser popup. Clicking a map entry must
		// dismiss the chooser before the started intent is read.
		row.findViewById(R.id.iv_route_).performClick();
		PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(chooser.isShowing());
		chooser.getContentView().findViewById(R.id.btn_baidu_map).performClick();
		assertTrue(!chooser.isShowing());
		String route = shadowOf(screen).getNextStartedActivity().getData().toString();
		// The URI itself is used as the assertion message, so a failure shows what was sent.
		assertTrue(route, route.startsWith("baidumap://map/direction?origin=latlng:") && route.contains("&destination=latlng:22.5431,114.0579|name:福田区1号"));
	}

	@Test
	public void aRouteKeepsAnAddressWithAHashOrAnAmpersandWhole() {
		backend("{\"companies\":[{\"companyId\":1,\"companyName\":\"福田金融\",\"city\":\"深圳\",\"address\":\"福田区1号A&B座#3\",\"latitude\":22.5431,\"longitude\":114.0579,\"roomMortgage\":1}]}");
		UserCenter.getInstance().setCity("深圳市");
		MapPointsActivity screen = open(MapPointsActivity.class, new Intent().putExtra("LATITUDE", 22.5405).putExtra("LONGITUDE", 113.953)
				.putExtra("COMPANY_NAME", "福田金融").putExtra("FLAG_LATITUDE", 22.5431).putExtra("FLAG_LONGITUDE", 114.0579));
		final ListView list = (ListView) screen.findViewById(R.id.lv_company_points);
		settleUntil(() -> list.getAdapter() != null);
		View row = list.getAdapter().getView(0, null, list);

		row.findViewById(R.id.iv_route_).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_baidu_map).performClick();
		Uri baidu = shadowOf(screen).getNextStartedActivity().getData();
		// getQueryParameter decodes the value, so an unescaped & or # in the address would cut it
		// short here. Getting the full address back proves the address was encoded.
		assertEquals("latlng:22.5431,114.0579|name:福田区1号A&B座#3", baidu.getQueryParameter("destination"));
		assertEquals("transit", baidu.getQueryParameter("mode"));

		row.findViewById(R.id.iv_route_).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_gaode_map).performClick();
		Uri amap = shadowOf(screen).getNextStartedActivity().getData();
		// The Amap entry carries the address in dname together with t=1, while the Baidu entry
		// carries it inside destination together with mode=transit.
		assertEquals("福田区1号A&B座#3", amap.getQueryParameter("dname"));
		assertEquals("1", amap.getQueryParameter("t"));
	}
}
