/*
 * Handles each finished task, whatever its method name, only by calling getResponse and ignoring
 * its return value.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Comment;
import com.soldano.taco.tasktool.TaskToken;

public class CommentViewModel extends CreditViewModel {
	public Comment comment;

	@Override
	public void paddingResult(TaskToken token) {
		getResponse();
	}

}
