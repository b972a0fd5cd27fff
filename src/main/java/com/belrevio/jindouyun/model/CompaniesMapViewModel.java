/*
 * Holds the company list from either "getMapNewCompanies" or "getCompaniesNewSearch", so a search
 * result replaces a map listing and the reverse.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class CompaniesMapViewModel extends CreditViewModel{
	public List<RsCompany> companies;
	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		if (token.method.equals("getMapNewCompanies")||token.method.equals("getCompaniesNewSearch")) {
			// Element types are not checked by this cast.
			companies = (List<RsCompany>) mServiceResponse.getResponse();
		}
	}

}
