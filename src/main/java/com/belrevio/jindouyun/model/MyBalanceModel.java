/*
 * Stores the RsDeal list returned for method "getMyMoney" in dealList, replacing the previous
 * list; other method names leave it as it was, and element types go unchecked.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsDeal;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class MyBalanceModel extends CreditViewModel{

	public List<RsDeal> dealList;

	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response = getResponse();
		if (taskToken.method.equals("getMyMoney")) {
			dealList = (List<RsDeal>)response.getResponse();
		}
	}
}
