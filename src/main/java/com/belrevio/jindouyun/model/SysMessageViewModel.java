/*
 * Keeps a message list: for getPersonMessage, paddingResult casts the payload into messages. The
 * cast checks only that the payload is a List, not its element type, and other methods change
 * nothing.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsMessage;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class SysMessageViewModel extends CreditViewModel {

	public List<RsMessage> messages;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		if (task.method.equals("getPersonMessage")) {
			messages = (List<RsMessage>) response.getResponse();
		}
	}
}
