// Stand-in for com.hyphenate.easeui.utils.EaseUserUtils of the EaseUI kit (Hyphenate). With no
// user-profile provider, a name that is not known yet gets a plain user of that name, as the EaseUI
// demo does; the same name gives the same user afterwards.
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

public class EaseUserUtils {

    private static final Map<String, EaseUser> USERS = new HashMap<String, EaseUser>();

    public static synchronized EaseUser getUserInfo(String username) {
        if (username == null) {
            return null;
        }
        EaseUser user = USERS.get(username);
        if (user == null) {
            user = new EaseUser(username);
            USERS.put(username, user);
        }
        return user;
    }
}
