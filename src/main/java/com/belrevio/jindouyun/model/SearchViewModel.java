/*
 * Stores an RsUser: when task.method is doLogin, paddingResult casts the ServiceResponse payload
 * into member.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class SearchViewModel extends CreditViewModel {

	public RsUser member;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		// Other method names leave member unchanged. A null payload simply sets member to null.
		if (task.method.equals("doLogin")) {
			member = (RsUser) response.getResponse();
		}
	}

}
