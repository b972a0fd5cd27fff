/*
 * Keeps the logged-in user from a finished "doLogin" task in member; any other task leaves member
 * unchanged.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class CompanyScreeningViewModel extends CreditViewModel {
public RsUser member;

	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		if(token.method.equals("doLogin")){
			// A payload of another type throws ClassCastException.
			member = (RsUser) mServiceResponse.getResponse();
		}
	}
}
