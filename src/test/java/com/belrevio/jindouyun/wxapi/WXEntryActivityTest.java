package com.belrevio.jindouyun.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.WeChatApp;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.controller.LoginActivity;
import com.belrevio.jindouyun.controller.MainPageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * WeChat login: LoginActivity's WeChat button sends the SDK's request to WeChat, WeChat answers
 * WXEntryActivity with a code, the WeChat web API stand-in gives the openid and the user's
 * profile, thirdPartyLogin.do signs the user in and the main page opens.
 */
public class WXEntryActivityTest extends ScreenTest {

	private static final String SEED = "{\"users\":[],\"wechatUsers\":[{\"openid\":\"oAnn\",\"unionid\":\"uAnn\","
			+ "\"nickname\":\"微信安\",\"sex\":2,\"headimgurl\":\"\"}]}";

	/** Taps the WeChat button and returns what the SDK sent to WeChat. */
	private Intent requestToWeChat() {
		click(open(LoginActivity.class), R.id.ll_login_third);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** WeChat answers the request with the code (or the user's refusal, for null); returns the screen started then. */
	private String weChatAnswers(String code) throws Exception {
		Intent request = requestToWeChat();
		assertTrue(WeChatApp.isRequest(request));
		WXEntryActivity entry = open(WXEntryActivity.class, WeChatApp.answer(request, code));
		if (code != null) {
			settleUntil(() -> UserCenter.getInstance().getUser() != null);
		}
		return started(entry);
	}

	@Test
	public void weChatUserIsSignedInAndSeesTheMainPage() throws Exception {
		server = BackendServer.start(SEED, 81, 8080, 443);
		WeChatApp.install();
		assertEquals(MainPageActivity.class.getName(), weChatAnswers(server.weChatCode("oAnn")));
		assertEquals("微信安", UserCenter.getInstance().getUser().getNickName());
		int userId = UserCenter.getInstance().getUser().getUserId();
		UserCenter.getInstance().setUser(null);
		weChatAnswers(server.weChatCode("oAnn"));
		assertEquals(userId, UserCenter.getInstance().getUser().getUserId());
	}

	@Test
	public void declinedSignInLeavesTheUserLoggedOut() throws Exception {
		server = BackendServer.start(SEED, 81, 8080, 443);
		WeChatApp.install();
		assertNull(weChatAnswers(null));
		assertNull(UserCenter.getInstance().getUser());
	}

	@Test
	public void withoutWeChatNothingIsSent() {
		backend(SEED);
		assertNull(requestToWeChat());
		assertEquals("检测到您未安装微信，请先安装微信！", ShadowToast.getTextOfLatestToast());
	}
}
