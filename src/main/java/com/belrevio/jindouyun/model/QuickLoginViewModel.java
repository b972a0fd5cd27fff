/*
 * Stores a User: paddingResult casts the ServiceResponse payload into user only when task.method
 * is quickLogin.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.User;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class QuickLoginViewModel extends CreditViewModel {

	public User user;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		// Any other method name leaves user holding its previous value.
		if (task.method.equals("quickLogin")) {
			user = (User) response.getResponse();
		}
	}

}
