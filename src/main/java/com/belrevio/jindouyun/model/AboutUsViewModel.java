/*
 * Handles a finished task by running the inherited paddingResult first, then calling getResponse
 * and discarding what it returns.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.tasktool.TaskToken;

public class AboutUsViewModel extends CreditViewModel {
	@Override
	public void paddingResult(TaskToken token) {
		super.paddingResult(token);
		getResponse();
	}
}
