/*
 * When task.method is submitComment, paddingResult casts the ServiceResponse payload to String and
 * stores it in result. Any other method leaves result as it was.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class SubmitCommentViewModel extends CreditViewModel {
	public String result;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		if (task.method.equals("submitComment")) {
			result = (String) response.getResponse();

		}

	}

}
