package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class ExpressViewModel extends CreditViewModel {
	public RsUser member;

	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		// member is assigned only for "doLogin". The payload is the logged-in RsUser.
		if(token.method.equals("doLogin")){
			member = (RsUser) mServiceResponse.getResponse();
		}
	}
}
