// Stand-in for com.hyphenate.chat.EMChatManager of the Hyphenate (Easemob) chat SDK. The stand-in
// keeps no database, so conversations exist only in memory and loading them reads nothing; it only
// notes that the signed-in user's conversations are loaded, as the SDK does. It is also the chat
// server: every message sent in this process is kept here, so the receiver sees it in its own
// conversation with the sender once signed in. Send callbacks come on the main thread, after the
// call returns.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {

    // Error code as the SDK's EMError numbers it.
    private static final int USER_NOT_LOGIN = 201;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private boolean conversationsLoaded;

    EMChatManager() {
    }

    public void loadAllConversations() {
        conversationsLoaded = EMClient.getInstance().isLoggedInBefore();
    }

    void unload() {
        conversationsLoaded = false;
    }

    /**
     * The signed-in user's conversation with username; null when they have no messages and
     * createIfNotExists is false.
     */
    public EMConversation getConversation(String username, EMConversation.EMConversationType type,
            boolean createIfNotExists) {
        String id = username == null ? null : username.trim().toLowerCase();
        if (!createIfNotExists && messagesWith(id).isEmpty()) {
            return null;
        }
        return new EMConversation(id, this);
    }

    /** Delivers the message when a user is signed in; it fails otherwise. */
    public void sendMessage(final EMMessage message) {
        final boolean sent = EMClient.getInstance().isLoggedInBefore() && message.getFrom() != null
                && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
        message.setStatus(sent ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        if (sent) {
            synchronized (messages) {
                messages.add(message);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.getMessageStatusCallback();
                if (callback == null) {
                    return;
                }
                if (sent) {
                    callback.onSuccess();
                } else {
                    callback.onError(USER_NOT_LOGIN, "User is not logged in");
                }
            }
        });
    }

    /** The messages between the signed-in user and username, oldest first. */
    List<EMMessage> messagesWith(String username) {
        String me = EMClient.getInstance().getCurrentUser();
        List<EMMessage> result = new ArrayList<EMMessage>();
        if (me == null || username == null) {
            return result;
        }
        synchronized (messages) {
            for (EMMessage message : messages) {
                if ((me.equals(message.getFrom()) && username.equals(message.getTo()))
                        || (username.equals(message.getFrom()) && me.equals(message.getTo()))) {
                    result.add(message);
                }
            }
        }
        return result;
    }
}
