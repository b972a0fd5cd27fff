package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The second registration step (for the stored user; nothing in the app opens it): the real name
 * and ID number go to registerSecond.do, the answer is stored and the main page opens.
 */
public class RegisteTwoActivityTest extends ScreenTest {

	private static final String USER = "{\"userId\":1,\"userName\":\"13900000021\",\"mobile\":\"13900000021\",\"nickName\":\"Ann\"}";

	@Test
	public void secondStepStoresTheUserAndOpensTheMainPage() {
		backend("{\"users\":[" + USER + "]}");
		loggedIn(USER);
		RegisteTwoActivity two = open(RegisteTwoActivity.class);
		type(two, R.id.et_name, "安安");
		type(two, R.id.et_job, "110101199001011234");
		click(two, R.id.btn_to_commit);
		settleUntil(two::isFinishing);
		assertEquals(MainPageActivity.class.getName(), started(two));
		assertEquals("13900000021", UserCenter.getInstance().getUserAccout());
	}

	@Test
	public void emptyNameShowsTheScreensMessage() {
		loggedIn(USER);
		RegisteTwoActivity two = open(RegisteTwoActivity.class);
		click(two, R.id.btn_to_commit);
		settleUntil(() -> "请输入名字".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
	}
}
