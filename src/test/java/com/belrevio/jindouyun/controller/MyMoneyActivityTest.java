package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.networkservice.model.RsDeal;

import org.junit.Test;

/** J50: the coins come from the stand-in's record of the user, with the coin deals listed. */
public class MyMoneyActivityTest extends ScreenTest {

	@Test
	public void showsTheCoinsAndTheCoinDeals() {
		backend(MyBalanceActivityTest.SEED);
		loggedIn("{\"userId\":7,\"money\":\"0\",\"coins\":0}");
		MyMoneyActivity screen = open(MyMoneyActivity.class);
		settleUntil(() -> "40".equals(text(screen, R.id.tv_my_money)) && MyBalanceActivityTest.listOf(screen) != null);
		assertEquals("40", text(screen, R.id.tv_my_money));
		ListAdapter deals = MyBalanceActivityTest.listOf(screen);
		assertEquals(2, deals.getCount());
		assertEquals(3, ((RsDeal) deals.getItem(0)).getDealId());
	}
}
