/*
 * Stores RsElite lists in rsElites for any of five method names, including followed, fans and
 * search lists; each matching reply replaces the previous one, so only the latest list is kept.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class MyEliteViewModel extends CreditViewModel{
	public List<RsElite> rsElites;
	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response=getResponse();
		if (taskToken.method.equals("getMyFocusElite")||taskToken.method.equals("getResEliteByFollow")
				||taskToken.method.equals("getResEliteByLiveness")
				||taskToken.method.equals("getMyFansElite")	||taskToken.method.equals("searchElite")) {
			rsElites=(List<RsElite>)response.getResponse();
		}
	}
}
