/*
 * paddingResult only calls getResponse and assigns no field, so comment is not set by this class.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Comment;
import com.soldano.taco.tasktool.TaskToken;

public class OpinionbackViewModel extends CreditViewModel {

	public Comment comment;

	@Override
	public void paddingResult(TaskToken task) {
		getResponse();

	}

}
