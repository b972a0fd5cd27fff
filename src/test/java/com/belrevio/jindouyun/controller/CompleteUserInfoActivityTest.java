package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

/** CompleteUserInfoActivity (nothing in the app opens it): done with nothing changed, the main page opens. */
public class CompleteUserInfoActivityTest extends ScreenTest {

	@Test
	public void doneGoesToTheMainPage() {
		loggedIn("{\"userId\":1,\"userName\":\"13900000001\",\"nickName\":\"Ann\"}");
		CompleteUserInfoActivity complete = open(CompleteUserInfoActivity.class);
		click(complete, R.id.complete_btn);
		assertEquals(MainPageActivity.class.getName(), started(complete));
	}
}
