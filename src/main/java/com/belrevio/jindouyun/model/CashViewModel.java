/*
 * Fills one of three fields by the finished task's method name: the logged-in user, a created
 * transfer, or the list of deals from "getMyMoney".
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsDeal;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.networkservice.model.Transfer;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class CashViewModel extends CreditViewModel {
	public RsUser member;
	public List<RsDeal> dealList;
	public Transfer transfer;

	@Override
	public void paddingResult(TaskToken token) {
		// The branches are exclusive, so one task updates at most one field and the other two keep
		// their earlier values.
		ServiceResponse mServiceResponse = getResponse();
		if(token.method.equals("doLogin")){
			member = (RsUser) mServiceResponse.getResponse();
		}else if (token.method.equals("addTransfer")) {
			transfer = (Transfer) mServiceResponse.getResponse();
		}else if (token.method.equals("getMyMoney")) {
			dealList = (List<RsDeal>) mServiceResponse.getResponse();
		}
	}
}
