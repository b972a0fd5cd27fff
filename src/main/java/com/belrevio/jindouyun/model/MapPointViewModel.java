/*
 * Stores the RsElite list returned for method "getHomeCelebrityList" in elites; any other method
 * name leaves the field as it was, and the cast does not check element types.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class MapPointViewModel extends CreditViewModel{
	public List<RsElite> elites;
	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response=getResponse();
		if (taskToken.method.equals("getHomeCelebrityList")) {
			elites=(List<RsElite>)response.getResponse();
		}
	}
}
