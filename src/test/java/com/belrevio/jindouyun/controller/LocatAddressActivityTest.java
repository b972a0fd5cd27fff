/*
 * Checks that LocatAddressActivity binds LocatAddressViewModel, shows the located city and returns
 * it on confirm. The position is given through the baidu.location system property, which is set
 * before the screen opens and cleared afterwards.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.model.LocatAddressViewModel;

import org.junit.Test;
import org.robolectric.Shadows;

/** LocatAddressActivity opens with LocatAddressViewModel bound and returns the located city. */
public class LocatAddressActivityTest extends ScreenTest {

	@Test
	public void returnsTheLocatedCity() {
		// The property is set before open so that the screen's location is this one; it holds the
		// latitude, the longitude and the city.
		System.setProperty("baidu.location", "lat=22.54;lng=114.05;city=深圳市");
		try {
			LocatAddressActivity screen = open(LocatAddressActivity.class);
			assertTrue(screen.getViewModel() instanceof LocatAddressViewModel);
			// startsWith allows the label to carry more text after the city.
			settleUntil(() -> text(screen, R.id.locat_address_tv).startsWith("深圳市"));
			click(screen, R.id.locat_address_sure_tv);
			assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
			Intent result = Shadows.shadowOf(screen).getResultIntent();
			assertEquals("深圳市", result.getStringExtra(LocatAddressActivity.CITY));
			// getDoubleExtra returns the default 0 when the extra is absent, so matching 22.54
			// within 1e-9 shows that the latitude was set.
			assertEquals(22.54, result.getDoubleExtra(LocatAddressActivity.LATITUDE, 0), 1e-9);
		} finally {
			// Clearing the property in finally keeps the position from carrying over into later
			// tests in the same JVM, even when an assertion fails.
			System.clearProperty("baidu.location");
		}
	}
}
