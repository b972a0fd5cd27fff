/*
 * Checks that MipcaActivityCapture opens with a MipcaActivityCaptureViewModel bound and its
 * content view shown.
 */
package com.belrevio.jindouyun.controller.capture;

import static org.junit.Assert.assertTrue;

import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.model.MipcaActivityCaptureViewModel;

import org.junit.Test;

/** MipcaActivityCapture opens with MipcaActivityCaptureViewModel bound. */
public class MipcaActivityCaptureTest extends ScreenTest {

	@Test
	public void opensBound() {
		MipcaActivityCapture screen = open(MipcaActivityCapture.class);
		assertTrue(screen.getViewModel() instanceof MipcaActivityCaptureViewModel);
		// The window's content root being shown means the screen was laid out and displayed, not
		// merely created.
		assertTrue(screen.findViewById(android.R.id.content).isShown());
	}
}
