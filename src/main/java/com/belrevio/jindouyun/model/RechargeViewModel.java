package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.tasktool.TaskToken;

public class RechargeViewModel extends CreditViewModel {

	/**
	 * No field is set from the reply, whatever the method.
	 */
	@Override
	public void paddingResult(TaskToken task) {
		getResponse();
	}

}
