/*
 * Stores the payload of a finished task in a field chosen by the task's method name: an activity
 * detail in activity, a join status string in result, or a collection record in mCollection.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.RsActivity;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class ActionDetailViewModel extends CreditViewModel {
	public RsActivity activity;
	public String result;
	public Collection mCollection;
	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		// Any other method name leaves all three fields as they were, so each field keeps the last
		// payload of its own kind.
		if (token.method.equals("getActionDetail")) {
			activity = (RsActivity) mServiceResponse.getResponse();
		}else if (token.method.equals("joinActionStatus")) {
			result = (String) mServiceResponse.getResponse();
		}else if (token.method.equals("addCollection")) {
			mCollection = (Collection) mServiceResponse.getResponse();
		}
	}
}
