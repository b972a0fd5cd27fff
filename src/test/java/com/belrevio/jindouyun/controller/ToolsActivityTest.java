package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The tools: their entries open the valuation and the query pages; a valuation is stored with the
 * price the stand-in works out from the house, a one-key valuation with its photo; the easy loan
 * gets a code and then its application is stored.
 */
public class ToolsActivityTest extends ScreenTest {

	static final String USER = "{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}";
	static final String SEED = "{\"settings\":{\"assessmentUnitPrice\":50000},\"users\":[" + USER + "]}";

	private void toast(String expected) {
		settleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theEntriesOpenTheValuationAndTheQueryPages() {
		ToolsActivity tools = open(ToolsActivity.class);
		click(tools, R.id.ll_tools1);
		assertEquals(EvaluateActivity.class.getName(), started(tools));
		click(tools, R.id.ll_tools2);
		Intent query = shadowOf(tools).getNextStartedActivity();
		assertEquals(ToolWebActivity.class.getName(), query.getComponent().getClassName());
		ToolWebActivity page = open(ToolWebActivity.class, query);
		assertEquals("征信查询", text(page, R.id.common_activity_title_middle_tv));
		assertEquals("https://ipcrs.pbccrc.org.cn/", shadowOf((WebView) page.findViewById(R.id.tool_web_wv)).getLastLoadedUrl());
	}

	@Test
	public void aValuationIsStoredWithThePriceOfTheHouse() {
		backend(SEED);
		loggedIn(USER);
		EvaluateActivity screen = open(EvaluateActivity.class);
		type(screen, R.id.et_area_name, "阳光小区");
		type(screen, R.id.et_room_area, "80");
		type(screen, R.id.et_floor, "5");
		type(screen, R.id.et_all_floor, "18");
		type(screen, R.id.et_root_area, "10");
		click(screen, R.id.tv_at_once);
		toast("提交成功！");
		List<JsonObject> valued = StandInRows.rows(server, "assessments");
		assertEquals(1, valued.size());
		assertEquals("阳光小区", valued.get(0).get("village").getAsString());
		assertEquals(1, valued.get(0).get("userId").getAsInt());
		assertEquals(4250000, valued.get(0).get("assessmentPrice").getAsLong());

		click(screen, R.id.tv_on_key);
		OneKeyEvaluateActivity oneKey = open(OneKeyEvaluateActivity.class, shadowOf(screen).getNextStartedActivity());
		click(oneKey, R.id.tv_one_key);
		toast("一键估价成功！");
		List<JsonObject> photos = StandInRows.rows(server, "assessments", r -> r.get("assessmentType").getAsInt() == 2);
		assertEquals(1, photos.size());
		assertTrue(photos.get(0).get("pocPhotoUrl").getAsString().endsWith(".png"));
	}

	@Test
	public void aValuationNeedsEveryField() {
		backend(SEED);
		EvaluateActivity screen = open(EvaluateActivity.class);
		int[] fields = { R.id.et_area_name, R.id.et_room_area, R.id.et_floor, R.id.et_all_floor, R.id.et_root_area };
		String[] messages = { "小区名称不能为空！", "房屋面积不能为空！", "房屋楼层不能为空！", "总楼层不能为空！", "地下室面积不能为空！" };
		for (int i = 0; i < fields.length; i++) {
			click(screen, R.id.tv_at_once);
			toast(messages[i]);
			type(screen, fields[i], "1");
		}
		settle();
		assertTrue(StandInRows.rows(server, "assessments").isEmpty());
	}

	@Test
	public void anEasyLoanIsStoredWithTheCodeSentToThePhone() {
		backend(SEED);
		loggedIn(USER);
		EasyCreditActivity screen = open(EasyCreditActivity.class);
		type(screen, R.id.et_credit_name, "王五");
		type(screen, R.id.et_credit_phone, "13900000009");
		click(screen, R.id.iv_verify_code);
		toast("获取验证码成功！");
		String code = sentCode("13900000009");
		type(screen, R.id.et_verify_code, code);
		type(screen, R.id.et_left_extra, "50");
		type(screen, R.id.et_right_extra, "10");
		click(screen, R.id.tv_credit_commit);
		toast("提交成功！");
		List<JsonObject> loans = StandInRows.rows(server, "loans");
		assertEquals(1, loans.size());
		assertEquals("王五", loans.get(0).get("lender").getAsString());
		assertEquals(50, loans.get(0).get("maxQuota").getAsInt());
		assertEquals(10, loans.get(0).get("minQuota").getAsInt());
	}

	@Test
	public void anEasyLoanNeedsItsFieldsAndTheRightCode() {
		backend(SEED);
		loggedIn(USER);
		EasyCreditActivity screen = open(EasyCreditActivity.class);
		click(screen, R.id.iv_verify_code);
		toast("手机号不能为空！");
		click(screen, R.id.tv_credit_commit);
		toast("姓名不能为空！");
		type(screen, R.id.et_credit_name, "王五");
		type(screen, R.id.et_credit_phone, "13900000009");
		click(screen, R.id.tv_credit_commit);
		toast("验证码不能为空！");
		type(screen, R.id.et_verify_code, "000000");
		click(screen, R.id.tv_credit_commit);
		toast("请输入有效的数值！");
		type(screen, R.id.et_left_extra, "50");
		type(screen, R.id.et_right_extra, "10");
		// No code was asked for this phone: the stand-in refuses the application.
		click(screen, R.id.tv_credit_commit);
		settle();
		assertTrue(StandInRows.rows(server, "loans").isEmpty());
	}

	@SuppressWarnings("unchecked")
	private String sentCode(String phone) {
		try {
			java.lang.reflect.Field codes = backend.BackendServer.class.getDeclaredField("codes");
			codes.setAccessible(true);
			return ((java.util.Map<String, String>) codes.get(server)).get(phone);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
