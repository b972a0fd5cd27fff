/*
 * Checks the personal info screen's avatar change and its nick name display. Both tests go through
 * cropAvatar, which feeds the gallery pick and then the crop result back into the same activity.
 * After settling, each test expects the upload success toast. With a logged-in user, the stored
 * user's icon must also become an uploaded avatar URL.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupWindow;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.base.UserCenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * A user's info screen shows the nick name it is given and changes the avatar by a picked, cropped
 * picture, also with no user logged in.
 */
public class PersonInfoActivityTest extends ScreenTest {

	/** Picks a picture from the avatar's popup and crops it, as the user does. */
	static void cropAvatar(PersonInfoActivity a) {
		// The head icon opens a popup; the picker button inside it is what starts the gallery
		// request.
		click(a, R.id.activity_mine_personalmsg_headicon_iv);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.pickPhotoBtn).performClick();
		ShadowActivity screen = shadowOf(a);
		Intent pick = screen.getNextStartedActivityForResult().intent;
		// The picked picture's result must be delivered before the crop request exists, because
		// the crop intent is only started in answer to it.
		screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = screen.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The cropper's answer carries a 30 by 30 bitmap under the "data" extra rather than a URI.
		screen.receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void aLoggedOutUserUploadsTheCroppedAvatar() {
		// No users are seeded and no one is logged in, yet the upload is still expected to report
		// success.
		backend("{\"users\":[]}");
		PersonInfoActivity a = open(PersonInfoActivity.class);
		cropAvatar(a);
		settle();
		assertEquals("上传头像成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsTheNickNameAndUploadsACroppedAvatar() {
		backend("{\"users\":[{\"userId\":1,\"nickName\":\"张三\"}]}");
		loggedIn("{\"userId\":1,\"nickName\":\"张三\"}");
		PersonInfoActivity a = open(PersonInfoActivity.class, new Intent().putExtra("nick_name", "张三").putExtra("icon_url", ""));
		assertEquals("张三", text(a, R.id.activity_mine_personalmsg_nickname_et));

		cropAvatar(a);
		settle();
		assertEquals("上传头像成功", ShadowToast.getTextOfLatestToast());
		String icon = UserCenter.getInstance().getUser().getUserIcon();
		// The icon is passed as the assertion message, so a mismatch prints the actual URL. The
		// pattern asks for an upload path ending in digits followed by _avatar_image.png.
		assertTrue(icon, icon.matches("http://.*/jindouyun-server/upload/\\d+_avatar_image\\.png"));
	}
}
