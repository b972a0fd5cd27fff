/*
 * Tests the Mine tab of MainPageActivity against a seeded user 1. mineTab seeds the data, logs in,
 * switches to the tab and waits until the profile fields are filled, and every test starts from
 * it. The avatar test grants storage permission and answers the picker with a PNG file. It then
 * waits for the new icon address and reads the uploaded bytes back from it. The navigation test
 * taps each row in turn and checks the class of the next started screen and its int extra. The
 * last test checks that a lower row can be scrolled into the window.
 */
package com.belrevio.jindouyun.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.controller.ActionActivity;
import com.belrevio.jindouyun.controller.EmployActivity;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.belrevio.jindouyun.controller.MineIdentifyActivity;
import com.belrevio.jindouyun.controller.MyInfoActivity;
import com.belrevio.jindouyun.controller.MineSignActivity;
import com.belrevio.jindouyun.controller.MyBalanceActivity;
import com.belrevio.jindouyun.controller.MyCommunityActivity;
import com.belrevio.jindouyun.controller.MyCompanyActivity;
import com.belrevio.jindouyun.controller.MyEliteActivity;
import com.belrevio.jindouyun.controller.MyHeadLineActivity;
import com.belrevio.jindouyun.controller.MyMoneyActivity;
import com.belrevio.jindouyun.controller.MyProductActivity;
import com.belrevio.jindouyun.controller.MyScoreActivity;
import com.belrevio.jindouyun.controller.SettingsActivity;
import com.belrevio.jindouyun.controller.WordViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

/**
 * The Mine tab of the main page: the user it shows, the avatar change and the screens it lists.
 */
public class MineFragmentTest extends ScreenTest {

	/**
	 * The user's numbers are chosen so that each shown field can be matched to its source. The red
	 * packet gives the main page's red-packet list a page to show.
	 */
	private static final String SEED = "{\"settings\":{\"lotteryNumbers\":1},"
			+ "\"users\":[{\"userId\":1,\"userName\":\"13800000001\",\"nickName\":\"Ann\",\"userType\":1,\"sign\":\"Loans\","
			+ "\"integral\":7,\"coins\":40,\"money\":\"1200\",\"generalizeCoins\":3,\"userIcon\":\"http://x/old.png\"}],"
			+ "\"redpackets\":[{\"id\":1,\"userid\":1,\"amount\":100,\"count\":5,\"content\":\"hi\"}]}";

