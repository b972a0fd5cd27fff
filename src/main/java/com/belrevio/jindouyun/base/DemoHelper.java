package com.belrevio.jindouyun.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * The chat side of the app: the chat login state and the signed-in chat user's name, nick name
 * and avatar, kept on the device.
 */
public class DemoHelper {

	private static final String PREFS = "chat_user";
	private static final String KEY_USER_NAME = "current_user_name";

	private static DemoHelper instance;

	private Context appContext;
	private UserProfileManager userProfileManager;

	private DemoHelper() {
	}

	public static synchronized DemoHelper getInstance() {
		if (instance == null) {
			instance = new DemoHelper();
		}
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
		userProfileManager = new UserProfileManager();
	}

	/** True while the chat service has a signed-in user. */
	public boolean isLoggedIn() {
		return EMClient.getInstance().isLoggedInBefore();
	}

	/** Signs out of the chat service and forgets the chat user kept here. */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		userProfileManager.reset();
		prefs().edit().remove(KEY_USER_NAME).apply();
		EMClient.getInstance().logout(unbindDeviceToken, callback);
	}

	public UserProfileManager getUserProfileManager() {
		return userProfileManager;
	}

	public void setCurrentUserName(String userName) {
		prefs().edit().putString(KEY_USER_NAME, userName).apply();
	}

	private SharedPreferences prefs() {
		return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The signed-in chat user's nick name and avatar. */
	public class UserProfileManager {

		private static final String KEY_NICK = "current_user_nick";
		private static final String KEY_AVATAR = "current_user_avatar";

		public void updateCurrentUserNickName(String nickName) {
			prefs().edit().putString(KEY_NICK, nickName).apply();
		}

		public void setCurrentUserAvatar(String avatar) {
			prefs().edit().putString(KEY_AVATAR, avatar).apply();
		}

		public String getCurrentUserNick() {
			return prefs().getString(KEY_NICK, null);
		}

		/** Takes the nick name and avatar from the app's signed-in user, if there is one. */
		public void asyncGetCurrentUserInfo() {
			RsUser user = UserCenter.getInstance().getUser();
			if (user != null) {
				updateCurrentUserNickName(user.getNickName());
				setCurrentUserAvatar(user.getUserIcon());
			}
		}

		void reset() {
			prefs().edit().remove(KEY_NICK).remove(KEY_AVATAR).apply();
		}
	}
}
