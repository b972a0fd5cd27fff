/*
 * Runs the certification screen for user 3. The phone is prefilled, the company field suggests
 * both seeded companies, and picking a company fills in its address and locks it. pick sets a
 * field's text and fires its item-click listener at position 0, as if the first suggestion were
 * chosen; fill does this for city, company and department and checks two label boxes. A code is
 * requested, read back from the server and typed, and the submit must write one elites row. answer
 * fetches the user over HTTP, so the reopened screen is checked against what the server saved.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Certification picks a company from the suggestions, checks the phone by a code and stores the company for the user. */
public class MineIdentifyActivityTest extends ScreenTest {

	static final String SEED = "{\"users\":[{\"userId\":3,\"userName\":\"13800000003\",\"mobile\":\"13800000003\",\"nickName\":\"王五\"}],"
			+ "\"companies\":[{\"companyId\":1,\"companyName\":\"金豆\",\"businessDepartment\":\"信贷部\",\"city\":\"深圳\",\"address\":\"深南大道1001号\"},"
			+ "{\"companyId\":2,\"companyName\":\"南山银行\",\"businessDepartment\":\"公司部\",\"city\":\"深圳\",\"address\":\"科技园\"}]}";
	static final String USER = "{\"userId\":3,\"userName\":\"13800000003\",\"nickName\":\"王五\"}";

	/**
	 * The adapter view passed to the listener is null, so the listener has to work from position 0
	 * and the view's own adapter.
	 */
	private static void pick(MineIdentifyActivity a, int field, String text) {
		AutoCompleteTextView view = (AutoCompleteTextView) a.findViewById(field);
		view.setText(text);
		view.getOnItemClickListener().onItemClick(null, view, 0, 0);
	}

	private static void fill(MineIdentifyActivity a) {
		type(a, R.id.et_mine_identify_name, "王五");
		pick(a, R.id.tv_unit_addr_rs, "深圳");
		pick(a, R.id.et_mine_identify_firm, "金豆");
		pick(a, R.id.et_mine_identify_job, "信贷部");
		click(a, R.id.cb_room_credit);
		click(a, R.id.cb_self_credit);
	}

	private static String answer(String path) throws Exception {
		// Reads the server's JSON reply and returns its result member as JSON text, which the
		// caller maps onto RsUser with Gson.
		try (InputStream in = new URL("http://www.server.example:81/jindouyun-server" + path).openStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("result").toString();
		}
	}

	@Test
	public void certifiesTheUserWithTheCompanyPickedAndACode() throws Exception {
		backend(SEED);
		loggedIn(USER);
		MineIdentifyActivity a = open(MineIdentifyActivity.class);
		assertEquals("13800000003", text(a, R.id.et_regist_phone));
		assertEquals(2, ((AutoCompleteTextView) a.findViewById(R.id.et_mine_identify_firm)).getAdapter().getCount());
		fill(a);
		settle();
		assertEquals("深南大道1001号", text(a, R.id.et_firm_addr));
		// After a pick, the company's address is filled in and the field is disabled.
		assertFalse(a.findViewById(R.id.et_firm_addr).isEnabled());

		click(a, R.id.tv_regist_verify_code);
		settle();
		assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_regist_verify_code, server.sentCode("13800000003"));
		click(a, R.id.tv_mine_identify_commit);
		settle();
		assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		JsonObject elite = StandInRows.rows(server, "elites").get(0);
		assertEquals("3", elite.get("userId").getAsString());
		assertEquals("金豆", elite.get("companyName").getAsString());
		// The two checked boxes are saved as one semicolon-joined label string.
		assertEquals("房抵;个信", elite.get("labelType").getAsString());

		// Logging in again with the user record freshly read from the server lets the reopened
		// screen show the saved certification in every field.
		loggedIn(new Gson().toJson(new Gson().fromJson(answer("/user/getUserInfo.do?userId=3"), RsUser.class)));
		a = open(MineIdentifyActivity.class);
		assertEquals("王五", text(a, R.id.et_mine_identify_name));
		assertEquals("深圳", text(a, R.id.tv_unit_addr_rs));
		assertEquals("金豆", text(a, R.id.et_mine_identify_firm));
		assertEquals("信贷部", text(a, R.id.et_mine_identify_job));
		assertEquals("深南大道1001号", text(a, R.id.et_firm_addr));
	}

	@Test
	public void asksForMissingFieldsAndAPhoneAndRefusesAWrongCode() {
		backend(SEED);
		loggedIn(USER);
		MineIdentifyActivity a = open(MineIdentifyActivity.class);
		// With nothing filled in, the name is the first check to fail.
		click(a, R.id.tv_mine_identify_commit);
		settle();
		assertEquals("精英名称不能为空！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_regist_phone, "1380000");
		click(a, R.id.tv_regist_verify_code);
		settle();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

		type(a, R.id.et_regist_phone, "13800000003");
		fill(a);
		settle();
		// No code was sent to this phone during this test, so the server refuses this one and no
		// elites row is written.
		type(a, R.id.et_regist_verify_code, "000000");
		click(a, R.id.tv_mine_identify_commit);
		settle();
		assertEquals("认证失败", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(), StandInRows.rows(server, "elites"));
	}
}
