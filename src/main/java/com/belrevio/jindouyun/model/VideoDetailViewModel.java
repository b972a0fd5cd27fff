/*
 * Holds an RsTopic and a String result: getCommunityDetail fills rsTopic, while commitAgree and
 * translateTopic both write their String payload into result.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class VideoDetailViewModel extends CreditViewModel {

	public RsTopic rsTopic;

	public String result;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		// Because commitAgree and translateTopic share result, it holds the payload of whichever
		// of the two was handled last.
		if (task.method.equals("getCommunityDetail")) {
			rsTopic = (RsTopic) response.getResponse();
		} else if (task
				.method.equals("commitAgree")||task.method.equals("translateTopic")) {
			result = (String) response.getResponse();
		}
	}

}
