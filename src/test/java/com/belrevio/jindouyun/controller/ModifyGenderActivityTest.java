/*
 * Opens the gender screen for user 7, whose stored gender "1" starts with the male button checked,
 * picks female and checks that the server's users row now holds "2". The test waits for the screen
 * to finish before reading the row.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

/** The stored gender starts checked and the chosen one is saved on the stand-in's user. */
public class ModifyGenderActivityTest extends ScreenTest {

	@Test
	public void savesTheChosenGender() {
		backend("{\"users\":[{\"userId\":7,\"userName\":\"13800000007\",\"gender\":\"1\"}]}");
		loggedIn("{\"userId\":7,\"gender\":\"1\"}");
		ModifyGenderActivity screen = open(ModifyGenderActivity.class);
		assertTrue(((RadioButton) screen.findViewById(R.id.rb_modify_male)).isChecked());
		click(screen, R.id.rb_modify_female);
		click(screen, R.id.btn_modify_data_binding);
		settleUntil(screen::isFinishing);
		assertEquals("2", server.records("users").get(0).get("gender").getAsString());
	}
}
