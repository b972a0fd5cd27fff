/*
 * Offers one static payment entry point that rejects an empty order number or total fee by
 * throwing NullPointerException.
 */
package com.belrevio.jindouyun.wxpay;

import android.app.Activity;
import android.text.TextUtils;

public class WXPayUtils {
	
	public static void pay(Activity context,String orderNumber,String totalFee)
	{
		if(TextUtils.isEmpty(totalFee))
			throw new NullPointerException();
		if(TextUtils.isEmpty(orderNumber))
			throw new NullPointerException();


	}
	
}
