/*
 * Holds the absolute server endpoint addresses for the app as public static final String
 * constants, one per client operation, grouped by the inline comments into login and registration,
 * square (home) lists, personal centre, uploads, payments and search. Every constant spells out
 * the same scheme, host, port and context prefix in full, so moving the server means editing each
 * string; no shared base constant exists to change once. Many operations share one endpoint string
 * under different constant names. In those cases the URL alone does not tell the server which
 * screen or list is asking.
 */
package com.belrevio.jindouyun.networkaccess;

import com.soldano.taco.networkaccessor.RequestUrl;

/**
 * Adds only constants to RequestUrl, with no methods or instance state. Because each field is a
 * compile-time String constant, javac copies its value into every class that reads it. After
 * changing a value here, recompile all users, or they keep sending requests to the old address.
 */
public class CreditRequestUrl extends RequestUrl {

    //登录
    public final static String DO_BASE_LOGIN = "http://www.server-host.example:81/jindouyun-server/user/login.do";
    //获取用户视频
    public final static String DO_GET_USER_VIDEO_URL = "http://www.server-host.example:81/jindouyun-server/video/getVideoByUserId.do";
    //登出
    public final static String DO_LOGOUT = "http://www.server-host.example:81/jindouyun-server/user/logout";
    //获取消息列表
    public final static String GET_MESSAGE = "http://www.server-host.example:81/jindouyun-server/message/getMessageList.do";
    //获取个人消息
    public final static String GET_PERSONAL_MESSAGE = "http://www.server-host.example:81/jindouyun-server/message/getMessageByToUserId.do";
	//注册第一步
	public final static String DO_REGISTER = "http://www.server-host.example:81/jindouyun-server/user/registerFirst.do";
	//注册完成
	public final static String DO_REGISTER_TWO = "http://www.server-host.example:81/jindouyun-server/user/registerSecond.do";
	//签到
	public final static String DO_USER_SIGN = "http://www.server-host.example:81/jindouyun-server/sign/userSign.do";
	//获取setting
	public final static String GET_SETTING = "http://www.server-host.example:81/jindouyun-server/setting/getSetting.do";
	//快速登录
	public final static String QUICK_LOGIN = "http://www.server-host.example:81/jindouyun-server/user/quickLogin.do";
	//第三方登录
	public final static String THIRD_PARTY_LOGIN = "http://www.server-host.example:81/jindouyun-server/user/thirdPartyLogin.do?";

