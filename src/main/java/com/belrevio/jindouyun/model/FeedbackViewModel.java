package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.lang.reflect.Member;

public class FeedbackViewModel extends CreditViewModel {
	public Member member;

	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		// member changes only on "doLogin". Other methods keep the earlier value.
		if(token.method.equals("doLogin")){
			member = (Member) mServiceResponse.getResponse();
		}
	}
}
