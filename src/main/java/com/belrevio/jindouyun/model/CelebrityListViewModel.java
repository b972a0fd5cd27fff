/*
 * Stores the elite list from a finished "getHomeCelebrityList" task in elites; other tasks leave
 * it as it was.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class CelebrityListViewModel extends CreditViewModel {
	public List<RsElite> elites;

	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		if (token.method.equals("getHomeCelebrityList")) {
			// The cast does not check element types.
			elites = (List<RsElite>) mServiceResponse.getResponse();
		}
	}
}