	//广场数据
	//获取人气精英
	public final static String GET_HOME_ELITES_LIVENESS = "http://www.server-host.example:81/jindouyun-server/elite/getEliteListByActive.do";
	//获取关注精英
	public final static String GET_HOME_ELITES_FOLLOW = "http://www.server-host.example:81/jindouyun-server/elite/getEliteListByFocus.do";
	//根据距离获取招聘列表
	public final static String GET_HOME_RECRUIT_DISTANCE = "http://www.server-host.example:81/jindouyun-server/address/getListByDistance.do";
	//根据工资获取招聘列表
	public final static String GET_HOME_RECRUIT_SALARY = "http://www.server-host.example:81/jindouyun-server/recruit/getRecruitListBySalary.do";
	//获取企业招聘
	public final static String GET_HOME_RECRUIT = "http://www.server-host.example:81/jindouyun-server/recruit/getRecruitList.do";
	//获取home城市
	public final static String GET_HOME_PAGE_CITY = "http://www.server-host.example:81/jindouyun-server/region/getSelfRegion.do";
	//获取广场轮播
	public final static String GET_HOME_BANNERS = "http://www.server-host.example:81/jindouyun-server/banner/getBannerList.do";
	//获取广场精英列表
	public final static String GET_HOME_ELITES = "http://www.server-host.example:81/jindouyun-server/elite/getEliteList.do";
	//获取广场精英详情
	public final static String GET_ELITE_DETAIL = "http://www.server-host.example:81/jindouyun-server/elite/getEliteById.do";
	//获取企业精英
	public final static String GET_COMPANY_ELITES = "http://www.server-host.example:81/jindouyun-server/elite/listEliteByCondition.do";
	// 转发获取积分
	public final static String GET_SHARE_WIN_COINS = "http://www.server-host.example:81/jindouyun-server/integral/forward.do";
	//广场其他顶部用户列表
	public final static String GET_HOME_OTHER_USERS = "http://www.server-host.example:81/jindouyun-server/user/getUserIconList.do";
	//广场产品列表
	public final static String GET_HOME_PRODUCTS = "http://www.server-host.example:81/jindouyun-server/product/getProductList.do";
	//广场企业列表
	public final static String GET_HOME_COMPANIES = "http://www.server-host.example:81/jindouyun-server/company/getCompanyList.do";
	//广场招聘详情
	public final static String GET_HOME_RECRUIT_DETAIL = "http://www.server-host.example:81/jindouyun-server/recruit/getRecruitById.do";
	//获取我发布的招聘
	public final static String GET_RELEASE_RECRUIT = "http://www.server-host.example:81/jindouyun-server/recruit/getRecruitByUserId.do";
	//获取精英评价信息
	public final static String GET_ELITE_EVALUATES = "http://www.server-host.example:81/jindouyun-server/evaluate/getEvaluateByEliteId.do";
	//获取企业详情
	public final static String GET_COMPANY_DETAIL = "http://www.server-host.example:81/jindouyun-server/company/getCompanyById.do";
	//广场资源列表
	public final static String GET_HOME_PAGE = "http://www.server-host.example:81/jindouyun-server/homePage/getHomePageList.do";
	//广场喇叭列表
	public final static String GET_HOME_HORN_LIST = "http://www.server-host.example:81/jindouyun-server/horn/getHornList.do";
	//广场添加喇叭
	public final static String GET_HOME_ADD_HORN = "http://www.server-host.example:81/jindouyun-server/horn/addHorn.do";
	//广场群主喇叭列表
	public final static String GET_HOME_GROOM_HORN_LIST = "http://www.server-host.example:81/jindouyun-server/hornMessage/getHornMessageList.do";
	//获取广场社区列表
	public final static String GET_HOME_COMMUNITY = "http://www.server-host.example:81/jindouyun-server/topic/getTopicList.do";
	//获取广场活动列表
	public final static String GET_ACTIONS = "http://www.server-host.example:81/jindouyun-server/activity/getActivityList.do";
	//获取广场热门活动列表
	public final static String GET_ACTIONS_BY_HOT = "http://www.server-host.example:81/jindouyun-server/activity/getActivityListByHot.do";
	//根据距离获取活动列表
	public final static String GET_ACTIONS_BY_DISTANCE = "http://www.server-host.example:81/jindouyun-server/address/getListByDistance.do";
	//获取活动详情
	public final static String GET_ACTION_DETAIL = "http://www.server-host.example:81/jindouyun-server/activity/getActivityById.do";
	//获取活动报名状态
    public final static String GET_ACTION_NAMING_STATUS = "http://www.server-host.example:81/jindouyun-server/userActivity/enrollUserActivity.do";
    //发布活动
    public final static String GET_RELEASE_ACTION = "http://www.server-host.example:81/jindouyun-server/activity/addActivity.do";
	//获取热门话题列表
	public final static String GET_HOT_COMMUNITY_LIST = "http://www.server-host.example:81/jindouyun-server/topic/getHotTopic.do";
	//获取关注话题列表
	public final static String GET_COMMUNITY_LIST = "http://www.server-host.example:81/jindouyun-server/topic/getFocusTopic.do";
	//获取我的话题列表
	public final static String GET_MY_COMMUNITY_LIST = "http://www.server-host.example:81/jindouyun-server/topic/getTopicByUserId.do";
	//获取我的喇叭列表
	public final static String GET_MY_HORN_LIST = "http://www.server-host.example:81/jindouyun-server/horn/getHornByUserId.do";

