/*
 * Keeps a topic from "getCommunityDetail" in rsTopic, and a status string from either
 * "commitAgree" or "translateTopic" in result.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class CommunityDetailViewModel extends CreditViewModel {
	public RsTopic rsTopic;
	public String result;

	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		if (token.method.equals("getCommunityDetail")) {
			rsTopic = (RsTopic) mServiceResponse.getResponse();
		}else if (token.method.equals("commitAgree") || token.method.equals("translateTopic")) {
			result = (String) mServiceResponse.getResponse();
		}
	}

}
