/*
 * Checks the main page's tab switching, the login redirect on the home and community tabs, and the
 * entries of the release popup. The seed has a certified user 1 (userType 1) and an uncertified
 * user 2 (userType 0); each test logs one of them in before opening the screen. shown reports
 * which of the four tab fragments is visible. clickInPopup acts on the most recently shown popup,
 * so each iv_release click must come right before its clickInPopup.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;
import android.widget.PopupWindow;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;
import com.norretro.red.SendRedActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The main page: four tabs, the login asked for by home and community, and the release popup.
 */
public class MainPageActivityTest extends ScreenTest {

	private static final String SEED = "{\"settings\":{\"lotteryNumbers\":1},"
			+ "\"users\":[{\"userId\":1,\"userName\":\"13800000001\",\"nickName\":\"Ann\",\"userType\":1},"
			+ "{\"userId\":2,\"userName\":\"13800000002\",\"nickName\":\"Bob\",\"userType\":0}],"
			+ "\"redpackets\":[{\"id\":1,\"userid\":1,\"amount\":100,\"count\":5,\"content\":\"hi\"}]}";

	@Before
	public void seed() {
		backend(SEED);
	}

	/**
	 * Settles first so pending fragment transactions finish, then joins the simple class names of
	 * every fragment among the four ids that is not hidden. A single name means exactly one tab is
	 * visible; two visible tabs would give a joined name that no assertion matches.
	 */
	private String shown(MainPageActivity activity) {
		settle();
		FragmentManager fm = activity.getSupportFragmentManager();
		String shown = "";
		int[] ids = { R.id.fragment_home, R.id.fragment_res, R.id.fragment_community, R.id.fragment_mine };
		for (int id : ids) {
			if (!fm.findFragmentById(id).isHidden()) {
				shown += fm.findFragmentById(id).getClass().getSimpleName();
			}
		}
		return shown;
	}

	/** Clicks an entry of the popup window that is up. */
	private static void clickInPopup(int id) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The entry is only clicked on a popup that is showing, and the popup must be closed
		// afterwards, which proves the click dismissed it.
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(id).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void tabsSwitchAndTheReleasePopupOpensTheReleaseScreens() {
		loggedIn("{\"userId\":1,\"userName\":\"13800000001\",\"userType\":1}");
		MainPageActivity activity = open(MainPageActivity.class);
		assertEquals("IndexFragment", shown(activity));
		// The tab ids do not match their fragments by name: tab_res_rb shows RedFragment and
		// tab_community_rb shows ResourceFragment.
		click(activity, R.id.tab_res_rb);
		assertEquals("RedFragment", shown(activity));
		click(activity, R.id.tab_community_rb);
		assertEquals("ResourceFragment", shown(activity));
		click(activity, R.id.tab_me_rb);
		assertEquals("MineFragment", shown(activity));
		click(activity, R.id.tab_home_rb);
		assertEquals("IndexFragment", shown(activity));

		click(activity, R.id.iv_release);
		clickInPopup(R.id.tv_release_pro);
		assertEquals(ReleaseProductActivity.class.getName(), started(activity));
		click(activity, R.id.iv_release);
		clickInPopup(R.id.tv_release_headline);
		assertEquals(ReleaseTrumPetActivity.class.getName(), started(activity));
		click(activity, R.id.iv_release);
		clickInPopup(R.id.tv_release_community);
		assertEquals(SendRedActivity.class.getName(), started(activity));
	}

	@Test
	public void homeAndCommunityAskALoggedOutUserToLogIn() {
		loggedIn("{\"userId\":1,\"userName\":\"13800000001\",\"userType\":1}");
		MainPageActivity activity = open(MainPageActivity.class);
		click(activity, R.id.tab_res_rb);
		// The user is cleared after the screen has opened, so the login check must happen on each
		// tab click and not only when the screen opens.
		UserCenter.getInstance().setUser(null);
		click(activity, R.id.tab_community_rb);
		assertEquals(LoginActivity.class.getName(), started(activity));
		// Sending the user to login leaves the previously shown tab in place rather than switching
		// to the clicked one.
		assertEquals("RedFragment", shown(activity));
		click(activity, R.id.tab_home_rb);
		assertEquals(LoginActivity.class.getName(), started(activity));
		assertEquals("RedFragment", shown(activity));
	}

	@Test
	public void anUnconfirmedUserIsSentToTheIdentityCheck() {
		loggedIn("{\"userId\":2,\"userName\":\"13800000002\",\"userType\":0}");
		MainPageActivity activity = open(MainPageActivity.class);
		click(activity, R.id.iv_release);
		// For user 2 the employ entry toasts at once and opens the identity check. The red-packet
		// entry's toast arrives asynchronously, hence the settleUntil, and that entry starts
		// nothing.
		clickInPopup(R.id.tv_release_employ);
		assertEquals("发布需要先确认您的信息!", ShadowToast.getTextOfLatestToast());
		assertEquals(MineIdentifyActivity.class.getName(), started(activity));
		click(activity, R.id.iv_release);
		clickInPopup(R.id.tv_release_community);
		settleUntil(() -> "只有认证用户才能发红包".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("只有认证用户才能发红包", ShadowToast.getTextOfLatestToast());
		assertEquals(null, started(activity));
	}
}
