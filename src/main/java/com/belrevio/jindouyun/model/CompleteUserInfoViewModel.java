/*
 * Handles each finished task, whatever its method name, only by calling getResponse and dropping
 * its return value.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.User;
import com.soldano.taco.tasktool.TaskToken;

public class CompleteUserInfoViewModel extends CreditViewModel {
	public User user;
	@Override
	public void paddingResult(TaskToken token) {
		getResponse();
	}

}
