/*
 * Routes each completed request's payload into one public field chosen by the token's method name,
 * so screens read home, resource, community, message and profile results from one object.
 * paddingResult takes the ServiceResponse from the inherited getResponse() and walks an else-if
 * chain. The first branch whose names equal the method wins, and an unmatched name changes
 * nothing. Fields keep their last value until a matching method arrives again, so several requests
 * can fill different fields on the same instance.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Banner;
import com.belrevio.jindouyun.networkservice.model.HornMessage;
import com.belrevio.jindouyun.networkservice.model.RsActivity;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsMessage;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.networkservice.model.User;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class MainPageViewModel extends CreditViewModel {
	/**
	 * Filled only by getHomeCompanies; the five resource company methods write resourceCompanies
	 * instead.
	 */
	public List<RsCompany> rsCompanies;
	public List<RsProduct> rsProducts;
	/**
	 * Typed as User, unlike the RsElite lists; it takes the payload of getOtherUsers.
	 */
	public List<User> hotElites;
	public List<RsTopic> rsTopics;
	public List<Banner> rsBanner;
	/**
	 * Shared by five product methods, so a later reply replaces an earlier one; e.g.
	 * getResourceProductbyRate then searchProduct leaves only the search list.
	 */
	public List<RsProduct> resourceProducts;
	public List<RsElite> resourceElites;
	public List<RsCompany> resourceCompanies;
	/**
	 * Separate from rsTopics: getCommunityList and getHotCommunityList write here, while
	 * getHomeCommunity writes rsTopics.
	 */
	public List<RsTopic> rsTopicList;
	public List<RsActivity> rsActions;
	public List<RsMessage> messages;
	public List<HornMessage> horns;
	public RsUser user;
	public Integer integer;
	public List<RsRecruit> recruits;
	/**
	 * Written by both modifyNickName and translateTopic, so it holds whichever of those two
	 * finished last.
	 */
	public String result;
	@Override
	public void paddingResult(TaskToken taskToken) {
		ServiceResponse response=getResponse();
		if (taskToken.method.equals("getHomeCompanies")) {
			// The List casts are unchecked: only the raw List type is tested here, so wrong
			// element types surface later where elements are read, while a non-List payload throws
			// ClassCastException at once.
			rsCompanies=(List<RsCompany>)response.getResponse();
		}else if (taskToken.method.equals("getHomeProducts")) {
			rsProducts=(List<RsProduct>)response.getResponse();
		}else if (taskToken.method.equals("getOtherUsers")) {
			hotElites=(List<User>)response.getResponse();
		}else if (taskToken.method.equals("getHomeCommunity")) {
			rsTopics=(List<RsTopic>)response.getResponse();
		}else if (taskToken.method.equals("getHomeBanners")) {
			rsBanner=(List<Banner>)response.getResponse();
		}else if (taskToken.method.equals("getResourceProduct")
				||taskToken.method.equals("getResourceProductbyRate")
				||taskToken.method.equals("getResourceProductbyFollow")
				||taskToken.method.equals("searchProduct")
				||taskToken.method.equals("screeningProduct")) {
			resourceProducts=(List<RsProduct>)response.getResponse();
		}else if (taskToken.method.equals("getResElite")
				||taskToken.method.equals("getResEliteByFollow")
				||taskToken.method.equals("getResEliteByLiveness")
				||taskToken.method.equals("searchElite")
				||taskToken.method.equals("screeningElite")) {
			resourceElites=(List<RsElite>)response.getResponse();
		}else if (taskToken.method.equals("getResCompanies")
				||taskToken.method.equals("getResCompaniesByDistance")
				||taskToken.method.equals("getResCompaniesByFollow")
				||taskToken.method.equals("searchCompany")
				||taskToken.method.equals("screeningCompany")) {
			resourceCompanies=(List<RsCompany>)response.getResponse();
		}else if (taskToken.method.equals("getCommunityList")
				||taskToken.method.equals("getHotCommunityList")) {
			rsTopicList=(List<RsTopic>)response.getResponse();
		}else if (taskToken.method.equals("getActions")) {
			rsActions=(List<RsActivity>)response.getResponse();
		}else if (taskToken.method.equals("getMessage")) {
			messages=(List<RsMessage>)response.getResponse();
		}else if (taskToken.method.equals("getGroomHornList")) {
			horns=(List<HornMessage>)response.getResponse();
		}else if (taskToken.method.equals("getPersonInfo")) {
				// A null payload passes any cast and sets the field to null.
				user = (RsUser) response.getResponse();
			} else if (taskToken.method.equals("getHomeEmployee")
					|| taskToken.method.equals("getHomeEmployeeByDistance")
					|| taskToken.method.equals("getHomeEmployeeBySalary")
					|| taskToken.method.equals("getHomeEmployeeByAdapter")
					|| taskToken.method.equals("searchEmployee")) {
				recruits = (List<RsRecruit>) response.getResponse();
			} else if (taskToken.method.equals("modifyNickName")) {
				result = (String) response.getResponse();
			}else if (taskToken.method.equals("translateTopic")){
				result = (String) response.getResponse();
			}
	}
}
