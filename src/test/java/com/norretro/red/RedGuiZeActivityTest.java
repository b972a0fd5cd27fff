/*
 * Checks that the send form's rules link starts the rules screen. It then opens that screen
 * directly, gathers all its visible text, and closes it with the back arrow.
 */
package com.norretro.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

/**
 * The red packet form's 规则 opens RedGuiZeActivity, which shows the rules; its back arrow closes it.
 */
public class RedGuiZeActivityTest extends ScreenTest {

	/**
	 * Walks the view tree depth first, appending each TextView's text followed by a newline.
	 * Containers add no text themselves, so the result is every text in layout order.
	 */
	private static String texts(View view) {
		StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return sb.toString();
	}

	@Test
	public void showsTheRules() {
		loggedIn("{\"userId\":1,\"userType\":1,\"coins\":100}");
		SendRedActivity form = open(SendRedActivity.class);
		click(form, R.id.sendred_tv_guize);
		assertEquals(RedGuiZeActivity.class.getName(), started(form));

		// The form's launch is only checked by name, so the rules screen is opened separately with
		// an empty intent.
		RedGuiZeActivity rules = open(RedGuiZeActivity.class, new Intent());
		String shown = texts(rules.getWindow().getDecorView());
		// The collected text is passed as the assertion message, so it is printed when the check
		// fails.
		assertTrue(shown, shown.contains("红包规则") && shown.contains("平均每个红包不少于10金币"));
		click(rules, R.id.sendred_iv_back);
		assertTrue(rules.isFinishing());
	}
}
