/*
 * Stores the RsCompany list returned for "getCompaniesByGps" in mRsCompanies; tokens with any
 * other method leave the previous list in place, and a null payload sets the field to null.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class MapPointsViewModel extends CreditViewModel{
	public List<RsCompany>  mRsCompanies;
	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response=getResponse();
		if (taskToken.method.equals("getCompaniesByGps")) {
			mRsCompanies=(List<RsCompany>)response.getResponse();
		}
	}
}
