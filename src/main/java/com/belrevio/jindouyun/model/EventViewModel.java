package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.lang.reflect.Member;

public class EventViewModel extends CreditViewModel {
	public Member member;

	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		// Only "doLogin" fills member. Other methods leave it unchanged.
		if(token.method.equals("doLogin")){
			member = (Member) mServiceResponse.getResponse();
		}
	}
}
