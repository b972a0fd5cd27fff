/*
 * Callback delivering a loaded RedPicketDetailBean once the request succeeds.
 */
package com.norretro.view;

import com.norretro.bean.RedPicketDetailBean;

public interface IGetRedDetailView {
	
	void success(RedPicketDetailBean bean);
}
