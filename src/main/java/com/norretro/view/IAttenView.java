/*
 * Callback delivering a success result as isFollow and message strings.
 */
package com.norretro.view;

public interface IAttenView {

	void success(String isFollow,String message);
}
