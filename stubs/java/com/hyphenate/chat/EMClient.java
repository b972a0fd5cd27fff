// Stand-in for com.hyphenate.chat.EMClient of the Hyphenate (Easemob) chat SDK. There is no chat
// server here: a user signs in with any non-empty user name and password, and the session lives in
// memory until logout. Callbacks come on the main thread, after the call returns.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {

    // Error codes as the SDK's EMError numbers them.
    private static final int USER_ALREADY_LOGIN = 200;
    private static final int INVALID_USER_NAME = 101;
    private static final int INVALID_PASSWORD = 102;

    private static final EMClient INSTANCE = new EMClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EMChatManager chatManager = new EMChatManager();
    private final EMPushManager pushManager = new EMPushManager();
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public void login(final String userName, String password, final EMCallBack callback) {
        final int code;
        final String message;
        if (currentUser != null) {
            code = USER_ALREADY_LOGIN;
            message = "User is already logged in";
        } else if (userName == null || userName.trim().length() == 0) {
            code = INVALID_USER_NAME;
            message = "Invalid user name";
        } else if (password == null || password.length() == 0) {
            code = INVALID_PASSWORD;
            message = "Invalid password";
        } else {
            code = 0;
            message = null;
            currentUser = userName.trim().toLowerCase();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, message);
                }
            }
        });
    }

    /** Ends the session; unbindToken is about push tokens, which this stand-in has none of. */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        currentUser = null;
        chatManager.unload();
        pushManager.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The signed-in user name (lower case, as the SDK keeps it), or null. */
    public String getCurrentUser() {
        return currentUser;
    }
}
