/*
 * Keeps the topic returned by a finished "getCommunityDetail" task in rsTopic, and leaves it
 * untouched for any other task.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class BigPhotoViewModel extends CreditViewModel{

	public RsTopic rsTopic;
	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		if (token.method.equals("getCommunityDetail")) {
			// A null payload clears rsTopic.
			rsTopic = (RsTopic) mServiceResponse.getResponse();
		}
		}
}
