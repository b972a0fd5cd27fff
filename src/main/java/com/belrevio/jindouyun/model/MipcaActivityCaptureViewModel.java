/*
 * Handles the completion callback by reading the inherited response and checking for method
 * "doLogin"; the class declares no fields, so no reply is stored.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class MipcaActivityCaptureViewModel extends CreditViewModel{

	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response=getResponse();
		//登录请求回调
		if (taskToken.method.equals("doLogin")) {
		}
	}
}
