/*
 * Collects company lists and the result of adding a collection: five method names all write
 * rsCompanies, and "addCollection" writes collection.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class MyCompanyViewModel extends CreditViewModel{
	public List<RsCompany> rsCompanies;
	public Collection collection;
	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response=getResponse();
		// Because followed, distance-sorted, collected and searched companies share rsCompanies,
		// the latest of these replies replaces the others; e.g. getCollectCompany then
		// searchCompany leaves only the search list.
		if (taskToken.method.equals("getMyFocusCompany")||taskToken.method.equals("getResCompaniesByDistance")
				|| taskToken.method.equals("getResCompaniesByFollow") 
				|| taskToken.method.equals("getCollectCompany")
				||taskToken.method.equals("searchCompany")) {
			rsCompanies=(List<RsCompany>)response.getResponse();
		}else if(taskToken.method.equals("addCollection")){
			collection = (Collection)response.getResponse();
		}
	}
}
