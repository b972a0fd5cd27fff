/*
 * Opens PaySuccessActivity with no extras and checks the type of its bound view model, then taps
 * the done button and expects the screen to be finishing.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertTrue;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.model.PaySuccessViewModel;

import org.junit.Test;

/** PaySuccessActivity opens with PaySuccessViewModel bound; 完成 closes it. */
public class PaySuccessActivityTest extends ScreenTest {

	@Test
	public void opensBoundAndDoneCloses() {
		PaySuccessActivity screen = open(PaySuccessActivity.class);
		assertTrue(screen.getViewModel() instanceof PaySuccessViewModel);
		click(screen, R.id.pay_success_done_tv);
		assertTrue(screen.isFinishing());
	}
}
