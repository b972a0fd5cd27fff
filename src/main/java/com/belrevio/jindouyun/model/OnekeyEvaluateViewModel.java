/*
 * paddingResult calls getResponse and compares task.method with getMessage, but it assigns no
 * field for any method name.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.tasktool.TaskToken;

public class OnekeyEvaluateViewModel extends CreditViewModel {

	@Override
	public void paddingResult(TaskToken task) {
		getResponse();
		if(task.method.equals("getMessage")){
		}
		if(task.method.equals("getMessage")){
		}
	}

}
