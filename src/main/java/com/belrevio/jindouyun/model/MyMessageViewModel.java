/*
 * Stores the RsMessage list from a "getMessage" reply in messages; other method names leave the
 * field unchanged, and the cast does not check element types.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsMessage;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class MyMessageViewModel extends CreditViewModel{
	public List<RsMessage>  messages;
	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response=getResponse();
		if (taskToken.method.equals("getMessage")) {
			messages=(List<RsMessage> )response.getResponse();
		}
	}
}
