package com.belrevio.jindouyun.networkservice;

import com.google.gson.reflect.TypeToken;
import com.belrevio.jindouyun.networkservice.model.Address;
import com.belrevio.jindouyun.networkservice.model.Region;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.networkservice.model.User;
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

/**
 * Service methods that build request parameters, call the server over HTTP
 * and parse the response into typed results.
 */
public class CreditServiceMediator extends ServiceMediator {

	// 用户发布的招兵买马列表
	@Field_Method_Parameter_Annotation(args = { "userId", "pageNum", "pageSize" })
	public ServiceResponse<List<RsRecruit>> getReleaseEmployee(String userId, String pageNum, String pageSize) {
		ServiceResponse<List<RsRecruit>> serviceResponse = new ServiceResponse<List<RsRecruit>>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/recruit/getRecruitByUserId.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userId", userId);
		parameterMap.put("pageNum", pageNum);
		parameterMap.put("pageSize", pageSize);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/recruit/getRecruitByUserId.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type listType = new TypeToken<List<RsRecruit>>() {
			}.getType();
			JsonHandler.jsonToList(responseString, listType, serviceResponse);
		}
		return serviceResponse;
	}
	
	// 招兵买马详情列表-精兵推荐
	@Field_Method_Parameter_Annotation(args = { "userId", "pageNum", "pageSize" })
	public ServiceResponse<List<RsRecruit>> getEliteRecruit(String userId, String pageNum, String pageSize) {
		ServiceResponse<List<RsRecruit>> serviceResponse = new ServiceResponse<List<RsRecruit>>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/recruit/getRecruitByUserId.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userId", userId);
		parameterMap.put("pageNum", pageNum);
		parameterMap.put("pageSize", pageSize);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/recruit/getRecruitByUserId.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type listType = new TypeToken<List<RsRecruit>>() {
			}.getType();
			JsonHandler.jsonToList(responseString, listType, serviceResponse);
		}
		return serviceResponse;
	}
	
	// 首页，根据RecruitId获取招兵买马详情
	@Field_Method_Parameter_Annotation(args = { "recruitId", "userId" })
	public ServiceResponse<RsRecruit> getHomeEmployeeDetail(String recruitId, String userId) {
		ServiceResponse<RsRecruit> serviceResponse = new ServiceResponse<RsRecruit>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/recruit/getRecruitById.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("recruitId", recruitId);
		parameterMap.put("userId", userId);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/recruit/getRecruitById.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(responseString, RsRecruit.class, serviceResponse);
		}
		return serviceResponse;
	}
	
	//招兵买马详情列表-距离最近
	@Field_Method_Parameter_Annotation(args = { "userLongitude", "userLatitude" , "pageNum", "pageSize", "city"})
	public ServiceResponse<List<RsRecruit>> getHomeEmployeeByDistance(String city, String userLongitude, String userLatitude, String pageNum, String pageSize) {
		ServiceResponse<List<RsRecruit>> serviceResponse = new ServiceResponse<List<RsRecruit>>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/address/getListByDistance.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("sortType", "2");
		parameterMap.put("userLongitude", userLongitude);
		parameterMap.put("userLatitude", userLatitude);
		parameterMap.put("pageNum", pageNum);
		parameterMap.put("pageSize", pageSize);
		parameterMap.put("city", city);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/address/getListByDistance.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type listType = new TypeToken<List<RsRecruit>>() {
			}.getType();
			JsonHandler.jsonToList(responseString, listType, serviceResponse);
		}
		return serviceResponse;
	}
	
	//招兵买马详情列表-按薪资排序
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "city"})
	public ServiceResponse<List<RsRecruit>> getHomeEmployeeBySalary(String pageNum, String pageSize, String city) {
		ServiceResponse<List<RsRecruit>> serviceResponse = new ServiceResponse<List<RsRecruit>>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/recruit/getRecruitListBySalary.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("pageNum", pageNum);
		parameterMap.put("pageSize", pageSize);
		parameterMap.put("city", city);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/recruit/getRecruitListBySalary.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type listType = new TypeToken<List<RsRecruit>>() {
			}.getType();
			JsonHandler.jsonToList(responseString, listType, serviceResponse);
		}
		return serviceResponse;
	}
	
	
	//招兵买马列表-根据指定label名称查询详情列表
	@Field_Method_Parameter_Annotation(args = { "labelName", "pageNum", "pageSize", "city"})
	public ServiceResponse<List<RsRecruit>> getHomeEmployeeByAdapter(String labelName, String pageNum, String pageSize, String city) {
		ServiceResponse<List<RsRecruit>> serviceResponse = new ServiceResponse<List<RsRecruit>>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/recruit/getRecruitList.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("labelName", labelName);
		parameterMap.put("pageNum", pageNum);
		parameterMap.put("pageSize", pageSize);
		parameterMap.put("city", city);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/recruit/getRecruitList.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type listType = new TypeToken<List<RsRecruit>>() {
			}.getType();
			JsonHandler.jsonToList(responseString, listType, serviceResponse);
		}
		return serviceResponse;
	}
	

	// 用户登录
	@Field_Method_Parameter_Annotation(args = { "userName", "password" })
	public ServiceResponse<RsUser> doLogin(String userName, String password) {
		ServiceResponse<RsUser> serviceResponse = new ServiceResponse<RsUser>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/user/login.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userName", userName);
		parameterMap.put("password", password);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequest("http://www.server.example:81/jindouyun-server/user/login.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 JsonHandler.jsonToObject(responseString, RsUser.class, serviceResponse);
		}
		return serviceResponse;
	}
	
	//用户签到
	@Field_Method_Parameter_Annotation(args = { "userId" })
	public ServiceResponse<Integer> doUserSign(String userId) {
		ServiceResponse<Integer> serviceResponse = new ServiceResponse<Integer>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/sign/userSign.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userId", userId);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequest("http://www.server.example:81/jindouyun-server/sign/userSign.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 JsonHandler.jsonToObject(responseString, Integer.class, serviceResponse);
		}
		return serviceResponse;
	}

	// 快捷登录
	@Field_Method_Parameter_Annotation(args = { "userName", "authcode" })
	public ServiceResponse<User> quickLogin(String userName, String authcode) {
		ServiceResponse<User> serviceResponse = new ServiceResponse<User>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/user/quickLogin.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userName", userName);
		parameterMap.put("authcode", authcode);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/user/quickLogin.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 JsonHandler.jsonToObject(responseString, User.class, serviceResponse);
		}
		return serviceResponse;
	}

	// 获取验证码
	@Field_Method_Parameter_Annotation(args = { "userName", "type", "codeType" })
	public ServiceResponse<String> getAuthCode(String userName, String type, String codeType) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/user/genAuthCode.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("mobile", userName);
		parameterMap.put("codeType", codeType);
		if (type != null) {
			parameterMap.put("type", type);
		}
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/user/genAuthCode.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToString(responseString, serviceResponse);
		}
		return serviceResponse;
	}
	
	// 举报
	@Field_Method_Parameter_Annotation(args = { "reportUserId", "reportType", "relationId", "reportContent" })
	public ServiceResponse<String> commitReport(String reportUserId, String reportType, String relationId, String reportContent) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/report/addReport.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("reportUserId", reportUserId);
		parameterMap.put("reportType", reportType);
		parameterMap.put("relationId", relationId);
		parameterMap.put("reportContent", reportContent);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/report/addReport.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToString(responseString, serviceResponse);
		}
		return serviceResponse;
	}
	
	// 注册第一步
	@Field_Method_Parameter_Annotation(args = { "userName", "password", "authcode" })
	public ServiceResponse<User> doRegister(String userName, String password, String authcode) {
		ServiceResponse<User> serviceResponse = new ServiceResponse<User>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/user/registerFirst.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userName", userName);
		parameterMap.put("password", password);
		parameterMap.put("authcode", authcode);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/user/registerFirst.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 JsonHandler.jsonToObject(responseString, User.class, serviceResponse);
		}
		return serviceResponse;
	}

	// 注册第二步
	@Field_Method_Parameter_Annotation(args = { "userName", "realName", "idNumber", "imageUrl" })
	public ServiceResponse<RsUser> doRegisterTwo(String userName, String realName, String idNumber, String imageUrl) {
		ServiceResponse<RsUser> serviceResponse = new ServiceResponse<RsUser>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/user/registerSecond.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userName", userName);
		parameterMap.put("realName", realName);
		parameterMap.put("idNumber", idNumber);
		parameterMap.put("imageUrl", imageUrl);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/user/registerSecond.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 JsonHandler.jsonToObject(responseString, RsUser.class, serviceResponse);
		}
		return serviceResponse;
	}

	// 第三方登录
	@Field_Method_Parameter_Annotation(args = { "snsId", "nickName", "icon" })
	public ServiceResponse<RsUser> thirdPartyLogin(String snsId, String nickName, String icon) {
		ServiceResponse<RsUser> serviceResponse = new ServiceResponse<RsUser>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/user/thirdPartyLogin.do?");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("snsId", snsId);
		parameterMap.put("nickName", nickName);
		parameterMap.put("icon", icon);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/user/thirdPartyLogin.do?", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 JsonHandler.jsonToObject(responseString, RsUser.class, serviceResponse);
		}
		return serviceResponse;
	}
	
	// 首页获取城市
	@Field_Method_Parameter_Annotation(args = { "cityName" })
	public ServiceResponse<Region> getHomePageCity(String cityName) {
		ServiceResponse<Region> serviceResponse = new ServiceResponse<Region>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/region/getSelfRegion.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("cityName", cityName);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/region/getSelfRegion.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 JsonHandler.jsonToObject(responseString, Region.class, serviceResponse);
		}
		return serviceResponse;
	}
	
	@Field_Method_Parameter_Annotation(args = { "userId" })
	public ServiceResponse<List<Address>> getAllAddress(String userId) {
		ServiceResponse<List<Address>> serviceResponse = new ServiceResponse<List<Address>>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/address/getAllAddress.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userId", userId);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/address/getAllAddress.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type listType = new TypeToken<List<Address>>() {
			}.getType();
			JsonHandler.jsonToList(responseString, listType, serviceResponse);
		}
		return serviceResponse;
	}
	
	@Field_Method_Parameter_Annotation(args = { "userId", "addressId" })
	public ServiceResponse<String> setDefaultAddress(String userId, String addressId) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/address/setDefaultAddress.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userId", userId);
		parameterMap.put("addressId", addressId);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/address/setDefaultAddress.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 JsonHandler.jsonToString(responseString, serviceResponse);
		}
		return serviceResponse;
	}
	
	@Field_Method_Parameter_Annotation(args = { "userId" })
	public ServiceResponse<Address> getDefaultAddress(String userId) {
		ServiceResponse<Address> serviceResponse = new ServiceResponse<Address>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/address/getDefaultAddress.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userId", userId);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/address/getDefaultAddress.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(responseString, Address.class, serviceResponse);
		}
		return serviceResponse;
	}
	
	@Field_Method_Parameter_Annotation(args = { "userId", "addressId" })
	public ServiceResponse<String> deleteAddress(String userId, String addressId) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/address/deleteAddress.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userId", userId);
		parameterMap.put("addressId", addressId);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/address/deleteAddress.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 JsonHandler.jsonToString(responseString, serviceResponse);
		}
		return serviceResponse;
	}
	
	@Field_Method_Parameter_Annotation(args = { "userId", "addressee", "addresseePhone", "address","zone"})
	public ServiceResponse<String> addAddress(String userId, String addressee, String addresseePhone, String address, String zone) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/address/addAddress.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userId", userId);
		parameterMap.put("addressee", addressee);
		parameterMap.put("zone", zone);
		parameterMap.put("addresseePhone", addresseePhone);
		parameterMap.put("address", address);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/address/addAddress.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 JsonHandler.jsonToString(responseString, serviceResponse);
		}
		return serviceResponse;
	}
	
	@Field_Method_Parameter_Annotation(args = { "userId", "addressId","addressee", "addresseePhone", "address", "zone"})
	public ServiceResponse<String> modifyAddress(String userId, String addressId, String addressee, String addresseePhone, String address, String zone) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/address/modifyAddress.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userId", userId);
		parameterMap.put("addressId", addressId);
		parameterMap.put("zone", zone);
		parameterMap.put("addressee", addressee);
		parameterMap.put("addresseePhone", addresseePhone);
		parameterMap.put("address", address);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/address/modifyAddress.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 JsonHandler.jsonToString(responseString, serviceResponse);
		}
		return serviceResponse;
	}

}
