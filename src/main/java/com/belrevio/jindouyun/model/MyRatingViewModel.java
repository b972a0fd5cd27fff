/*
 * Reads the inherited response on each callback but assigns nothing from it, whatever the method,
 * so comment is not filled by this class.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Comment;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class MyRatingViewModel extends CreditViewModel{
	public Comment comment;

	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response = getResponse();
	}

}
