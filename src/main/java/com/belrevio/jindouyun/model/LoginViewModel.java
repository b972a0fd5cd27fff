package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class LoginViewModel extends CreditViewModel{
	public String catchCode;
	public RsUser user;

	/**
	 * Password login, quick login and third-party login replies land in user. Method names must match
	 * exactly, since String.equals is case-sensitive.
	 */
	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response = getResponse();
		//登录请求回调
		if (taskToken.method.equals("doLogin") || taskToken.method.equals("thirdPartyLogin") || taskToken.method.equals("quickLogin")) {
			user = (RsUser) response.getResponse();
		}else if (taskToken.method.equals("getAuthCode")) {
			catchCode = (String) response.getResponse();
		}
	}
}
