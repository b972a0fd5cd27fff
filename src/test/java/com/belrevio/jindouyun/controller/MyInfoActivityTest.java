/*
 * Tests the profile screen and its nick name editor. The profile shows the server's record instead
 * of the cached user. The editor is started for a result and saves the new name, and once its
 * result is handed back, both the profile and the shared UserCenter user carry the new name.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;

import org.junit.Test;
import org.robolectric.Shadows;

/**
 * The profile screen shows the user the stand-in holds; the nick name row opens the editor,
 * whose answer brings the changed profile back.
 */
public class MyInfoActivityTest extends ScreenTest {

	private static final String SEED = "{\"users\":[{\"userId\":7,\"userName\":\"13800000007\",\"password\":\"123456\","
			+ "\"nickName\":\"小周\",\"sign\":\"做企业贷\",\"userType\":1}]}";

	@Test
	public void showsTheProfileAndTheChangedNickName() {
		backend(SEED);
		loggedIn("{\"userId\":7,\"nickName\":\"旧的\"}");
		MyInfoActivity info = open(MyInfoActivity.class);
		// The cached user says 旧的, yet the screen shows the seeded 小周, so the profile is fetched
		// from the server.
		assertEquals("小周", text(info, R.id.tv_nick_name_rs));
		assertEquals("做企业贷", text(info, R.id.tv_user_sign_rs));

		click(info, R.id.rl_nick_name);
		Intent edit = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(11, edit.getIntExtra(ModifyNickNameActivity.USER_FLAG, 0));
		// The same intent the profile started for a result opens the editor, so the editor sees
		// the USER_FLAG it was given.
		ModifyNickNameActivity editor = open(ModifyNickNameActivity.class, edit);
		assertEquals("小周", text(editor, R.id.et_modify_data_input));
		type(editor, R.id.et_modify_data_input, "周总");
		click(editor, R.id.btn_modify_data_binding);
		// The save settles before the editor finishes, so the test waits for isFinishing before
		// reading the result code.
		settleUntil(editor::isFinishing);
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());

		// Robolectric does not pass the editor's result back by itself, so the test delivers it
		// with the original request intent.
		Shadows.shadowOf(info).receiveResult(edit, Activity.RESULT_OK, new Intent());
		settleUntil(() -> "周总".equals(text(info, R.id.tv_nick_name_rs)));
		assertEquals("周总", text(info, R.id.tv_nick_name_rs));
		assertEquals("周总", UserCenter.getInstance().getUser().getNickName());
	}
}