	//个人中心
	//获取个人信息
	public final static String GET_PERSONAL_INFO = "http://www.server-host.example:81/jindouyun-server/user/getUserInfo.do";
	//修改用户信息
	public final static String MODIFT_USER_INFO = "http://www.server-host.example:81/jindouyun-server/user/modify.do";
	//获取个人资源列表
	public final static String GET_MINE_RELEASE_PRO = "http://www.server-host.example:81/jindouyun-server/userProduct/getUserProductList.do";
	//获取精英发布宝贝列表
	public final static String GET_ELITE_RELEASE_PRO = "http://www.server-host.example:81/jindouyun-server/product/getProductByUserId.do";
	//精英认证
	public final static String GET_MINE_IDENTIFY = "http://www.server-host.example:81/jindouyun-server/elite/authentElite.do";
	//获取交易记录
	public final static String GET_MINE_MY_MONEY = "http://www.server-host.example:81/jindouyun-server/deal/getDealList.do";
	//获取积分记录
	public final static String GET_MINE_MY_SCORE = "http://www.server-host.example:81/jindouyun-server/integral/getIntegralList.do";
	//收藏
	public final static String GET_MINE_COLLECTION = "http://www.server-host.example:81/jindouyun-server/collection/getCollectionByUserId.do";
	/**
	 * Adds an item to the user's collection. It lives on the same collection service as
	 * GET_MINE_COLLECTION above, which reads that list back, so a collection added here shows up
	 * there.
	 */
	public final static String GET_ADD_COLLECTION = "http://www.server-host.example:81/jindouyun-server/collection/addCollection.do";
	//获取我的关注
	public final static String GET_MINE_FOCUS = "http://www.server-host.example:81/jindouyun-server/focus/getFocusByUserId.do";
	//获取我的粉丝
	public final static String GET_MINE_FANS = "http://www.server-host.example:81/jindouyun-server/focus/getaMyFansList.do";
	//发布评论
	public final static String SUBMIT_COMMENT = "http://www.server-host.example:81/jindouyun-server/comment/addComment.do";
	//发布投诉
	public final static String COMMIT_REPORT = "http://www.server-host.example:81/jindouyun-server/report/addReport.do";
	//获取精英评价
	public final static String GET_ELITE_EVALUATE_LIST = "http://www.server-host.example:81/jindouyun-server/evaluate/getEvaluateByEliteId.do";
	//获取收货地址列表
	public final static String GET_ALL_ADDRESS = "http://www.server-host.example:81/jindouyun-server/address/getAllAddress.do";
	//获取默认地址
	public final static String GET_DEFAULT_ADDRESS = "http://www.server-host.example:81/jindouyun-server/address/getDefaultAddress.do";
	//添加收获地址
	public final static String ADD_ADDRESS = "http://www.server-host.example:81/jindouyun-server/address/addAddress.do";
	//绑定手机
	public final static String BIND_PHONE = "http://www.server-host.example:81/jindouyun-server/user/bindMobile.do";
	//设置默认地址
	public final static String SET_DEFAULT_ADDRESS = "http://www.server-host.example:81/jindouyun-server/address/setDefaultAddress.do";
	//修改地址
	public final static String MODIFY_ADDRESS = "http://www.server-host.example:81/jindouyun-server/address/modifyAddress.do";
	//删除收货地址
	public final static String DELETE_ADDRESS = "http://www.server-host.example:81/jindouyun-server/address/deleteAddress.do";
	//提交意见反馈
	public final static String COMMIT_FEEDBACK = "http://www.server-host.example:81/jindouyun-server/feedback/addFeedback.do";
	//提交赞同
	public final static String COMMIT_AGREE = "http://www.server-host.example:81/jindouyun-server/praise/handlePraise.do";
	//删除评论
	public final static String DELETE_COMMENT = "http://www.server-host.example:81/jindouyun-server/topic/deleteTopic.do";
	//获取宝贝详情
	public final static String GET_USER_PRODUCT_DETAIL = "http://www.server-host.example:81/jindouyun-server/userProduct/getUserProductById.do";
	//删除宝贝
	public final static String DELETE_PRODUCE = "http://www.server-host.example:81/jindouyun-server/userProduct/deleteUserProduct.do";
	//取消关注
	public final static String GET_RESOURCE_CANCEL_FOCUS = "http://www.server-host.example:81/jindouyun-server/focus/cancelFocus.do";
	//添加关注
	public final static String GET_RESOURCE_ADD_FOCUS = "http://www.server-host.example:81/jindouyun-server/focus/addFocus.do";
	//资源列表
	public final static String GET_RESOURCE_PRODUCTS = "http://www.server-host.example:81/jindouyun-server/product/getProductList.do";
	//资源关注列表
	public final static String GET_RESOURCE_PRODUCTS_BY_FOLLOW = "http://www.server-host.example:81/jindouyun-server/product/getProductListByFocus.do";
	//资源评价列表
	public final static String GET_RESOURCE_PRODUCTS_BY_RATE = "http://www.server-host.example:81/jindouyun-server/product/getProductListByRate.do";
	//发布话题
	public final static String GET_RESOURCE_RELEASE_COMMUNITY = "http://www.server-host.example:81/jindouyun-server/topic/addTopic.do";
	//发喇叭
	public final static String GET_RELEASE_TRUMPET = "http://www.server-host.example:81/jindouyun-server/horn/addHorn.do";
	//话题详情
	public final static String GET_COMMUNITY_DETAIL = "http://www.server-host.example:81/jindouyun-server/topic/getTopicById.do";
	//转发话题
	public final static String GET_TRANSLATE_TOPIC = "http://www.server-host.example:81/jindouyun-server/topic/transmitTopic.do";
	//删除活动
	public final static String DELETE_ACTION = "http://www.server-host.example:81/jindouyun-server/activity/deleteActivity.do";
	//获取我的活动
	public final static String GET_MY_ACTIONS = "http://www.server-host.example:81/jindouyun-server/activity/getActivityByUserId.do";
	//删除招聘
	public final static String DELETE_RECRUIT = "http://www.server-host.example:81/jindouyun-server/recruit/deleteRecruit.do";
	//列表条件
	public final static String GET_LIST_BY_CONDITION = "http://www.server-host.example:81/jindouyun-server/product/getListByCondition.do";
	//修改用户昵称
	public final static String MODIFY_NICK_NAME = "http://www.server-host.example:81/jindouyun-server/user/modifyUser.do";
	//修改用户性别
	public final static String MODIFY_USER_GENDER = "http://www.server-host.example:81/jindouyun-server/user/modifyUser.do";
	//修改公司地址
	public final static String MODIFY_COMPANY_ADDRESS = "http://www.server-host.example:81/jindouyun-server/user/modifyUser.do";
	//修改公司信息
	public final static String MODIFY_COMPANY_INFO = "http://www.server-host.example:81/jindouyun-server/user/modifyUser.do";
	//修改密码
	public final static String MODIFY_PASSWORD = "http://www.server-host.example:81/jindouyun-server/user/modifyPassword.do";
	//修改隐私设置
	public final static String MODIFY_PRIVACY_SETTING = "http://www.server-host.example:81/jindouyun-server/user/modifyUser.do";
	//获取认证公司
	public final static String GET_CERTIFIED_COMPANY = "http://www.server-host.example:81/jindouyun-server/company/getListByCondition.do";
	//附近公司
	public final static String GET_NEARBY_COMPANY = "http://www.server-host.example:81/jindouyun-server/company/getCompanyNearBy.do";
	//修改用户头像
	public final static String MODIRY_USER_ICON = "http://www.server-host.example:81/jindouyun-server/user/modifyUserIcon.do";
	//体验管家
	public final static String GET_TOOl_EVALUATE = "http://www.server-host.example:81/jindouyun-server/assessment/addAssessment.do";
	/**
	 * Holds the exact same assessment endpoint as GET_TOOl_EVALUATE just above. The normal and
	 * one-key evaluation flows differ only in what the caller sends, not in where it goes.
	 * Changing one of these two strings without the other would split the flows onto different
	 * endpoints.
	 */
	public final static String GET_TOOl_EVALUATE_ONE_KEY = "http://www.server-host.example:81/jindouyun-server/assessment/addAssessment.do";

