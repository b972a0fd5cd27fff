/*
 * Checks the address list screen against three seeded addresses, two of which belong to the
 * logged-in user 7. openList seeds, logs in, opens the screen and waits until the asynchronously
 * loaded adapter is set. Rows are built straight from that adapter. A delete goes through a
 * confirmation dialog and is checked both in the list and in the server's records. A tapped row is
 * checked through the server's default flags and the Address returned in the result Intent.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.networkservice.model.Address;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user's addresses are listed from the stand-in; a row is deleted after confirming; a
 * tapped row becomes the default and goes back to the caller.
 */
public class AddressActivityTest extends ScreenTest {

	/**
	 * Address 3 belongs to user 8 and must not be listed. Address 1 is user 7's default and has
	 * the larger createdDate; the test expects it at position 0.
	 */
	private static final String SEED = "{\"users\":[{\"userId\":7,\"userName\":\"13800000007\"}],\"addresses\":["
			+ "{\"addressId\":1,\"userId\":7,\"addressee\":\"小周\",\"addresseePhone\":\"13800000007\",\"zone\":\"广东省深圳市\",\"address\":\"深南大道1号\",\"isDefault\":true,\"createdDate\":2},"
			+ "{\"addressId\":2,\"userId\":7,\"addressee\":\"老周\",\"addresseePhone\":\"13800000008\",\"zone\":\"广东省广州市\",\"address\":\"天河路2号\",\"isDefault\":false,\"createdDate\":1},"
			+ "{\"addressId\":3,\"userId\":8,\"addressee\":\"别人\",\"addresseePhone\":\"13800000009\",\"zone\":\"北京市\",\"address\":\"长安街\",\"isDefault\":true}]}";

	private ListView openList() {
		backend(SEED);
		loggedIn("{\"userId\":7}");
		AddressActivity screen = open(AddressActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.lv_my_address);
		settleUntil(() -> list.getAdapter() != null);
		return list;
	}

	/**
	 * Builds a new row view from the adapter instead of reading a ListView child, since the list's
	 * children may not be laid out in the test.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void listsAndDeletes() {
		ListView list = openList();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("小周", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
		// The address line is the zone joined to the street address with no separator.
		assertEquals("广东省广州市天河路2号", ((TextView) row(list, 1).findViewById(R.id.tv_address)).getText().toString());

		row(list, 1).findViewById(R.id.tv_delete).performClick();
		// The delete control only opens a dialog; the row is not removed until the confirm button
		// is clicked.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
		settleUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals(1, list.getAdapter().getCount());
		// Two records remain on the server: user 7's address 1, which comes first, and user 8's
		// address 3.
		assertEquals(2, server.records("addresses").size());
		assertEquals(1, server.records("addresses").get(0).get("addressId").getAsInt());
	}

	@Test
	public void tappedRowBecomesTheDefault() {
		ListView list = openList();
		Activity screen = (Activity) list.getContext();
		// Position 1 is address 2, which is not the default before the tap.
		Shadows.shadowOf(list).performItemClick(1);
		// The screen finishes after the tap, and that is the signal the test waits for before
		// reading the server's records.
		settleUntil(screen::isFinishing);
		// Among user 7's addresses, only address 2 may now be the default and address 1 must have
		// lost the flag; user 8's row is skipped.
		for (JsonObject a : server.records("addresses")) {
			if (a.get("userId").getAsInt() == 7) {
				assertEquals(a.get("addressId").getAsInt() == 2, a.get("isDefault").getAsBoolean());
			}
		}
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
		Address chosen = (Address) Shadows.shadowOf(screen).getResultIntent().getSerializableExtra(AddressActivity.ADDRESS);
		assertEquals("老周", chosen.getAddressee());
		assertTrue(chosen.getIsDefault());
	}
}
