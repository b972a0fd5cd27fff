/*
 * Holds the list returned by a finished "getHomeHornList" task in horns; any other method name
 * leaves it unchanged.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsHorn;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class HeadLineViewModel extends CreditViewModel {
	public List<RsHorn> horns;

	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		if(token.method.equals("getHomeHornList")){
			// The cast does not check element types.
			horns = (List<RsHorn>) mServiceResponse.getResponse();
		}
	}

}
