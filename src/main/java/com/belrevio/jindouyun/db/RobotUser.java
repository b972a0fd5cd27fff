/*
 * Represents a chat robot contact as an EaseUser with a lower-cased username.
 */
package com.belrevio.jindouyun.db;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
