/*
 * Serializable holder that pairs one Red with the list of RedReceiveUser entries, each exposed by
 * a plain getter and setter.
 */
package com.norretro.bean;

import java.io.Serializable;
import java.util.List;

public class RedPicketDetailBean implements Serializable {
	private Red redPacket;
	private List<RedReceiveUser> revceiveUser;

	public List<RedReceiveUser> getRevceiveUser() {
		return revceiveUser;
	}

	public void setRevceiveUser(List<RedReceiveUser> revceiveUser) {
		this.revceiveUser = revceiveUser;
	}

	public Red getRedPacket() {
		return redPacket;
	}

	public void setRedPacket(Red redPacket) {
		this.redPacket = redPacket;
	}

}
