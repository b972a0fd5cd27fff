/*
 * Handles the completion callback only by reading the inherited response; no field is assigned
 * from it, whatever the token's method.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class ModifyPasswordViewModel extends CreditViewModel{
	public String result;
	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response = getResponse();
	}

}
