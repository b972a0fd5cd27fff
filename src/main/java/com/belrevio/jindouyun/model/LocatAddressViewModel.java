/*
 * Keeps the user from a login reply: when the token's method equals "doLogin", the payload is cast
 * to RsUser and stored in member, and other methods leave it unchanged.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class LocatAddressViewModel extends CreditViewModel{
	public RsUser member;

	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response = getResponse();
		//登录请求回调
		if (taskToken.method.equals("doLogin")) {
			member = (RsUser) response.getResponse();
		}
	}
}