	private MainPageActivity mineTab() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"userName\":\"13800000001\",\"userType\":1}");
		MainPageActivity activity = open(MainPageActivity.class);
		click(activity, R.id.tab_me_rb);
		// Waits for both the name and the coins, because the profile arrives from the server after
		// the tab opens and the logged-in user lacks these fields.
		settleUntil(() -> text(activity, R.id.tv_mine_sign_name).equals("Ann") && text(activity, R.id.tv_mine_money).equals("40"));
		return activity;
	}

	/**
	 * Reads every byte at the address, used here to fetch the uploaded avatar from the server.
	 */
	private static byte[] read(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		in.close();
		return out.toByteArray();
	}

	@Test
	public void showsTheUserAndChangesTheAvatar() throws Exception {
		MainPageActivity activity = mineTab();
		assertEquals("Ann", text(activity, R.id.tv_mine_sign_name));
		assertEquals("Loans", text(activity, R.id.tv_fragment_mine_sign));
		assertEquals("7", text(activity, R.id.tv_mine_score));
		assertEquals("40", text(activity, R.id.tv_mine_money));
		// The stored money of 1200 shows as 12, a hundredth of it.
		assertEquals("12", text(activity, R.id.tv_mine_balance));
		// The cash field shows the stored generalizeCoins value of 3.
		assertEquals("3", text(activity, R.id.tv_mine_cash));

		// The user lets the app read pictures, taps the avatar and picks a picture.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// With the permission granted, the avatar tap starts the picker for a result and does not
		// ask for permission first.
		click(activity, R.id.iv_mine_icon);
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		// The result is later delivered with this request's own intent, so the request code
		// asserted here is the one the fragment waits for.
		assertEquals(10607, picker.requestCode);
		File picture = File.createTempFile("face", ".png");
		byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGM4ISeHFTEMLQkAkL9BAbKfPiIAAAAASUVORK5CYII=");
		// The decoded PNG bytes are written to a temp file, because the picker returns file paths
		// and not image data.
		Files.write(picture.toPath(), png);
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(picture.getPath());
		// Answers the picker as it would answer: RESULT_OK with a data extra holding the list of
		// picked paths.
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));

		// Waits until the user's icon differs from the seeded one, which happens only after the
		// upload succeeds and the profile is updated.
		settleUntil(() -> !UserCenter.getInstance().getUser().getUserIcon().equals("http://x/old.png"));
		String icon = UserCenter.getInstance().getUser().getUserIcon();
		assertTrue(icon, icon.endsWith(".png") && icon.contains("/upload/"));
		// The bytes served at the new address equal the file that was picked, so the upload stored
		// the picture unchanged.
		assertArrayEquals(png, read(icon));
		ImageView shown = (ImageView) activity.findViewById(R.id.iv_mine_icon);
		// The test treats a ColorDrawable as not yet showing the new picture and waits until
		// something else is set.
		settleUntil(() -> !(shown.getDrawable() instanceof ColorDrawable));
		assertFalse(shown.getDrawable() instanceof ColorDrawable);
	}

	@Test
	public void opensTheScreensListedOnIt() {
		MainPageActivity activity = mineTab();
		// Each row lists the view to tap, the screen class expected to start, the int extra key to
		// check (or null), and that extra's expected value.
		Object[][] entries = {
				{ R.id.img_set, SettingsActivity.class, null, 0 },
				{ R.id.img_identify, MineIdentifyActivity.class, null, 0 },
				{ R.id.rl_user_info_enter, MyInfoActivity.class, null, 0 },
				{ R.id.ly_mine_identify, MineIdentifyActivity.class, null, 0 },
				{ R.id.tv_sign_up, MineSignActivity.class, null, 0 },
				{ R.id.ll_mine_money, MyMoneyActivity.class, null, 0 },
				{ R.id.ll_mine_balance, MyBalanceActivity.class, null, 0 },
				{ R.id.tv_mine_score, MyScoreActivity.class, null, 0 },
				{ R.id.tv_score_rules, WordViewActivity.class, "word_type", 2 },
				{ R.id.tv_money_rules, WordViewActivity.class, "word_type", 3 },
				{ R.id.ll_mine_community, MyCommunityActivity.class, null, 0 },
				{ R.id.ll_mine_focus, MyEliteActivity.class, "elite_flag", 10 },
				{ R.id.ll_mine_follows, MyEliteActivity.class, "elite_flag", 11 },
				{ R.id.ll_mine_pro, MyProductActivity.class, "follow_flag", 1 },
				{ R.id.ll_mine_release_pro, MyProductActivity.class, "follow_flag", 2 },
				{ R.id.ll_mine_elite, EmployActivity.class, "employ_flag", 3 },
				{ R.id.ll_mine_release_employ, EmployActivity.class, "employ_flag", 2 },
				{ R.id.ll_mine_action, ActionActivity.class, "action_flag", 12 },
				{ R.id.ll_mine_release_note, ActionActivity.class, "action_flag", 11 },
				{ R.id.ll_mine_firm, MyCompanyActivity.class, null, 0 },
				{ R.id.ll_mine_release_headline, MyHeadLineActivity.class, null, 0 } };
		// Clears the screens started while setting up the tab, so that the first tap's intent is
		// not confused with an earlier one.
		shadowOf(activity).clearNextStartedActivities();
		for (Object[] entry : entries) {
			click(activity, (Integer) entry[0]);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			// A tap that starts nothing compares null with the expected class name, so the failure
			// names the row's class instead of throwing.
			assertEquals(((Class<?>) entry[1]).getName(), intent == null ? null : intent.getComponent().getClassName());
			if (entry[2] != null) {
				// Reads the extra with a default of -1, so a missing extra fails against the
				// expected value.
				assertEquals(entry[3], intent.getIntExtra((String) entry[2], -1));
			}
		}
	}

	@Test
	public void itsLowerRowsScrollIntoTheWindow() {
		MainPageActivity activity = mineTab();
		View share = activity.findViewById(R.id.mine_rel_share);
		// The share row starts outside the visible window.
		assertFalse(share.getGlobalVisibleRect(new Rect()));
		// As a focus moving to the row: only a scrolling parent can bring it into the window.
		share.requestRectangleOnScreen(new Rect(0, 0, share.getWidth(), share.getHeight()), true);
		// The row now lies inside the window, so it sits within a scrolling parent.
		assertTrue(share.getGlobalVisibleRect(new Rect()));
	}
}
