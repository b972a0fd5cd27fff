/*
 * Keeps an elite from "getEliteImg" in elite and a status string from "commitEliteJudge" in
 * result; other tasks change neither field.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class EliteEvaluateViewModel extends CreditViewModel {
	public RsElite elite;
	public String result;

	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		// A payload of the wrong type for the matched branch throws ClassCastException.
		if (token.method.equals("getEliteImg")) {
			elite = (RsElite) mServiceResponse.getResponse();
		} else if (token.method.equals("commitEliteJudge")) {
			result = (String) mServiceResponse.getResponse();
		}
	}

}
