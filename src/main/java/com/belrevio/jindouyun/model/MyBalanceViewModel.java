/*
 * Reads the inherited response on each callback but assigns nothing from it, so balance is not
 * filled by this class.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Balance;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class MyBalanceViewModel extends CreditViewModel{
	public Balance balance;

	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response = getResponse();
	}
}
