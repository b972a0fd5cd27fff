/*
 * Keeps two results: doRegister stores a User payload in result, and getAuthCode stores a String
 * payload in catchCode.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.User;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class RegisterViewModel extends CreditViewModel {

	public String catchCode;

	public User result;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		// One call fills at most one field, and the other keeps its earlier value.
		if (task.method.equals("doRegister")) {
			result = (User) response.getResponse();
		} else if (task.method.equals("getAuthCode")) {
			catchCode = (String) response.getResponse();
		}
	}

}
