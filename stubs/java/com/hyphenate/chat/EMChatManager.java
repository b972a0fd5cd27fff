// Stand-in for com.hyphenate.chat.EMChatManager of the Hyphenate (Easemob) chat SDK. The stand-in
// keeps no database, so conversations exist only in memory and loading them reads nothing; it only
// notes that the signed-in user's conversations are loaded, as the SDK does.
package com.hyphenate.chat;

public class EMChatManager {

    private boolean conversationsLoaded;

    EMChatManager() {
    }

    public void loadAllConversations() {
        conversationsLoaded = EMClient.getInstance().isLoggedInBefore();
    }

    void unload() {
        conversationsLoaded = false;
    }
}