	//获取资讯
	public final static String GET_NEWS = "http://www.server-host.example:81/jindouyun-server/news/getNewsList.do";
	//获取贷款验证码
	public final static String GET_EASY_CREDIT_GET_CODE = "http://www.server-host.example:81/jindouyun-server/loan/genAuthCode.do";
	//提交贷款申请
	public final static String GET_HOME_EASY_CREDIT = "http://www.server-host.example:81/jindouyun-server/loan/addLoan.do";

	// 用微信登录成功后返回的token再向服务器请求用户信息
	public static final String DO_WE_CHAT_LOGIN = "http://www.server-host.example:81/jindouyun-server/user/thirdPartyLogin.do";

	/**
	 * Lists companies the user follows. This parallels GET_HOME_ELITES_FOLLOW for elites and
	 * GET_RESOURCE_PRODUCTS_BY_FOLLOW for products, each on its own service.
	 */
	public final static String GET_HOME_COMPANIES_FOLLOW = "http://www.server-host.example:81/jindouyun-server/company/getCompanyListByFocus.do";
	/**
	 * Holds the identical address-service distance endpoint used by GET_HOME_RECRUIT_DISTANCE and
	 * GET_ACTIONS_BY_DISTANCE. Companies, recruitment and activities by distance therefore all hit
	 * one URL. Nothing in the URL itself says which kind of list is wanted.
	 */
	public final static String GET_HOME_COMPANIES_DISTANCE = "http://www.server-host.example:81/jindouyun-server/address/getListByDistance.do";

