package com.belrevio.jindouyun.networkservice;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.networkservice.model.Setting;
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
	
	//修改公司地址
	@Field_Method_Parameter_Annotation(args = {"userId", "address", "userType"})
	public ServiceResponse<String> modifyCompanyAddress(String userId,
			String address, String userType) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		String getCode = "http://api.service-host.example:81/jindouyun-server/user/modifyUser.do";
		serviceResponse.setOperatCode(getCode);
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("userId", userId);
		mParams.put("address", address);
		mParams.put("userType", userType);
		String url = getRequestStr(mParams);

		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
				url);

		String rsData = ServiceUtils.getRequestResult(serviceResponse,
				netResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToString(rsData, serviceResponse);
		}
		return serviceResponse;
	}
	
	//隐私设置
	@Field_Method_Parameter_Annotation(args = {"userId", "ifShow"})
	public ServiceResponse<RsUser> privacySetting(String userId,
			String ifShow) {
		ServiceResponse<RsUser> serviceResponse = new ServiceResponse<RsUser>();
		String getCode = "http://api.service-host.example:81/jindouyun-server/user/modifyUser.do";
		serviceResponse.setOperatCode(getCode);
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("userId", userId);
		mParams.put("ifShow", ifShow);
		String url = getRequestStr(mParams);

		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
				url);

		String rsData = ServiceUtils.getRequestResult(serviceResponse,
				netResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(rsData, RsUser.class, serviceResponse);
		}
		return serviceResponse;
	}
	
	//发布小喇叭
	@Field_Method_Parameter_Annotation(args = {"userId", "tel", "content", "type"})
	public ServiceResponse<String> releaseTrumpet(String userId,
			String tel,String content,String type) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		String getCode = "http://api.service-host.example:81/jindouyun-server/horn/addHorn.do";
		serviceResponse.setOperatCode(getCode);
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("userId", userId);
		mParams.put("tel", tel);
		mParams.put("content", content);
		mParams.put("type", type);
		String url = getRequestStr(mParams);

		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
				url);

		String rsData = ServiceUtils.getRequestResult(serviceResponse,
				netResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToString(rsData, serviceResponse);
		}
		return serviceResponse;
	}
	
	//系统设置
	@Field_Method_Parameter_Annotation(args = {})
	public ServiceResponse<Setting> getSetting() {
		ServiceResponse<Setting> serviceResponse = new ServiceResponse<Setting>();
		String getCode = "http://api.service-host.example:81/jindouyun-server/setting/getSetting.do";
		serviceResponse.setOperatCode(getCode);
		Map<String, String> mParams = new HashMap<String, String>();
		String url = getRequestStr(mParams);

		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
				url);

		String rsData = ServiceUtils.getRequestResult(serviceResponse,
				netResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(rsData, Setting.class, serviceResponse);
		}
		return serviceResponse;
	}
	
	//添加关注
	@Field_Method_Parameter_Annotation(args = {"userId", "focusType", "relationId"})
	public ServiceResponse<String> addFocus(String userId,
			String focusType,String relationId) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		String getCode = "http://api.service-host.example:81/jindouyun-server/focus/addFocus.do";
		serviceResponse.setOperatCode(getCode);
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("userId", userId);
		mParams.put("focusType", focusType);
		mParams.put("relationId", relationId);
		String url = getRequestStr(mParams);

		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
				url);

		String rsData = ServiceUtils.getRequestResult(serviceResponse,
				netResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToString(rsData, serviceResponse);
		}
		return serviceResponse;
	}
	
	//添加收藏
	@Field_Method_Parameter_Annotation(args = {"userId", "collectionType", "relationId"})
	public ServiceResponse<Collection> addCollection(String userId,
			String collectionType,String relationId) {
		ServiceResponse<Collection> serviceResponse = new ServiceResponse<Collection>();
		String getCode = "http://api.service-host.example:81/jindouyun-server/collection/addCollection.do";
		serviceResponse.setOperatCode(getCode);
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("userId", userId);
		mParams.put("collectionType", collectionType);
		mParams.put("relationId", relationId);
		String url = getRequestStr(mParams);

		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
				url);

		String rsData = ServiceUtils.getRequestResult(serviceResponse,
				netResponse);
		if (serviceResponse.getReturnCode() == 200) {
			JsonHandler.jsonToObject(rsData, Collection.class, serviceResponse);
		}
		return serviceResponse;
	}

	// 圈子文本发布
		@Field_Method_Parameter_Annotation(args = {"userId", "topicType", "topicContent"})
		public ServiceResponse<String> releaseTxt(String userId, String topicType,
				String topicContent) {
			ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/topic/addTopic.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("userId", userId);
			mParams.put("topicType", topicType);
			mParams.put("topicContent", topicContent);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				JsonHandler.jsonToString(rsData, serviceResponse);
			}
			return serviceResponse;
		}
		
		// 圈子图文发布
		@Field_Method_Parameter_Annotation(args = {"userId", "topicType", "topicContent", "imageUrl"})
		public ServiceResponse<String> releaseImgTxt(String userId, String topicType,
				String topicContent,String imageUrl) {
			ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/topic/addTopic.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("userId", userId);
			mParams.put("topicType", topicType);
			mParams.put("topicContent", topicContent);
			mParams.put("imageUrl", imageUrl);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				JsonHandler.jsonToString(rsData, serviceResponse);
			}
			return serviceResponse;
		}
		
		// 圈子视频发布
		@Field_Method_Parameter_Annotation(args = {"userId", "topicType", "topicContent", "videoUrl", "firstFrame"})
		public ServiceResponse<String> releaseVideoTxt(String userId, String topicType,
				String topicContent,String videoUrl,String firstFrame) {
			ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/topic/addTopic.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("userId", userId);
			mParams.put("topicType", topicType);
			mParams.put("topicContent", topicContent);
			mParams.put("videoUrl", videoUrl);
			mParams.put("firstFrame", firstFrame);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				JsonHandler.jsonToString(rsData, serviceResponse);
			}
			return serviceResponse;
		}
		
		//取消关注
		@Field_Method_Parameter_Annotation(args = {"userId", "focusType", "relationId"})
		public ServiceResponse<String> cancelFocus(String userId,
				String focusType,String relationId) {
			ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/focus/cancelFocus.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("userId", userId);
			mParams.put("focusType", focusType);
			mParams.put("relationId", relationId);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				JsonHandler.jsonToString(rsData, serviceResponse);
			}
			return serviceResponse;
		}
		
		//搜索标准化产品
		@Field_Method_Parameter_Annotation(args = {"pageNum", "pageSize", "keyWord", "city"})
		public ServiceResponse<List<RsProduct>> searchProduct(String pageNum,
				String pageSize, String keyWord,String city) {
			ServiceResponse<List<RsProduct>> serviceResponse = new ServiceResponse<List<RsProduct>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/product/getProductList.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("pageNum", pageNum);
			mParams.put("pageSize", pageSize);
			mParams.put("keyWord", keyWord);
			mParams.put("city", city);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				Type type = new TypeToken<List<RsProduct>>() {
				}.getType();
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}
		
		//标准化产品筛选
		@Field_Method_Parameter_Annotation(args = {"pageNum", "pageSize", "fatherType", "sonType", "city"})
		public ServiceResponse<List<RsProduct>> screeningProduct(
				String pageNum, String pageSize, String fatherType, String sonType,String city) {
			ServiceResponse<List<RsProduct>> serviceResponse = new ServiceResponse<List<RsProduct>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/product/getProductList.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			if (TextUtils.isEmpty(fatherType) || "0".equals(fatherType)){
				
			}else{
				mParams.put("fatherType", fatherType);
			}
			if (TextUtils.isEmpty(sonType) || "0".equals(sonType)){
				
			}else{
				mParams.put("sonType", sonType);
			}
			
			mParams.put("pageNum", pageNum);
			mParams.put("pageSize", pageSize);
			mParams.put("city", city);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				Type type = new TypeToken<List<RsProduct>>() {
				}.getType();
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}
		
		//搜索精英
		@Field_Method_Parameter_Annotation(args = {"pageNum", "pageSize", "eliteName", "userId", "city"})
		public ServiceResponse<List<RsElite>> searchElite(
				String pageNum, String pageSize, String eliteName,String userId,String city) {
			ServiceResponse<List<RsElite>> serviceResponse = new ServiceResponse<List<RsElite>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/elite/getEliteList.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("userId", userId);
			mParams.put("eliteName", eliteName);
			mParams.put("pageNum", pageNum);
			mParams.put("pageSize", pageSize);
			mParams.put("city", city);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				Type type = new TypeToken<List<RsElite>>() {
				}.getType();
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}
		
		//精英筛选
		@Field_Method_Parameter_Annotation(args = {"pageNum", "pageSize", "gender", "userId", "companyAddress", "labelType",
				"city"})
		public ServiceResponse<List<RsElite>> screeningElite(
				String pageNum,String pageSize,String gender,String userId,
				String companyAddress,String labelType,String city) {
			ServiceResponse<List<RsElite>> serviceResponse = new ServiceResponse<List<RsElite>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/elite/getEliteList.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("userId", userId);
			if (TextUtils.isEmpty(gender) || "0".equals(gender)){
				
			}else{
				mParams.put("gender", gender);
			}
			if (TextUtils.isEmpty(companyAddress) || "null".equals(companyAddress)){
				
			}else{
				mParams.put("companyAddress", companyAddress);
			}
			if (TextUtils.isEmpty(labelType) || "null".equals(labelType)){
				
			}else{
				mParams.put("labelType", labelType);
			}
			mParams.put("pageNum", pageNum);
			mParams.put("pageSize", pageSize);
			mParams.put("city", city);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				Type type = new TypeToken<List<RsElite>>() {
				}.getType();
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}
		
		//搜索企业
		/*方法名：getListByCondition
		city 企业城市
		companyName 公司名称
		department 企业所属行业
		searchType 条件*/
		@Field_Method_Parameter_Annotation(args = {"city", "companyName", "department", "searchType"})
		public ServiceResponse<List<String>> certifiedCompany(String city,String companyName,
				String department,String searchType) {
			ServiceResponse<List<String>> serviceResponse = new ServiceResponse<List<String>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/company/getListByCondition.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("city", city);
			mParams.put("companyName", companyName);
			mParams.put("department", department);
			mParams.put("searchType", searchType);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				Type type = new TypeToken<List<String>>() {
				}.getType();
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}
		
		//搜索企业
		@Field_Method_Parameter_Annotation(args = {"pageNum", "pageSize", "companyName", "userId", "city"})
		public ServiceResponse<List<RsCompany>> searchCompany(
				String pageNum, String pageSize, String companyName,String userId,String city) {
			ServiceResponse<List<RsCompany>> serviceResponse = new ServiceResponse<List<RsCompany>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/company/getCompanyList.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("userId", userId);
			mParams.put("companyName", companyName);
			mParams.put("city", city);
			mParams.put("pageNum", pageNum);
			mParams.put("pageSize", pageSize);
			
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				Type type = new TypeToken<List<RsCompany>>() {
				}.getType();
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}
		
		
		// 获取附近的商家
		@Field_Method_Parameter_Annotation(args = {"latitude", "longitude"})
		public ServiceResponse<List<RsCompany>> getCompaniesNearBy(String latitude,String longitude) {
			ServiceResponse<List<RsCompany>> serviceResponse = new ServiceResponse<List<RsCompany>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/company/getCompanyNearBy.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("latitude", latitude);
			mParams.put("longitude", longitude);
			mParams.put("pageNum", "1");
			mParams.put("pageSize", "50");
			String url = getRequestStr(mParams);
			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				Type type = new TypeToken<List<RsCompany>>() {
				}.getType();
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}
		
		
		// 查询企业
		@Field_Method_Parameter_Annotation(args = {"keyWord", "city", "userId", "pageNum", "pageSize"})
		public ServiceResponse<List<RsCompany>> getCompaniesSearch(String keyWord,String city,String userId,String pageNum,String pageSize) {
			ServiceResponse<List<RsCompany>> serviceResponse = new ServiceResponse<List<RsCompany>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/company/getCompanyList.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("keyWord", keyWord);
			mParams.put("city", city);
			mParams.put("userId", userId);
			mParams.put("pageNum", pageNum);
			mParams.put("pageSize", pageSize);
			String url = getRequestStr(mParams);
			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				Type type = new TypeToken<List<RsCompany>>() {
				}.getType();
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}
		
		// 查询地图企业
		@Field_Method_Parameter_Annotation(args = {"keyWord", "city", "companyType", "pageNum", "pageSize"})
		public ServiceResponse<List<RsCompany>> getCompaniesNewSearch(String keyWord,String city,String companyType,String pageNum,String pageSize) {
			ServiceResponse<List<RsCompany>> serviceResponse = new ServiceResponse<List<RsCompany>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/company/getMapCompanyList.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("keyWord", keyWord);
			mParams.put("city", city);
			mParams.put("companyType", companyType);
			mParams.put("pageNum", pageNum);
			mParams.put("pageSize", pageSize);
			String url = getRequestStr(mParams);
			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				Type type = new TypeToken<List<RsCompany>>() {
				}.getType();
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}

}
