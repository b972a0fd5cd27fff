/*
 * Callback delivering a list of strings once the request succeeds.
 */
package com.norretro.view;

import java.util.List;

public interface IRenZhengSearchView {
	
	void success(List<String> data);


}
