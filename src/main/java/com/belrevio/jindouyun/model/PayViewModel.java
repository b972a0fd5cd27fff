/*
 * Keeps the results of four request kinds. paddingResult reads one ServiceResponse and, depending
 * on task.method, stores its payload in prepayInfo, deal, prepayStr or weiXinPrepayStr.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Deal;
import com.belrevio.jindouyun.networkservice.model.PrepayInfo;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class PayViewModel extends CreditViewModel {

	public String prepayStr;

	public Deal deal;

	public PrepayInfo prepayInfo;
	
	public String weiXinPrepayStr;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		// Because the checks form an else-if chain, one call fills at most one field. An unmatched
		// method changes none, and earlier values persist across calls.
		if (task.method.equals("getPrepayId")) {

			prepayInfo = (PrepayInfo) response.getResponse();

		} else if (task.method.equals("getDeal")) {
			deal = (Deal) response.getResponse();
		} else if (task.method.equals("getPrepay")) {
			// getPrepay and getWeixinPrepay both yield plain strings, but each goes to its own
			// field.
			prepayStr = (String) response.getResponse();
		}else if (task.method.equals("getWeixinPrepay")) {
			weiXinPrepayStr=(String)response.getResponse();
		}
	}

}
