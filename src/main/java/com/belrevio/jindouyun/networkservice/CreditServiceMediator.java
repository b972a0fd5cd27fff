/*
 * Wraps a set of HTTP endpoints on a remote server behind one shared object, with one blocking
 * Java method per endpoint. Each method copies its String arguments into a key map, sometimes with
 * fixed values added or empty ones left out, and getRequestStr turns the map into a URL-encoded
 * key=value&key=value body. The body goes out through NetworkAccess: httpRequestAuth for most
 * calls, httpRequest for doLogin and doUserSign, and httpRequestByForm with File objects for the
 * uploads. ServiceUtils.getRequestResult then records the outcome in a fresh ServiceResponse, and
 * JsonHandler fills in typed data only when the return code is 200. No request state is kept
 * between calls; the only shared field is the singleton reference, so each call stands alone and
 * can run in any order.
 */
package com.belrevio.jindouyun.networkservice;

import android.content.Context;
import android.text.TextUtils;

import com.belrevio.jindouyun.networkservice.model.Address;
import com.belrevio.jindouyun.networkservice.model.Banner;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.Deal;
import com.belrevio.jindouyun.networkservice.model.ExpandProduct;
import com.belrevio.jindouyun.networkservice.model.HornMessage;
import com.belrevio.jindouyun.networkservice.model.Region;
import com.belrevio.jindouyun.networkservice.model.RsActivity;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.networkservice.model.RsDeal;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsEvaluate;
import com.belrevio.jindouyun.networkservice.model.RsHorn;
import com.belrevio.jindouyun.networkservice.model.RsIntegral;
import com.belrevio.jindouyun.networkservice.model.RsMessage;
import com.belrevio.jindouyun.networkservice.model.RsNews;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.networkservice.model.Setting;
import com.belrevio.jindouyun.networkservice.model.Transfer;
import com.belrevio.jindouyun.networkservice.model.User;
import com.belrevio.jindouyun.networkservice.model.UserProduct;
import com.google.gson.reflect.TypeToken;
import com.soldano.taco.networkaccessor.NetworkAccess;
import com.soldano.taco.networkaccessor.NetworkResponse;
import com.soldano.taco.networkservice.Field_Method_Parameter_Annotation;
import com.soldano.taco.networkservice.ServiceMediator;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.networkservice.ServiceUtils;
import com.soldano.taco.parser.JsonHandler;
import com.soldano.taco.utils.LogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Subclass of ServiceMediator whose public methods are each a complete request and response round
 * trip. Many methods share one server path and differ only in the keys they send or the type they
 * parse the answer into, so changing a shared path touches several methods at once.
 */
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

	/**
	 * Lazily set by sharedInstance and then never replaced, so every caller that goes through
	 * sharedInstance works with the same object.
	 */
	private static CreditServiceMediator mediator;

	/**
	 * Log tag that getRequestStr passes to LogUtil.v each time it builds a request body; it is
	 * public, so code outside the class can use the same tag.
	 */
	public static final String TAG = "NetworkAccess";

	/**
	 * Private, so sharedInstance is the only way to get an instance; the constructor sets up
	 * nothing, because every method builds its own request objects.
	 */
	private CreditServiceMediator() {

	}

	/**
	 * Double-checked creation: the outer null test lets later calls return at once without
	 * locking, and the inner test under the class lock stops two threads that both saw null from
	 * each creating an instance.
	 */
	public static CreditServiceMediator sharedInstance() {
		if (mediator == null) {
			// Locks on the class object, so all threads racing through the first call contend for
			// the same monitor.
			synchronized (CreditServiceMediator.class) {
				if (mediator == null) {
					mediator = new CreditServiceMediator();
				}
			}
		}
		// After the first successful creation this returns that same object on every call.
		return mediator;
	}

	/**
	 * Fulfils the base class hook with an empty body, so the Context is ignored and this class
	 * adds no headers of its own; any authentication is left to the NetworkAccess call each method
	 * chooses.
	 */
	@Override
	public void setHttpHeader(Context context) {

	}

	/**
	 * Builds the request body used by every method that is not a file upload. For example, a map
	 * holding pageNum "1" and pageSize "10" yields "pageNum=1&pageSize=10" or
	 * "pageSize=10&pageNum=1", because HashMap iteration order decides the sequence. The result is
	 * logged and returned; the map is only read, never changed.
	 */
	public String getRequestStr(Map<String, String> params) {

		// Starts empty, so a null or empty map produces an empty body; getSetting relies on this
		// when it sends no parameters.
		StringBuilder sb = new StringBuilder();
		// Checking for null before size avoids a NullPointerException when a caller passes no map;
		// both cases skip the loop.
		boolean flag = params != null && params.size() != 0;
		if (flag) {
			// Walks the entries through an explicit iterator; the iterator is only read, nothing
			// is removed while walking.
			for (Iterator<Map.Entry<String, String>> it = params.entrySet()
					.iterator(); it.hasNext();) {
				Map.Entry<String, String> entry = it.next();
				// Keys are appended as they are and only values are encoded, so keys must already
				// be safe URL text, which the fixed literal keys in this class are.
				sb.append(entry.getKey()).append("=").append(encodeValue(entry.getValue()));
				// A separator follows every pair, including the last one, and the deleteCharAt
				// below strips that final ampersand.
				sb.append("&");
			}
			// Runs only when at least one pair was written, so the buffer always ends with the
			// ampersand added above; for a single entry "userId=7&" this leaves "userId=7".
			sb.deleteCharAt(sb.length() - 1);
		}
		// Logs the full encoded body at verbose level on every call, including an empty body,
		// before it is handed back to the caller.
		LogUtil.v(TAG, "入参==" + sb.toString());
		return sb.toString();
	}

	/**
	 * Encodes one map value for the body. String.valueOf is applied first, so a null argument is
	 * sent as the text null rather than skipped; methods that must leave a key out test for
	 * emptiness before putting it.
	 */
	private static String encodeValue(String value) {
		try {
			// URLEncoder applies form encoding under UTF-8: "a b&c" becomes "a+b%26c", "=" becomes
			// "%3D", and non-ASCII characters become their UTF-8 bytes in percent form, so a value
			// can never break the key=value&key=value structure.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must provide, so this branch runs only if
			// that exception is still raised; the value then goes out unencoded.
			return String.valueOf(value);
		}
	}

	/**
	 * 转发社区圈话题
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "topicId" })
	public ServiceResponse<String> translateTopic(String userId,
												  String topicId) {
		// Created before the request so that getRequestResult has an object to record status into;
		// this same object is returned to the caller whether or not parsing happens.
		ServiceResponse<String> result = new ServiceResponse<String>();
		// The full request URL doubles as the operation code, which lets whoever receives the
		// ServiceResponse tell which endpoint produced it.
		String operatCode = "http://server.example:81/jindouyun-server/topic/transmitTopic.do";
		result.setOperatCode(operatCode);

		Map<String, String> map = new HashMap<String, String>();
		// Both ids are put even when null, and encodeValue turns a null into the literal text null
		// in the body.
		map.put("userId", userId);
		map.put("topicId", topicId);

		String bodyString = getRequestStr(map);
		// httpRequestAuth receives the URL and the encoded body; the method does not go on until
		// that call returns a NetworkResponse.
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(operatCode, bodyString);

		// getRequestResult takes the response holder together with the raw network result and
		// returns the body text; the return code tested next is read from result after that call.
		String retStr = ServiceUtils
				.getRequestResult(result, networkResponse);
		// A non-200 code leaves retStr unused, so the caller sees the code and no parsed string.
		if (result.getReturnCode() == 200) {
			// jsonToString stores its output in result instead of returning it, which is why the
			// call's value is discarded.
			JsonHandler.jsonToString(retStr, result);
		}
		return result;
	}

    /**
     * 上传视频
     */
    @Field_Method_Parameter_Annotation(args = { "userId", "file" })
    public ServiceResponse<String> upLoadVideo(String userId, File file) {
        // Upload variant that also names the user; the single-argument upLoadVideo further down
        // posts to the generic file path instead and sends no userId.
        ServiceResponse<String> result = new ServiceResponse<String>();
        // Posts to a video-specific upload path, while fileUpload, upLoadImg and the one-argument
        // upLoadVideo all share the generic file upload path.
        String operatCode = "http://server.example:81/jindouyun-server/video/videoUpload.do";
        result.setOperatCode(operatCode);
        // This map goes straight to httpRequestByForm and never passes through getRequestStr, so
        // userId is not URL-encoded or logged by this class; it rides as a form field next to the
        // file.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        // Form upload with a single File; the trailing false is the same flag that every
        // httpRequestByForm call in this class passes.
        NetworkResponse networkResponse = NetworkAccess.httpRequestByForm(
                operatCode, map, file, false);
        String retStr = ServiceUtils
                .getRequestResult(result, networkResponse);
        // As with the body-string methods, only code 200 leads to decoding the server's answer.
        if (result.getReturnCode() == 200) {
            // The answer is decoded as one string and stored in result, the same handling
            // fileUpload and upLoadImg use.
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
		// Declared with a List<String> payload because the server answer is decoded as a JSON
		// array of strings rather than a single string.
		ServiceResponse<List<String>> result = new ServiceResponse<List<String>>();
		String operatCode = "http://server.example:81/jindouyun-server/files/multiFileUpload.do";
		result.setOperatCode(operatCode);

		// userId is the only form field; the files travel as separate parts of the same form
		// request.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);

		// Uses the httpRequestByForm overload that takes a List<File>, so all images go out in one
		// request rather than one request per file.
		NetworkResponse networkResponse = NetworkAccess.httpRequestByForm(
				operatCode, map, files, false);
		String retStr = ServiceUtils
				.getRequestResult(result, networkResponse);
		if (result.getReturnCode() == 200) {
			// The anonymous TypeToken subclass keeps List<String> available at runtime, which Gson
			// needs to build a typed list.
			Type type = new TypeToken<List<String>>() {
			}.getType();
			// With three files sent, a server answer holding three strings yields a list of three
			// elements stored in result.
			JsonHandler.jsonToList(retStr, type, result);
		}
		return result;
	}

	/**
	 * 上传单个图片
	 */
	@Field_Method_Parameter_Annotation(args = { "file" })
	public ServiceResponse<String> fileUpload(File file) {
		// Plainest upload: posts just the file to the generic upload path and returns the decoded
		// answer string.
		ServiceResponse<String> result = new ServiceResponse<String>();
		String operatCode = "http://server.example:81/jindouyun-server/file/fileUpload.do";
		result.setOperatCode(operatCode);
		// Left empty on purpose, so the form carries only the file; upLoadImg posts to the same
		// path and differs only by adding userId.
		HashMap<String, String> map = new HashMap<String, String>();
		// Same call shape as the other single-file uploads, including the trailing false flag.
		NetworkResponse networkResponse = NetworkAccess.httpRequestByForm(
				operatCode, map, file, false);
		String retStr = ServiceUtils
				.getRequestResult(result, networkResponse);
		if (result.getReturnCode() == 200) {
			// Decodes the body as a single string stored in result.
			JsonHandler.jsonToString(retStr, result);
		}
		return result;
	}

	/**
	 * 上传单个图片
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "file" })
	public ServiceResponse<String> upLoadImg(String userId, File file) {
		// Same path, form shape and parsing as fileUpload, plus one userId form field.
		ServiceResponse<String> result = new ServiceResponse<String>();
		// The generic upload path is also used by fileUpload and the one-argument upLoadVideo, so
		// a change here affects three methods.
		String operatCode = "http://server.example:81/jindouyun-server/file/fileUpload.do";
		result.setOperatCode(operatCode);
		HashMap<String, String> map = new HashMap<String, String>();
		// userId is put even when null; since this map bypasses encodeValue, how a null value is
		// sent is up to httpRequestByForm.
		map.put("userId", userId);
		NetworkResponse networkResponse = NetworkAccess.httpRequestByForm(
				operatCode, map, file, false);
		String retStr = ServiceUtils
				.getRequestResult(result, networkResponse);
		if (result.getReturnCode() == 200) {
			// A 200 answer is decoded as a single string, as in fileUpload.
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
		// Sends only the new icon value as text; no file is attached here, unlike the upload
		// methods above.
		ServiceResponse<String> result = new ServiceResponse<String>();
		// Points at the user icon path, which is separate from the modifyUser path shared by the
		// nickname, gender and company setters below.
		String operatCode = "http://server.example:81/jindouyun-server/user/modifyUserIcon.do";
		result.setOperatCode(operatCode);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		// Both keys are always sent; a null userIcon arrives at the server as the text null rather
		// than as a missing key.
		map.put("userIcon", userIcon);
		String bodyString = getRequestStr(map);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, bodyString);
		String retStr = ServiceUtils
				.getRequestResult(result, networkResponse);
		if (result.getReturnCode() == 200) {
			// The server answer is stored as a plain string; no user object is rebuilt from it.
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
		// Payload is a list of RsMessage decoded from the server's JSON array.
		ServiceResponse<List<RsMessage>> result = new ServiceResponse<List<RsMessage>>();
		// Same path as getSysMessage; this method sends the three paging and recipient keys, while
		// getSysMessage adds messageType.
		String operatCode = "http://server.example:81/jindouyun-server/message/getMessageList.do";
		result.setOperatCode(operatCode);

		Map<String, String> map = new HashMap<String, String>();
		// toUserId picks whose messages come back; pageNum and pageSize are passed through
		// unchecked, so the caller owns their range.
		map.put("toUserId", toUserId);
		map.put("pageNum", pageNum);
		map.put("pageSize", pageSize);
		String bodyString = getRequestStr(map);

		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, bodyString);

		String retStr = ServiceUtils
				.getRequestResult(result, networkResponse);
		if (result.getReturnCode() == 200) {
			// The TypeToken carries the element type RsMessage so Gson builds RsMessage objects
			// instead of generic maps.
			Type type = new TypeToken<List<RsMessage>>() {
			}.getType();
			JsonHandler.jsonToList(retStr, type, result);
		}
		return result;
	}


	/**
	 * 获取个人消息
	 */
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "toUserId",
			"messageType" })
	public ServiceResponse<List<RsMessage>> getPersonMessage(String pageNum,
															 String pageSize, String toUserId, String messageType) {
		// Uses a different path from getMessage, keyed by the recipient, and always sends
		// messageType along with paging.
		ServiceResponse<List<RsMessage>> serviceResponse = new ServiceResponse<List<RsMessage>>();
		// Path literal used both as the operation code and as the request target below; the two
		// stay in step because they share this one variable.
		String operatCode = "http://www.server.example:81/jindouyun-server/message/getMessageByToUserId.do";
		serviceResponse.setOperatCode(operatCode);
		HashMap<String, String> parMap = new HashMap<String, String>();
		parMap.put("toUserId", toUserId);// 用户编号
		parMap.put("messageType", messageType);// 消息类型
		parMap.put("pageNum", pageNum);// 页码
		parMap.put("pageSize", pageSize);// 页长度
		// All four keys go in unconditionally, so a null messageType is sent as the text null
		// rather than being left out.
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsMessage>>() {
			}.getType();
			// Decodes the answer into a list of RsMessage, the same element type as getMessage and
			// getSysMessage.
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * 获取个人信息
	 */
	@Field_Method_Parameter_Annotation(args = { "userId" })
	public ServiceResponse<RsUser> getPersonInfo(String userId) {
		// Fetches one user record by id and decodes it as a single RsUser, not a list.
		ServiceResponse<RsUser> serviceResponse = new ServiceResponse<RsUser>();
		String operatCode = "http://www.server.example:81/jindouyun-server/user/getUserInfo.do";
		serviceResponse.setOperatCode(operatCode);
		HashMap<String, String> parMap = new HashMap<String, String>();
		// userId is the only request key.
		parMap.put("userId", userId);// 用户编号
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// jsonToObject with RsUser.class fills result with one object; no TypeToken is needed
			// because the type is not generic.
			JsonHandler.jsonToObject(response, RsUser.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * Looks up one user by hwUserName rather than by id, with the same RsUser decoding as
	 * getPersonInfo but a different path and key.
	 */
	@Field_Method_Parameter_Annotation(args = { "hwUserName" })
	public ServiceResponse<RsUser> getUserInfoByHwUserName(String hwUserName) {
		ServiceResponse<RsUser> serviceResponse = new ServiceResponse<RsUser>();
		String operatCode = "http://www.server.example:81/jindouyun-server/user/getUserByHwUserName.do";
		serviceResponse.setOperatCode(operatCode);
		HashMap<String, String> parMap = new HashMap<String, String>();
		// The hwUserName value goes out under the key of the same name, encoded like any other
		// value.
		parMap.put("hwUserName", hwUserName);// 华为id
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// A 200 answer becomes a single RsUser stored in serviceResponse.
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
		// Shares its path with getMessage but also sends messageType, so the server receives four
		// keys here and three there.
		ServiceResponse<List<RsMessage>> serviceResponse = new ServiceResponse<List<RsMessage>>();
		String operatCode = "http://www.server.example:81/jindouyun-server/message/getMessageList.do";
		serviceResponse.setOperatCode(operatCode);
		HashMap<String, String> parMap = new HashMap<String, String>();
		parMap.put("toUserId", toUserId);// 用户编号
		parMap.put("pageNum", pageNum);// 页码
		parMap.put("pageSize", pageSize);// 页长度
		// messageType is the only key this method adds over getMessage; it is sent even when null.
		parMap.put("messageType", messageType);// 消息类型
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsMessage>>() {
			}.getType();
			// Decoded into a list of RsMessage like the other message methods.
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
		// Fetches banner entries, filtered by the activated value the caller passes straight
		// through.
		ServiceResponse<List<Banner>> serviceResponse = new ServiceResponse<List<Banner>>();
		String operatCode = "http://www.server.example:81/jindouyun-server/banner/getBannerList.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		// activated is forwarded as given, with no default value, so the caller decides which
		// banners are asked for.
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
			// A 200 answer becomes a list of Banner objects.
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
		// Shares the product list path with getResourceProduct, searchProduct and
		// screeningProduct; this one filters with homeRecommend.
		ServiceResponse<List<RsProduct>> serviceResponse = new ServiceResponse<List<RsProduct>>();
		String operatCode = "http://www.server.example:81/jindouyun-server/product/getProductList.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		// homeRecommend is forwarded unchanged; the other methods on this path send city, keyWord
		// or the type keys instead.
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
			// Decoded into a list of RsProduct, the same element type as the other product list
			// methods.
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * Fetches a page of activities for one city; getActionsByAdapter uses the same path with a
	 * wider set of filters.
	 */
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "city" })
	public ServiceResponse<List<RsActivity>> getActions(String pageNum,
			String pageSize, String city) {
		ServiceResponse<List<RsActivity>> serviceResponse = new ServiceResponse<List<RsActivity>>();
		String operatCode = "http://www.server.example:81/jindouyun-server/activity/getActivityList.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("pageNum", pageNum);// 页码
		parMap.put("pageSize", pageSize);// 页长度
		// city is always sent; a null city becomes the text null in the body.
		parMap.put("city", city);// 市区
		String request = getRequestStr(parMap);
		// Also prints the URL and body to standard output, separate from the LogUtil line
		// getRequestStr already writes.
		System.out.print("requestStr==" + operatCode + request);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsActivity>>() {
			}.getType();
			// A 200 answer becomes a list of RsActivity.
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}
	/**
	 * Fetches the activities tied to one user through a per-user path, with paging supplied by the
	 * caller.
	 */
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
	public ServiceResponse<List<RsActivity>> getMyActions(String pageNum,
															String pageSize, String userId) {
		ServiceResponse<List<RsActivity>> serviceResponse = new ServiceResponse<List<RsActivity>>();
		String operatCode = "http://www.server.example:81/jindouyun-server/activity/getActivityByUserId.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		// userId selects the owner; the same key and paging pair appear in most per-user list
		// methods here.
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
			// Decoded into a list of RsActivity, like getActions.
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * Same activity list path as getActions, but with seven keys; every one is sent even when null
	 * or empty, so no filter is ever left out.
	 */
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
		// The start and end times are passed as strings in whatever format the caller supplies;
		// nothing here parses or checks them.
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
			// Whatever filters were sent, the answer is decoded as a list of RsActivity.
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * Asks a separate path for activities ranked by popularity, sending only paging.
	 */
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize" })
	public ServiceResponse<List<RsActivity>> getActionsByHot(String pageNum,
			String pageSize) {
		ServiceResponse<List<RsActivity>> serviceResponse = new ServiceResponse<List<RsActivity>>();
		// The hot ordering is chosen by the path itself; no sort key is sent.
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
			// Decoded into a list of RsActivity.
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
		// Shares the distance path with getResCompaniesByDistance and getHomeEmployeeByDistance;
		// here the caller supplies sortType, and the answer is decoded as activities.
		ServiceResponse<List<RsActivity>> serviceResponse = new ServiceResponse<List<RsActivity>>();
		// getListByDistance
		String operatCode = "http://www.server.example:81/jindouyun-server/address/getListByDistance.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		// sortType comes from the caller, whereas getHomeEmployeeByDistance fixes it to "2"; the
		// decoded element type differs per method even though the path is the same.
		parMap.put("sortType", sortType);// 排序类型
		// Coordinates travel as strings; no range check or numeric parsing is done here.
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
			// A 200 answer is decoded as a list of RsActivity.
			JsonHandler.jsonToList(response, type, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * Fetches a single activity by id; userId is sent alongside the activity id.
	 */
	@Field_Method_Parameter_Annotation(args = { "activityId", "userId" })
	public ServiceResponse<RsActivity> getActionDetail(String activityId,
			String userId) {
		ServiceResponse<RsActivity> serviceResponse = new ServiceResponse<RsActivity>();
		String operatCode = "http://www.server.example:81/jindouyun-server/activity/getActivityById.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("activityId", activityId);// 活动编号
		// userId is sent next to activityId in the same request.
		parMap.put("userId", userId);// 用户id
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// Decoded as one RsActivity object rather than a list.
			JsonHandler.jsonToObject(response, RsActivity.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * Posts an enrollment request for one user and one activity; type is forwarded as given.
	 */
	@Field_Method_Parameter_Annotation(args = { "activityId", "userId", "type" })
	public ServiceResponse<String> joinActionStatus(String activityId,
			String userId, String type) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		String operatCode = "http://www.server.example:81/jindouyun-server/userActivity/enrollUserActivity.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("activityId", activityId);// 活动编号
		parMap.put("userId", userId);// 用户id
		// type is passed through unchanged, so the caller decides which enrollment action is
		// requested.
		parMap.put("type", type);// 类型
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// The answer is kept as a plain string.
			JsonHandler.jsonToString(response, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * Fetches one company by id; userId is sent along with it.
	 */
	@Field_Method_Parameter_Annotation(args = { "companyId", "userId" })
	public ServiceResponse<RsCompany> getCompanyDetail(String companyId,
			String userId) {
		ServiceResponse<RsCompany> serviceResponse = new ServiceResponse<RsCompany>();
		// getCompanyById
		String operatCode = "http://www.server.example:81/jindouyun-server/company/getCompanyById.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("companyId", companyId);// 企业id
		// userId is sent even when null.
		parMap.put("userId", userId);// 用户id
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// Decoded as a single RsCompany.
			JsonHandler.jsonToObject(response, RsCompany.class, serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * Parameters come in userId-then-eliteId order, matching the annotation, while the keys go
	 * into the map in the other order; the map ignores that order anyway.
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "eliteId" })
	public ServiceResponse<RsElite> getEliteDetail(String userId, String eliteId) {
		ServiceResponse<RsElite> serviceResponse = new ServiceResponse<RsElite>();
		// getEliteById
		String operatCode = "http://www.server.example:81/jindouyun-server/elite/getEliteById.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		// eliteId names the record to fetch, userId the person asking.
		parMap.put("eliteId", eliteId);// 精英id
		parMap.put("userId", userId);// 用户id
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// Decoded as one RsElite object.
			JsonHandler.jsonToObject(response, RsElite.class, serviceResponse);

		}
		return serviceResponse;
	}

	/**
	 * Fetches a user-published product and decodes it as UserProduct, while getProductDetail uses
	 * a different path and RsProduct.
	 */
	@Field_Method_Parameter_Annotation(args = { "productId" })
	public ServiceResponse<UserProduct> getUserProductDetail(String productId) {
		ServiceResponse<UserProduct> serviceResponse = new ServiceResponse<UserProduct>();
		// getUserProductById
		String operatCode = "http://www.server.example:81/jindouyun-server/userProduct/getUserProductById.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		// Only productId is sent; unlike getProductDetail, no userId goes with it.
		parMap.put("productId", productId);// 商品id
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// A 200 answer becomes a single UserProduct.
			JsonHandler.jsonToObject(response, UserProduct.class,
					serviceResponse);
		}
		return serviceResponse;
	}

	/**
	 * Fetches a catalogue product with the caller's userId alongside, decoding into RsProduct.
	 */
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
			// Decoded as one RsProduct object.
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
		// Posts a text evaluation of an elite; isAnonymous is a string flag forwarded without
		// interpretation.
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		// addEvaluate
		String operatCode = "http://www.server.example:81/jindouyun-server/evaluate/addEvaluate.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("eliteId", eliteId);// 精英id
		parMap.put("userId", userId);// 用户id
		parMap.put("content", content);// 评价
		// isAnonymous is sent as whatever text the caller gives; nothing here maps it to a
		// boolean.
		parMap.put("isAnonymous", isAnonymous);// 是否匿名
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// The answer is stored as a string.
			JsonHandler.jsonToString(response, serviceResponse);
		}
		return serviceResponse;
	}

	@Field_Method_Parameter_Annotation(args = { "userId", "feedbackType",
			"feedbackContent", "relationId", "pageType" })
	public ServiceResponse<String> commitFeedback(String userId,
			String feedbackType, String feedbackContent, String relationId,
			String pageType) {
		// Posts feedback; the one optional key is relationId, and every other value is sent even
		// when null.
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
		// pageType is always sent; a null pageType reaches the server as the text null.
		parMap.put("pageType", pageType);

		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// The answer is stored as a plain string.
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
		// Posts a user id and a type to the integral forward path and keeps the answer as a
		// string.
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		// forward
		String operatCode = "http://www.server.example:81/jindouyun-server/integral/forward.do";
		serviceResponse.setOperatCode(operatCode);
		Map<String, String> parMap = new HashMap<String, String>();
		parMap.put("userId", userId);// 用户id
		// type is forwarded as given; nothing here checks its value.
		parMap.put("type", type);// 类型
		String request = getRequestStr(parMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
				operatCode, request);
		String response = ServiceUtils.getRequestResult(serviceResponse,
				networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// The answer is stored as a string.
			JsonHandler.jsonToString(response, serviceResponse);
		}
		return serviceResponse;
	}


	/**
	 * Despite a list-like purpose, the answer is decoded as a single RsElite from the
	 * icon-by-elite path.
	 */
	@Field_Method_Parameter_Annotation(args = { "eliteId" })
	public ServiceResponse<RsElite> getEliteImg(String eliteId) {
		ServiceResponse<RsElite> respodse = new ServiceResponse<RsElite>();
		// This path and the ones below up to getResCompaniesByFollow sit under one host literal,
		// repeated in each method, so a host change means editing every literal.
		String operatCode = "http://www.service.example:81/jindouyun-server/evaluate/getIconByEliteId.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("eliteId", eliteId);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			// jsonToObject builds one RsElite, not a list.
			JsonHandler.jsonToObject(result, RsElite.class, respodse);
		}
		return respodse;
	}

	/**
	 * Same path and the same three keys as eliteEvaluateLIst; the two build identical requests
	 * against their own host literals.
	 */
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
		// pageNum and pageSize are sent as given; no default page is supplied.
		params.put("pageSize", pageSize);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsEvaluate>>() {
			}.getType();
			// A 200 answer becomes a list of RsEvaluate.
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	/**
	 * Fetches one topic by id together with the requesting userId and decodes it as RsTopic.
	 */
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
			// Decoded as a single RsTopic.
			JsonHandler.jsonToObject(result, RsTopic.class, respodse);
		}
		return respodse;
	}

	/**
	 * Sends a praise action for one related item; praiseType is forwarded unchanged.
	 */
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
		// praiseType is passed as text; nothing here decides its allowed values.
		params.put("praiseType", praiseType);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			// Decoded through jsonToObject with String.class rather than jsonToString, which most
			// String-returning methods use.
			JsonHandler.jsonToObject(result, String.class, respodse);
		}
		return respodse;
	}

	/**
	 * Posts to the addDeal path with four values and decodes the answer as a Deal object.
	 */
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
		// money is passed as text, with no numeric parsing, rounding or sign check here.
		params.put("money", money);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			// A 200 answer becomes one Deal.
			JsonHandler.jsonToObject(result, Deal.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "dealId" })
	public ServiceResponse<String> getPrepay(String dealId) {
		// Sends one dealId to the Alipay utility path and keeps the answer as a string.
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
			// The answer is stored as a plain string.
			JsonHandler.jsonToString(result, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "dealId" })
	public ServiceResponse<String> getWeixinPrepay(String dealId) {
		// Sends one dealId to the WeChat prepare path; the request shape matches getPrepay
		// exactly, and only the path differs.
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
			// The answer is stored as a string, like getPrepay.
			JsonHandler.jsonToString(result, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "userId", "relationId",
			"content" })
	public ServiceResponse<String> submitComment(String userId, String relationId,
			String content) {
		// Posts a comment for one related item by one user.
		ServiceResponse<String> respodse = new ServiceResponse<String>();
		String operatCode = "http://www.service.example:81/jindouyun-server/comment/addComment.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("relationId", relationId);
		params.put("userId", userId);
		// content goes through encodeValue, so spaces and symbols in the comment are form-encoded
		// before sending.
		params.put("content", content);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			// Decoded with jsonToObject and String.class.
			JsonHandler.jsonToObject(result, String.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "activityId" })
	public ServiceResponse<String> deleteAction(String activityId) {
		// Deletes one activity by id; only activityId is sent, so the server alone decides who may
		// delete.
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
			// Decoded with jsonToObject and String.class, like the other delete methods.
			JsonHandler.jsonToObject(result, String.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "recruitId" })
	public ServiceResponse<String> deleteRecruit(String recruitId) {
		// Deletes one recruit entry by id; recruitId is the only key.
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
			// Decoded with jsonToObject and String.class.
			JsonHandler.jsonToObject(result, String.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "productId" })
	public ServiceResponse<String> deleteUserProduct(String productId) {
		// Deletes one user product by id through the userProduct path.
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
			// Decoded with jsonToObject and String.class.
			JsonHandler.jsonToObject(result, String.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "topicId" })
	public ServiceResponse<String> deleteComment(String topicId) {
		// Sends topicId to the topic delete path; only the id is sent.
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
			// Decoded with jsonToObject and String.class.
			JsonHandler.jsonToObject(result, String.class, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize" })
	public ServiceResponse<List<RsNews>> getNews(String pageNum, String pageSize) {
		// Fetches a page of news entries using only paging keys.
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
			// A 200 answer becomes a list of RsNews.
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "city" })
	public ServiceResponse<List<RsProduct>> getResourceProduct(String pageNum,
			String pageSize, String city) {
		// Default product listing for a city; byRate and byFollow below send the same three keys
		// to their own ordering paths.
		ServiceResponse<List<RsProduct>> respodse = new ServiceResponse<List<RsProduct>>();
		// Same product list path as getHomeProducts, searchProduct and screeningProduct.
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
			// Decoded into a list of RsProduct.
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "city" })
	public ServiceResponse<List<RsProduct>> getResourceProductbyRate(
			String pageNum, String pageSize, String city) {
		// Same keys as getResourceProduct; the rate ordering comes from the path, not from a sort
		// key.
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
			// Decoded into a list of RsProduct.
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "city" })
	public ServiceResponse<List<RsProduct>> getResourceProductbyFollow(
			String pageNum, String pageSize, String city) {
		// Same keys as getResourceProduct; the focus ordering is chosen by the path.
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
			// Decoded into a list of RsProduct.
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "homeRecommend", "pageNum",
			"pageSize" })
	public ServiceResponse<List<RsCompany>> getHomeCompanies(
			String homeRecommend, String pageNum, String pageSize) {
		// Shares the company list path with getMapCompanies, getResCompanies, searchCompany,
		// getCompaniesSearch and screeningCompany, each sending a different key set.
		ServiceResponse<List<RsCompany>> respodse = new ServiceResponse<List<RsCompany>>();
		String operatCode = "http://www.service.example:81/jindouyun-server/company/getCompanyList.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		// homeRecommend is forwarded unchanged together with paging.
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
			// A 200 answer becomes a list of RsCompany.
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "latitude", "longitude",
			"companyType", "city" })
	public ServiceResponse<List<RsCompany>> getMapNewCompanies(String latitude,
			String longitude, String companyType, String city) {
		// Map query against the map company path with fixed search values, so one call asks for a
		// single large page.
		ServiceResponse<List<RsCompany>> respodse = new ServiceResponse<List<RsCompany>>();
		String operatCode = "http://www.service.example:81/jindouyun-server/company/getMapCompanyList.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		// Fixed values: distance "15000", pageNum "1" and pageSize "10000"; getMapCompanies uses
		// "30000" and "1000" on the company list path instead.
		params.put("distance", "15000");
		params.put("pageNum", "1");
		// The longitude argument goes under the key longtitude exactly as written here and in
		// getMapCompanies; changing the spelling changes the key the server receives.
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
			// Decoded into a list of RsCompany.
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "latitude", "longitude",
			"companyType", "city" })
	public ServiceResponse<List<RsCompany>> getMapCompanies(String latitude,
			String longitude, String companyType, String city) {
		// Same request shape as getMapNewCompanies, but on the general company list path with
		// distance "30000" and pageSize "1000".
		ServiceResponse<List<RsCompany>> respodse = new ServiceResponse<List<RsCompany>>();
		String operatCode = "http://www.service.example:81/jindouyun-server/company/getCompanyList.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		// Fixed distance "30000", pageNum "1", pageSize "1000"; the caller cannot change them.
		params.put("distance", "30000");
		params.put("pageNum", "1");
		// Uses the same longtitude key spelling as getMapNewCompanies.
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
			// Decoded into a list of RsCompany.
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize",
			"userId", "city" })
	public ServiceResponse<List<RsCompany>> getResCompanies(String pageNum,
			String pageSize, String userId, String city) {
		// Company list for a user and city, with paging from the caller.
		ServiceResponse<List<RsCompany>> respodse = new ServiceResponse<List<RsCompany>>();
		String operatCode = "http://www.service.example:81/jindouyun-server/company/getCompanyList.do";
		respodse.setOperatCode(operatCode);
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("userId", userId);
		// city and userId are always sent; nulls become the text null.
		params.put("city", city);
		String requestStr = getRequestStr(params);
		NetworkResponse response = NetworkAccess.httpRequestAuth(operatCode,
				requestStr);
		String result = ServiceUtils.getRequestResult(respodse, response);
		if (respodse.getReturnCode() == 200) {
			Type type = new TypeToken<List<RsCompany>>() {
			}.getType();
			// Decoded into a list of RsCompany.
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	@Field_Method_Parameter_Annotation(args = { "userId", "pageNum",
			"pageSize", "city" })
	public ServiceResponse<List<RsCompany>> getResCompaniesByFollow(
			String userId, String pageNum, String pageSize, String city) {
		// Same four keys as getResCompanies, sent to the focus-ordered path.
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
			// Decoded into a list of RsCompany.
			JsonHandler.jsonToList(result, type, respodse);
		}
		return respodse;
	}

	/**
 * Every method here follows one pattern: put the arguments into a string map, send it to a fixed
 * server path with NetworkAccess.httpRequestAuth, and fill the returned ServiceResponse. The list
 * is parsed into the response only when the return code is 200. On any other code the caller gets
 * back the response exactly as ServiceUtils.getRequestResult left it, with no list set.
 */


	/**
	 * 
	 * 方法描述：距离公司列表
	 */
	@Field_Method_Parameter_Annotation(args = { "city", "userLongitude",
			"userLatitude", "sortType", "userId", "pageNum", "pageSize" })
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
		// The URL literal here must stay identical to the one given to setOperatCode above, since
		// the two are separate string literals rather than one shared variable.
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
		// The caller gets the same response object whether or not parsing ran.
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
		// Same literal as the operation code above; the two are written out separately, so both
		// must change together.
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
		// Identical request to getMyCommunityList except for the missing mySelfUserId key.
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
		// mySelfUserId is the only key that sets this request apart from getEliteCommunity; it is
		// sent even when null.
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
		// Same literal as the operation code above, kept on one line here.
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
		// Request target written out again as a literal that matches the operation code.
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
		// Decodes into plain User objects, unlike getPersonInfo and the login methods, which
		// decode RsUser.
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
			// With the key renamed to type, the answer is still decoded as a list of User.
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
		// Shares the horn list path with nothing else here; getMyHornList uses its own per-user
		// path.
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
		// userId is the only key.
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
		// Parameter order in the signature puts paging first, matching the annotation, while the
		// map has no order of its own.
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
		// The request is built the same way as in getResEliteByLiveness, with the same four keys.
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
		// The keys match getResEliteByFollow; the path is the liveness-ordered list.
		response.setOperatCode("http://www.server.example:81/jindouyun-server/elite/getEliteListByActive.do");
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		params.put("city", city);
		String requestStr = getRequestStr(params);
		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(
				"http://www.server.example:81/jindouyun-server/elite/getEliteListByActive.do", requestStr);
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


	/**
 * Service methods that build request parameters, call the server over HTTP
 * and parse the response into typed results.
 */


	// 用户发布的招兵买马列表
	@Field_Method_Parameter_Annotation(args = { "userId", "pageNum", "pageSize" })
	public ServiceResponse<List<RsRecruit>> getReleaseEmployee(String userId, String pageNum, String pageSize) {
		// Identical request to getEliteRecruit: same path, same three keys, same RsRecruit list
		// decoding.
		ServiceResponse<List<RsRecruit>> serviceResponse = new ServiceResponse<List<RsRecruit>>();
		// The per-user recruit path is shared with getEliteRecruit.
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/recruit/getRecruitByUserId.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		// userId chooses whose recruit entries come back; paging comes from the caller.
		parameterMap.put("userId", userId);
		parameterMap.put("pageNum", pageNum);
		parameterMap.put("pageSize", pageSize);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/recruit/getRecruitByUserId.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			Type listType = new TypeToken<List<RsRecruit>>() {
			}.getType();
			// A 200 answer becomes a list of RsRecruit.
			JsonHandler.jsonToList(responseString, listType, serviceResponse);
		}
		return serviceResponse;
	}
	
	// 招兵买马详情列表-精兵推荐
	@Field_Method_Parameter_Annotation(args = { "userId", "pageNum", "pageSize" })
	public ServiceResponse<List<RsRecruit>> getEliteRecruit(String userId, String pageNum, String pageSize) {
		// Same request as getReleaseEmployee; the two methods differ only in name.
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
			// Decoded into a list of RsRecruit.
			JsonHandler.jsonToList(responseString, listType, serviceResponse);
		}
		return serviceResponse;
	}
	
	// 首页，根据RecruitId获取招兵买马详情
	@Field_Method_Parameter_Annotation(args = { "recruitId", "userId" })
	public ServiceResponse<RsRecruit> getHomeEmployeeDetail(String recruitId, String userId) {
		// Fetches one recruit entry by id, sending the requesting userId with it.
		ServiceResponse<RsRecruit> serviceResponse = new ServiceResponse<RsRecruit>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/recruit/getRecruitById.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("recruitId", recruitId);
		parameterMap.put("userId", userId);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/recruit/getRecruitById.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// Decoded as one RsRecruit object.
			JsonHandler.jsonToObject(responseString, RsRecruit.class, serviceResponse);
		}
		return serviceResponse;
	}
	
	//招兵买马详情列表-距离最近
	@Field_Method_Parameter_Annotation(args = { "city", "userLongitude", "userLatitude" , "pageNum", "pageSize"})
	public ServiceResponse<List<RsRecruit>> getHomeEmployeeByDistance(String city, String userLongitude, String userLatitude, String pageNum, String pageSize) {
		// Recruit listing from the shared distance path; sortType is fixed here, while
		// getActionsByDistance and getResCompaniesByDistance take it from the caller.
		ServiceResponse<List<RsRecruit>> serviceResponse = new ServiceResponse<List<RsRecruit>>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/address/getListByDistance.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		// The literal "2" is sent as sortType on every call; callers cannot choose another value
		// through this method.
		parameterMap.put("sortType", "2");
		// Coordinates are sent as strings under userLongitude and userLatitude, the same keys the
		// other distance methods use.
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
			// The same path is decoded as RsRecruit here, as RsActivity in getActionsByDistance
			// and as RsCompany in getResCompaniesByDistance.
			JsonHandler.jsonToList(responseString, listType, serviceResponse);
		}
		return serviceResponse;
	}
	
	//招兵买马详情列表-按薪资排序
	@Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "city"})
	public ServiceResponse<List<RsRecruit>> getHomeEmployeeBySalary(String pageNum, String pageSize, String city) {
		// Salary-ordered recruit list; the ordering is chosen by the path and only paging and city
		// are sent.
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
			// Decoded into a list of RsRecruit.
			JsonHandler.jsonToList(responseString, listType, serviceResponse);
		}
		return serviceResponse;
	}
	
	
	//招兵买马列表-根据指定label名称查询详情列表
	@Field_Method_Parameter_Annotation(args = { "labelName", "pageNum", "pageSize", "city"})
	public ServiceResponse<List<RsRecruit>> getHomeEmployeeByAdapter(String labelName, String pageNum, String pageSize, String city) {
		// Same recruit list path as getHomeEmployee, but with no branching: labelName and city are
		// both always sent, even when null or empty.
		ServiceResponse<List<RsRecruit>> serviceResponse = new ServiceResponse<List<RsRecruit>>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/recruit/getRecruitList.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		// Unlike getHomeEmployee, an empty labelName is still sent, as "labelName=".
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
			// Decoded into a list of RsRecruit.
			JsonHandler.jsonToList(responseString, listType, serviceResponse);
		}
		return serviceResponse;
	}
	

	// 用户登录
	@Field_Method_Parameter_Annotation(args = { "userName", "password" })
	public ServiceResponse<RsUser> doLogin(String userName, String password) {
		// Logs in with name and password and decodes the user as RsUser.
		ServiceResponse<RsUser> serviceResponse = new ServiceResponse<RsUser>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/user/login.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userName", userName);
		parameterMap.put("password", password);
		String param = getRequestStr(parameterMap);
		// Uses NetworkAccess.httpRequest rather than httpRequestAuth; doUserSign is the only other
		// method in this class that makes this choice.
		NetworkResponse networkResponse = NetworkAccess.httpRequest("http://www.server.example:81/jindouyun-server/user/login.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 // A 200 answer becomes one RsUser.
			 JsonHandler.jsonToObject(responseString, RsUser.class, serviceResponse);
		}
		return serviceResponse;
	}
	
	//用户签到
	@Field_Method_Parameter_Annotation(args = { "userId" })
	public ServiceResponse<Integer> doUserSign(String userId) {
		// Payload type is Integer, the only numeric result in this class.
		ServiceResponse<Integer> serviceResponse = new ServiceResponse<Integer>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/sign/userSign.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userId", userId);
		String param = getRequestStr(parameterMap);
		// Also goes through httpRequest instead of httpRequestAuth, like doLogin.
		NetworkResponse networkResponse = NetworkAccess.httpRequest("http://www.server.example:81/jindouyun-server/sign/userSign.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 // jsonToObject with Integer.class turns the answer into a boxed number.
			 JsonHandler.jsonToObject(responseString, Integer.class, serviceResponse);
		}
		return serviceResponse;
	}

	// 快捷登录
	@Field_Method_Parameter_Annotation(args = { "userName", "authcode" })
	public ServiceResponse<User> quickLogin(String userName, String authcode) {
		// Logs in with a user name and a one-time code instead of a password.
		ServiceResponse<User> serviceResponse = new ServiceResponse<User>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/user/quickLogin.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userName", userName);
		// The code goes under the lowercase key authcode, as in doRegister and bindPhone.
		parameterMap.put("authcode", authcode);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/user/quickLogin.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 JsonHandler.jsonToObject(responseString, RsUser.class, serviceResponse);
		}
		return serviceResponse;
	}

	// 获取验证码
	@Field_Method_Parameter_Annotation(args = { "userName", "type", "codeType" })
	public ServiceResponse<String> getAuthCode(String userName, String type, String codeType) {
		// Requests a verification code for a phone number.
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/user/genAuthCode.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		// The userName argument is sent under the key mobile, so callers pass the phone number as
		// userName.
		parameterMap.put("mobile", userName);
		// codeType is always sent, even when null.
		parameterMap.put("codeType", codeType);
		// Only a null type is left out; an empty string still produces "type=" in the body,
		// because this check is not TextUtils.isEmpty.
		if (type != null) {
			parameterMap.put("type", type);
		}
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/user/genAuthCode.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// The answer is stored as a plain string.
			JsonHandler.jsonToString(responseString, serviceResponse);
		}
		return serviceResponse;
	}
	
	// 举报
	@Field_Method_Parameter_Annotation(args = { "reportUserId", "reportType", "relationId", "reportContent" })
	public ServiceResponse<String> commitReport(String reportUserId, String reportType, String relationId, String reportContent) {
		// Posts a report about one related item; all four values are always sent.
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
			// The answer is stored as a string.
			JsonHandler.jsonToString(responseString, serviceResponse);
		}
		return serviceResponse;
	}
	
	// 注册第一步
	@Field_Method_Parameter_Annotation(args = { "userName", "password", "authcode" })
	public ServiceResponse<User> doRegister(String userName, String password, String authcode) {
		// First registration step: name, password and code, with the answer decoded as User.
		ServiceResponse<User> serviceResponse = new ServiceResponse<User>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/user/registerFirst.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userName", userName);
		parameterMap.put("password", password);
		// authcode is sent with the same lowercase key as quickLogin.
		parameterMap.put("authcode", authcode);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/user/registerFirst.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 // A 200 answer becomes one User object; the second step decodes RsUser instead.
			 JsonHandler.jsonToObject(responseString, User.class, serviceResponse);
		}
		return serviceResponse;
	}

	// 注册第二步
	@Field_Method_Parameter_Annotation(args = { "userName", "realName", "idNumber", "imageUrl" })
	public ServiceResponse<RsUser> doRegisterTwo(String userName, String realName, String idNumber, String imageUrl) {
		// Second registration step, keyed by userName rather than an id, adding real name, id
		// number and an image url string.
		ServiceResponse<RsUser> serviceResponse = new ServiceResponse<RsUser>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/user/registerSecond.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userName", userName);
		parameterMap.put("realName", realName);
		parameterMap.put("idNumber", idNumber);
		// imageUrl is a text value; no file is uploaded in this step.
		parameterMap.put("imageUrl", imageUrl);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/user/registerSecond.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 // Decoded as one RsUser.
			 JsonHandler.jsonToObject(responseString, RsUser.class, serviceResponse);
		}
		return serviceResponse;
	}

	// 第三方登录
	@Field_Method_Parameter_Annotation(args = { "snsId", "nickName", "icon" })
	public ServiceResponse<RsUser> thirdPartyLogin(String snsId, String nickName, String icon) {
		// Logs in with an external account id plus a display name and icon, decoding the user as
		// RsUser.
		ServiceResponse<RsUser> serviceResponse = new ServiceResponse<RsUser>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/user/thirdPartyLogin.do?");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("snsId", snsId);
		parameterMap.put("nickName", nickName);
		parameterMap.put("icon", icon);
		// All three values are sent even when null.
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/user/thirdPartyLogin.do?", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 // A 200 answer becomes one RsUser.
			 JsonHandler.jsonToObject(responseString, RsUser.class, serviceResponse);
		}
		return serviceResponse;
	}
	
	// 首页获取城市
	@Field_Method_Parameter_Annotation(args = { "cityName" })
	public ServiceResponse<Region> getHomePageCity(String cityName) {
		// Resolves a city name to a Region on the server side.
		ServiceResponse<Region> serviceResponse = new ServiceResponse<Region>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/region/getSelfRegion.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		// cityName is URL-encoded like every value, so non-ASCII city names reach the server in
		// UTF-8 percent form.
		parameterMap.put("cityName", cityName);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/region/getSelfRegion.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 // Decoded as one Region.
			 JsonHandler.jsonToObject(responseString, Region.class, serviceResponse);
		}
		return serviceResponse;
	}
	
	/**
	 * Fetches every address stored for one user; no paging keys are sent.
	 */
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
			// A 200 answer becomes a list of Address.
			JsonHandler.jsonToList(responseString, listType, serviceResponse);
		}
		return serviceResponse;
	}
	
	/**
	 * Marks one address as the user's default; both ids are required by the request shape.
	 */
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
			 // The answer is stored as a string.
			 JsonHandler.jsonToString(responseString, serviceResponse);
		}
		return serviceResponse;
	}
	
	/**
	 * Fetches the single default address for a user and decodes it as Address.
	 */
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
			// Decoded as one Address object rather than a list.
			JsonHandler.jsonToObject(responseString, Address.class, serviceResponse);
		}
		return serviceResponse;
	}
	
	/**
	 * Deletes one address belonging to one user.
	 */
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
			 // The answer is stored as a string.
			 JsonHandler.jsonToString(responseString, serviceResponse);
		}
		return serviceResponse;
	}
	
	/**
	 * Adds an address with five values; modifyAddress sends the same keys plus addressId.
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "addressee", "addresseePhone", "address","zone"})
	public ServiceResponse<String> addAddress(String userId, String addressee, String addresseePhone, String address, String zone) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/address/addAddress.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userId", userId);
		parameterMap.put("addressee", addressee);
		// zone is sent even when null, as the text null.
		parameterMap.put("zone", zone);
		parameterMap.put("addresseePhone", addresseePhone);
		parameterMap.put("address", address);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/address/addAddress.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 // The answer is stored as a string.
			 JsonHandler.jsonToString(responseString, serviceResponse);
		}
		return serviceResponse;
	}
	
	/**
	 * Same keys as addAddress plus addressId, which names the entry to change.
	 */
	@Field_Method_Parameter_Annotation(args = { "userId", "addressId","addressee", "addresseePhone", "address", "zone"})
	public ServiceResponse<String> modifyAddress(String userId, String addressId, String addressee, String addresseePhone, String address, String zone) {
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		serviceResponse.setOperatCode("http://www.server.example:81/jindouyun-server/address/modifyAddress.do");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("userId", userId);
		// addressId is the only key that sets this request apart from addAddress.
		parameterMap.put("addressId", addressId);
		parameterMap.put("zone", zone);
		parameterMap.put("addressee", addressee);
		parameterMap.put("addresseePhone", addresseePhone);
		parameterMap.put("address", address);
		String param = getRequestStr(parameterMap);
		NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/address/modifyAddress.do", param);
		String responseString = ServiceUtils.getRequestResult(serviceResponse, networkResponse);
		if (serviceResponse.getReturnCode() == 200) {
			 // The answer is stored as a string.
			 JsonHandler.jsonToString(responseString, serviceResponse);
		}
		return serviceResponse;
	}



    /**
     * 首页一键借款(发送借款信息）loan/addLoan.do
     * @param userId
     * @param lender 借款人
     * @param mobile
     * @param authCode
     * @param minQuota
     * @param maxQuota
     * @param loanType 借款类型
     * @return
     */
    @Field_Method_Parameter_Annotation(args={ "userId", "lender", "mobile", "authCode", "minQuota", "maxQuota", "loanType"})
    public ServiceResponse<String> getHomeEasyCredit(String userId, String lender, String mobile, String authCode, String minQuota,
                                                  String maxQuota, String loanType)
    {
        // Submits a loan request with seven values, all sent even when null.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        // This path and the ones below up to modifyCompanyInfo sit under their own host literal,
        // written out in each method.
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/loan/addLoan.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        registParams.put("lender", lender);
        registParams.put("mobile", mobile);
        // The code key is authCode with a capital C, unlike the lowercase authcode used by the
        // user paths; the key is sent exactly as spelled.
        registParams.put("authCode", authCode);
        registParams.put("minQuota", minQuota);
        registParams.put("maxQuota", maxQuota);
        registParams.put("loanType", loanType);
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/loan/addLoan.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            // The answer is stored as a plain string.
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }

    /**
     * 首页一键借款(发送借款信息）获取验证码 loan/genAuthCode.do
     * @param mobile
     * @param codeType 验证码类型
     * @return
     */
    @Field_Method_Parameter_Annotation(args={"mobile", "codeType"})
    public ServiceResponse<String> getHomeEasyCreditGetCode(String mobile, String codeType)
    {
        // Requests a verification code from the loan path; unlike getAuthCode, there is no
        // optional type key, and mobile is sent under its own name.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/loan/genAuthCode.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("mobile", mobile);
        // codeType is always sent, even when null.
        registParams.put("codeType", codeType);
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/loan/genAuthCode.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            // The answer is stored as a string.
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }

    // 提交估价
    // assessment/addAssessment.do
    @Field_Method_Parameter_Annotation(args = { "assessmentType", "village",
            "area", "floor", "totalFloor", "completionYear", "houseType",
            "undergroundArea", "userId", "address", "pocPhotoUrl" })
    public ServiceResponse<String> selectAssessment(String assessmentType,
                                                 String village, String area, String floor, String totalFloor,
                                                 String completionYear, String houseType, String undergroundArea,
                                                 String userId, String address, String pocPhotoUrl)
    {
        // Full assessment request with eleven values; selectAssessmentOneKey posts to the same
        // path with only three of them.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/assessment/addAssessment.do");
        Map<String, String> registParams = new HashMap<String, String>();
        // Each value is forwarded unchanged; none is checked for emptiness, so an unfilled field
        // arrives as "" or as the text null.
        registParams.put("assessmentType", assessmentType);// 估价类型
        registParams.put("village", village);// 村落
        registParams.put("area", area);// 面积
        registParams.put("floor", floor);// 楼层
        registParams.put("totalFloor", totalFloor);// 全楼
        registParams.put("completionYear", completionYear);// 建成年份
        registParams.put("houseType", houseType);// 房屋类型
        registParams.put("undergroundArea", undergroundArea);// 地下面积
        registParams.put("userId", userId);// userId
        registParams.put("address", address);// 具体地址
        // Appending an empty string turns a null pocPhotoUrl into the text null, the same text
        // encodeValue would produce anyway.
        registParams.put("pocPhotoUrl", pocPhotoUrl+"");// 图片除去域名后的地址
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/assessment/addAssessment.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse,
                networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            // The answer is stored as a string.
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }

    // 一键估价
    // assessment/addAssessment.do
    @Field_Method_Parameter_Annotation(args = { "assessmentType", "userId", "pocPhotoUrl" })
    public ServiceResponse<String> selectAssessmentOneKey(String assessmentType,
                                                       String userId, String pocPhotoUrl)
    {
        // Short form of selectAssessment: same path, only assessmentType, userId and pocPhotoUrl.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/assessment/addAssessment.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("assessmentType", assessmentType);// 估价类型
        registParams.put("userId", userId);// userId
        // A null pocPhotoUrl becomes the text null, as in selectAssessment.
        registParams.put("pocPhotoUrl", pocPhotoUrl + "");// 图片除去域名后的地址
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/assessment/addAssessment.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse,
                networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            // The answer is stored as a string.
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }

    // 发布活动
    // activity/addActivity.do
    @Field_Method_Parameter_Annotation(args = { "activityName", "activityType",
            "limitedNum", "startDatetime", "endDatetime", "address",
            "imageUrl", "userId", "summary", "costIntroduce" })
    public ServiceResponse<String> releaseAction(String activityName,
                                              String activityType, String limitedNum, String startDatetime,
                                              String endDatetime, String address, String imageUrl, String userId,
                                              String summary, String costIntroduce)
    {
        // Publishes an activity with ten values, all sent.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse
                .setOperatCode("http://www.creditservice.example:81/jindouyun-server/activity/addActivity.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("activityName", activityName);// 活动名称
        registParams.put("activityType", activityType);// 活动类别
        // limitedNum is passed as text; nothing here checks that it is a number.
        registParams.put("limitedNum", limitedNum);// 活动人数
        registParams.put("startDatetime", startDatetime);// 活动开始时间
        registParams.put("endDatetime", endDatetime);// 活动结束时间
        registParams.put("address", address);// 活动地址
        registParams.put("imageUrl", imageUrl);// 活动封面
        registParams.put("userId", userId);// userId
        // summary and costIntroduce are appended to an empty string, so a null value is sent as
        // the text null rather than causing an error.
        registParams.put("summary", summary + "");// 活动简介
        registParams.put("costIntroduce", costIntroduce + "");// 费用简介
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/activity/addActivity.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse,
                networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            // The answer is stored as a string.
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }

    /**
     * 发布产品 接口product
     * userProduct/addUserProduct.do
     * <p>参数：</p>
     * <p>
     * userId:发布人ID
     * * title:标题(必填)
     * * minQuota:贷款最小（必填）
     * * maxQuota:贷款最大（必填）
     * * minTime:最小贷款期限（单位：年 必填）
     * * maxTime:最大贷款期限（单位：年 必填）
     * * serviceCharge:服务费比例（必填）（例：0.3%）
     * * *ifCredit:是否有信用要求（必填）（0：有，1：没有）
     * * rebate:返点比例（必填）（例：0.3%）
     * * ifCollect:是否收取其他费用（必填）（0：有，1：没有）
     * * optionCycle:放款周期(单位：天 )
     * * repaymentWay:还款方式
     * * minInterest:最低利息（必填）
     * * maxInterest:最高利息（必填）
     * * description:产品描述
     * * productSuperiority:产品优势
     * * entryRequirement:进入要求
     * * debarSituation:拒绝情形
     * * materialRequirement:材料要求（必填）
     * * sonType 子产品类别ID
     * * fatherType 父产品ID
     * * optionFlow 操作流程
     * * imageUrl 产品图片
     */
    @Field_Method_Parameter_Annotation(args = { "userId", "title", "minQuota", "maxQuota",
            "minTime", "maxTime", "serviceCharge", "ifCredit",
            "rebate", "ifCollect", "optionCycle", "repaymentWay",
            "minInterest", "maxInterest", "description", "productSuperiority",
            "entryRequirement", "debarSituation", "materialRequirement","sonType","fatherType","optionFlow","imageUrl" })
    public ServiceResponse<String> releaseProduct(String userId, String title, String
            minQuota, String maxQuota, String minTime, String maxTime, String
            serviceCharge, String ifCredit, String rebate, String ifCollect, String
                                                          optionCycle, String repaymentWay, String minInterest, String
                                                          maxInterest, String description, String productSuperiority, String
                                                          entryRequirement, String debarSituation, String materialRequirement,String sonType,String fatherType,String optionFlow,String imageUrl)
    {

        // Publishes a user product; the request is built from the caller's values plus one fixed
        // key.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/userProduct/addUserProduct.do");
        HashMap<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        registParams.put("title", title);
        // homeRecommend is always sent as an empty string, which encodes to nothing and appears in
        // the body as "homeRecommend=".
        registParams.put("homeRecommend", "");
        registParams.put("minQuota", minQuota);
        registParams.put("maxQuota", maxQuota);
        registParams.put("minTime", minTime);
        registParams.put("maxTime", maxTime);
        registParams.put("serviceCharge", serviceCharge);
        // Appending an empty string does not change non-null values; for null it yields the text
        // null.
        registParams.put("ifCredit", ifCredit+"");
        registParams.put("rebate", rebate+"");
        registParams.put("ifCollect", ifCollect+"");
        registParams.put("optionCycle", optionCycle+"");
        registParams.put("repaymentWay", repaymentWay+"");
        registParams.put("minInterest", minInterest+"");
        registParams.put("maxInterest", maxInterest+"");
        registParams.put("description", description);
        registParams.put("productSuperiority", productSuperiority);
        registParams.put("entryRequirement", entryRequirement);
        registParams.put("materialRequirement", materialRequirement+"");
        registParams.put("entryRequirement", entryRequirement+"");
        registParams.put("debarSituation", debarSituation+"");
        registParams.put("sonType",sonType+"");
        registParams.put("fatherType",fatherType+"");
        registParams.put("optionFlow",optionFlow+"");
        registParams.put("imageUrl",imageUrl+"");
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/userProduct/addUserProduct.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse,
                networkResponse);

        if (registReponse.getReturnCode() == 200)
        {
            // The answer is stored as a plain string.
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }
    /**
     * 发布招聘 接口employ：
     * recruit/addRecruit.do
     *
     * 参数：
     * job:职位（必需的）
     * businessType:行业类别（必需的）(ID)
     * salary:面议/1500-3000/2500-5000(必需的)
     * companyName:公司名称（非必需的）
     * experience:不限/1年以下/1~3年/3~5年/5~10年/10年以上(必需)
     * education:学历要求(必需)
     * welfare:福利(必需)
     * requirement:招聘要求(必需)
     * address:地址（非必需的）
     */
    @Field_Method_Parameter_Annotation(args = { "userId","job", "businessType", "salary","companyName","experience", "education","welfare", "requirement","address"})
    public ServiceResponse<String> releaseEmploy(String userId,String job, String businessType, String salary,String companyName
            , String experience, String education, String welfare, String requirement, String address)
    {
        // Publishes a recruit entry; every value is sent, including the ones the Javadoc marks as
        // optional.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/recruit/addRecruit.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId",userId);
        registParams.put("job",job);
        registParams.put("businessType",businessType);
        registParams.put("salary",salary);
        // companyName is sent even when null, as the text null; the optional fields are not left
        // out.
        registParams.put("companyName",companyName);
        registParams.put("experience",experience);
        registParams.put("education",education);
        registParams.put("welfare",welfare);
        registParams.put("requirement",requirement);
        // address is appended to an empty string, so null becomes the text null.
        registParams.put("address",address+"");

        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/recruit/addRecruit.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            // The answer is stored as a string.
            JsonHandler.jsonToString(reponse, registReponse);
        }

        return registReponse;
    }
    /**   * 我的积分情况 接口myScore：
     * integral/getIntegralList.do
     *
     * <P>
     * * 参数：
     * *
     * * userId:用户id（必需）
     * * pageNum:第几页（必需）
     * * pageSize:条目条数（必需）
     */


    @Field_Method_Parameter_Annotation(args={"userId","pageNum","pageSize"})
    public ServiceResponse<List<RsIntegral>> getMyScore(String userId, String pageNum, String pageSize)
    {
        // Fetches a page of integral records for one user.
        ServiceResponse<List<RsIntegral>> response = new ServiceResponse<List<RsIntegral>>();
        response.setOperatCode("http://www.creditservice.example:81/jindouyun-server/integral/getIntegralList.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        // pageNum and pageSize are appended to an empty string, so null paging arrives as the text
        // null instead of being left out.
        registParams.put("pageNum",pageNum+"");
        registParams.put("pageSize",pageSize+"");
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/integral/getIntegralList.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200)
        {

            Type UserToken = new TypeToken<List<RsIntegral>>()
            {
            }.getType();
            // A 200 answer becomes a list of RsIntegral.
            JsonHandler.jsonToList(reponse, UserToken, response);
        }
        return response;
    }

    /**
     * 我的金豆
     * deal/getDealList.do
     *
     * @param userId
     * @param pageNum
     * @param pageSize
     * @return ServiceResponse<List<RsDeal>>
     */

    @Field_Method_Parameter_Annotation(args={"userId","pageNum","pageSize"})
    public ServiceResponse<List<RsDeal>> getMyMoney(String userId, String pageNum, String pageSize)
    {
        // Same request shape as getMyScore, sent to the deal list path and decoded into RsDeal.
        ServiceResponse<List<RsDeal>> response = new ServiceResponse<List<RsDeal>>();
        response.setOperatCode("http://www.creditservice.example:81/jindouyun-server/deal/getDealList.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        // Paging values are converted the same way as in getMyScore.
        registParams.put("pageNum",pageNum+"");
        registParams.put("pageSize",pageSize+"");
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/deal/getDealList.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200)
        {

            Type UserToken = new TypeToken<List<RsDeal>>()
            {
            }.getType();
            // Decoded into a list of RsDeal.
            JsonHandler.jsonToList(reponse, UserToken, response);
        }
        return response;
    }



    /**
     * 个人认证 接口myIdentify：
     * elite/authentElite.do
     * 参数：
     * * userId:用户id（必需）
     * * eliteName:姓名（必需）
     * * companyName:公司名称（必需）
     * * companyAddress:公司地址（必需）
     * * department:所属部门(必需)
     * * labelType:标签类别(非必需的)
     * * city:城市(非必需)
     */

    @Field_Method_Parameter_Annotation(args={"userId","eliteName","companyName","companyAddress","department","labelType","city"})
    public ServiceResponse<String> myIdentify(String userId, String eliteName, String companyName, String companyAddress, String department, String labelType, String city)
    {
        // Sends identity details to the elite authentication path; all values are always sent.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/elite/authentElite.do");

        Map<String, String> registParams = new HashMap<String, String>();


        registParams.put("userId",userId);
        registParams.put("eliteName",eliteName);
        registParams.put("companyName",companyName);
        registParams.put("companyAddress",companyAddress);
        registParams.put("department",department);
        registParams.put("companyName",companyName);
        // labelType and city, which the Javadoc lists as optional, are still sent; a null becomes
        // the text null.
        registParams.put("labelType",labelType);
        registParams.put("city", city);

        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/elite/authentElite.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {

            // The answer is stored as a string.
            JsonHandler.jsonToString(reponse, registReponse);

        }

        return registReponse;
    }


    /**
     * 忘记密码 user/findPassword.do
     * @param userName
     * @param authcode
     * @param newPwd
     * @param confirmPwd
     * @return
     */
    @Field_Method_Parameter_Annotation(args={ "userName", "authcode", "newPwd", "confirmPwd" })
    public ServiceResponse<String> forgetPassword(String userName,
                                               String authcode, String newPwd, String confirmPwd)
    {
        // Resets a password with a code; both newPwd and confirmPwd are sent, and no comparison
        // between them happens here.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/user/findPassword.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userName", userName);
        registParams.put("authcode", authcode);
        registParams.put("newPwd", newPwd);
        // Whether the two passwords match is left to the server, since this method sends both
        // unchanged.
        registParams.put("confirmPwd", confirmPwd);
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/user/findPassword.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse,
                networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            // The answer is stored as a string.
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }

    @Field_Method_Parameter_Annotation(args={ "userId", "oldPwd", "newPwd", "confirmPwd" })
    public ServiceResponse<String> modifyPassword(String userId,
                                               String oldPwd, String newPwd, String confirmPwd)
    {
        // Changes a password given the old one; like forgetPassword, the new password and its
        // confirmation are both sent without a local check.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/user/modifyPassword.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        registParams.put("oldPwd", oldPwd);
        registParams.put("newPwd", newPwd);
        registParams.put("confirmPwd", confirmPwd);
        String strReuest = getRequestStr(registParams);

        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/user/modifyPassword.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse,
                networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            // The answer is stored as a string.
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }


    /**
     * bindphone 接口bindphone：
     * 安全设置下的绑定手机 user/bindMobile.do
     * <P>
     * 请求参数：
     * * userId:用户id （必需的）
     * * mobile:手机号码（必需的）
     * authcode:验证码(必需的)
     */

    @Field_Method_Parameter_Annotation(args={"userId","mobile","authcode"})
    public ServiceResponse<String> bindPhone(String userId,String mobile,String authcode)
    {
        // Binds a phone number to a user with a verification code.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/user/bindMobile.do");



        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        registParams.put("mobile", mobile);
        // The code goes under the lowercase authcode key, as in the login and registration
        // methods.
        registParams.put("authcode", authcode);

        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/user/bindMobile.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {

            // The answer is stored as a string.
            JsonHandler.jsonToString(reponse, registReponse);

        }
        return registReponse;
    }

    /**
     * 兑换豆券
     * 兑换积分接口：
     * integral/exchangeIntegral.do
     * <P>
     * 请求参数：
     * *
     * * userId:用户id （必需的）
     * * coinScore：兑换的豆券
     */

    @Field_Method_Parameter_Annotation(args={"userId","coinScore"})
    public ServiceResponse<String> exchangeIntegral(String userId,String coinScore)
    {
        // Exchanges an amount for one user; coinScore is sent as text.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/integral/exchangeIntegral.do");



        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        // coinScore is not parsed or range-checked here, so any text the caller gives is
        // forwarded.
        registParams.put("coinScore", coinScore);


        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/integral/exchangeIntegral.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {

            // The answer is stored as a string.
            JsonHandler.jsonToString(reponse, registReponse);

        }
        return registReponse;
    }
    /**
     * 更改用户昵称modifyNickName：
     * user/modifyUser.do
     * 参数：
     * <P>
     * * userId:用户id（必需）
     * * userType:用户类别（必需）
     * * nickName:用户昵称（为空时不提交）
     * * sign:个性签名(为空时不提交)
     */

    @Field_Method_Parameter_Annotation(args={"userId","userType","nickName","sign"})
    public ServiceResponse<String> modifyNickName(String userId,String userType,String nickName, String sign)
    {


        // Updates the nickname and signature through the shared modifyUser path, leaving out
        // whichever of the two is empty.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/user/modifyUser.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId",userId);
        // userType goes with every modifyUser request from this class except modifyUserGender and
        // privacySetting.
        registParams.put("userType",userType);
        // Without braces, only the put after the blank line belongs to this if; with nickName ""
        // and sign "hi", the body carries userId, userType and sign.
        if(!TextUtils.isEmpty(nickName))

            registParams.put("nickName", nickName);
        // When both nickName and sign are null or empty, only userId and userType are sent.
        if(!TextUtils.isEmpty(sign))
            registParams.put("sign",sign);

        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/user/modifyUser.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            // The answer is stored as a string.
            JsonHandler.jsonToString(reponse, registReponse);

        }
        return registReponse;
    }

    /**
     * 修改性别
     * user/modifyUser.do
     * 参数：
     * <P>
     * * userId:用户id（必需）
     * * gender:性别 (必需)
     *
     */

    @Field_Method_Parameter_Annotation(args={"userId","gender"})
    public ServiceResponse<String> modifyUserGender(String userId,String gender)
    {


        // Updates gender through the same modifyUser path, sending only userId and gender.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/user/modifyUser.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId",userId);
       // gender is always sent; an empty value is not left out here, unlike nickName in
       // modifyNickName.
       registParams.put("gender", gender);


        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/user/modifyUser.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            // The answer is stored as a string.
            JsonHandler.jsonToString(reponse, registReponse);

        }
        return registReponse;
    }

    /**
     * 修改个人设置里面的公司信息，类别，名字,简称 参数：
     * department,company,companyAlias
     *
     * @param userId
     * @param company
     * @param userType
     * @param type 11：类别(department) 12：名字(company) 13：简称(companyAlias)
     * @return ServiceResponse<String>
     */
    @Field_Method_Parameter_Annotation(args={"userId","company","userType","type"})
    public ServiceResponse<String> modifyCompanyInfo(String userId, String company,
                                                  String userType, final int type)
    {

        // Updates one company-related field through the modifyUser path, picking the key from the
        // integer type.
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/user/modifyUser.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        registParams.put("userType", userType);
        // type 11 sends company under department, 12 under company, 13 under companyAlias; for
        // example type 12 with company "X" adds company=X.
        if (type == 11)
        {
            registParams.put("department", company);
        } else if (type == 12)
        {
            registParams.put("company", company);
        } else if (type == 13)
        {
            // Any other type value, such as 10, adds no field at all, so only userId and userType
            // are sent.
            registParams.put("companyAlias", company);
        }
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/user/modifyUser.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            // The answer is stored as a string.
            JsonHandler.jsonToString(reponse, registReponse);

        }
        return registReponse;
    }





	
	//修改公司地址
	@Field_Method_Parameter_Annotation(args = {"userId", "address", "userType"})
	public ServiceResponse<String> modifyCompanyAddress(String userId,
			String address, String userType) {
		// Updates the address field through the modifyUser path, sent with userId and userType.
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		// getCode serves as both the operation code and the request target; url holds the encoded
		// body from getRequestStr.
		String getCode = "http://api.service-host.example:81/jindouyun-server/user/modifyUser.do";
		serviceResponse.setOperatCode(getCode);
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("userId", userId);
		mParams.put("address", address);
		// userType goes with address, as in modifyNickName and modifyCompanyInfo.
		mParams.put("userType", userType);
		String url = getRequestStr(mParams);

		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
				url);

		String rsData = ServiceUtils.getRequestResult(serviceResponse,
				netResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// The answer is stored as a string.
			JsonHandler.jsonToString(rsData, serviceResponse);
		}
		return serviceResponse;
	}
	
	//隐私设置
	@Field_Method_Parameter_Annotation(args = {"userId", "ifShow"})
	public ServiceResponse<RsUser> privacySetting(String userId,
			String ifShow) {
		// Sends the ifShow flag through modifyUser and, unlike the other modifyUser callers,
		// decodes the answer as RsUser.
		ServiceResponse<RsUser> serviceResponse = new ServiceResponse<RsUser>();
		String getCode = "http://api.service-host.example:81/jindouyun-server/user/modifyUser.do";
		serviceResponse.setOperatCode(getCode);
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("userId", userId);
		// ifShow is forwarded as text; no allowed values are enforced here.
		mParams.put("ifShow", ifShow);
		String url = getRequestStr(mParams);

		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
				url);

		String rsData = ServiceUtils.getRequestResult(serviceResponse,
				netResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// A 200 answer becomes one RsUser instead of a string.
			JsonHandler.jsonToObject(rsData, RsUser.class, serviceResponse);
		}
		return serviceResponse;
	}
	
	//发布小喇叭
	@Field_Method_Parameter_Annotation(args = {"userId", "tel", "content", "type"})
	public ServiceResponse<String> releaseTrumpet(String userId,
			String tel,String content,String type) {
		// Posts a horn entry with contact, content and type; every value is sent.
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		String getCode = "http://api.service-host.example:81/jindouyun-server/horn/addHorn.do";
		serviceResponse.setOperatCode(getCode);
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("userId", userId);
		mParams.put("tel", tel);
		mParams.put("content", content);
		// type is forwarded unchanged.
		mParams.put("type", type);
		String url = getRequestStr(mParams);

		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
				url);

		String rsData = ServiceUtils.getRequestResult(serviceResponse,
				netResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// The answer is stored as a string.
			JsonHandler.jsonToString(rsData, serviceResponse);
		}
		return serviceResponse;
	}
	
	//系统设置
	@Field_Method_Parameter_Annotation(args = {})
	public ServiceResponse<Setting> getSetting() {
		// Fetches settings with no parameters at all.
		ServiceResponse<Setting> serviceResponse = new ServiceResponse<Setting>();
		String getCode = "http://api.service-host.example:81/jindouyun-server/setting/getSetting.do";
		serviceResponse.setOperatCode(getCode);
		// The map stays empty, so getRequestStr returns an empty body and logs it empty.
		Map<String, String> mParams = new HashMap<String, String>();
		String url = getRequestStr(mParams);

		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
				url);

		String rsData = ServiceUtils.getRequestResult(serviceResponse,
				netResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// Decoded as one Setting object.
			JsonHandler.jsonToObject(rsData, Setting.class, serviceResponse);
		}
		return serviceResponse;
	}
	
	//添加关注
	@Field_Method_Parameter_Annotation(args = {"userId", "focusType", "relationId"})
	public ServiceResponse<String> addFocus(String userId,
			String focusType,String relationId) {
		// Adds a focus relation; cancelFocus sends exactly the same three keys to the cancel path.
		ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
		String getCode = "http://api.service-host.example:81/jindouyun-server/focus/addFocus.do";
		serviceResponse.setOperatCode(getCode);
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("userId", userId);
		mParams.put("focusType", focusType);
		// relationId names the target and focusType is forwarded as given; the same three keys go
		// to the cancel path in cancelFocus.
		mParams.put("relationId", relationId);
		String url = getRequestStr(mParams);

		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
				url);

		String rsData = ServiceUtils.getRequestResult(serviceResponse,
				netResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// The answer is stored as a string.
			JsonHandler.jsonToString(rsData, serviceResponse);
		}
		return serviceResponse;
	}
	
	//添加收藏
	@Field_Method_Parameter_Annotation(args = {"userId", "collectionType", "relationId"})
	public ServiceResponse<Collection> addCollection(String userId,
			String collectionType,String relationId) {
		// Adds a collection entry and decodes the answer as a Collection object rather than a
		// string.
		ServiceResponse<Collection> serviceResponse = new ServiceResponse<Collection>();
		String getCode = "http://api.service-host.example:81/jindouyun-server/collection/addCollection.do";
		serviceResponse.setOperatCode(getCode);
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("userId", userId);
		mParams.put("collectionType", collectionType);
		// The same relationId key as addFocus, paired with collectionType.
		mParams.put("relationId", relationId);
		String url = getRequestStr(mParams);

		NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
				url);

		String rsData = ServiceUtils.getRequestResult(serviceResponse,
				netResponse);
		if (serviceResponse.getReturnCode() == 200) {
			// A 200 answer becomes one Collection.
			JsonHandler.jsonToObject(rsData, Collection.class, serviceResponse);
		}
		return serviceResponse;
	}

	// 圈子文本发布
		@Field_Method_Parameter_Annotation(args = {"userId", "topicType", "topicContent"})
		public ServiceResponse<String> releaseTxt(String userId, String topicType,
				String topicContent) {
			// Text-only topic post; releaseImgTxt and releaseVideoTxt post to the same path with
			// extra keys.
			ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/topic/addTopic.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("userId", userId);
			mParams.put("topicType", topicType);
			// topicContent is URL-encoded in the body, so multi-line or symbol-rich text is safe
			// to send.
			mParams.put("topicContent", topicContent);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				// The answer is stored as a string.
				JsonHandler.jsonToString(rsData, serviceResponse);
			}
			return serviceResponse;
		}
		
		// 圈子图文发布
		@Field_Method_Parameter_Annotation(args = {"userId", "topicType", "topicContent", "imageUrl"})
		public ServiceResponse<String> releaseImgTxt(String userId, String topicType,
				String topicContent,String imageUrl) {
			// Same path as releaseTxt plus one imageUrl value.
			ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/topic/addTopic.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("userId", userId);
			mParams.put("topicType", topicType);
			mParams.put("topicContent", topicContent);
			// imageUrl is a text value, typically the result of an earlier upload; no file is
			// attached here.
			mParams.put("imageUrl", imageUrl);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				// The answer is stored as a string.
				JsonHandler.jsonToString(rsData, serviceResponse);
			}
			return serviceResponse;
		}
		
		// 圈子视频发布
		@Field_Method_Parameter_Annotation(args = {"userId", "topicType", "topicContent", "videoUrl", "firstFrame"})
		public ServiceResponse<String> releaseVideoTxt(String userId, String topicType,
				String topicContent,String videoUrl,String firstFrame) {
			// Same path as releaseTxt plus videoUrl and firstFrame.
			ServiceResponse<String> serviceResponse = new ServiceResponse<String>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/topic/addTopic.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("userId", userId);
			mParams.put("topicType", topicType);
			mParams.put("topicContent", topicContent);
			mParams.put("videoUrl", videoUrl);
			// firstFrame is sent as text beside videoUrl; both are always present in the body.
			mParams.put("firstFrame", firstFrame);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				// The answer is stored as a string.
				JsonHandler.jsonToString(rsData, serviceResponse);
			}
			return serviceResponse;
		}
		
		//取消关注
		@Field_Method_Parameter_Annotation(args = {"userId", "focusType", "relationId"})
		public ServiceResponse<String> cancelFocus(String userId,
				String focusType,String relationId) {
			// Removes a focus relation with the same keys addFocus uses.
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
				// The answer is stored as a string.
				JsonHandler.jsonToString(rsData, serviceResponse);
			}
			return serviceResponse;
		}
		
		//搜索标准化产品
		@Field_Method_Parameter_Annotation(args = {"pageNum", "pageSize", "keyWord", "city"})
		public ServiceResponse<List<RsProduct>> searchProduct(String pageNum,
				String pageSize, String keyWord,String city) {
			// Keyword search on the product list path shared with getHomeProducts,
			// getResourceProduct and screeningProduct.
			ServiceResponse<List<RsProduct>> serviceResponse = new ServiceResponse<List<RsProduct>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/product/getProductList.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("pageNum", pageNum);
			mParams.put("pageSize", pageSize);
			// keyWord is always sent, so an empty search sends "keyWord=".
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
				// Decoded into a list of RsProduct.
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}
		
		//标准化产品筛选
		@Field_Method_Parameter_Annotation(args = {"pageNum", "pageSize", "fatherType", "sonType", "city"})
		public ServiceResponse<List<RsProduct>> screeningProduct(
				String pageNum, String pageSize, String fatherType, String sonType,String city) {
			// Filters products by category pair, leaving out a category that is unset.
			ServiceResponse<List<RsProduct>> serviceResponse = new ServiceResponse<List<RsProduct>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/product/getProductList.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			// fatherType is left out when null, empty or "0"; for example "0" sends nothing under
			// fatherType, while "5" sends fatherType=5.
			if (TextUtils.isEmpty(fatherType) || "0".equals(fatherType)){
				
			}else{
				mParams.put("fatherType", fatherType);
			}
			// sonType follows the same rule independently, so fatherType "5" with sonType "0"
			// sends only the parent filter.
			if (TextUtils.isEmpty(sonType) || "0".equals(sonType)){
				
			}else{
				mParams.put("sonType", sonType);
			}
			
			mParams.put("pageNum", pageNum);
			mParams.put("pageSize", pageSize);
			// Paging and city are always sent, whatever the category filters did.
			mParams.put("city", city);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				Type type = new TypeToken<List<RsProduct>>() {
				}.getType();
				// Decoded into a list of RsProduct.
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}
		
		//搜索精英
		@Field_Method_Parameter_Annotation(args = {"pageNum", "pageSize", "eliteName", "userId", "city"})
		public ServiceResponse<List<RsElite>> searchElite(
				String pageNum, String pageSize, String eliteName,String userId,String city) {
			// Name search on the elite list path shared with getHomeElite, getHomeCelebrityList,
			// getResElite and screeningElite.
			ServiceResponse<List<RsElite>> serviceResponse = new ServiceResponse<List<RsElite>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/elite/getEliteList.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("userId", userId);
			// eliteName is always sent, even when empty.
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
				// Decoded into a list of RsElite.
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
			// Filters elites, leaving out gender, companyAddress and labelType when they are
			// unset.
			ServiceResponse<List<RsElite>> serviceResponse = new ServiceResponse<List<RsElite>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/elite/getEliteList.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			// userId is always sent; only the three filters below can be left out.
			mParams.put("userId", userId);
			// gender is left out when null, empty or "0".
			if (TextUtils.isEmpty(gender) || "0".equals(gender)){
				
			}else{
				mParams.put("gender", gender);
			}
			// companyAddress is left out when null, empty or the literal text "null"; a value such
			// as "A" is sent.
			if (TextUtils.isEmpty(companyAddress) || "null".equals(companyAddress)){
				
			}else{
				mParams.put("companyAddress", companyAddress);
			}
			// labelType uses the same rule as companyAddress: null, empty or "null" leaves the key
			// out.
			if (TextUtils.isEmpty(labelType) || "null".equals(labelType)){
				
			}else{
				mParams.put("labelType", labelType);
			}
			mParams.put("pageNum", pageNum);
			mParams.put("pageSize", pageSize);
			// Paging and city are always sent.
			mParams.put("city", city);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				Type type = new TypeToken<List<RsElite>>() {
				}.getType();
				// Decoded into a list of RsElite.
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
			// Condition search on the company path, decoding the answer as plain strings rather
			// than company objects.
			ServiceResponse<List<String>> serviceResponse = new ServiceResponse<List<String>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/company/getListByCondition.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("city", city);
			mParams.put("companyName", companyName);
			mParams.put("department", department);
			// All four keys are always sent; searchType is forwarded as given.
			mParams.put("searchType", searchType);
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				Type type = new TypeToken<List<String>>() {
				}.getType();
				// A 200 answer becomes a list of String.
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}
		
		//搜索企业
		@Field_Method_Parameter_Annotation(args = {"pageNum", "pageSize", "companyName", "userId", "city"})
		public ServiceResponse<List<RsCompany>> searchCompany(
				String pageNum, String pageSize, String companyName,String userId,String city) {
			// Name search on the company list path, with user, city and paging.
			ServiceResponse<List<RsCompany>> serviceResponse = new ServiceResponse<List<RsCompany>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/company/getCompanyList.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("userId", userId);
			mParams.put("companyName", companyName);
			mParams.put("city", city);
			mParams.put("pageNum", pageNum);
			// Every value is sent, including an empty companyName.
			mParams.put("pageSize", pageSize);
			
			String url = getRequestStr(mParams);

			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				Type type = new TypeToken<List<RsCompany>>() {
				}.getType();
				// Decoded into a list of RsCompany.
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}
		
		
		// 获取附近的商家
		@Field_Method_Parameter_Annotation(args = {"latitude", "longitude"})
		public ServiceResponse<List<RsCompany>> getCompaniesNearBy(String latitude,String longitude) {
			// Nearby company lookup with caller coordinates and a fixed page.
			ServiceResponse<List<RsCompany>> serviceResponse = new ServiceResponse<List<RsCompany>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/company/getCompanyNearBy.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("latitude", latitude);
			// Unlike the map methods above, longitude goes under the key longitude here.
			mParams.put("longitude", longitude);
			// Fixed pageNum "1" and pageSize "50", so each call returns at most the first page of
			// that size.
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
				// Decoded into a list of RsCompany.
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}
		
		
		// 查询企业
		@Field_Method_Parameter_Annotation(args = {"keyWord", "city", "userId", "pageNum", "pageSize"})
		public ServiceResponse<List<RsCompany>> getCompaniesSearch(String keyWord,String city,String userId,String pageNum,String pageSize) {
			// Keyword search on the general company list path, with paging from the caller.
			ServiceResponse<List<RsCompany>> serviceResponse = new ServiceResponse<List<RsCompany>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/company/getCompanyList.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("keyWord", keyWord);
			mParams.put("city", city);
			mParams.put("userId", userId);
			mParams.put("pageNum", pageNum);
			mParams.put("pageSize", pageSize);
			// All five values are sent, including an empty keyWord.
			String url = getRequestStr(mParams);
			NetworkResponse netResponse = NetworkAccess.httpRequestAuth(getCode,
					url);

			String rsData = ServiceUtils.getRequestResult(serviceResponse,
					netResponse);
			if (serviceResponse.getReturnCode() == 200) {
				Type type = new TypeToken<List<RsCompany>>() {
				}.getType();
				// Decoded into a list of RsCompany.
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}
		
		// 查询地图企业
		@Field_Method_Parameter_Annotation(args = {"keyWord", "city", "companyType", "pageNum", "pageSize"})
		public ServiceResponse<List<RsCompany>> getCompaniesNewSearch(String keyWord,String city,String companyType,String pageNum,String pageSize) {
			// Keyword search on the map company path, which getMapNewCompanies also uses; here
			// paging comes from the caller and no distance or coordinates are sent.
			ServiceResponse<List<RsCompany>> serviceResponse = new ServiceResponse<List<RsCompany>>();
			String getCode = "http://api.service-host.example:81/jindouyun-server/company/getMapCompanyList.do";
			serviceResponse.setOperatCode(getCode);
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("keyWord", keyWord);
			mParams.put("city", city);
			// companyType is forwarded as given.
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
				// Decoded into a list of RsCompany.
				JsonHandler.jsonToList(rsData, type, serviceResponse);
			}
			return serviceResponse;
		}



    @Field_Method_Parameter_Annotation(args = { "latitude","longitude"  })
    public ServiceResponse<List<RsCompany>> getCompaniesByGps(String latitude, String longitude) {
        // Looks up companies from a pair of coordinates, with no paging keys.
        ServiceResponse<List<RsCompany>> response = new ServiceResponse<List<RsCompany>>();
        response.setOperatCode("http://www.server.example:81/jindouyun-server/company/getCompaniesByGps.do");
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("latitude", latitude);
        // The longitude key is spelled normally here, unlike the map methods further up.
        requestParams.put("longitude", longitude);
        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/company/getCompaniesByGps.do",request);
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            Type type = new TypeToken<List<RsCompany>>() {}.getType();
            // Decoded into a list of RsCompany.
            JsonHandler.jsonToList(result, type, response);
        }
        return response;
    }

    /**
     * Keyword search on the recruit list path shared with getHomeEmployee and
     * getHomeEmployeeByAdapter; the StartNum and OffsetNum parameters are sent as pageNum and
     * pageSize, matching the annotation names.
     */
    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "job", "city" })
    public ServiceResponse<List<RsRecruit>> searchEmployee(String StartNum, String OffsetNum, String job, String city) {
        ServiceResponse<List<RsRecruit>> list = new ServiceResponse<List<RsRecruit>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/recruit/getRecruitList.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();

        // job is always sent, even when empty.
        requestParams.put("job", job);
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);
        requestParams.put("city", city);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/recruit/getRecruitList.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            Type type = new TypeToken<List<RsRecruit>>() {
            }.getType();
            // Decoded into a list of RsRecruit.
            JsonHandler.jsonToList(result, type, list);
        }
        return list;

    }

    /**
     * Company filter on the company list path; address is the only value that can be left out.
     */
    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "companyType", "userId","address","city"})
    public ServiceResponse<List<RsCompany>> screeningCompany(String StartNum, String OffsetNum, String companyType, String userId,String Address,String city) {
        ServiceResponse<List<RsCompany>> list = new ServiceResponse<List<RsCompany>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/company/getCompanyList.do");
        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("userId", userId);
        // companyType is always sent, even when null.
        requestParams.put("companyType", companyType);
        // Address is left out when null, empty or the literal "null", and is sent under the
        // lowercase key address.
        if(!TextUtils.isEmpty(Address)&&!"null".equals(Address)){
            requestParams.put("address", Address);
        }
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);
        // Paging and city are always sent.
        requestParams.put("city", city);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/company/getCompanyList.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            // 解析参数列表
            Type type = new TypeToken<List<RsCompany>>() {}.getType();
            // Decoded into a list of RsCompany.
            JsonHandler.jsonToList(result, type, list);

        }
        return list;
    }

    /**
     * Reads the shared focus path with a fixed focusType, decoding into RsCompany.
     */
    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
    public ServiceResponse<List<RsCompany>> getMyFocusCompany(String StartNum, String OffsetNum, String userId) {
        ServiceResponse<List<RsCompany>> list = new ServiceResponse<List<RsCompany>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/focus/getFocusByUserId.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("userId", userId);
        // Fixed focusType "2"; getMyFocusPro sends "3" and getMyFocusElite sends "1" to the same
        // path, and each decodes a different element type.
        requestParams.put("focusType", "2");
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/focus/getFocusByUserId.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            Type type = new TypeToken<List<RsCompany>>() {}.getType();
            // Decoded into a list of RsCompany.
            JsonHandler.jsonToList(result, type, list);

        }
        return list;

    }

    /**
     * Same focus path as getMyFocusCompany, with focusType "3" and RsProduct decoding.
     */
    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
    public ServiceResponse<List<RsProduct>> getMyFocusPro(String StartNum, String OffsetNum, String userId){
        ServiceResponse<List<RsProduct>> list = new ServiceResponse<List<RsProduct>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/focus/getFocusByUserId.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("userId", userId);
        // The fixed focusType is the only request difference from the other focus readers.
        requestParams.put("focusType", "3");
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/focus/getFocusByUserId.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            Type type = new TypeToken<List<RsProduct>>() {}.getType();
            // Decoded into a list of RsProduct.
            JsonHandler.jsonToList(result, type, list);

        }
        return list;

    }

    /**
     * Lists products for one user from the per-user product path.
     */
    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
    public ServiceResponse<List<RsProduct>> getElitePro(String StartNum, String OffsetNum, String userId) {
        ServiceResponse<List<RsProduct>> list = new ServiceResponse<List<RsProduct>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/product/getProductByUserId.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();

        // userId plus paging are the only keys.
        requestParams.put("userId", userId);
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/product/getProductByUserId.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            // 解析参数列表
            Type type = new TypeToken<List<RsProduct>>() {
            }.getType();
            // Decoded into a list of RsProduct.
            JsonHandler.jsonToList(result, type, list);

        }

        return list;

    }

    /**
     * Condition search on the product path; certifiedCompany and listRecruitByCondition use the
     * same three condition keys on other paths.
     */
    @Field_Method_Parameter_Annotation(args = { "city", "companyName", "department", "pageNum", "pageSize" })
    public ServiceResponse<List<RsProduct>> getListByCondition(String city, String companyName, String department,
                                                               String pageNum, String pageSize) {
        ServiceResponse<List<RsProduct>> list = new ServiceResponse<List<RsProduct>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/product/getListByCondition.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();

        // All five values are always sent.
        requestParams.put("city", city);
        requestParams.put("companyName", companyName);
        requestParams.put("department", department);
        requestParams.put("pageNum", pageNum);
        requestParams.put("pageSize", pageSize);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/product/getListByCondition.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            // 解析参数列表
            Type type = new TypeToken<List<RsProduct>>() {
            }.getType();
            // Decoded into a list of RsProduct.
            JsonHandler.jsonToList(result, type, list);

        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "city", "companyName", "department", "pageNum", "pageSize" })
    public ServiceResponse<List<RsRecruit>> listRecruitByCondition(String city, String companyName, String department,
                                                                   String pageNum, String pageSize) {
        // Condition search on the recruit path with the same keys as getListByCondition.
        ServiceResponse<List<RsRecruit>> list = new ServiceResponse<List<RsRecruit>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/recruit/listRecruitByCondition.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();
        // All five values are always sent.
        requestParams.put("city", city);
        requestParams.put("companyName", companyName);
        requestParams.put("department", department);
        requestParams.put("pageNum", pageNum);
        requestParams.put("pageSize", pageSize);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/recruit/listRecruitByCondition.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            // 解析参数列表
            Type type = new TypeToken<List<RsRecruit>>() {
            }.getType();
            // Decoded into a list of RsRecruit.
            JsonHandler.jsonToList(result, type, list);

        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
    public ServiceResponse<ExpandProduct> getMyReleasePro(String StartNum, String OffsetNum, String userId) {
        // Lists a user's published products but decodes the answer as one ExpandProduct object
        // rather than a list.
        ServiceResponse<ExpandProduct> list = new ServiceResponse<ExpandProduct>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/userProduct/getUserProductList.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();
        // userId plus paging, with the parameter names mapped to pageNum and pageSize.
        requestParams.put("userId", userId);
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/userProduct/getUserProductList.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        // A 200 answer becomes a single ExpandProduct via jsonToObject.
        if (list.getReturnCode() == 200) {

            // 解析参数列表

            JsonHandler.jsonToObject(result, ExpandProduct.class, list);

        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args = {"userId","pageNum","pageSize"})
    public ServiceResponse<List<RsProduct>> getCollectPro(String user_id,String pageNum,String pageSize){
        // Reads the shared collection path with collectionType "1", decoding into RsProduct.
        ServiceResponse<List<RsProduct>> list=new ServiceResponse<List<RsProduct>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do");

        Map<String,String> requestParams=new HashMap<String,String>();
        requestParams.put("userId",user_id);
        // Fixed collectionType "1"; getCollectCompany sends "2", getCollectAction "3" and
        // getCollectEmployee "4" to the same path.
        requestParams.put("collectionType","1");
        requestParams.put("pageNum",pageNum);
        requestParams.put("pageSize",pageSize);

        String request=getRequestStr(requestParams);
        NetworkResponse networkResponse=NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do",request);
        String result=ServiceUtils.getRequestResult(list,networkResponse);
        if(list.getReturnCode()==200){

            Type type=new TypeToken<List<RsProduct>>(){
            }.getType();
            // Decoded into a list of RsProduct.
            JsonHandler.jsonToList(result,type,list);
        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args={"userId","pageNum","pageSize"})
    public ServiceResponse<List<RsCompany>> getCollectCompany(String user_id,String pageNum,String pageSize){
        // Same collection path with collectionType "2", decoding into RsCompany.
        ServiceResponse<List<RsCompany>> list=new ServiceResponse<List<RsCompany>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do");
        Map<String,String> requestParams=new HashMap<String,String>();

        requestParams.put("userId",user_id);
        // The fixed collectionType is the only request difference from the other collection
        // readers.
        requestParams.put("collectionType","2");
        requestParams.put("pageNum",pageNum);
        requestParams.put("pageSize",pageSize);
        String request=getRequestStr(requestParams);
        NetworkResponse networkResponse=NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do",request);
        String result=ServiceUtils.getRequestResult(list,networkResponse);
        if(list.getReturnCode()==200){
            Type type=new TypeToken<List<RsCompany>>(){
            }.getType();
            // Decoded into a list of RsCompany.
            JsonHandler.jsonToList(result,type,list);
        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args={"userId","pageNum","pageSize"})
    public ServiceResponse<List<RsActivity>> getCollectAction(String user_id,String pageNum,String pageSize){
        // Same collection path with collectionType "3", decoding into RsActivity.
        ServiceResponse<List<RsActivity>> list=new ServiceResponse<List<RsActivity>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do");
        Map<String,String> requestParams=new HashMap<String,String>();

        requestParams.put("userId",user_id);
        // Fixed collectionType "3".
        requestParams.put("collectionType","3");
        requestParams.put("pageNum",pageNum);
        requestParams.put("pageSize",pageSize);
        String request=getRequestStr(requestParams);
        NetworkResponse networkResponse=NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do",request);
        String result=ServiceUtils.getRequestResult(list,networkResponse);
        if(list.getReturnCode()==200){
            Type type=new TypeToken<List<RsActivity>>(){
            }.getType();
            // Decoded into a list of RsActivity.
            JsonHandler.jsonToList(result,type,list);
        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args={"userId","pageNum","pageSize"})
    public ServiceResponse<List<RsRecruit>> getCollectEmployee(String user_id,String pageNum,String pageSize){
        // Same collection path with collectionType "4", decoding into RsRecruit.
        ServiceResponse<List<RsRecruit>> list=new ServiceResponse<List<RsRecruit>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do");
        Map<String,String> requestParams=new HashMap<String,String>();

        requestParams.put("userId",user_id);
        // Fixed collectionType "4".
        requestParams.put("collectionType","4");
        requestParams.put("pageNum",pageNum);
        requestParams.put("pageSize",pageSize);
        String request=getRequestStr(requestParams);
        NetworkResponse networkResponse=NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do",request);
        String result=ServiceUtils.getRequestResult(list,networkResponse);
        if(list.getReturnCode()==200){
            Type type=new TypeToken<List<RsRecruit>>(){
            }.getType();
            // Decoded into a list of RsRecruit.
            JsonHandler.jsonToList(result,type,list);
        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
    public ServiceResponse<List<RsElite>> getMyFocusElite(String StartNum, String OffsetNum, String userId) {

        // Same focus path as getMyFocusCompany with focusType "1", decoding into RsElite.
        ServiceResponse<List<RsElite>> list = new ServiceResponse<List<RsElite>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/focus/getFocusByUserId.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("userId", userId);
        // Fixed focusType "1".
        requestParams.put("focusType", "1");
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/focus/getFocusByUserId.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {
            Type type = new TypeToken<List<RsElite>>() {
            }.getType();
            // Decoded into a list of RsElite.
            JsonHandler.jsonToList(result, type, list);

        }
        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
    public ServiceResponse<List<RsElite>> getMyFansElite(String StartNum, String OffsetNum, String userId) {
        // Reads a fans list for one user from its own path, with no focusType key.
        ServiceResponse<List<RsElite>> list = new ServiceResponse<List<RsElite>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/focus/getaMyFansList.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();
        // userId plus paging are the only keys.
        requestParams.put("userId", userId);
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/focus/getaMyFansList.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            // 解析参数列表
            Type type = new TypeToken<List<RsElite>>() {
            }.getType();
            // Decoded into a list of RsElite.
            JsonHandler.jsonToList(result, type, list);

        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "file" })
    public ServiceResponse<String> upLoadVideo(File file) {


        // Overload of upLoadVideo that sends only the file, to the generic upload path rather than
        // the video path the two-argument version uses.
        ServiceResponse<String> list = new ServiceResponse<String>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/file/fileUpload.do");

        // 网络访问参数设定
        HashMap<String, String> requestParams = new HashMap<String, String>();

        // The empty map means the form carries the file alone, the same request fileUpload makes.
        NetworkResponse networkResponse = NetworkAccess.httpRequestByForm("http://www.server.example:81/jindouyun-server/file/fileUpload.do", requestParams, file, false);

        // From here the handling matches fileUpload: only code 200 leads to decoding.
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {
            // 解析参数列表
            JsonHandler.jsonToString(result, list);

        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "userId", "payeeAccount", "coinScore", "transferType" })
    public ServiceResponse<Transfer> addTransfer(String userId, String payeeAccount, String coinScore, String transferType) {
        // Creates a transfer with four values and decodes the answer as one Transfer object.
        ServiceResponse<Transfer> list = new ServiceResponse<Transfer>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/transfer/addTransfer.do");
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("userId", userId);
        requestParams.put("payeeAccount", payeeAccount);
        // coinScore is sent as text with no numeric check here.
        requestParams.put("coinScore", coinScore);
        requestParams.put("transferType", transferType);
        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/transfer/addTransfer.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {
            // A 200 answer becomes one Transfer.
            JsonHandler.jsonToObject(result, Transfer.class, list);
        }
        return list;
    }

    @Field_Method_Parameter_Annotation(args = { "transferId" })
    public ServiceResponse<String> modifyTransfer(String transferId) {
        // Updates one transfer, identified only by transferId.
        ServiceResponse<String> list = new ServiceResponse<String>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/transfer/modifyTransfer.do");
        HashMap<String, String> requestParams = new HashMap<String, String>();
        // transferId is the only key sent.
        requestParams.put("transferId", transferId);
        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/transfer/modifyTransfer.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {
            // The answer is stored as a plain string.
            JsonHandler.jsonToString(result, list);
        }
        return list;
    }
}
