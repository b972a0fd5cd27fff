/*
 * Callback delivering a Red bean with outTradeNo and signStr strings.
 */
package com.norretro.view;

import com.norretro.bean.Red;

public interface ISendRedView {
	
	void success(Red bean,String outTradeNo,String signStr);
}
