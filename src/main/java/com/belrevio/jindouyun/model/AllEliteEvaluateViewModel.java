/*
 * Stores the evaluation list from a finished "eliteEvaluateLIst" task in rsEvaluates, matching
 * that exact spelling; other method names change nothing.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsEvaluate;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class AllEliteEvaluateViewModel extends CreditViewModel{
	public List<RsEvaluate> rsEvaluates;
	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		if (token.method.equals("eliteEvaluateLIst")) {
			// Elements are not type-checked by this cast.
			rsEvaluates = (List<RsEvaluate>) mServiceResponse.getResponse();
		}
	}
}
