/*
 * When task.method is commitReport, paddingResult casts the ServiceResponse payload to String and
 * stores it in result. Other methods leave result unchanged.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class ReportViewModel extends CreditViewModel {

	public String result;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		if (task.method.equals("commitReport")) {
			result = (String)response.getResponse();
		}
	}

}
