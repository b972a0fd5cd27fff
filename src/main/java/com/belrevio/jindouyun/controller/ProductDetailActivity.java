/*
 * Shows the detail screen for one loan product, loading either a user-submitted product or a
 * resource-library product depending on the int "userProduct" intent extra. onCreate builds the
 * views and sends one doTask request; the base activity later calls refreshData with a TaskToken
 * whose method name picks the handler, and the handler reads the result from the view model bound
 * in alreadyBindBaseViewModel. The flag field decides, in both loadData and updateChooseUI,
 * whether product or userProduct is read, so it is set before any request goes out. The title's
 * share text opens a share/report popup, and sharing sends a webpage message through the WeChat
 * open SDK. Collection, follow and related-product requests also go through doTask and come back
 * through the same refreshData dispatch.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.HomeViewPagerAdapter;
import com.belrevio.jindouyun.adapter.OtherProductListAdapter;
import com.belrevio.jindouyun.base.ChatActivity;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.ProductDetailViewModel;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.User;
import com.belrevio.jindouyun.networkservice.model.UserProduct;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.utils.Util;
import com.belrevio.jindouyun.widget.NoScrollGridView;
import com.belrevio.jindouyun.widget.SelectShareItemPopupWindow;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.norretro.YGListActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 产品详情页
 * 
 */