	// 提交交易
	public final static String COMMIT_DEAL = "http://www.server-host.example:81/jindouyun-server/deal/addDeal.do";

	/**
	 * Holds the same single-file upload endpoint as RELEASE_FILE below. Icon uploads and general
	 * file releases reach the server through one address.
	 */
	public final static String UPLOAD_ICON = "http://www.server-host.example:81/jindouyun-server/file/fileUpload.do";

	/**
	 * Same string as UPLOAD_ICON above. Edit both together if the single-file upload path moves,
	 * or the two uploads will diverge.
	 */
	public final static String RELEASE_FILE = "http://www.server-host.example:81/jindouyun-server/file/fileUpload.do";

	/**
	 * Sends video uploads to the video service rather than the generic file-upload endpoint used
	 * by UPLOAD_ICON and RELEASE_FILE.
	 */
	public final static String RELEASE_VIDEO_FILE = "http://www.server-host.example:81/jindouyun-server/video/videoUpload.do";
	/**
	 * Handles multi-file upload. Its path sits under a "files" segment, which is separate from the
	 * "file" segment of the single-file upload above, so the two are distinct endpoints despite
	 * the similar names.
	 */
	public final static String RELEASE_NFILE = "http://www.server-host.example:81/jindouyun-server/files/multiFileUpload.do";

	//发起转账
	public final static String ADD_TRANSFER = "http://www.server-host.example:81/jindouyun-server/transfer/addTransfer.do";
	//转账通过
	public final static String MODIFY_TRANSFER = "http://www.server-host.example:81/jindouyun-server/transfer/modifyTransfer.do";

	/**
	 * Holds the same recruitment list endpoint as GET_HOME_RECRUIT and GET_SEARCH_EMPLOYEE. The
	 * adapter, home list and search all share it, and any differences come from the parameters
	 * sent.
	 */
	public final static String GET_HOME_RECRUIT_BY_ADAPTER = "http://www.server-host.example:81/jindouyun-server/recruit/getRecruitList.do";
	/**
	 * Holds the same company list endpoint as GET_HOME_COMPANIES and GET_SEARCH_COMPANY. The map
	 * search reuses the general company listing rather than a map-specific one.
	 */
	public final static String GET_SEARCH_MAP_COMPANY = "http://www.server-host.example:81/jindouyun-server/company/getCompanyList.do";
	/**
	 * Fetches companies for the map from a dedicated map list endpoint. This differs from
	 * GET_SEARCH_MAP_COMPANY above, which reuses the generic company list.
	 */
	public final static String GET_MAP_NEW_COMPANIES = "http://www.server-host.example:81/jindouyun-server/company/getMapCompanyList.do";
	/**
	 * Searches companies through the company service's own search endpoint. This is a separate
	 * address from the list-based GET_SEARCH_COMPANY and GET_SEARCH_MAP_COMPANY.
	 */
	public final static String GET_SEARCH_NEW_MAP_COMPANY = "http://www.server-host.example:81/jindouyun-server/company/searchCompanyList.do";

	/**
	 * Looks up a user record by HwUserName on the user service, rather than by the user id used by
	 * the other user endpoints such as GET_PERSONAL_INFO.
	 */
	public final static String GET_USERINFO_BY_HWUSERNAME = "http://www.server-host.example:81/jindouyun-server/user/getUserByHwUserName.do";

	/**
	 * Submits a new evaluation of an elite. The GET_ prefix is used for writes throughout this
	 * class too, as with GET_RELEASE_ACTION and GET_HOME_ADD_HORN, so the prefix does not mark
	 * read-only calls.
	 */
	public final static String GET_EVALUATE_ELITE = "http://www.server-host.example:81/jindouyun-server/evaluate/addEvaluate.do";
	/**
	 * Reads icons tied to an elite id from the evaluate service. This is the same service that
	 * GET_ELITE_EVALUATES and GET_ELITE_EVALUATE_LIST use to list that elite's evaluations.
	 */
	public final static String GET_EVALUATE_ELITE_IMG = "http://www.server-host.example:81/jindouyun-server/evaluate/getIconByEliteId.do";

