package com.belrevio.jindouyun.networkservice;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.belrevio.jindouyun.networkservice.model.RsMessage;
import com.soldano.taco.networkaccessor.NetworkAccess;
import com.soldano.taco.networkaccessor.NetworkResponse;
import com.soldano.taco.networkservice.Field_Method_Parameter_Annotation;
import com.soldano.taco.networkservice.ServiceMediator;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.networkservice.ServiceUtils;
import com.soldano.taco.parser.JsonHandler;
import com.soldano.taco.utils.LogUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreditServiceMediator extends ServiceMediator {

	/** 验证码获取 **/
	public static final String SERVICE_GET_AUTH_CODE = "getAuthCode";

	/** 设置是否接收信息提示 **/
	public static final String SERVICE_PRIVACY_SETTING = "privacySetting";

	/** 获取设置信息 **/
	public static final String SERVICE_GET_SETTING = "getSetting";

	/** 提交反馈 **/
	public static final String SERVICE_DO_FEEDBACK = "commitFeedback";

	/** 用户注册 **/
	public static final String SERVICE_DO_REGISTER = "doRegister";

	/** 注册第二步 **/
	public static final String SERVICE_DO_REGISTER_TWO = "doRegisterTwo";

	/** 用户登录 **/
	public static final String SERVICE_DO_LOGIN = "doLogin";

	/** 重置密码 **/
	public static final String SERVICE_RESET_PASSWORD = "resetPassword";

	/** 忘记密码 **/
	public static final String SERVICE_FORGET_PASSWORD = "forgetPassword";

	/** 登出 **/
	public static final String SERVICE_DO_LOGOUT = "doLogout";

	/** 获取其他用户信息 **/
	public static final String SERVICE_GET_OTHER_USERS = "getOtherUsers";

	/** 获取其他用户信息 **/
	public static final String SERVICE_GET_USERINFO_BY_HWUSERNAME = "getUserInfoByHwUserName";

	/** 附近商家 **/
	public static final String SERVICE_GET_NEARBY_MERCHANT = "getNearbyMerchant";

	/** 获取默认地址 **/
	public static final String SERVICE_GET_DEFAULT_ADDRESS = "getDefaultAddress";

	/** 发布产品 **/
	public static final String SERVICE_GET_RELEASE_PRODUCT = "releaseProduct";

	/** 发布招聘信息 **/
	public static final String SERVICE_GET_RELEASE_EMPLOY = "releaseEmploy";

	/** 发布活动 **/
	public static final String SERVICE_GET_RELEASE_ACTION = "releaseAction";

	/** 商品评论 **/
	public static final String SERVICE_SUBMIT_COMMENT = "submitComment";

	/** 删除个人商品 **/
	public static final String SERVICE_DELETE_PRODUCT = "deleteUserProduct";

	/** 删除个人招聘信息 **/
	public static final String SERVICE_DELETE_RECRUIT = "deleteRecruit";

	/** 修改昵称 **/
	public static final String SERVICE_MODIFY_NICK_NAME = "modifyNickName";

	/** 设置頭像 **/
	public static final String SERVICE_MODIFY_USER_IMG = "modifyUserIcon";

	/** 修改地址 **/
	public static final String SERVICE_MODIFY_ADDRESS = "modifyAddress";

	/** 添加地址 **/
	public static final String SERVICE_ADD_ADDRESS = "addAddress";

	/** 删除地址 **/
	public static final String SERVICE_DELETE_ADDRESS = "deleteAddress";

	/** 获取所有地址库 **/
	public static final String SERVICE_GET_ALL_CITY = "getAllCity";

	/** 获取收藏的公司 **/
	public static final String SERVICE_GET_COLLECT_COMPANY = "getCollectCompany";

	/** 获取收藏的箇人 **/
	public static final String SERVICE_GET_COLLECT_EMPLOY = "getCollectEmployee";

	/** 获取收藏的产品 **/
	public static final String SERVICE_GET_COLLECT_PRO = "getCollectPro";

	/** 获取收藏的活动 **/
	public static final String SERVICE_GET_COLLECT_ACTION = "getCollectAction";

	/** 搜索公司 **/
	public static final String SERVICE_SEARCH_COMPANY = "searchCompany";

	/** 根据GPS获取公司 **/
	public static final String SERVICE_SEARCH_COMPANY_BYGPS = "getCompaniesByGps";

        /** 上传视频 **/
	public static final String SERVICE_UPLOAD_VIDEO = "upLoadVideo";

	/** 上传单个图片 **/
	public static final String SERVICE_UPLOAD_IMG = "upLoadImg";

	/** 上传多个图片 **/
	public static final String SERVICE_UPLOAD_IMGS = "upLoadCommunityImg";

	/** 获取公司搜索的结果 **/
	public static final String SERVICE_SEARCH_MAP_COMPANY = "getCompaniesSearch";

	/** 地图上的公司 **/
	public static final String SERVICE_GET_MAP_COMPANIES = "getMapCompanies";

	/**
	 * 文件上传
	 */
	public static final String SERVICE_FILE_FILEUPLOAD = "fileUpload";

	/** 获取社区的图片 **/
	public static final String SERVICE_GET_MP_ALL_IMAGE = "getMpAllImage";

	/** 添加 关注 **/
	public static final String SERVICE_ADD_FOCUS = "addFocus";

	/** 取消 关注 **/
	public static final String SERVICE_CANCEL_FOCUS = "cancelFocus";

	/** 添加 收藏 **/
	public static final String SERVICE_ADD_COLLECT = "addCollection";

	/** 地图上的新公司 **/
	public static final String SERVICE_GET_MAP_NEW_COMPANIES = "getMapNewCompanies";

	/** 快速登录 **/
	public static final String SERVICE_QUICK_LOGIN = "quickLogin";

	/** 第三方登录 **/
	public static final String SERVICE_THIRD_PARTY_LOGIN = "thirdPartyLogin";

	/** 首页广告 **/
	public static final String SERVICE_GET_HOME_ADVERT = "getHomeAdvert";

	/** 得到轮播信息 **/
	public static final String SERVICE_GET_HOME_BANNERS = "getHomeBanners";

	/** 首页城市 **/
	public static final String SERVICE_GET_HOME_PAGE_CITY = "getHomePageCity";

	/** 资源搜索精英 **/
	public static final String SERVICE_SEARCH_ELITE = "searchElite";

	/** 资源筛选 产品 **/
	public static final String SERVICE_SCREENING_PRODUCT = "screeningProduct";

    /** 分享可得的金豆 **/
    public static final String SERVICE_SHARED_COINS = "getSharedCoins";


	/** 搜索产品 **/
	public static final String SERVICE_SEARCH_PRODUCT = "searchProduct";

	/** 附近的公司 **/
	public static final String SERVICE_SEARCH_COMPANY_NEARBY = "getCompaniesNearBy";

	/** 搜索箇人 **/
	public static final String SERVICE_SEARCH_EMPLOYEE = "searchEmployee";

	/** 资源筛选 箇人 **/
	public static final String SERVICE_SCREENING_ELITE = "screeningElite";

	/** 资源筛选 公司 **/
	public static final String SERVICE_SCREENING_COMPANY = "screeningCompany";

	/** 根据ID得到公司信息 **/
	public static final String SERVICE_GET_COMPANY_DETAIL = "getCompanyDetail";

	/** 公司员工 **/
	public static final String SERVICE_COMPANY_STAFF = "getCompanyStaff";

	/** 认证公司 **/
	public static final String SERVICE_CERTIFIED_COMPANY = "certifiedCompany";

	/** 根据ID得到箇人信息 **/
	public static final String SERVICE_GET_PERSON_INFO = "getPersonInfo";

	/** 箇人信息 **/
	public static final String SERVICE_GET_PERSON_MESSAGE = "getPersonMessage";

	/** 检测是否服务过商家 **/
	public static final String SERVICE_CHECK_WINE = "checkWine";

	/** 发表 留言 **/
	public static final String SERVICE_ADD_TRANSFER = "addTransfer";

	/** 修改公司地址 **/
	public static final String SERVICE_MODIFY_COMPANY_ADDRESS = "modifyCompanyAddress";

	/** 修改公司信息 **/
	public static final String SERVICE_MODIFY_COMPANY_INFO = "modifyCompanyInfo";

	/** 修改 留言 **/
	public static final String SERVICE_MODIFY_TRANSFER = "modifyTransfer";

	/** 買家举报信息 **/
	public static final String SERVICE_COMMIT_REPORT = "commitReport";

	/** 买家点击同意订单完成 **/
	public static final String SERVICE_COMMIT_AGREE = "commitAgree";

	/** 获取交易 **/
	public static final String SERVICE_GET_DEAL = "getDeal";

	/** 精英圈 **/
	public static final String SERVICE_ELITE_COMMUNITY = "getEliteCommunity";

	/** 資源發佈招聘信息 **/
	public static final String SERVICE_GET_RELEASE_EMPLOYEE = "getReleaseEmployee";

	/** 精英產品 **/
	public static final String SERVICE_ELITE_PRODUCT = "getElitePro";

	/** 精英招聘 **/
	public static final String SERVICE_ELITE_RECRUIT = "getEliteRecruit";

	/** 精英信息 **/
	public static final String SERVICE_GET_ELITE_DETAIL = "getEliteDetail";

	/** 精英评价 **/
	public static final String SERVICE_GET_ELITE_EVALUATES = "getEvaluates";

	/** 首页号角列表 **/
	public static final String SERVICE_GET_HOME_HORN_LIST = "getHomeHornList";

	/** 我的号角列表 **/
	public static final String SERVICE_GET_MY_HORN_LIST = "getMyHornList";

	/** 服务类型发布类型选择 **/
	public static final String SERVICE_GET_SERVE_TYPE_COMMIT = "getMessage";

	/** 选择solgan类型 **/
	public static final String SERVICE_GET_GOODS_FOR_SERVE = "getMessage";

	/** 获取精英动态 **/
	public static final String SERVICE_GET_ELITE_IMG = "getEliteImg";

	/** 發布廣播 **/
	public static final String SERVICE_GET_RELEASE_TRUMPET = "releaseTrumpet";

	/** 修改密码 **/
	public static final String SERVICE_GET_MINE_MODIFY_PSD = "modifyPassword";

	/** 修改手机号码 **/
	public static final String SERVICE_GET_MINE_MODIFY_PHONE = "bindPhone";

	/** 我的认证 **/
	public static final String SERVICE_GET_MINE_IDENTIFY = "myIdentify";

	/** 我的收入，我的積分 **/
	public static final String SERVICE_GET_MINE_MY_SCORE = "getMyScore";

	/** 我的收入，我的积分 **/
	public static final String SERVICE_GET_MINE_MY_MONEY = "getMyMoney";

	/** 我的收入，我的金融（保险，贷款） **/
	public static final String SERVICE_GET_MINE_CARSURANCE_LIST = "getMessage";

	/** 我的收入，我的金融（保险，贷款） **/
	public static final String SERVICE_GET_MINE_CARSURANCE_TOP = "getMessage";

	/** 我的收入，我的金融（优惠券） **/
	public static final String SERVICE_GET_MINE_SHOP_AND_COUPON = "getMessage";

	/** 查询评估 **/
	public static final String SERVICE_GET_TOOl_EVALUATE = "selectAssessment";

	/** 一键查询评估 **/
	public static final String SERVICE_GET_TOOl_EVALUATE_ONE_KEY = "selectAssessmentOneKey";

	/** 我的訂單状态 （引导灯显示） **/
	public static final String SERVICE_MODIFY_ORDER_STATUS = "getMessage";

	/** 支付宝预支付 **/
	public static final String SERVICE_GET_ALIPAY_PREPAY = "getPrepay";

	/** 微信预支付 **/
	public static final String SERVICE_GET_WEIXIN_PREPAY = "getWeixinPrepay";

	/** 我的社区圈列表 **/
	public static final String SERVICE_GET_MY_COMMUNITY_LIST = "getMyCommunityList";

	/** 首页名人列表 **/
	public static final String SERVICE_GET_HOME_CELEBRITY_LIST = "getHomeCelebrityList";

	/** 按条件获取列表 **/
	public static final String SERVICE_GET_LIST_BY_CONDITION = "getListByCondition";

	/** 按条件获取招聘列表 **/
	public static final String SERVICE_LIST_RECRUIT_BY_CONDITION = "listRecruitByCondition";

	/** 搜索箇人根据收入 **/
	public static final String SERVICE_GET_HOME_EMPLOYEE_FOR_SALARY = "getHomeEmployeeBySalary";

	/** 搜索箇人根据距离 **/
	public static final String SERVICE_GET_HOME_EMPLOYEE_FOR_DISTANCE = "getHomeEmployeeByDistance";

	/** 城市关联区域列表 **/
	public static final String SERVICE_GET_CITY_RELATIONS_ZONE_LIST = "getMessage";

	/** 首页箇人 **/
	public static final String SERVICE_GET_HOME_EMPLOYEE = "getHomeEmployee";

	/** 首页箇人详情 **/
	public static final String SERVICE_GET_HOME_EMPLOYEE_DETAIL = "getHomeEmployeeDetail";

	/** 熱門社區列表 **/
	public static final String SERVICE_GET_HOT_COMMUNITY_LIST = "getHotCommunityList";

	/** 社區列表 **/
	public static final String SERVICE_GET_COMMUNITY_LIST = "getCommunityList";

	/** 发圈 **/
	public static final String SERVICE_MY_RELEASE_COMMUNITY_TXT = "releaseTxt";

	/** 發视频 **/
	public static final String SERVICE_MY_RELEASE_COMMUNITY_VIDEO_TXT = "releaseVideoTxt";

	/** 發图文 **/
	public static final String SERVICE_MY_RELEASE_COMMUNITY_IMG_TXT = "releaseImgTxt";

	/** 详情  图文  视频  通用接口  **/
	public static final String SERVICE_GET_COMMUNITY_DETAIL = "getCommunityDetail";

	/** 社区圈转发功能**/
	public static final String SERVICE_TRANSLATE_COMMUNITY = "translateTopic";

	/** 資源產品 **/
	public static final String SERVICE_GET_RESOURCE_PRODUCT = "getResourceProduct";

	/** 資源產品 **/
	public static final String SERVICE_GET_RESOURCE_PRODUCT_BY_FOLLOW = "getResourceProductbyFollow";

	/** 資源產品 **/
	public static final String SERVICE_GET_RESOURCE_PRODUCT_BY_RATE = "getResourceProductbyRate";

	/** 产品详情 **/
	public static final String SERVICE_GET_PRODUCT_DETAIL = "getProductDetail";

	/** 我发布的产品 **/
	public static final String SERVICE_MY_RELEASE_PRODUCT = "getMyReleasePro";

	/** 推荐店铺列表 **/
	public static final String SERVICE_GET_RECOMMONED_STORE_LIST = "getReCommonedStoreList";

	/** 資源 精英 **/
	public static final String SERVICE_GET_RESOURCE_ELITE = "getResElite";

	/** 資源 精英 按活跃度排序 **/
	public static final String SERVICE_GET_RESOURCE_ELITE_BY_LIVE_NESS = "getResEliteByLiveness";

	/** 資源 精英 按关注排序 **/
	public static final String SERVICE_GET_RESOURCE_ELITE_BY_FOLLOW = "getResEliteByFollow";

	/** 資源 公司 **/
	public static final String SERVICE_GET_RESOURCE_COMPANY = "getResCompanies";

	/** 資源 公司 按关注排序 **/
	public static final String SERVICE_GET_RESOURCE_COMPANY_BY_FOLLOW = "getResCompaniesByFollow";

	/** 資源 公司 按位置排序 **/
	public static final String SERVICE_GET_RESOURCE_COMPANY_BY_DISTANCE = "getResCompaniesByDistance";

    /** 我关注的精英 **/
    public static final String SERVICE_MY_FOCUS_ELITE = "getMyFocusElite";

    /** 我的粉丝 **/
    public static final String SERVICE_MY_FANS_ELITE = "getMyFansElite";

    /** 我关注的公司 **/
    public static final String SERVICE_MY_FOCUS_COMPANY = "getMyFocusCompany";

    /** 我关注的产品 **/
    public static final String SERVICE_MY_FOCUS_PRODUCT = "getMyFocusPro";

    /** 消息列表 **/
    public static final String SERVICE_GET_MESSAGE = "getMessage";

    /** 获取预支付ID **/
    public static final String SERVICE_GET_PREPAY_ID = "getPrepayId";

    /** 易贷获取验证码 **/
    public static final String SERVICE_GET_HOME_EASY_CREDIT_GET_CODE = "getHomeEasyCreditGetCode";

    /** 首页易贷 **/
    public static final String SERVICE_GET_HOME_EASY_CREDIT = "getHomeEasyCredit";

    /** 活动详情 **/
    public static final String SERVICE_GET_ACTION_DETAIL = "getActionDetail";

    /** 参加活动 **/
    public static final String SERVICE_JOIN_ACTION = "joinActionStatus";

    /** 提交精英评价 **/
    public static final String SERVICE_COMMIT_ELITE_EVALUATE = "commitEliteJudge";

    /** 精英评价列表 **/
    public static final String SERVICE_ELITE_EVALUEATE_LIST = "eliteEvaluateLIst";

    /** 获取所有地址 **/
    public static final String SERVICE_GET_ALL_ADDRESS = "getAllAddress";

    /** 设置默认地址 **/
    public static final String SERVICE_SET_DEFAULT_ADDRESS = "setDefaultAddress";

    /** 兑换积分 **/
    public static final String SERVICE_EXCHANGE_INTEGRAL = "exchangeIntegral";

    /** 用户产品详情 **/
    public static final String SERVICE_GET_USER_PRODUCT_DETAIL = "getUserProductDetail";

    /** 修改性别 **/
    public static final String SERVICE_MODIFY_USER_GENDER = "modifyUserGender";

    /** 用户签到 **/
    public static final String SERVICE_DO_USER_SIGN = "doUserSign";

    /** 易贷获取验证码 **/
    public static final String SERVICE_GET_EASY_CREDIT_GET_CODE = "getHomeEasyCreditGetCode";

    /** 首页社区 **/
    public static final String SERVICE_GET_HOME_COMMUNITY = "getHomeCommunity";

    /** 首页公司 **/
    public static final String SERVICE_GET_HOME_COMPANIES = "getHomeCompanies";

    /** 首页产品 **/
    public static final String SERVICE_GET_HOME_PRODUCTS = "getHomeProducts";

    /** 首页精英 **/
    public static final String SERVICE_GET_HOME_ELITES = "getHomeElite";

    /** 首页箇人 **/
    public static final String SERVICE_GET_HOME_EMPLOYEE_BY_ADAPTER = "getHomeEmployeeByAdapter";

    /** 新闻 **/
    public static final String SERVICE_GET_NEWS = "getNews";

    /** 活动列表 **/
    public static final String SERVICE_GET_ACTIONS = "getActions";

    /** 更多动态点击事件接口 **/
    public static final String SERVICE_GET_ACTIONS_BY_ADAPTER = "getActionsByAdapter";

    /** 更多动态点击事件接口 **/
    public static final String SERVICE_GET_ACTIONS_BY_DISTANCE = "getActionsByDistance";

    /** 更多动态点击事件接口 **/
    public static final String SERVICE_GET_ACTIONS_BY_HOT = "getActionsByHot";

    /** 推荐号角列表 **/
    public static final String SERVICE_GET_GROOM_HORN_LIST = "getGroomHornList";

    /** 删除评论 **/
    public static final String SERVICE_DELETE_COMMENT = "deleteComment";

    /** 我的活动 **/
    public static final String SERVICE_GET_MY_ACTIONS = "getMyActions";

    /** 删除活动 **/
    public static final String SERVICE_DELETE_ACTION = "deleteAction";

    /** 新的公司搜索 **/
    public static final String SERVICE_SEARCH_MAP_NEW_COMPANY = "getCompaniesNewSearch";

	private static CreditServiceMediator mediator;

	public static final String TAG = "NetworkAccess";

	private CreditServiceMediator() {

	}

	public static CreditServiceMediator sharedInstance() {
		if (mediator == null) {
			synchronized (CreditServiceMediator.class) {
				if (mediator == null) {
					mediator = new CreditServiceMediator();
				}
			}
		}
		return mediator;
	}

	@Override
	public void setHttpHeader(Context context) {

	}

	public String getRequestStr(Map<String, String> params) {

		StringBuilder sb = new StringBuilder();
		boolean flag = params != null && params.size() != 0;
		if (flag) {
			for (Iterator<Map.Entry<String, String>> it = params.entrySet()
					.iterator(); it.hasNext();) {
				Map.Entry<String, String> entry = it.next();
				sb.append(entry.getKey()).append("=").append(entry.getValue());
				sb.append("&");
			}
			sb.deleteCharAt(sb.length() - 1);
		}
		LogUtil.v(TAG, "入参==" + sb.toString());
		return sb.toString();
	}

	/**
	 * 转发社区圈话题
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "topicId" })
	public ServiceResponse<String> translateTopic(String userId,
												  String topicId) {
		ServiceResponse<String> result = new ServiceResponse<String>();
		String operatCode = "http://server.example:81/jindouyun-server/topic/transmitTopic.do";
		result.setOperatCode(operatCode);

		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("topicId", topicId);

		String bodyString = getRequestStr(map);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(operatCode, bodyString);

		String retStr = ServiceUtils
				.getRequestResult(result, networkResponse);
		if (result.getReturnCode() == 200) {
			JsonHandler.jsonToString(retStr, result);
		}
		return result;
	}

    /**
     * 上传视频
     */
    @Field_Method_Parameter_Annotation(args = { "userId", "file" })
    public ServiceResponse<String> upLoadVideo(String userId, File file) {
        ServiceResponse<String> result = new ServiceResponse<String>();
        String operatCode = "http://server.example:81/jindouyun-server/video/videoUpload.do";
        result.setOperatCode(operatCode);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        NetworkResponse networkResponse = NetworkAccess.httpRequestByForm(
                operatCode, map, file, false);
        String retStr = ServiceUtils
                .getRequestResult(result, networkResponse);
        if (result.getReturnCode() == 200) {
            JsonHandler.jsonToString(retStr, result);
        }
        return result;
    }

	/**
	 * 上传多个的图片
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "files" })
	public ServiceResponse<List<String>> upLoadCommunityImg(String userId,
			List<File> files) {
		ServiceResponse<List<String>> result = new ServiceResponse<List<String>>();
		String operatCode = "http://server.example:81/jindouyun-server/files/multiFileUpload.do";
		result.setOperatCode(operatCode);

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);

		NetworkResponse networkResponse = NetworkAccess.httpRequestByForm(
				operatCode, map, files, false);
		String retStr = ServiceUtils
				.getRequestResult(result, networkResponse);
		if (result.getReturnCode() == 200) {
			Type type = new TypeToken<List<String>>() {
			}.getType();
			JsonHandler.jsonToList(retStr, type, result);
		}
		return result;
	}

	/**
	 * 上传单个图片
	 */
	@Field_Method_Parameter_Annotation(args = { "file" })
	public ServiceResponse<String> fileUpload(File file) {
		ServiceResponse<String> result = new ServiceResponse<String>();
		String operatCode = "http://server.example:81/jindouyun-server/file/fileUpload.do";
		result.setOperatCode(operatCode);
		HashMap<String, String> map = new HashMap<String, String>();
		NetworkResponse networkResponse = NetworkAccess.httpRequestByForm(
				operatCode, map, file, false);
		String retStr = ServiceUtils
				.getRequestResult(result, networkResponse);
		if (result.getReturnCode() == 200) {
			JsonHandler.jsonToString(retStr, result);
		}
		return result;
	}

	/**
	 * 上传单个图片
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "file" })
	public ServiceResponse<String> upLoadImg(String userId, File file) {
		ServiceResponse<String> result = new ServiceResponse<String>();
		String operatCode = "http://server.example:81/jindouyun-server/file/fileUpload.do";
		result.setOperatCode(operatCode);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		NetworkResponse networkResponse = NetworkAccess.httpRequestByForm(
				operatCode, map, file, false);
		String retStr = ServiceUtils
				.getRequestResult(result, networkResponse);
		if (result.getReturnCode() == 200) {
			JsonHandler.jsonToString(retStr, result);
		}
		return result;
	}

	/**
	 * 修改用户头像
	 */
	@Field_Method_Parameter_Annotation(args = { "userIcon", "userId" })
	public ServiceResponse<String> modifyUserIcon(String userIcon,
												  String userId) {
		ServiceResponse<String> result = new ServiceResponse<String>();
		String operatCode = "http://server.example:81/jindouyun-server/user/modifyUserIcon.do";
		result.setOperatCode(operatCode);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("userIcon", userIcon);
		String bodyString = getRequestStr(map);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, bodyString);
		String retStr = ServiceUtils
				.getRequestResult(result, networkResponse);
		if (result.getReturnCode() == 200) {
			JsonHandler.jsonToString(retStr, result);
		}
		return result;
	}

	/**
	 * 获取消息列表
	 */
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "toUserId" })
	public ServiceResponse<List<RsMessage>> getMessage(
			String pageNum, String pageSize, String toUserId) {
		ServiceResponse<List<RsMessage>> result = new ServiceResponse<List<RsMessage>>();
		String operatCode = "http://server.example:81/jindouyun-server/message/getMessageList.do";
		result.setOperatCode(operatCode);

		Map<String, String> map = new HashMap<String, String>();
		map.put("toUserId", toUserId);
		map.put("pageNum", pageNum);
		map.put("pageSize", pageSize);
		String bodyString = getRequestStr(map);

		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, bodyString);

		String retStr = ServiceUtils
				.getRequestResult(result, networkResponse);
		if (result.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsMessage>>() {
			}.getType();
			JsonHandler.jsonToList(retStr, type, result);
		}
		return result;
	}


}
