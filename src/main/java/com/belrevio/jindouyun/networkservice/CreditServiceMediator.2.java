package com.belrevio.jindouyun.networkservice;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrevio.jindouyun.networkservice.model.Banner;
import com.belrevio.jindouyun.networkservice.model.RsActivity;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsMessage;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.networkservice.model.UserProduct;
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

public class CreditServiceMediator extends ServiceMediator {

	/**
	 * 获取个人消息
	 */
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "toUserId",
			"messageType" })
	public ServiceResponse<List<RsMessage>> getPersonMessage(String pageNum,
															 String pageSize, String toUserId, String messageType) {
		ServiceResponse<List<RsMessage>> serviceResponse = new ServiceResponse<List<RsMessage>>();
		String operatCode = "http://www.server.example:81/jindouyun-server/message/getMessageByToUserId.do";
		serviceResponse.setOperatCode(operatCode);
		HashMap<String, String> parMap = new HashMap<String, String>();
		parMap.put("toUserId", toUserId);// 用户编号
		parMap.put("messageType", messageType);// 消息类型
		parMap.put("pageNum", pageNum);// 页码
		parMap.put("pageSize", pageSize);// 页长度
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsMessage>>() {
			}.getType();
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 获取个人信息
	 */
	@Field_Method_Parameter_Annotation(args = { "userId" })
	public ServiceResponse<RsUser> getPersonInfo(String userId) {
		ServiceResponse<RsUser> serviceResponse = new ServiceResponse<RsUser>();
		String operatCode = "http://www.server.example:81/jindouyun-server/user/getUserInfo.do";
		serviceResponse.setOperatCode(operatCode);
		HashMap<String, String> parMap = new HashMap<String, String>();
		parMap.put("userId", userId);// 用户编号
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(response, RsUser.class, serviceResponse);
		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "hwUserName" })
	public ServiceResponse<RsUser> getUserInfoByHwUserName(String hwUserName) {
		ServiceResponse<RsUser> serviceResponse = new ServiceResponse<RsUser>();
		String operatCode = "http://www.server.example:81/jindouyun-server/user/getUserByHwUserName.do";
		serviceResponse.setOperatCode(operatCode);
		HashMap<String, String> parMap = new HashMap<String, String>();
		parMap.put("hwUserName", hwUserName);// 华为id
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(response, RsUser.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 获取系统消息
	 */
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "toUserId",
			"messageType" })
	public ServiceResponse<List<RsMessage>> getSysMessage(String pageNum,
			String pageSize, String toUserId, String messageType) {
		ServiceResponse<List<RsMessage>> serviceResponse = new ServiceResponse<List<RsMessage>>();
		String operatCode = "http://www.server.example:81/jindouyun-server/message/getMessageList.do";
		serviceResponse.setOperatCode(operatCode);
		HashMap<String, String> parMap = new HashMap<String, String>();
		parMap.put("toUserId", toUserId);// 用户编号
		parMap.put("pageNum", pageNum);// 页码
		parMap.put("pageSize", pageSize);// 页长度
		parMap.put("messageType", messageType);// 消息类型
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsMessage>>() {
			}.getType();
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 获取首页轮播
	 */
	@Field_Method_Parameter_Annotation(args = { "activated", "pageNum",
			"pageSize" })
	public ServiceResponse<List<Banner>> getHomeBanners(String activated,
			String pageNum, String pageSize) {
		ServiceResponse<List<Banner>> serviceResponse = new ServiceResponse<List<Banner>>();
		String operatCode = "http://www.server.example:81/jindouyun-server/banner/getBannerList.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("activated", activated);// 激活状态
		parMap.put("pageNum", pageNum);// 页数
		parMap.put("pageSize", pageSize);// 页长度
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type type = new TypeToken<List<Banner>>() {
			}.getType();
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 获取首页推荐商品
	 */
	@Field_Method_Parameter_Annotation(args = { "homeRecommend", "pageNum",
			"pageSize" })
	public ServiceResponse<List<RsProduct>> getHomeProducts(
			String homeRecommend, String pageNum, String pageSize) {
		ServiceResponse<List<RsProduct>> serviceResponse = new ServiceResponse<List<RsProduct>>();
		String operatCode = "http://www.server.example:81/jindouyun-server/product/getProductList.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("homeRecommend", homeRecommend);// 首页
		parMap.put("pageNum", pageNum);// 页数
		parMap.put("pageSize", pageSize);// 页长度
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsProduct>>() {
			}.getType();
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "city" })
	public ServiceResponse<List<RsActivity>> getActions(String pageNum,
			String pageSize, String city) {
		ServiceResponse<List<RsActivity>> serviceResponse = new ServiceResponse<List<RsActivity>>();
		String operatCode = "http://www.server.example:81/jindouyun-server/activity/getActivityList.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("pageNum", pageNum);// 页码
		parMap.put("pageSize", pageSize);// 页长度
		parMap.put("city", city);// 市区
		String request = getRequestStr(parMap);
		System.out.print("requestStr==" + operatCode + request);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsActivity>>() {
			}.getType();
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
	public ServiceResponse<List<RsActivity>> getMyActions(String pageNum,
															String pageSize, String userId) {
		ServiceResponse<List<RsActivity>> serviceResponse = new ServiceResponse<List<RsActivity>>();
		String operatCode = "http://www.server.example:81/jindouyun-server/activity/getActivityByUserId.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("userId", userId);// 用户编号
		parMap.put("pageNum", pageNum);// 页码
		parMap.put("pageSize", pageSize);// 页长度
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsActivity>>() {
			}.getType();
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "orgType", "activityType",
			"address", "startDatetime", "endDatetime", "pageNum", "pageSize" })
	public ServiceResponse<List<RsActivity>> getActionsByAdapter(
			String orgType, String activityType, String address,
			String startDatetime, String endDatetime, String pageNum,
			String pageSize) {
		ServiceResponse<List<RsActivity>> serviceResponse = new ServiceResponse<List<RsActivity>>();
		String operatCode = "http://www.server.example:81/jindouyun-server/activity/getActivityList.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("orgType", orgType);// 发起者类型
		parMap.put("activityType", activityType);// 活动类型
		parMap.put("address", address);// 地址
		parMap.put("startDatetime", startDatetime);// 活动开始时间
		parMap.put("endDatetime", endDatetime);// 活动结束时间
		parMap.put("pageNum", pageNum);// 页码
		parMap.put("pageSize", pageSize);// 页长度
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsActivity>>() {
			}.getType();
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize" })
	public ServiceResponse<List<RsActivity>> getActionsByHot(String pageNum,
			String pageSize) {
		ServiceResponse<List<RsActivity>> serviceResponse = new ServiceResponse<List<RsActivity>>();
		String operatCode = "http://www.server.example:81/jindouyun-server/activity/getActivityListByHot.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("pageNum", pageNum);// 页码
		parMap.put("pageSize", pageSize);// 页长度
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsActivity>>() {
			}.getType();
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 根据距离获取活动列表
	 */
	@Field_Method_Parameter_Annotation(args = { "sortType", "userLongitude",
			"userLatitude", "pageNum", "pageSize" })
	public ServiceResponse<List<RsActivity>> getActionsByDistance(
			String sortType, String userLongitude, String userLatitude,
			String pageNum, String pageSize) {
		ServiceResponse<List<RsActivity>> serviceResponse = new ServiceResponse<List<RsActivity>>();
		// getListByDistance
		String operatCode = "http://www.server.example:81/jindouyun-server/address/getListByDistance.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("sortType", sortType);// 排序类型
		parMap.put("userLongitude", userLongitude);// 经度
		parMap.put("userLatitude", userLatitude);// 纬度
		parMap.put("pageNum", pageNum);// 页码
		parMap.put("pageSize", pageSize);// 页长度
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsActivity>>() {
			}.getType();
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "activityId", "userId" })
	public ServiceResponse<RsActivity> getActionDetail(String activityId,
			String userId) {
		ServiceResponse<RsActivity> serviceResponse = new ServiceResponse<RsActivity>();
		String operatCode = "http://www.server.example:81/jindouyun-server/activity/getActivityById.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("activityId", activityId);// 活动编号
		parMap.put("userId", userId);// 用户id
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(response, RsActivity.class, serviceResponse);
		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "activityId", "userId", "type" })
	public ServiceResponse<String> joinActionStatus(String activityId,
			String userId, String type) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		String operatCode = "http://www.server.example:81/jindouyun-server/userActivity/enrollUserActivity.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("activityId", activityId);// 活动编号
		parMap.put("userId", userId);// 用户id
		parMap.put("type", type);// 类型
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToString(response, serviceResponse);
		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "companyId", "userId" })
	public ServiceResponse<RsCompany> getCompanyDetail(String companyId,
			String userId) {
		ServiceResponse<RsCompany> serviceResponse = new ServiceResponse<RsCompany>();
		// getCompanyById
		String operatCode = "http://www.server.example:81/jindouyun-server/company/getCompanyById.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("companyId", companyId);// 企业id
		parMap.put("userId", userId);// 用户id
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(response, RsCompany.class, serviceResponse);
		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "userId", "eliteId" })
	public ServiceResponse<RsElite> getEliteDetail(String userId, String eliteId) {
		ServiceResponse<RsElite> serviceResponse = new ServiceResponse<RsElite>();
		// getEliteById
		String operatCode = "http://www.server.example:81/jindouyun-server/elite/getEliteById.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("eliteId", eliteId);// 精英id
		parMap.put("userId", userId);// 用户id
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(response, RsElite.class, serviceResponse);

		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "productId" })
	public ServiceResponse<UserProduct> getUserProductDetail(String productId) {
		ServiceResponse<UserProduct> serviceResponse = new ServiceResponse<UserProduct>();
		// getUserProductById
		String operatCode = "http://www.server.example:81/jindouyun-server/userProduct/getUserProductById.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("productId", productId);// 商品id
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(response, UserProduct.class,
					serviceResponse);
		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "productId", "userId" })
	public ServiceResponse<RsProduct> getProductDetail(String productId,
			String userId) {
		ServiceResponse<RsProduct> serviceResponse = new ServiceResponse<RsProduct>();
		// getProductById
		String operatCode = "http://www.server.example:81/jindouyun-server/product/getProductById.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("productId", productId);// 商品id
		parMap.put("userId", userId);// 用户id
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(response, RsProduct.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 对精英评价
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "eliteId",
			"content", "isAnonymous" })
	public ServiceResponse<String> commitEliteJudge(String userId,
			String eliteId, String content, String isAnonymous) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		// addEvaluate
		String operatCode = "http://www.server.example:81/jindouyun-server/evaluate/addEvaluate.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("eliteId", eliteId);// 精英id
		parMap.put("userId", userId);// 用户id
		parMap.put("content", content);// 评价
		parMap.put("isAnonymous", isAnonymous);// 是否匿名
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToString(response, serviceResponse);
		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "userId", "feedbackType",
			"feedbackContent", "relationId", "pageType" })
	public ServiceResponse<String> commitFeedback(String userId,
			String feedbackType, String feedbackContent, String relationId,
			String pageType) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		// addFeedback
		String operatCode = "http://www.server.example:81/jindouyun-server/feedback/addFeedback.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("userId", userId);// 用户id
		parMap.put("feedbackType", feedbackType);// 反馈类型
		// 关联id只在非空时提交
		if(!TextUtils.isEmpty(relationId)){
			parMap.put("relationId", relationId);// 关联id
		}
		parMap.put("feedbackContent", feedbackContent);// 意见内容
		parMap.put("pageType", pageType);

		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToString(response, serviceResponse);
		}
		return serviceResponse;
	}
	/**
	 * 挖币
	 * */
	@Field_Method_Parameter_Annotation(args = { "userId", "type" })
	public ServiceResponse<String> getSharedCoins( String userId,
													String type) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		// forward
		String operatCode = "http://www.server.example:81/jindouyun-server/integral/forward.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("userId", userId);// 用户id
		parMap.put("type", type);// 类型
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToString(response, serviceResponse);
		}
		return serviceResponse;
	}
}
