/*
 * Routes a finished task's payload by method name: recruit list queries fill recruits,
 * "deleteRecruit" fills result with a status string, and "addCollection" fills collection.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class EmployeeViewModel extends CreditViewModel {
	public List<RsRecruit> recruits;
	public String result;
	private Collection collection;

	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		// Six list queries share recruits, so each one replaces the previous list.
		if (token.method.equals("getReleaseEmployee")|| token.method.equals("getHomeEmployee") || token.method.equals("getHomeEmployeeByDistance") ||token.method.equals("getHomeEmployeeBySalary") || token.method.equals("getCollectEmployee")|| token.method.equals("getHomeEmployeeByAdapter")) {
			// Unchecked cast: a list whose elements are not RsRecruit fails only when an element
			// is read.
			recruits = (List<RsRecruit>) mServiceResponse.getResponse();
		}else if (token.method.equals("deleteRecruit")) {
			result = (String) mServiceResponse.getResponse();
		}else if (token.method.equals("addCollection")) {
			// A payload that is not a Collection throws ClassCastException here.
			collection = (Collection) mServiceResponse.getResponse();
		}
	}

}
