package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.lang.reflect.Member;

public class ExpressViewModel extends CreditViewModel {
	public Member member;

	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		// member is assigned only for "doLogin". The payload must be the imported Member type.
		if(token.method.equals("doLogin")){
			member = (Member) mServiceResponse.getResponse();
		}
	}
}
