/*
 * Opens the nickname editor in the mode selected by user_flag 12, in which the typed text is saved
 * as the user's sign. The success test checks that sign was written while nickName stayed as it
 * was. The other test checks that blank text shows a toast and keeps the screen open.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The signature is saved on the stand-in's user; an empty field is refused by the screen. */
public class ModifyNickNameActivityTest extends ScreenTest {

	private static final String SEED = "{\"users\":[{\"userId\":7,\"userName\":\"13800000007\",\"nickName\":\"小周\",\"userType\":1}]}";

	private ModifyNickNameActivity openSignEditor() {
		backend(SEED);
		loggedIn("{\"userId\":7,\"userType\":1}");
		// user_flag 12 selects the signature, so saving must leave nickName untouched; user_info
		// prefills the input with empty text.
		return open(ModifyNickNameActivity.class, new Intent().putExtra("user_flag", 12).putExtra("user_info", ""));
	}

	@Test
	public void savesTheSignature() {
		ModifyNickNameActivity editor = openSignEditor();
		type(editor, R.id.et_modify_data_input, "专注车贷");
		click(editor, R.id.btn_modify_data_binding);
		settleUntil(editor::isFinishing);
		assertEquals("专注车贷", server.records("users").get(0).get("sign").getAsString());
		assertEquals("小周", server.records("users").get(0).get("nickName").getAsString());
	}

	@Test
	public void refusesAnEmptyField() {
		ModifyNickNameActivity editor = openSignEditor();
		// Two spaces are refused just like empty text.
		type(editor, R.id.et_modify_data_input, "  ");
		click(editor, R.id.btn_modify_data_binding);
		settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
	}
}
