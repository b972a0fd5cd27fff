/*
 * Keeps an uploaded image reference: when task.method is upLoadImg, paddingResult casts the
 * payload to String and stores it in userIcon.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.User;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class PersonInfoViewModel extends CreditViewModel {
	/**
	 * paddingResult does not write user for any method name.
	 */
	public User user;
	public String userIcon ;
	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		if(task.method.equals("upLoadImg")){
			userIcon=(String) response.getResponse();
		}
	}

}
