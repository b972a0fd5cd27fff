/*
 * Stores the RsHorn list from a "getMyHornList" reply in horns; other methods leave it unchanged,
 * and the unchecked cast verifies only that the payload is a List.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsHorn;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class MyHeadLineViewModel extends CreditViewModel{
	public List<RsHorn>  horns;
	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response=getResponse();
		if (taskToken.method.equals("getMyHornList")) {
			horns=(List<RsHorn >)response.getResponse();
		}
	}
}
