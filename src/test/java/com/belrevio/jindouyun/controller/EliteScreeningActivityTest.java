/*
 * Opens the elite screening screen, chooses options and checks what the screen hands back as its
 * activity result. Picking the first entry of both wheels through
 * CompanyScreeningActivityTest.pickCity fills the work address, and one business-type button is
 * chosen. The confirm button then sets RESULT_OK with address and businessType extras.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

/**
 * Elite screening: the work address from the wheels and the business type go back to the caller.
 */
public class EliteScreeningActivityTest extends ScreenTest {

	@Test
	public void returnsTheAddressAndBusinessChosen() {
		EliteScreeningActivity screen = open(EliteScreeningActivity.class);
		// The gender option is clicked, but the result checks only address and businessType.
		click(screen, R.id.tv_elite_screening_female);
		click(screen, R.id.tv_work_address);
		// Selects index 0 on both wheels; the expected address is the text those first entries
		// give.
		CompanyScreeningActivityTest.pickCity(0, 0);
		assertEquals("北京市", text(screen, R.id.tv_work_address));
		click(screen, R.id.tv_product_screening_loans_type2);
		click(screen, R.id.tv_elite_screening_btnsure);

		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals("北京市", result.getStringExtra("address"));
		assertEquals("车抵", result.getStringExtra("businessType"));
	}
}
