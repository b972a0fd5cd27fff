/*
 * Callback delivering the two success values as strings: redMoney and sharedMoney.
 */
package com.norretro.view;

public interface IGetRedView {

	void success(String redMoney,String sharedMoney);
}
