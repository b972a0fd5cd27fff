// Stand-in for com.hyphenate.chat.EMTextMessageBody of the Hyphenate (Easemob) chat SDK: the text
// of a text message.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
