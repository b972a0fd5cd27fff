/*
 * Opens the draw rules screen, checks that the rule texts appear among its views, and that the
 * back arrow finishes the screen.
 */
package com.norretro;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

/**
 * The prize draw's 规则 page, CJGZActivity, shows the draw rules; its back arrow closes it.
 */
public class CJGZActivityTest extends ScreenTest {

	private static String texts(View view) {
		// Walks the view tree depth first, appending each TextView's text followed by a newline,
		// so the whole screen can be searched as one string.
		StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return sb.toString();
	}

	@Test
	public void showsTheRules() {
		CJGZActivity rules = open(CJGZActivity.class);
		String shown = texts(rules.getWindow().getDecorView());
		assertTrue(shown, shown.contains("抽奖规则") && shown.contains("抽奖机会用完后不能再抽奖"));
		click(rules, R.id.cjgz_iv_back);
		assertTrue(rules.isFinishing());
	}
}
