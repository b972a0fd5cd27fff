/*
 * Opens the company map with the user's coordinates and one company's coordinates, name, type and
 * address as extras, then inspects the map directly. The single marker carries the company name,
 * and the camera must centre on the company's latitude rather than the user's. The test calls the
 * map's marker listener by hand in place of a real tap. That call must start MapPointsActivity
 * with the company's point and name.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

/**
 * A company on the map (CompanyLocationActivity): its marker, titled with its name, at its point;
 * tapping it opens the companies at that point.
 */
public class CompanyLocationActivityTest extends ScreenTest {

	@Test
	public void showsTheCompanyAndOpensItsPoint() {
		CompanyLocationActivity screen = open(CompanyLocationActivity.class, new Intent().putExtra("LATITUDE", 22.5405)
				.putExtra("LONGITUDE", 113.953).putExtra("COMPANY_LAT", 22.5431).putExtra("COMPANY_LNG", 114.0579)
				.putExtra("COMPANY_NAME", "福田金融").putExtra("COMPANY_TYPE", 2).putExtra("COMPANY_ADDRESS", "福田区1号"));
		BaiduMap map = ((MapView) screen.findViewById(R.id.bmapView)).getMap();
		// markers is a helper of LocationActivityTest that reads the markers added to the map; the
		// first one is the company's.
		Marker marker = LocationActivityTest.markers(map).get(0);
		assertEquals("福田金融", marker.getTitle());
		// A delta of 0 requires the map centre to equal COMPANY_LAT exactly, not LATITUDE.
		assertEquals(22.5431, map.getMapStatus().target.latitude, 0);

		map.getOnMarkerClickListener().onMarkerClick(marker);
		// The Intent must carry the company's coordinates under the FLAG_ keys, not the user's
		// position.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MapPointsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(22.5431, next.getDoubleExtra("FLAG_LATITUDE", 0), 0);
		assertEquals(114.0579, next.getDoubleExtra("FLAG_LONGITUDE", 0), 0);
		assertEquals("福田金融", next.getStringExtra("COMPANY_NAME"));
	}
}
