/*
 * Routes several request results into public fields. paddingResult reads the ServiceResponse once
 * and, depending on task.method, casts its payload into expandProduct, rsTopics, mRsElite or
 * result.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.ExpandProduct;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class PersonalViewModel extends CreditViewModel {
	public RsElite mRsElite;

	public ExpandProduct expandProduct;

	public List<RsTopic> rsTopics;
	
	public String result;
	
	


	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		// Only the first matching branch runs. An unmatched method leaves every field as it was.
		if (task.method.equals("getMyReleasePro")) {
			expandProduct = (ExpandProduct) response.getResponse();
		} else if (task.method.equals("getMyCommunityList")) {
			rsTopics = (List<RsTopic>) response.getResponse();
		} else if (task.method.equals("getEliteDetail")) {
			mRsElite = (RsElite) response.getResponse();
		} else if (task.method.equals("cancelFocus")) {
		  	result = (String) response.getResponse();
		}else if (task.method.equals("addFocus")) {
		  	result = (String) response.getResponse();
		}
	}

}
