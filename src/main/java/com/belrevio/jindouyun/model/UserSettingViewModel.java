/*
 * paddingResult only calls getResponse and assigns nothing, so user stays null unless it is set
 * directly.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.User;
import com.soldano.taco.tasktool.TaskToken;

public class UserSettingViewModel extends CreditViewModel {

	public User user;

	@Override
	public void paddingResult(TaskToken task) {
		getResponse();
	}

}
