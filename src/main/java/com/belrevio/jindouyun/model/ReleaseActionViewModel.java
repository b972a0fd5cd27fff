/*
 * When task.method is upLoadImg, paddingResult stores the String payload in result. It sets
 * nothing for releaseAction or for any other method.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class ReleaseActionViewModel extends CreditViewModel {

	public String result;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		if (task.method.equals("upLoadImg")) {
			result = (String) response.getResponse();
		}
		if (task.method.equals("releaseAction")) {
		}
	}

}
