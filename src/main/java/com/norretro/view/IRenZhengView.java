/*
 * Callback delivering a single success message string to the view.
 */
package com.norretro.view;

public interface IRenZhengView {
	
	void success(String message);

}