	// 搜索商品，资源
	public final static String GET_SEARCH_PRODUCT = "http://www.server-host.example:81/jindouyun-server/product/getProductList.do";
	// 搜索企业
	public final static String GET_SEARCH_COMPANY = "http://www.server-host.example:81/jindouyun-server/company/getCompanyList.do";
	// 搜索招聘
	public final static String GET_SEARCH_EMPLOYEE = "http://www.server-host.example:81/jindouyun-server/recruit/getRecruitList.do";
	// 按条件获取招聘列表
	public final static String LIST_RECRUIT_BY_CONDITION = "http://www.server-host.example:81/jindouyun-server/recruit/listRecruitByCondition.do";
	// 搜索精英
	public final static String GET_SCREENING_ELITE = "http://www.server-host.example:81/jindouyun-server/elite/getEliteList.do";
	/**
	 * Holds the same elite list endpoint as GET_SCREENING_ELITE just above and GET_HOME_ELITES.
	 * Screening, searching and the home elite list are told apart only by request content.
	 */
	public final static String GET_SEARCH_ELITE = "http://www.server-host.example:81/jindouyun-server/elite/getEliteList.do";

	/**
	 * Exchanges integral (points) on the integral service. That service also records point history
	 * for GET_MINE_MY_SCORE and awards points for sharing via GET_SHARE_WIN_COINS.
	 */
	public final static String EXCHANGE_INTEGRAL= "http://www.server-host.example:81/jindouyun-server/integral/exchangeIntegral.do";
	/**
	 * Starts password recovery on the user service. This is a separate endpoint from
	 * MODIFY_PASSWORD, which changes the password for a user who can already sign in.
	 */
	public final static String FORGET_PASSWORD= "http://www.server-host.example:81/jindouyun-server/user/findPassword.do";
	/**
	 * Sets a new password on its own user-service endpoint. It is distinct from both
	 * FORGET_PASSWORD above and MODIFY_PASSWORD.
	 */
	public final static String RESET_PASSWORD= "http://www.server-host.example:81/jindouyun-server/user/resetPassword.do";
	/**
	 * Requests an auth code from the user service for registration. The loan flow gets its code
	 * from a different service through GET_EASY_CREDIT_GET_CODE, so the two codes come from
	 * separate endpoints.
	 */
	public final static String REGISTER_GET_AUTH_CODE= "http://www.server-host.example:81/jindouyun-server/user/genAuthCode.do";
	/**
	 * Fetches a product by id from the product service. GET_USER_PRODUCT_DETAIL reads from the
	 * separate userProduct service, so pick the constant that matches where the item was created.
	 */
	public final static String GET_PRODUCT_DETAIL= "http://www.server-host.example:81/jindouyun-server/product/getProductById.do";
	/**
	 * Queries companies by GPS on its own endpoint. This is distinct from GET_NEARBY_COMPANY and
	 * from the shared distance endpoint in GET_HOME_COMPANIES_DISTANCE.
	 */
	public final static String GET_COMPANY_BYGPS= "http://www.server-host.example:81/jindouyun-server/company/getCompaniesByGps.do";

	/**
	 * Creates a recruitment posting. Postings made here are listed per user by GET_RELEASE_RECRUIT
	 * and removed by DELETE_RECRUIT, all on the recruit service.
	 */
	public final static String GET_RELEASE_EMPLOY= "http://www.server-host.example:81/jindouyun-server/recruit/addRecruit.do";
	/**
	 * Creates a user product on the userProduct service. The same service backs
	 * GET_MINE_RELEASE_PRO for listing, GET_USER_PRODUCT_DETAIL for detail and DELETE_PRODUCE for
	 * removal.
	 */
	public final static String GET_RELEASE_PRODUCT= "http://www.server-host.example:81/jindouyun-server/userProduct/addUserProduct.do";

    // 支付宝获取提前信息
    public final static String GET_ALIPAY_PREPAY_INFO= "http://www.server-host.example:81/jindouyun-server/deal/alipayUtil.do";
    // 微信获取提前信息
    public final static String GET_WEIXIN_PREPAY_INFO= "http://www.server-host.example:81/jindouyun-server/wechat/getPrepareId.do";


    // 商城获取提前信息
    public final static String GET_GET_PREPAY_ID= "http://www.server-host.example:81/jindouyun-server//wechat/getPrepareId.do";


}
