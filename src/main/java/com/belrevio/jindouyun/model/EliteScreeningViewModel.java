/*
 * Stores the logged-in user from a finished "doLogin" task in member and ignores all other tasks.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class EliteScreeningViewModel extends CreditViewModel {
public RsUser member;

	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		if(token.method.equals("doLogin")){
			// Throws ClassCastException if the payload is not an RsUser.
			member = (RsUser) mServiceResponse.getResponse();
		}
	}
}
