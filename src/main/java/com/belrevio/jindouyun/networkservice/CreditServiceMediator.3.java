package com.belrevio.jindouyun.networkservice;

import com.google.gson.reflect.TypeToken;
import com.belrevio.jindouyun.networkservice.model.Deal;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsEvaluate;
import com.belrevio.jindouyun.networkservice.model.RsNews;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.soldano.taco.networkaccessor.NetworkAccess;
import com.soldano.taco.networkaccessor.NetworkResponse;
import com.soldano.taco.networkservice.Field_Method_Parameter_Annotation;
import com.soldano.taco.networkservice.ServiceMediator;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.networkservice.ServiceUtils;
import com.soldano.taco.parser.JsonHandler;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Service methods that each build a parameter map, send an authenticated request to one
// server endpoint, and parse the reply into a typed response.
public class CreditServiceMediator extends ServiceMediator {

	@Field_Method_Parameter_Annotation(args = { "eliteId" })
	public ServiceResponse<RsElite> getEliteImg(String eliteId) {
		ServiceResponse<RsElite> respodse = new ServiceResponse<RsElite>();
		String operatCode = "http://www.service.example:81/jindouyun-server/evaluate/getIconByEliteId.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("eliteId", eliteId);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(result, RsElite.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "eliteId", "pageNum",
			"pageSize" })
	public ServiceResponse<List<RsEvaluate>> getEvaluates(String eliteId,
			String pageNum, String pageSize) {
		ServiceResponse<List<RsEvaluate>> respodse = new ServiceResponse<List<RsEvaluate>>();
		String operatCode = "http://www.service.example:81/jindouyun-server/evaluate/getEvaluateByEliteId.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("eliteId", eliteId);
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsEvaluate>>() {
			}.getType();
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "topicId", "userId" })
	public ServiceResponse<RsTopic> getCommunityDetail(String topicId,
			String userId) {
		ServiceResponse<RsTopic> respodse = new ServiceResponse<RsTopic>();
		String operatCode = "http://www.service.example:81/jindouyun-server/topic/getTopicById.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("topicId", topicId);
		params.put("userId", userId);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(result, RsTopic.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "relationId", "userId",
			"praiseType" })
	public ServiceResponse<String> commitAgree(String relationId,
			String userId, String praiseType) {
		ServiceResponse<String> respodse = new ServiceResponse<String>();
		String operatCode = "http://www.service.example:81/jindouyun-server/praise/handlePraise.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("relationId", relationId);
		params.put("userId", userId);
		params.put("praiseType", praiseType);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(result, String.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "dealType", "userId",
			"payType", "money" })
	public ServiceResponse<Deal> getDeal(String dealType, String userId,
			String payType, String money) {
		ServiceResponse<Deal> respodse = new ServiceResponse<Deal>();
		String operatCode = "http://www.service.example:81/jindouyun-server/deal/addDeal.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("dealType", dealType);
		params.put("userId", userId);
		params.put("payType", payType);
		params.put("money", money);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(result, Deal.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "dealId" })
	public ServiceResponse<String> getPrepay(String dealId) {
		ServiceResponse<String> respodse = new ServiceResponse<String>();
		String operatCode = "http://www.service.example:81/jindouyun-server/deal/alipayUtil.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("dealId", dealId);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			JsonHandler.jsonToString(result, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "dealId" })
	public ServiceResponse<String> getWeixinPrepay(String dealId) {
		ServiceResponse<String> respodse = new ServiceResponse<String>();
		String operatCode = "http://www.service.example:81/jindouyun-server/wechat/getPrepareId.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("dealId", dealId);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			JsonHandler.jsonToString(result, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "userId", "relationId",
			"content" })
	public ServiceResponse<String> submitComment(String userId, String relationId,
			String content) {
		ServiceResponse<String> respodse = new ServiceResponse<String>();
		String operatCode = "http://www.service.example:81/jindouyun-server/comment/addComment.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("relationId", relationId);
		params.put("userId", userId);
		params.put("content", content);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(result, String.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "activityId" })
	public ServiceResponse<String> deleteAction(String activityId) {
		ServiceResponse<String> respodse = new ServiceResponse<String>();
		String operatCode = "http://www.service.example:81/jindouyun-server/activity/deleteActivity.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("activityId", activityId);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(result, String.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "recruitId" })
	public ServiceResponse<String> deleteRecruit(String recruitId) {
		ServiceResponse<String> respodse = new ServiceResponse<String>();
		String operatCode = "http://www.service.example:81/jindouyun-server/recruit/deleteRecruit.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("recruitId", recruitId);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(result, String.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "productId" })
	public ServiceResponse<String> deleteUserProduct(String productId) {
		ServiceResponse<String> respodse = new ServiceResponse<String>();
		String operatCode = "http://www.service.example:81/jindouyun-server/userProduct/deleteUserProduct.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("productId", productId);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(result, String.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "topicId" })
	public ServiceResponse<String> deleteComment(String topicId) {
		ServiceResponse<String> respodse = new ServiceResponse<String>();
		String operatCode = "http://www.service.example:81/jindouyun-server/topic/deleteTopic.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("topicId", topicId);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(result, String.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize" })
	public ServiceResponse<List<RsNews>> getNews(String pageNum, String pageSize) {
		ServiceResponse<List<RsNews>> respodse = new ServiceResponse<List<RsNews>>();
		String operatCode = "http://www.service.example:81/jindouyun-server/news/getNewsList.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsNews>>() {
			}.getType();
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "city" })
	public ServiceResponse<List<RsProduct>> getResourceProduct(String pageNum,
			String pageSize, String city) {
		ServiceResponse<List<RsProduct>> respodse = new ServiceResponse<List<RsProduct>>();
		String operatCode = "http://www.service.example:81/jindouyun-server/product/getProductList.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("city", city);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsProduct>>() {
			}.getType();
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "city" })
	public ServiceResponse<List<RsProduct>> getResourceProductbyRate(
			String pageNum, String pageSize, String city) {
		ServiceResponse<List<RsProduct>> respodse = new ServiceResponse<List<RsProduct>>();
		String operatCode = "http://www.service.example:81/jindouyun-server/product/getProductListByRate.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("city", city);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsProduct>>() {
			}.getType();
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "city" })
	public ServiceResponse<List<RsProduct>> getResourceProductbyFollow(
			String pageNum, String pageSize, String city) {
		ServiceResponse<List<RsProduct>> respodse = new ServiceResponse<List<RsProduct>>();
		String operatCode = "http://www.service.example:81/jindouyun-server/product/getProductListByFocus.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("city", city);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsProduct>>() {
			}.getType();
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "homeRecommend", "pageNum",
			"pageSize" })
	public ServiceResponse<List<RsCompany>> getHomeCompanies(
			String homeRecommend, String pageNum, String pageSize) {
		ServiceResponse<List<RsCompany>> respodse = new ServiceResponse<List<RsCompany>>();
		String operatCode = "http://www.service.example:81/jindouyun-server/company/getCompanyList.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("homeRecommend", homeRecommend);
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsCompany>>() {
			}.getType();
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "latitude", "longitude",
			"companyType", "city" })
	public ServiceResponse<List<RsCompany>> getMapNewCompanies(String latitude,
			String longitude, String companyType, String city) {
		ServiceResponse<List<RsCompany>> respodse = new ServiceResponse<List<RsCompany>>();
		String operatCode = "http://www.service.example:81/jindouyun-server/company/getMapCompanyList.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("distance", "15000");
		params.put("pageNum", "1");
		params.put("longtitude", longitude);
		params.put("latitude", latitude);
		params.put("pageSize", "10000");
		params.put("companyType", companyType);
		params.put("city", city);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsCompany>>() {
			}.getType();
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "latitude", "longitude",
			"companyType", "city" })
	public ServiceResponse<List<RsCompany>> getMapCompanies(String latitude,
			String longitude, String companyType, String city) {
		ServiceResponse<List<RsCompany>> respodse = new ServiceResponse<List<RsCompany>>();
		String operatCode = "http://www.service.example:81/jindouyun-server/company/getCompanyList.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("distance", "30000");
		params.put("pageNum", "1");
		params.put("longtitude", longitude);
		params.put("latitude", latitude);
		params.put("pageSize", "1000");
		params.put("companyType", companyType);
		params.put("city", city);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsCompany>>() {
			}.getType();
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize",
			"userId", "city" })
	public ServiceResponse<List<RsCompany>> getResCompanies(String pageNum,
			String pageSize, String userId, String city) {
		ServiceResponse<List<RsCompany>> respodse = new ServiceResponse<List<RsCompany>>();
		String operatCode = "http://www.service.example:81/jindouyun-server/company/getCompanyList.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("userId", userId);
		params.put("city", city);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsCompany>>() {
			}.getType();
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "userId", "pageNum",
			"pageSize", "city" })
	public ServiceResponse<List<RsCompany>> getResCompaniesByFollow(
			String userId, String pageNum, String pageSize, String city) {
		ServiceResponse<List<RsCompany>> respodse = new ServiceResponse<List<RsCompany>>();
		String operatCode = "http://www.service.example:81/jindouyun-server/company/getCompanyListByFocus.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("userId", userId);
		params.put("city", city);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsCompany>>() {
			}.getType();
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}
}
