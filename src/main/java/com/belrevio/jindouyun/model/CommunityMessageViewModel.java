/*
 * Stores the message list from a finished "getPersonMessage" task in messages; other method names
 * leave it unchanged.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsMessage;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class CommunityMessageViewModel extends CreditViewModel {

	public List<RsMessage> messages;
	
	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		if (token.method.equals("getPersonMessage")) {
			// Unchecked cast: elements are type-checked only when read.
			messages = (List<RsMessage>) mServiceResponse.getResponse();
		}
		
	}

}
