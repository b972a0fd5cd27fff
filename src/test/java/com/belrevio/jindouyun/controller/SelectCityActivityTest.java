/*
 * Tests SelectCityActivity with a location fix supplied through a system property. The city list
 * and its letter side bar are read from the RecyclerView's attached rows. A picked city goes to
 * UserCenter, and the test's EventBus subscriber catches it as event 4. Setup registers the
 * subscriber and clears the stored city. Teardown unregisters it and removes the property, so
 * neither leaks into the next test.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;
import com.norretro.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * City choice (SelectCityActivity, as the community tab opens it): the located city and the cities
 * by letter with the side bar; a city picked is stored and announced (event 4).
 */
public class SelectCityActivityTest extends ScreenTest {

	/**
	 * An EventBus subscriber that records, in order, the message of every event whose what is 4,
	 * so that a test can check exactly which cities were announced.
	 */
	public static class Announced {
		final List<String> cities = new ArrayList<String>();

		@Subscribe
		public void on(MessageEvent event) {
			if (event.getWhat() == 4) {
				cities.add(event.getMessage());
			}
		}
	}

	private final Announced announced = new Announced();

	@Before
	public void listen() {
		// Clearing the city first means the city stored by the screen is the only value the
		// assertions can see, not one left over from an earlier test.
		EventBus.getDefault().register(announced);
		UserCenter.getInstance().setCity(null);
	}

	@After
	public void stopListening() {
		EventBus.getDefault().unregister(announced);
		// Unregistering keeps later events from reaching this instance, and clearing the property
		// keeps this fix out of the next test.
		System.clearProperty("baidu.location");
	}

	/**
	 * Reads only the children that are attached at the moment, so rows that have not been laid out
	 * are missing. A letter is added only where its header is visible, so each group's letter
	 * appears once, before its first city.
	 */
	private static List<String> rows(RecyclerView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView letter = (TextView) list.getChildAt(i).findViewById(R.id.tv_row_city_letter);
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_row_city_name);
			if (letter != null && letter.getVisibility() == View.VISIBLE) {
				rows.add(letter.getText().toString());
			}
			if (name != null) {
				rows.add(name.getText().toString());
			}
		}
		return rows;
	}

	@Test
	public void listsTheCitiesByLetterAndStoresThePickedOne() {
		System.setProperty("baidu.location", "lat=31.240165;lng=121.506251;city=上海市");
		SelectCityActivity screen = open(SelectCityActivity.class);
		assertEquals("上海市", text(screen, R.id.current_city));
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
		List<String> rows = rows(list);
		assertEquals("B", rows.get(0));
		assertEquals("北京市", rows.get(1));
		// Shenzhen is not yet among the attached rows before the side bar scrolls the list.
		assertTrue(rows.toString(), !rows.contains("深圳市"));

		View bar = screen.findViewById(R.id.quickIndexView);
		// Splits the bar's height into 27 equal bands and touches the middle of band 19. For
		// example, a bar 540 pixels high gives y = 540 × 19.5 / 27 = 390.
		float y = bar.getHeight() * (19 + 0.5f) / 27;
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		// While the finger is down, the dialog view shows the letter under it.
		assertEquals("S", text(screen, R.id.dialog));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
		// After the finger lifts, the list scrolls to the S group, so the attached rows now end
		// with that group and Beijing has left the window.
		settle();
		rows = rows(list);
		assertTrue(rows.toString(), !rows.contains("北京市") && rows.toString().endsWith("S, 上海市, 深圳市]"));

		// Clicks the Shenzhen row's name view, since that view is what carries the pick.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_row_city_name);
			if (name != null && name.getText().toString().equals("深圳市")) {
				name.performClick();
			}
		}
		assertEquals("深圳市", UserCenter.getInstance().getCity());
		assertEquals("[深圳市]", announced.cities.toString());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theLocatedCityIsChosenAndAFixWithoutACitySaysSo() {
		System.setProperty("baidu.location", "lat=22.5431;lng=114.0579;city=深圳市");
		SelectCityActivity screen = open(SelectCityActivity.class);
		assertEquals("深圳市", UserCenter.getInstance().getCity());
		click(screen, R.id.current_city);
		assertEquals("[深圳市]", announced.cities.toString());
		assertTrue(screen.isFinishing());

		// A fix with coordinates but no city shows the failure text and hides the located-city
		// view.
		System.setProperty("baidu.location", "lat=22.5431;lng=114.0579");
		SelectCityActivity again = open(SelectCityActivity.class);
		assertEquals("定位失败，请重新定位或选择您所在的城市", text(again, R.id.location_tv));
		assertEquals(View.GONE, again.findViewById(R.id.current_city).getVisibility());
	}
}
