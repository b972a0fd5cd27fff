/*
 * Handles the completion callback only by reading the inherited response; user is not assigned
 * from it, whatever the token's method.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.User;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class ModifyUserInfoViewModel extends CreditViewModel{
	public User user;

	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response = getResponse();
	}

}
