/*
 * Handles each finished task only by calling getResponse and ignoring what it returns.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.tasktool.TaskToken;

public class EasyCreditViewModel extends CreditViewModel {

	@Override
	public void paddingResult(TaskToken token) {
		getResponse();
	}

}
