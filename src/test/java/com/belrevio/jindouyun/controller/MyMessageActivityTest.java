package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

/**
 * My messages list the messages sent to the user (and those sent to all).
 */
public class MyMessageActivityTest extends ScreenTest {

	static final String USER = MessageActivity1Test.USER;
	static final String SEED = MessageActivity1Test.SEED;

	@Test
	public void myMessagesListTheUsersMessages() {
		backend(SEED);
		loggedIn(USER);
		MyMessageActivity mine = open(MyMessageActivity.class);
		assertEquals(4, MessageActivity1Test.rows(mine, R.id.my_message_lv).getCount());
	}
}
