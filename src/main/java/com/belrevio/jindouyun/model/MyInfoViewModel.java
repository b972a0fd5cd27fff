/*
 * Stores the RsUser from "getPersonInfo" in user and the String payload from "upLoadImg" in img;
 * each method writes only its own field, so one reply never clears the other.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class MyInfoViewModel extends CreditViewModel{
	public RsUser user;
	public String img;

	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response = getResponse();
		if (taskToken.method.equals("getPersonInfo")) {
			user = (RsUser) response.getResponse();
		}else if (taskToken.method.equals("upLoadImg")) {
			img = (String) response.getResponse();
		}
	}

}
