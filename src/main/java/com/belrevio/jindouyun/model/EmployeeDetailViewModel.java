/*
 * Keeps a recruit detail from "getHomeEmployeeDetail" in recruit and a collection record from
 * "addCollection" in mCollection; other tasks leave both fields unchanged.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class EmployeeDetailViewModel extends CreditViewModel {
	public RsRecruit recruit;
	public Collection mCollection;
	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		// Only one branch runs per task, so the other field keeps its earlier value.
		if (token.method.equals("getHomeEmployeeDetail")) {
			recruit = (RsRecruit) mServiceResponse.getResponse();
		}else if (token.method.equals("addCollection")) {
			mCollection = (Collection) mServiceResponse.getResponse();
		}
	}

}
