/*
 * Routes a finished task's payload into one of six fields by method name: an elite detail, a list
 * of elites, and lists of products, recruits, topics and evaluations. Each field has its own
 * method name, so several requests can finish in any order without overwriting each other's
 * results.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsEvaluate;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class EliteDetailViewModel extends CreditViewModel {
	public RsElite rsElite;
	public List<RsElite>rsElites;
	public List<RsProduct> rsProducts;
	public List<RsRecruit> rsRecruits;
	public List<RsTopic>topicList;
	public List<RsEvaluate> rsEvaluates;
	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		if (token.method.equals("getEliteDetail")) {
			rsElite = (RsElite) mServiceResponse.getResponse();
		}else if (token.method.equals("getHomeElite")) {
			rsElites = (List<RsElite>) mServiceResponse.getResponse();
		}else if (token.method.equals("getElitePro")) {
			rsProducts = (List<RsProduct>) mServiceResponse.getResponse();
		}else if (token.method.equals("getEliteRecruit")) {
			rsRecruits = (List<RsRecruit>) mServiceResponse.getResponse();
		}else if (token.method.equals("getEliteCommunity")) {
			topicList = (List<RsTopic>) mServiceResponse.getResponse();
		}else if (token.method.equals("eliteEvaluateLIst")) {
			rsEvaluates = (List<RsEvaluate>) mServiceResponse.getResponse();
		}
	}

}
