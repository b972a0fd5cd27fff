/*
 * Handles each finished task by calling getResponse and discarding its return value; no field is
 * set for any method name.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.tasktool.TaskToken;

public class EvaluateViewModel extends CreditViewModel {

	@Override
	public void paddingResult(TaskToken token) {
		getResponse();
		if(token.method.equals("getMessage")){
			
		}
		if(token.method.equals("getMessage")){
			
		}
	}

}
