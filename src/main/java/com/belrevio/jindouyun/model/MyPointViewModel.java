/*
 * Reads the inherited response on each callback but assigns nothing from it, so integralList is
 * not filled by this class.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Integral;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class MyPointViewModel extends CreditViewModel{
	public List<Integral>  integralList;

	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response=getResponse();
	}
}
