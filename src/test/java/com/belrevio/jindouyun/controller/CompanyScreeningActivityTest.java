/*
 * Fills the company screening form and checks the Intent it returns to the caller. The address
 * comes from the wheels popup through pickCity, which ActionScreeningActivityTest also uses. The
 * company type comes from a second popup, where the second button gives type 2. Each choice is
 * checked on screen before the form is confirmed, and again in the result.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Company screening: the address from the province/city wheels and the company type from its
 * popup go back to the caller.
 */
public class CompanyScreeningActivityTest extends ScreenTest {

	/** Picks province and city on the address wheels that are up, and confirms. */
	static void pickCity(int province, int city) {
		// Takes the application's latest popup window, so it must be called while the address
		// wheels are the newest popup shown.
		View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) wheels.findViewById(R.id.wv_province)).setCurrentItem(province);
		((WheelView) wheels.findViewById(R.id.wv_city)).setCurrentItem(city);
		// setCurrentItem only moves the wheels; the choice reaches the screen when the confirm
		// view is clicked.
		wheels.findViewById(R.id.tv_address_sure).performClick();
	}

	@Test
	public void returnsTheAddressAndTypeChosen() {
		CompanyScreeningActivity screen = open(CompanyScreeningActivity.class);
		click(screen, R.id.tv_company_address);
		// Province 2, city 1 gives "深圳市", while city 0 of the same province gives "广州市" in
		// ActionScreeningActivityTest.
		pickCity(2, 1);
		assertEquals("深圳市", text(screen, R.id.tv_company_address));
		click(screen, R.id.tv_company_screening_);
		PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The type popup's second button sets the label to "银行", and the result carries
		// companyType 2.
		types.getContentView().findViewById(R.id.btn_company_type2).performClick();
		assertEquals("银行", text(screen, R.id.tv_company_screening_));
		click(screen, R.id.tv_company_screening_btnsure);

		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals("深圳市", result.getStringExtra("address"));
		assertEquals(2, result.getIntExtra("companyType", 0));
	}
}
