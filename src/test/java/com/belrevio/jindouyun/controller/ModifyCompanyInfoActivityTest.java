/*
 * Edits the user's company fields through ModifyCompanyInfoActivity, opened with company_flag
 * choosing the field and company_info giving its current value. As the saved users row shows, flag
 * 12 edits the company name and flag 11 the department. A successful save toasts, sets RESULT_OK
 * and finishes the screen. The second test checks the refusals for empty text, for no logged-in
 * user and for a user the server does not know.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The user's company name and department are changed as MyInfoActivity asks. */
public class ModifyCompanyInfoActivityTest extends ScreenTest {

	static final String SEED = "{\"users\":[{\"userId\":1,\"nickName\":\"张三\",\"userType\":1,\"company\":\"金豆\",\"department\":\"信贷部\"}]}";

	/**
	 * The screen takes its label and its prefilled text from these two extras.
	 */
	private ModifyCompanyInfoActivity openFor(int flag, String info) {
		return open(ModifyCompanyInfoActivity.class, new Intent().putExtra("company_flag", flag).putExtra("company_info", info));
	}

	@Test
	public void changesTheCompanyNameAndTheDepartment() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"userType\":1}");
		ModifyCompanyInfoActivity a = openFor(12, "金豆");
		assertEquals("公司名称", text(a, R.id.tv_modify_data));
		assertEquals("金豆", text(a, R.id.et_modify_data_input));
		type(a, R.id.et_modify_data_input, "金豆云");
		click(a, R.id.btn_modify_data_binding);
		settle();
		assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());

		a = openFor(11, "信贷部");
		type(a, R.id.et_modify_data_input, "个贷部");
		click(a, R.id.btn_modify_data_binding);
		settle();
		JsonObject user = StandInRows.rows(server, "users").get(0);
		assertEquals("金豆云", user.get("company").getAsString());
		assertEquals("个贷部", user.get("department").getAsString());
	}

	@Test
	public void asksForTextAndAUserAndShowsARefusal() {
		backend(SEED);
		ModifyCompanyInfoActivity a = openFor(12, "金豆");
		// A single space is refused just like empty text.
		type(a, R.id.et_modify_data_input, " ");
		click(a, R.id.btn_modify_data_binding);
		settle();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_modify_data_input, "金豆云");
		click(a, R.id.btn_modify_data_binding);
		settle();
		// With no user logged in, the save is refused for a missing user id.
		assertEquals("请传入正确的用户ID", ShadowToast.getTextOfLatestToast());

		loggedIn("{\"userId\":7,\"userType\":1}");
		a = openFor(12, "金豆");
		type(a, R.id.et_modify_data_input, "金豆云");
		click(a, R.id.btn_modify_data_binding);
		settle();
		// User 7 is not in the seed, so the server refuses the save, the screen stays open and
		// user 1's company is left unchanged.
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertEquals("金豆", StandInRows.rows(server, "users").get(0).get("company").getAsString());
	}
}