public class ProductDetailActivity extends CommonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView ivReturn;
	private TextView tvRight;
	public static final String PRODUCT_ID = "product_id";
	public static final String PRODUCT_NAME = "product_name";
	/**
	 * Same key that onCreate reads with the literal "userProduct"; its int value is compared with
	 * user_product and noUserproduct to choose the data source.
	 */
	public static final String USERPRODUCT = "userProduct";
	/**
	 * Assigned in alreadyBindBaseViewModel; refreshData reads every request result from its
	 * fields, so it must be bound before any response arrives.
	 */
	private ProductDetailViewModel presentModel;// 业务计算实体类
	private LinearLayout llPieces, llLoanDetail;// 进件要求，禁入说明
	private LinearLayout llMaterial;// 材料清单
	private LinearLayout llParam;// 放款参数
	private LinearLayout llExpand;// 查看产品介绍
	private LinearLayout llChat;// 聊一聊
	private LinearLayout llAttention;// 关注
	private LinearLayout llIntroExpand;// 轮播图展开
	private ImageView ivPieces, ivLoan, ivMaterial, ivParam, ivExpand;
	private ImageView ivImg, ivCollection, ivLoanIntro;
	private TextView tvName, tvRate, tvAmout, tvMoneyTime, tvEnsureFee;
	private TextView tvDetail1, tvDetail2, tvFollows, tvOperate, tvServeFee, tvRebate, tvCollection, tvInv;// 简介三条及备注
	private TextView tvText;// 内容区域展示内容
	/**
	 * Filled only by a "getProductDetail" response, so it stays null for user-submitted products,
	 * and the chat entry and sharing then do nothing.
	 */
	private RsProduct product;// 产品详细实体类
	private UserProduct userProduct;// 用户提交产品的详细实体类
	private ViewPager vpIntro;
	private HomeViewPagerAdapter viewPagerAdapter;
	private List<View> vpViews;
	private LinearLayout llTab1;// 包裹图片区域
	private NoScrollGridView gvPro;// 浏览过的产品
	private ImageView ivSpecial;// 看过还看
	private User user;
	/**
	 * Defaults to 0 when the extra is missing; sent as productId or relationId in every request
	 * below.
	 */
	private int productId;// 产品id
	private String proName;// 产品名称
	private String labelName;
	private int currentItem;
	boolean isFocus;
	int maxDescripLine = 1;
	int maxIntroLine = 1;
	/**
	 * Stays 0 when no user is logged in, and 0 is then still sent in requests and in the share
	 * URL.
	 */
	int userId = 0;// 用户id
	private int pageNum = 1;// 默认显示页数
	/**
	 * Set only by "getResourceProduct" responses: true after a list arrives, false after null, and
	 * read by the page-change click to decide whether pageNum advances.
	 */
	private boolean addFlag = false;// 是否翻页
	private PopupWindow avatorPop;

	/** 上传产品标志位 */
	private int flag = 0;

	public static final int user_product = 1;
	public static final int noUserproduct = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initTitle and initViews, which look up views in it.
		setContentView(R.layout.activity_resource_product_detail);
		productId = getIntent().getIntExtra(PRODUCT_ID, 0);
		proName = getIntent().getStringExtra(PRODUCT_NAME);
		user = UserCenter.getInstance().getUser();
		if(null!=user){
			userId = UserCenter.getInstance().getUser().getUserId();
		}
		// Read after the user id so that both values are ready before the first request is built.
		flag = getIntent().getIntExtra("userProduct", 0);

		initTitle();
		initViews();
		// Only values 1 and 2 send a request; any other flag leaves the screen unloaded.
		if (flag == user_product) {
			doRequestGetUserProduct();
		} else if (flag == noUserproduct) {
			doRequestGetProduct();
		}
	}

	private void initTitle() {
		View title = findViewById(R.id.title_resource_product_layout);
		ivReturn = (ImageView) title.findViewById(R.id.common_activity_title_left_iv);
		TextView tvMiddle = (TextView) title.findViewById(R.id.common_activity_title_middle_tv);
		if (!TextUtils.isEmpty(proName)) {
			tvMiddle.setText(proName);
		} else {
			tvMiddle.setText("产品详情");
		}
		ImageView ivRight = (ImageView) title.findViewById(R.id.common_activity_title_right_iv);
		ivReturn.setOnClickListener(this);
		// Kept in a field because showAvatarPop and the share popup use it as their anchor view.
		tvRight = (TextView) title.findViewById(R.id.common_activity_title_right_tv);
		tvRight.setText("分享");
		tvRight.setTextColor(getResources().getColor(R.color.blue_2));
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setOnClickListener(this);
	}

	private void initViews() {
		tvName = (TextView) findViewById(R.id.tv_company_name);
		tvRate = (TextView) findViewById(R.id.tv_product_serve_fee);
		tvAmout = (TextView) findViewById(R.id.tv_product_amount);
		tvMoneyTime = (TextView) findViewById(R.id.tv_product_money_time);
		tvEnsureFee = (TextView) findViewById(R.id.tv_product_ensure_fee);
		tvDetail1 = (TextView) findViewById(R.id.tv_detail1);
		tvDetail2 = (TextView) findViewById(R.id.tv_detail2);
		tvOperate = (TextView) findViewById(R.id.tv_product_operate_time);
		tvServeFee = (TextView) findViewById(R.id.tv_product_service_fee);
		tvCollection = (TextView) findViewById(R.id.tv_product_collection);
		tvRebate = (TextView) findViewById(R.id.tv_product_rebate);
		tvInv = (TextView) findViewById(R.id.tv_product_investigation);

		tvFollows = (TextView) findViewById(R.id.tv_product_follow);
		llChat = (LinearLayout) findViewById(R.id.ll_resource_product_detail_chat_bt);
		llAttention = (LinearLayout) findViewById(R.id.ll_resource_product_detail_attention_bt);
		llAttention.setOnClickListener(this);

		llLoanDetail = (LinearLayout) findViewById(R.id.ll_resource_product_detail_forbidden);
		llMaterial = (LinearLayout) findViewById(R.id.ll_resource_product_detail_material);
		llPieces = (LinearLayout) findViewById(R.id.ll_resource_product_detail_pieces);
		llParam = (LinearLayout) findViewById(R.id.ll_resource_product_detail_param);
		llTab1 = (LinearLayout) findViewById(R.id.ll_resource_product_detail_tab1);

		tvText = (TextView) findViewById(R.id.tv_text);
		ivParam = (ImageView) findViewById(R.id.iv_param);
		ivPieces = (ImageView) findViewById(R.id.iv_pieces);
		ivMaterial = (ImageView) findViewById(R.id.iv_material);
		ivLoan = (ImageView) findViewById(R.id.iv_loan);
		ivCollection = (ImageView) findViewById(R.id.iv_pro_collect);
		// Held only as a local, since it is needed just to attach the click listener.
		LinearLayout llCollection = (LinearLayout) findViewById(R.id.ll_collect_activity);// 收藏
		gvPro = (NoScrollGridView) findViewById(R.id.gv_product_browse);
		gvPro.setFocusable(false);
		vpIntro = (ViewPager) findViewById(R.id.product_intro_vp);
		ivExpand = (ImageView) findViewById(R.id.iv_expand);
		ivImg = (ImageView) findViewById(R.id.iv_chat_person_img);

		// Every listener is this activity, so onClick dispatches on the clicked view's id.
		llChat.setOnClickListener(this);
		llCollection.setOnClickListener(this);
		llLoanDetail.setOnClickListener(this);
		llMaterial.setOnClickListener(this);
		llPieces.setOnClickListener(this);
		llParam.setOnClickListener(this);

	}

	/**
	 * 获取数据
	 */
	private void loadData() {
		// Both branches copy the same 13 fields into locals so the rendering below is shared; if
		// flag matches neither, the locals keep these zero or empty defaults.
		int payway = 0;
		double minRate = 0;
		double maxRate = 0;
		int minAmout = 0;
		int maxAmout = 0;
		String companyName = "";
		int fatherType = 0;
		String superiority = "";
		int operDay = 0;
		int creditFlag = 0;
		double serveFee = 0;
		double rebate = 0;
		int collectFlag = 0;
		if (flag == user_product) {
			payway = userProduct.getRepaymentWay();
			minRate = userProduct.getMinInterest();
			maxRate = userProduct.getMaxInterest();
			minAmout = userProduct.getMinQuota();
			maxAmout = userProduct.getMaxQuota();
			companyName = userProduct.getCompanyName();
			fatherType = userProduct.getFatherType();
			superiority = userProduct.getProductSuperiority();
			operDay = userProduct.getOptionCycle();
			creditFlag = userProduct.getIfCredit();
			serveFee = userProduct.getServiceCharge();
			rebate = userProduct.getRebate();
			collectFlag = userProduct.getIfCollect();

		} else if (flag == noUserproduct) {
			payway = product.getRepaymentWay();
			minRate = product.getMinInterest();
			maxRate = product.getMaxInterest();
			minAmout = product.getMinQuota();
			maxAmout = product.getMaxQuota();
			companyName = product.getCompanyName();
			fatherType = product.getFatherType();
			superiority = product.getProductSuperiority();
			operDay = product.getOptionCycle();
			creditFlag = product.getIfCredit();
			serveFee = product.getServiceCharge();
			rebate = product.getRebate();
			collectFlag = product.getIfCollect();
		}

		// Repayment way 1, 2 and 3 map to three labels; any other value leaves tvEnsureFee with
		// its previous text.
		if (payway == 1) {
			tvEnsureFee.setText("先息后本");
		} else if (payway == 2) {
			tvEnsureFee.setText("等额本息");
		} else if (payway == 3) {
			tvEnsureFee.setText("等额本金");
		}
		// The rate joins the doubles as text, e.g. minRate 1.2 and maxRate 1.8 give "1.2-1.8%/月",
		// while maxRate 0 gives "1.2%/月".
		StringBuffer sb = new StringBuffer("");
		sb.append(minRate + "");
		if (maxRate != 0.00) {
			sb.append("-" + maxRate);
		}
		tvRate.setText(sb.toString() + "%/月");
		// Amounts are in units of 万, e.g. min 5 and max 20 give "5万-20万"; min 0 and max 20 give
		// "-20万"; both 0 give an empty string.
		StringBuffer sb1 = new StringBuffer("");
		if (minAmout != 0) {
			sb1.append(minAmout + "万");
		}
		if (maxAmout != 0) {
			sb1.append("-" + maxAmout + "万");
		}
		tvAmout.setText(sb1.toString());
		// An empty company name hides the name view instead of showing a blank.
		if (TextUtils.isEmpty(companyName)) {
			tvName.setVisibility(View.GONE);
		} else {
			tvName.setText(companyName);
		}
		// fatherType 1 to 7 selects index fatherType - 1, e.g. 3 gives finalProType[2]; 0 or any
		// value outside 1 to 7 leaves the string empty, which hides tvDetail1, so the array needs
		// at least seven entries.
		String[] finalProType = getResources().getStringArray(R.array.final_pro_type);
		String faTypeStr = "";
		if (fatherType == 0) {
			faTypeStr = "";
		} else if (fatherType == 1) {
			faTypeStr = finalProType[0];
		} else if (fatherType == 2) {
			faTypeStr = finalProType[1];
		} else if (fatherType == 3) {
			faTypeStr = finalProType[2];
		} else if (fatherType == 4) {
			faTypeStr = finalProType[3];
		} else if (fatherType == 5) {
			faTypeStr = finalProType[4];
		} else if (fatherType == 6) {
			faTypeStr = finalProType[5];
		} else if (fatherType == 7) {
			faTypeStr = finalProType[6];
		}

		if (TextUtils.isEmpty(faTypeStr)) {
			tvDetail1.setVisibility(View.GONE);
		} else {
			tvDetail1.setText(faTypeStr);
		}
		// Repeats the repayment label as a tag, made visible for 1 to 3 and hidden for any other
		// value.
		if (payway == 1) {
			tvDetail2.setText("先息后本");
			tvDetail2.setVisibility(View.VISIBLE);
		} else if (payway == 2) {
			tvDetail2.setText("等额本息");
			tvDetail2.setVisibility(View.VISIBLE);
		} else if (payway == 3) {
			tvDetail2.setText("等额本金");
			tvDetail2.setVisibility(View.VISIBLE);
		} else {
			tvDetail2.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(superiority)) {
			tvFollows.setVisibility(View.GONE);
		} else {
			tvFollows.setText(superiority);
		}
		// Numbers are concatenated directly, e.g. operDay 7 gives "7天" and a serveFee of 1.5 gives
		// "1.5%".
		tvOperate.setText(operDay + "天");
		tvServeFee.setText(serveFee + "%");
		tvRebate.setText(rebate + "%");
		// Only 1 and 0 are mapped, here and for the credit flag below; any other value keeps the
		// layout's text.
		if (collectFlag == 1) {
			tvCollection.setText("能代收");
		} else if (collectFlag == 0) {
			tvCollection.setText("不能代收");
		}
		if (creditFlag == 1) {
			tvInv.setText("上征信");
		} else if (creditFlag == 0) {
			tvInv.setText("不上征信");
		}

		// Resets the tab area to the first tab after each load so its text matches the newly
		// loaded data.
		updateChooseUI(1);
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		// The base class binds baseViewModel; this cast assumes it is a ProductDetailViewModel.
		presentModel = (ProductDetailViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken taskToken, int statusCode, String message) {
		super.requestFailedHandle(taskToken, statusCode, message);
	}

	@Override
	public void refreshData(TaskToken taskToken) {
		super.refreshData(taskToken);
		// Method names must match the strings passed to doTask; the first three handlers exclude
		// each other, and the later checks are tested separately.
		if (taskToken.method.equals("getProductDetail")) {
			product = presentModel.rsProduct;
			// A null result returns before loadData, leaving the previous display untouched.
			if (null == product) {
				return;
			}
			loadData();
			// Collection state 1 shows the filled icon, 2 the default one; other values keep the
			// current icon.
			int collection = product.getIsCollection();
			if (collection == 1) {// 已收藏
				ivCollection.setImageResource(R.drawable.icon_collection);
			} else if (collection == 2) {// 没收藏
				ivCollection.setImageResource(R.drawable.icon_collection_default);
			}

		} else if (taskToken.method.equals("getUserProductDetail")) {
			userProduct = presentModel.userProduct;
			if (null == userProduct) {
				return;
			}
			loadData();
			// User products take the icon state from ifCollect, with the same 1/2 mapping.
			int collection = userProduct.getIfCollect();
			if (collection == 1) {// 已收藏
				ivCollection.setImageResource(R.drawable.icon_collection);
			} else if (collection == 2) {// 没收藏
				ivCollection.setImageResource(R.drawable.icon_collection_default);
			}
		} else if (taskToken.method.equals("getResourceProduct")) {// 获取浏览的产品
			List<RsProduct> rsProducts = presentModel.rsProducts;
			// A null page clears addFlag, so the next page-change tap requests the same page
			// again.
			if (null == rsProducts) {
				addFlag = false;
				return;
			}
			addFlag = true;
			// Each response builds a new adapter, so the grid shows only the latest page.
			OtherProductListAdapter adapter = new OtherProductListAdapter(this, rsProducts);
			gvPro.setAdapter(adapter);
		}

		// The icon is switched at once, then the detail is re-requested from the same source so
		// all fields refresh.
		if (taskToken.method.equals("addFocus")) {
			ivCollection.setImageResource(R.drawable.icon_collection);
			isFocus = true;
			if (flag == user_product) {
				doRequestGetUserProduct();
			} else {
				doRequestGetProduct();
			}
		}

		if (taskToken.method.equals("cancelFocus")) {
			ivCollection.setImageResource(R.drawable.icon_collection_default);
			isFocus = false;
			if (flag == user_product) {
				doRequestGetUserProduct();
			} else {
				doRequestGetProduct();
			}
		}
		// The "addCollection" response sets the icon from the returned activated value: 1 filled,
		// 2 default, and a null result shows a failure toast.
		if (taskToken.method.equals("addCollection")) {
			Collection collect = presentModel.mCollection;
			if (collect == null) {
				UIUtils.toast(ProductDetailActivity.this, "操作失败");
			} else {
				int activity = collect.getActivated();
				if (activity == 1) {
					ivCollection.setImageResource(R.drawable.icon_collection);
				} else if (activity == 2) {
					ivCollection.setImageResource(R.drawable.icon_collection_default);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_collect_activity:// 收藏资源库
			doRequestOperateCollection();
			break;
		case R.id.common_activity_title_left_iv:// 返回按钮
			finish();
			break;
		case R.id.common_activity_title_right_tv:
			showAvatarPop();
			break;
		case R.id.ll_resource_product_detail_pieces:// 进件要求
			updateChooseUI(1);
			break;
		case R.id.ll_resource_product_detail_forbidden:// 禁入说明
			updateChooseUI(2);
			break;
		case R.id.ll_resource_product_detail_material:// 材料清单
			updateChooseUI(3);
			break;
		case R.id.ll_resource_product_detail_param:// 操作流程
			updateChooseUI(4);
			break;
		// The page number advances only if the previous request returned a list, then the next
		// page is requested.
		case R.id.tv_resource_product_detail_change:// 翻页
			if (addFlag) {
				pageNum++;
			}
			doRequestGetProducts();
			break;
		case R.id.ll_resource_product_detail_chat_bt:
			// Does nothing until a resource product has loaded; the company name and city, with
			// city falling back to empty, are passed to the list screen.
			if (null == product) {
				break;
			}
			Intent intent = new Intent();
			String city = UserCenter.getInstance().getCity();
			if (TextUtils.isEmpty(city)) {
				city = "";
			}
			intent.putExtra("companyName", product.getCompanyName());
			intent.putExtra("department", "");
			intent.putExtra("city", city);
			intent.setClass(ProductDetailActivity.this, YGListActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_resource_product_detail_attention_bt:
			// Opens the feedback screen through Route with question type 2, page type 2 and this
			// product's id.
			Intent it = new Intent(this, FeedbackQuestionActivity.class);
			it.putExtra("QUESTION_TYPE", 2);
			it.putExtra("pageType", 2);
			it.putExtra("PRODUCT_ID", productId);

			Route.route().nextControllerWithIntent(this, FeedbackQuestionActivity.class.getName(),
					Route.WITHOUT_RESULTCODE, it);

			break;
		// These ids belong to the share popup created in showAvatarPop, so popupWindow is already
		// set when they arrive here.
		case R.id.rl_share_weixin_friend:// 微信朋友
			popupWindow.dismiss();
			shareUrl(ITEM_FRIEND);
			break;
		case R.id.rl_share_weixin_zone:// 微信朋友圈
			popupWindow.dismiss();
			shareUrl(ITEM_ZONE);
			break;
		default:
			break;
		}
	}

	// 分享URL
	private void shareUrl(int viewId) {
		// Sharing needs the resource product for its id, title and company name.
		if (null == product) {
			return;
		}
		WXWebpageObject webPage = new WXWebpageObject();
		// The page URL carries the sharing user's id, which is 0 when logged out, and the product
		// id.
		webPage.webpageUrl = "http://www.share-host.example:8080/jindouyun/index.html?userId=" + userId
				+ "&productId=" + product.getProductId()+"&#rongyidai";
				
		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = product.getTitle();
		msg.description = product.getCompanyName();
		// Decodes the app logo, scales it to a THUMB_SIZE square thumbnail, then recycles the
		// full-size bitmap, which is no longer used.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.credit_logo);
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
		bmp.recycle();
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Appending the current time makes each request's transaction string differ between calls.
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// ITEM_FRIEND sends to a chat session, ITEM_ZONE to the timeline; any other id leaves the
		// request's default scene.
		switch (viewId) {
		case ITEM_FRIEND:
			req.scene = SendMessageToWX.Req.WXSceneSession;
			break;
		case ITEM_ZONE:
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			break;
		default:
			break;
		}
		CreditApplication.getInstance().getWxApi().sendReq(req);
		CreditApplication.shareApp = 1;
	}

	private String buildTransaction(final String type) {
		// A null type yields just the millisecond timestamp, e.g. "webpage" gives "webpage"
		// followed by the millis.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * 收藏功能
	 */
	private void doRequestOperateCollection() {
		// Sends collectionType "1" with this product as relationId; the icon afterward comes from
		// the activated value in the response.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId + "");
		params.put("collectionType", "1");
		params.put("relationId", productId + "");
		doTask("addCollection", params);
	}

	/**
	 * 更新选项卡UI
	 * 
	 * @param itemFlag
	 */
	private void updateChooseUI(int itemFlag) {
		// All four tab icons are reset first, then the selected one is highlighted, so only one
		// tab appears active.
		ivParam.setImageResource(R.drawable.icon_loan);
		ivPieces.setImageResource(R.drawable.icon_pieces);
		ivMaterial.setImageResource(R.drawable.icon_material);
		ivLoan.setImageResource(R.drawable.icon_forbidden_default);
		String content1 = "";
		String content2 = "";
		String content3 = "";
		String content4 = "";
		// The null checks let this run before data arrives, in which case every content stays
		// empty and the placeholder text is shown.
		if (flag == user_product && null != userProduct) {
			content1 = userProduct.getEntryRequirement();
			content2 = userProduct.getMaterialRequirement();
			content3 = userProduct.getOptionFlow();
			content4 = userProduct.getDebarSituation();
		} else if (flag == noUserproduct && null != product) {
			content1 = product.getEntryRequirement();
			content2 = product.getMaterialRequirement();
			content3 = product.getOptionFlow();
			content4 = product.getDebarSituation();
		}
		// Tab 1 shows the entry requirement, 2 the debar situation, 3 the material list and 4 the
		// operation flow; each falls back to a placeholder when empty.
		if (itemFlag == 1) {// 进件要求
			ivPieces.setImageResource(R.drawable.icon_pieces_hover);
			tvText.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(content1)) {
				tvText.setText("进件要求暂无描述");
			} else {
				tvText.setText(content1);
			}
		} else if (itemFlag == 2) {// 禁入说明
			ivLoan.setImageResource(R.drawable.icon_forbidden_choosed);
			if (TextUtils.isEmpty(content4)) {
				tvText.setText("禁入说明暂无描述");
			} else {
				tvText.setText(content4);
			}
			tvText.setVisibility(View.VISIBLE);

		} else if (itemFlag == 3) {// 材料清单
			ivMaterial.setImageResource(R.drawable.icon_material_hover);
			if (TextUtils.isEmpty(content2)) {
				tvText.setText("材料清单暂无描述");
			} else {
				tvText.setText(content2);
			}
			tvText.setVisibility(View.VISIBLE);

		} else if (itemFlag == 4) {// 操作流程
			ivParam.setImageResource(R.drawable.icon_loan_hover);
			if (TextUtils.isEmpty(content3)) {
				tvText.setText("操作流程暂无描述");
			} else {
				tvText.setText(content3);
			}
			tvText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opens NewsDetailActivity through Route for whichever item is tapped, with no extras.
		Route.route().nextController(this, NewsDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE);
	}

	/**
	 * 获取用户提交的产品详情信息
	 */
	private void doRequestGetUserProduct() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// User-submitted products are requested by product id only; the resource request below
		// also sends userId.
		params.put("productId", productId + "");
		doTask("getUserProductDetail", params);
	}

	/**
	 * 获取产品详细信息
	 */
	private void doRequestGetProduct() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("productId", productId + "");
		params.put("userId", userId + "");
		doTask("getProductDetail", params);
	}

	/**
	 * 浏览过的产品
	 */
	private void doRequestGetProducts() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Requests pages of 4 products filtered by the stored city, which is empty when unset.
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "4");
		UserCenter.getInstance().getCity();
		String citys = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(citys)) {
			citys = "";
		}
		params.put("city", citys);

		doTask("getResourceProduct", params);
	}

	/**
	 * 添加关注
	 */
	private void doRequestAddFocus() {
		// Add and cancel send identical parameters with focusType "3" and differ only in task
		// name, which selects their handler in refreshData.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId + "");
		params.put("focusType", "3");
		params.put("relationId", productId + "");
		doTask("addFocus", params);
	}

	/**
	 * 取消关注
	 */
	private void doRequestCancelFocus() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId + "");
		params.put("focusType", "3");
		params.put("relationId", productId + "");
		doTask("cancelFocus", params);
	}

	/**
	 * Thumbnail width and height in pixels for shared messages.
	 */
	private static final int THUMB_SIZE = 100;// 微信分享图片尺寸
	private static final int ITEM_FRIEND = 11;// 微信朋友
	private static final int ITEM_ZONE = 12;// 微信朋友圈
	private SelectShareItemPopupWindow popupWindow;

	/**
	 * 意图跳转到聊天界面
	 */
	private void intentToChat() {
		// Needs both a loaded resource product and a non-empty chat username; either missing shows
		// a toast and opens nothing.
		if (null == product) {
			UIUtils.toast(ProductDetailActivity.this, "用户不存在");
			return;
		}
		String mark = product.getHwUsername();
		if (TextUtils.isEmpty(mark)) {
			UIUtils.toast(ProductDetailActivity.this, "用户不存在");
			return;
		}
		Intent intent = new Intent(ProductDetailActivity.this, ChatActivity.class);
		// The chat username is passed as the "userId" extra with chatType 1.
		intent.putExtra("userId", mark);
		intent.putExtra("chatType", 1);
		startActivity(intent);
	}

	/**
	 * 弹出举报或者分享
	 */
	private void showAvatarPop() {
		// A new popup is built on each call, anchored to tvRight and centered on screen.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.window_camera_pop_showavator, null);
		RelativeLayout layout_album = (RelativeLayout) view.findViewById(R.id.layout_camera);
		TextView tvStr1 = (TextView) view.findViewById(R.id.window_tv_one);
		tvStr1.setText("分享");
		TextView tvStr2 = (TextView) view.findViewById(R.id.window_tv_two);
		tvStr2.setText("举报");
		RelativeLayout layout_camera = (RelativeLayout) view.findViewById(R.id.layout_choose);
		RelativeLayout layout_cancel = (RelativeLayout) view.findViewById(R.id.layout_cancel);
		avatorPop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		avatorPop.setTouchable(true);
		avatorPop.setFocusable(true);
		avatorPop.setOutsideTouchable(true);

		avatorPop.showAtLocation(tvRight, Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
		// The share option closes this popup and opens the share-item popup at the bottom, storing
		// it in popupWindow for onClick to dismiss.
		layout_album.setOnClickListener(new View.OnClickListener() {// 分享

					@Override
					public void onClick(View v) {
						avatorPop.dismiss();
						popupWindow = new SelectShareItemPopupWindow(ProductDetailActivity.this, ProductDetailActivity.this, false);
						popupWindow.showAtLocation(tvRight, Gravity.BOTTOM, 0, 0);
					}
				});
		// The report option opens the report screen with this product's id and report type 2.
		layout_camera.setOnClickListener(new View.OnClickListener() {// 举报

					@Override
					public void onClick(View arg0) {
						avatorPop.dismiss();
						Intent intent = new Intent(ProductDetailActivity.this, ReportActivity.class);
						intent.putExtra("relation_id", productId);
						intent.putExtra("report_type", 2);
						Route.route().nextControllerWithIntent(ProductDetailActivity.this, ReportActivity.class.getName(), Route.WITHOUT_RESULTCODE,
								intent);

					}
				});

		layout_cancel.setOnClickListener(new View.OnClickListener() {// 取消

					@Override
					public void onClick(View v) {
						avatorPop.dismiss();
					}
				});
		// A touch outside the popup dismisses it and consumes the event; other touches pass
		// through.
		avatorPop.setTouchInterceptor(new View.OnTouchListener() {// 点击外部时关闭

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
							avatorPop.dismiss();
							return true;
						}
						return false;
					}
				});
		avatorPop.setAnimationStyle(R.style.anmial_popwin);
	}
}
