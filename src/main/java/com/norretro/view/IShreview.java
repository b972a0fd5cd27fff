/*
 * Callback delivering a success message together with an images string.
 */
package com.norretro.view;

public interface IShreview {
	
	void success(String message,String images);


}
