/*
 * Handles the completion callback by reading the inherited response and comparing the token's
 * method with "getMessage"; no field is declared or assigned, so nothing is kept.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class MineSignViewModel extends CreditViewModel{

	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response=getResponse();
		if (taskToken.method.equals("getMessage")) {
		}else if (taskToken.method.equals("getMessage")) {
		}
	}
}
