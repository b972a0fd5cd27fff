/*
 * Routes a finished task's payload by method name: six activity list queries all write rsActions,
 * while "deleteAction" fills result with a string and "addCollection" fills collection.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.RsActivity;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class ActionViewModel extends CreditViewModel {
	public List<RsActivity> rsActions;
	public String result;
	public Collection collection;
	
	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		// The list query that finished last wins, so a screen that issues getActionsByHot after
		// getActions sees only the hot list. The cast is unchecked, so a list of another element
		// type fails only when an element is read.
		if (token.method.equals("getActions") || token.method.equals("getActionsByDistance") || token.method.equals("getActionsByHot") || token.method.equals("getActionsByAdapter") || token.method.equals("getCollectAction") || token.method.equals("getMyActions")) {
			rsActions = (List<RsActivity>) mServiceResponse.getResponse();
		}else if (token.method.equals("deleteAction")) {
			result = (String) mServiceResponse.getResponse();
		}else if (token.method.equals("addCollection")) {
			collection = (Collection) mServiceResponse.getResponse();
		}
	}
}
