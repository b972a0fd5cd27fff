package com.belrevio.jindouyun.networkservice.model;

/**
 * Reply of user/getUserInfo.do read with Gson: the user sits under "result".
 */
public class NewUserInfo {
    private User result;

    public User getResult() {
        return result;
    }

    public void setResult(User result) {
        this.result = result;
    }
}
