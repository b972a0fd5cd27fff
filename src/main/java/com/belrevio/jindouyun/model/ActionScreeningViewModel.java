package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.lang.reflect.Member;

public class ActionScreeningViewModel extends CreditViewModel {
	public Member member;

	/**
	 * Only "doLogin" fills member. Other methods leave it unchanged.
	 */
	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		if(token.method.equals("doLogin")){
			// The payload must be the imported Member type, or ClassCastException is thrown.
			member = (Member) mServiceResponse.getResponse();
		}
	}
	

}
