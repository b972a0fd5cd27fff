package com.belrevio.jindouyun.networkservice;

import com.google.gson.reflect.TypeToken;
import com.belrevio.jindouyun.networkservice.model.HornMessage;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsEvaluate;
import com.belrevio.jindouyun.networkservice.model.RsHorn;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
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
 * Every method here follows one pattern: put the arguments into a string map, send it to a fixed
 * server path with NetworkAccess.httpRequestAuth, and fill the returned ServiceResponse. The list
 * is parsed into the response only when the return code is 200. On any other code the caller gets
 * back the response exactly as ServiceUtils.getRequestResult left it, with no list set.
 */
public class CreditServiceMediator extends ServiceMediator
{

	/**
	 * 
	 * 方法描述：距离公司列表
	 */
	@Field_Method_Parameter_Annotation(args = { "userLongitude",
			"userLatitude", "sortType", "userId", "pageNum", "pageSize", "city" })
	public ServiceResponse<List<RsCompany>> getResCompaniesByDistance(
			String city, String userLongitude, String userLatitude,
			String sortType, String userId, String pageNum, String pageSize)
	{
		ServiceResponse<List<RsCompany>> response = new ServiceResponse<List<RsCompany>>();
		// The operation code is the same string as the request URL below. If one is changed
		// without the other, results get reported under a code that no longer matches the path
		// that was called.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/address/getListByDistance.do");
		// A HashMap does not keep insertion order, so the order of the put calls does not fix the
		// order of keys in the request string.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userLongitude", userLongitude);
		params.put("userLatitude", userLatitude);
		params.put("sortType", sortType);
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("userId", userId);
		params.put("city", city);
		// Every value goes in as a String, and none is checked here. A null or empty argument
		// still becomes an entry in the map.
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/address/getListByDistance.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		// Only 200 leads to parsing. responseStr is not read for any other code.
		if (response.getReturnCode() == 200)
		{
			// The anonymous subclass is what keeps the generic List<RsCompany> type for Gson at
			// runtime. A plain List.class would lose the element type, so the elements would not
			// come back as RsCompany.
			Type type = new TypeToken<List<RsCompany>>()
			{
			}.getType();
			// The result is written into response as a side effect, and nothing is returned from
			// this call.
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：获取社区列表数据
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "pageNum", "pageSize" })
	public ServiceResponse<List<RsTopic>> getCommunityList(String userId,
			String pageNum, String pageSize)
	{
		ServiceResponse<List<RsTopic>> response = new ServiceResponse<List<RsTopic>>();
		// Returns RsTopic items from the getFocusTopic path, sending only userId and paging.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/topic/getFocusTopic.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/topic/getFocusTopic.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<RsTopic>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：查询精英动态列表
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "pageNum", "pageSize" })
	public ServiceResponse<List<RsTopic>> getEliteCommunity(String userId,
			String pageNum, String pageSize)
	{
		ServiceResponse<List<RsTopic>> response = new ServiceResponse<List<RsTopic>>();
		// This path is shared with getMyCommunityList, which sends the same three keys plus
		// mySelfUserId.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/topic/getTopicByUserId.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/topic/getTopicByUserId.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<RsTopic>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：查询自己的社区列表
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "pageNum",
			"pageSize", "mySelfUserId" })
	public ServiceResponse<List<RsTopic>> getMyCommunityList(String userId,
			String pageNum, String pageSize, String mySelfUserId)
	{
		ServiceResponse<List<RsTopic>> response = new ServiceResponse<List<RsTopic>>();
		// Same path as getEliteCommunity. The only difference in the request is the extra
		// mySelfUserId key.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/topic/getTopicByUserId.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("mySelfUserId", mySelfUserId);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/topic/getTopicByUserId.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<RsTopic>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：获取热门社区列表数据
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "pageNum",
			"pageSize", "address" })
	public ServiceResponse<List<RsTopic>> getHotCommunityList(String userId,
			String pageNum, String pageSize, String address)
	{
		ServiceResponse<List<RsTopic>> response = new ServiceResponse<List<RsTopic>>();
		// address is sent as a filter alongside userId and paging.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/topic/getHotTopic.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("address", address);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/topic/getHotTopic.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response, netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<RsTopic>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：精英评价列表
	 */
	@Field_Method_Parameter_Annotation(args = { "eliteId", "pageNum",
			"pageSize" })
	public ServiceResponse<List<RsEvaluate>> eliteEvaluateLIst(String eliteId,
			String pageNum, String pageSize)
	{
		ServiceResponse<List<RsEvaluate>> response = new ServiceResponse<List<RsEvaluate>>();
		// Keyed by eliteId rather than userId.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/evaluate/getEvaluateByEliteId.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("eliteId", eliteId);
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/evaluate/getEvaluateByEliteId.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<RsEvaluate>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：获取首页精英列表数据
	 */
	@Field_Method_Parameter_Annotation(args = { "homeRecommend", "pageNum",
			"pageSize" })
	public ServiceResponse<List<RsElite>> getHomeElite(String homeRecommend,
			String pageNum, String pageSize)
	{
		ServiceResponse<List<RsElite>> response = new ServiceResponse<List<RsElite>>();
		// This path is shared with getHomeCelebrityList and getResElite. The three calls differ
		// only in which keys they send: homeRecommend here, paging alone there, and userId and
		// city in getResElite.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/elite/getEliteList.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("homeRecommend", homeRecommend);
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/elite/getEliteList.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<RsElite>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：获取他人信息
	 * */
	@Field_Method_Parameter_Annotation(args = { "userId", "types", "pageNum",
			"pageSize" })
	public ServiceResponse<List<User>> getOtherUsers(String userId,
			String types, String pageNum, String pageSize)
	{
		ServiceResponse<List<User>> response = new ServiceResponse<List<User>>();
		response.setOperatCode("http://www.server.example:81/jindouyun-server/user/getUserIconList.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		// The server key is "type", not the parameter name "types". Renaming the key would change
		// the request even though the Java parameter stays the same.
		params.put("type", types);
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/user/getUserIconList.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<User>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：获取首页名人列表
	 */
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize" })
	public ServiceResponse<List<RsElite>> getHomeCelebrityList(String pageNum,
			String pageSize)
	{
		ServiceResponse<List<RsElite>> response = new ServiceResponse<List<RsElite>>();
		// Same path as getHomeElite, but with no homeRecommend key. Only paging is sent.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/elite/getEliteList.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/elite/getEliteList.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<RsElite>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：获取金豆号列表
	 */
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize",
			"hornType" })
	public ServiceResponse<List<RsHorn>> getHomeHornList(String pageNum,
			String pageSize, String hornType)
	{
		ServiceResponse<List<RsHorn>> response = new ServiceResponse<List<RsHorn>>();
		response.setOperatCode("http://www.server.example:81/jindouyun-server/horn/getHornList.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		// hornType selects which horn list the server returns. Paging is sent alongside it.
		params.put("hornType", hornType);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/horn/getHornList.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<RsHorn>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：获取金豆号消息列表
	 */
	@Field_Method_Parameter_Annotation(args = { "userId" })
	public ServiceResponse<List<HornMessage>> getGroomHornList(String userId)
	{
		ServiceResponse<List<HornMessage>> response = new ServiceResponse<List<HornMessage>>();
		// Sends no paging keys, so the whole message list for the user comes back in one response.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/hornMessage/getHornMessageList.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/hornMessage/getHornMessageList.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<HornMessage>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：获取我的金豆号列表
	 */
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
	public ServiceResponse<List<RsHorn>> getMyHornList(String pageNum,
			String pageSize, String userId)
	{
		ServiceResponse<List<RsHorn>> response = new ServiceResponse<List<RsHorn>>();
		// Same paging keys as getHomeHornList, but filtered by userId instead of hornType.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/horn/getHornByUserId.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("userId", userId);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/horn/getHornByUserId.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<RsHorn>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：查询公司员工信息
	 */
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize",
			"companyName", "city", "department" })
	public ServiceResponse<List<RsElite>> getCompanyStaff(String pageNum,
			String pageSize, String companyName, String city, String department)
	{
		ServiceResponse<List<RsElite>> response = new ServiceResponse<List<RsElite>>();
		// All five filters are always sent, including a null or empty companyName, city or
		// department.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/elite/listEliteByCondition.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("companyName", companyName);
		params.put("city", city);
		params.put("department", department);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/elite/listEliteByCondition.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<RsElite>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：同城精英
	 */
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize",
			"userId", "city" })
	public ServiceResponse<List<RsElite>> getResElite(String pageNum,
			String pageSize, String userId, String city)
	{
		ServiceResponse<List<RsElite>> response = new ServiceResponse<List<RsElite>>();
		// Same path as getHomeElite and getHomeCelebrityList, narrowed here by userId and city.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/elite/getEliteList.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("userId", userId);
		params.put("city", city);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/elite/getEliteList.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<RsElite>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：关注精英
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "pageNum",
			"pageSize", "city" })
	public ServiceResponse<List<RsElite>> getResEliteByFollow(String userId,
			String pageNum, String pageSize, String city)
	{
		ServiceResponse<List<RsElite>> response = new ServiceResponse<List<RsElite>>();
		// The request is built the same way as in getResEliteByLiveness: same path and same four
		// keys.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/elite/getEliteListByFocus.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("city", city);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/elite/getEliteListByFocus.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<RsElite>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：活跃精英
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "pageNum",
			"pageSize", "city" })
	public ServiceResponse<List<RsElite>> getResEliteByLiveness(String userId,
			String pageNum, String pageSize, String city)
	{
		ServiceResponse<List<RsElite>> response = new ServiceResponse<List<RsElite>>();
		// The path and keys match getResEliteByFollow exactly, so both calls send identical
		// requests for identical arguments.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/elite/getEliteListByFocus.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("city", city);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/elite/getEliteListByFocus.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<RsElite>>()
			{
			}.getType();
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：首页招聘列表
	 */
	@Field_Method_Parameter_Annotation(args = { "userType", "labelName",
			"pageNum", "pageSize", "city" })
	public ServiceResponse<List<RsRecruit>> getHomeEmployee(String userType,
			String labelName, String pageNum, String pageSize, String city)
	{
		ServiceResponse<List<RsRecruit>> response = new ServiceResponse<List<RsRecruit>>();
		response.setOperatCode("http://www.server.example:81/jindouyun-server/recruit/getRecruitList.do");
		// The three branches below are exclusive, and the first match wins. Paging is sent in
		// every branch.
		Map<String, String> params = new HashMap<String, String>();
		// 如果按岗位类型查询，则不按城市查询
		if (userType != null && "1".equals(userType))
		{
			// userType is sent only when it equals "1", and then labelName and city are not sent
			// at all. For example, userType "1", labelName "java" and city "X" produce only
			// userType, pageNum and pageSize.
			params.put("userType", userType);
			params.put("pageNum", pageNum);
			params.put("pageSize", pageSize);
		}
		else if (labelName != null && labelName.length() > 0)
		{
			// Reached only when userType is not "1". A non-empty labelName is sent and city is
			// not. Any other userType value, such as "2", is never sent.
			params.put("labelName", labelName);
			params.put("pageNum", pageNum);
			params.put("pageSize", pageSize);
		}
		else
		{
			// Reached when userType is not "1" and labelName is null or empty. For example,
			// labelName "" with city "X" sends city "X" and paging. city is the only filter here,
			// and it is sent even if it is null.
			params.put("pageNum", pageNum);
			params.put("pageSize", pageSize);
			params.put("city", city);
		}
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/recruit/getRecruitList.do", requestStr);
		String responseStr = ServiceUtils.getRequestResult(response,
				netResponse);
		if (response.getReturnCode() == 200)
		{
			Type type = new TypeToken<List<RsRecruit>>()
			{
			}.getType();
			// The parsed items are RsRecruit no matter which branch built the request.
			JsonHandler.jsonToList(responseStr, type, response);
		}
		return response;
	}

}
