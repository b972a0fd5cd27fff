/*
 * Stores the company list from either "getCompaniesNearBy" or "getCompaniesSearch" in companies,
 * so the field holds whichever of the two finished last.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class CompanyLocationMapViewModel extends CreditViewModel {
public List<RsCompany> companies;
	@Override
	 public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		if(token.method.equals("getCompaniesNearBy")||token.method.equals("getCompaniesSearch")){
			// The list cast is unchecked, so wrong element types surface only on access.
			companies = (List<RsCompany>) mServiceResponse.getResponse();
		}
	}
	
}
