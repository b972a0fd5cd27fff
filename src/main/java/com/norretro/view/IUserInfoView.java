/*
 * Callback delivering the loaded RsUser to the implementing view on success.
 */
package com.norretro.view;

import com.belrevio.jindouyun.networkservice.model.RsUser;

public interface IUserInfoView {
	
	void success(RsUser data);

}
