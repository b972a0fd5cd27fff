/*
 * Routes a finished task's payload by method name into one of six fields: the company detail, a
 * company list, product and recruit lists, staff elites, or a collection record. Each method name
 * maps to one field and unmatched names change none, so each field keeps an earlier result until
 * the same method runs again.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class CompanyDetailViewModel extends CreditViewModel {
	public RsCompany rsCompany;
	public List<RsCompany>rsCompanies;
	public List<RsProduct> rsProducts;
	public List<RsRecruit> rsRecruits;
	public Collection mCollection;
	public List<RsElite> elites;
	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		// The chain is tested in order and stops at the first match; a null payload sets the
		// chosen field to null.
		if (token.method.equals("getCompanyDetail")) {
			rsCompany = (RsCompany) mServiceResponse.getResponse();
		}else if (token.method.equals("getHomeCompanies")) {
			rsCompanies = (List<RsCompany>) mServiceResponse.getResponse();
		}else if (token.method.equals("getListByCondition")) {
			rsProducts = (List<RsProduct>) mServiceResponse.getResponse();
		}else if (token.method.equals("listRecruitByCondition")) {
			rsRecruits = (List<RsRecruit>) mServiceResponse.getResponse();
		}else if (token.method.equals("getCompanyStaff")) {
			elites = (List<RsElite>) mServiceResponse.getResponse();
		}else if (token.method.equals("addCollection")) {
			mCollection = (Collection) mServiceResponse.getResponse();
		}
	}

}
