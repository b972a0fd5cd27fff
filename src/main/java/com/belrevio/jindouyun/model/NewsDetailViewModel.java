/*
 * paddingResult only calls getResponse and ignores its value, and this class declares no fields.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.tasktool.TaskToken;

public class NewsDetailViewModel extends CreditViewModel {

	@Override
	public void paddingResult(TaskToken task) {
		getResponse();
	}

}
