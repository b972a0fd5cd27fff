/*
 * Stores the payload of a "getMessage" reply in carInsuranceList, cast to a List of Insure; other
 * method names change nothing, and the cast checks only the raw List type.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Insure;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class MyModifyViewModel extends CreditViewModel{

	public List<Insure>  carInsuranceList;

	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response=getResponse();
		if (taskToken.method.equals("getMessage")) {
			carInsuranceList=(List<Insure>  )response.getResponse();
		}else if (taskToken.method.equals("getMessage")) {
		}
	}
}
