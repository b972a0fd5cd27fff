/*
 * Stores the String payload of a "modifyCompanyInfo" reply in result; other methods leave it
 * unchanged, and a non-String payload throws ClassCastException at the cast.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class ModifyCompanyNameViewModel extends CreditViewModel{
	public String result;

	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response = getResponse();
		if (taskToken.method.equals("modifyCompanyInfo")) {
			result = (String) response.getResponse();
		}
	}

}
