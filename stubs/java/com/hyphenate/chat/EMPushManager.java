// Stand-in for com.hyphenate.chat.EMPushManager of the Hyphenate (Easemob) chat SDK: keeps the
// nick name shown in push notifications for the signed-in user.
package com.hyphenate.chat;

public class EMPushManager {

    private String pushNickname;

    EMPushManager() {
    }

    /** False when no user is signed in or the name is empty; otherwise keeps it. */
    public boolean updatePushNickname(String nickname) {
        if (!EMClient.getInstance().isLoggedInBefore() || nickname == null || nickname.length() == 0) {
            return false;
        }
        pushNickname = nickname;
        return true;
    }

    void clear() {
        pushNickname = null;
    }
}
