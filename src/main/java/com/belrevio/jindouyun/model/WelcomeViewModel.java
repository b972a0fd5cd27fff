/*
 * Stores the payload of the response from getResponse: a doLogin payload goes to member as an
 * RsUser, and a getSetting payload goes to setting as a Setting.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.networkservice.model.Setting;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class WelcomeViewModel extends CreditViewModel {

	public RsUser member;

	public Setting setting;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		// At most one field changes per call, and an unmatched method keeps both fields as they
		// were.
		if (task.method.equals("doLogin")) {
			member = (RsUser) response.getResponse();

		} else if (task.method.equals("getSetting")) {
			setting = (Setting) response.getResponse();
		}
	}

}
