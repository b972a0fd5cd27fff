/*
 * Keeps two results: doRegisterTwo stores an RsUser payload in result, and getAuthCode stores a
 * String payload in catchCode.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class RegisteTwoViewModel extends CreditViewModel {
	public String catchCode;

	public RsUser result;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		// One call fills at most one field, and the other field keeps its earlier value.
		if (task.method.equals("doRegisterTwo")) {
			result = (RsUser) response.getResponse();
		} else if (task.method.equals("getAuthCode")) {
			catchCode = (String) response.getResponse();
		}
	}

}
