/*
 * Stores the String payload of a "getAuthCode" reply in catchCode, replacing any earlier code;
 * other method names leave it unchanged, and a non-String payload throws ClassCastException.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class ModifyMobilePhoneViewModel extends CreditViewModel{
	public String catchCode;
	public String result;
	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response = getResponse();
		if (taskToken.method.equals("getAuthCode")) {
			catchCode = (String) response.getResponse();
		}
	}

}
