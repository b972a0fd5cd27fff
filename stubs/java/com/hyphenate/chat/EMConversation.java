// Stand-in for com.hyphenate.chat.EMConversation of the Hyphenate (Easemob) chat SDK: the
// signed-in user's messages with one other user, read from the chat manager's in-memory store.
package com.hyphenate.chat;

import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat
    }

    private final String conversationId;
    private final EMChatManager chatManager;

    EMConversation(String conversationId, EMChatManager chatManager) {
        this.conversationId = conversationId;
        this.chatManager = chatManager;
    }

    /** The other user's name. */
    public String conversationId() {
        return conversationId;
    }

    /** The messages between the signed-in user and the other user, oldest first. */
    public List<EMMessage> getAllMessages() {
        return chatManager.messagesWith(conversationId);
    }
}
