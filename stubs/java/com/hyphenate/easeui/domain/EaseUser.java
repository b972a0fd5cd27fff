// Stand-in for com.hyphenate.easeui.domain.EaseUser of the EaseUI kit (Hyphenate): a chat user.
package com.hyphenate.easeui.domain;

public class EaseUser {

    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
