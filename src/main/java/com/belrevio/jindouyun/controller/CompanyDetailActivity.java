/*
 * Shows one company's profile screen. It reads the company id, name, city, department and an
 * optional user id from the launching Intent, builds four tab pages (staff, products, recruitment,
 * home intro), then requests the company detail. When the detail arrives in refreshData, loadData
 * fills the intro page and image pager and clicks the staff tab. That click swaps the shared
 * container's child, slides the indicator and requests the staff list. Results of every request
 * come back through refreshData, which routes each one by its task name; follow, collect, share,
 * map, feedback and chat actions start from onClick.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.HomeCompanyListAdapter;
import com.belrevio.jindouyun.adapter.HomeEmployeeListAdapter;
import com.belrevio.jindouyun.adapter.HomeViewPagerAdapter;
import com.belrevio.jindouyun.adapter.ResourceProductListAdapter;
import com.belrevio.jindouyun.base.ChatActivity;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.CompanyDetailViewModel;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.Image;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.utils.Util;
import com.belrevio.jindouyun.widget.AutoViewPager;
import com.belrevio.jindouyun.widget.NoScrollGridView;
import com.belrevio.jindouyun.widget.NoScrollListView;
import com.belrevio.jindouyun.widget.SelectShareItemPopupWindow;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.DensityUtil;
import com.soldano.taco.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.norretro.adapter.YGAdapter;
import com.norretro.utils.DevLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for clicks on its own views and on the share popup, because the popup is built with this
 * activity as its listener; that is why the share item ids appear in onClick.
 */
public class CompanyDetailActivity extends CommonBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * model
	 */
	private CompanyDetailViewModel presentModel;
	/**
	 * Adapter for the company image gallery; loadData builds a new one on each detail load that
	 * has at least one image.
	 */
	private HomeViewPagerAdapter vpAdapter;
	private List<View> vpImageViews;
	private HomeViewPagerAdapter vpContentAdapter;
	/**
	 * 分享选择弹窗
	 */
	private SelectShareItemPopupWindow popupWindow;

	/**
	 * Intent extra keys read in onCreate; the optional viewer id is read under the literal key
	 * "userid" instead.
	 */
	public static final String COMPANY_NAME = "company_name";
	public static final String CITY = "city";
	public static final String COMPANY_ID = "company_id";
	public static final String DEPARTMENT = "department";
	/**
	 * Falls back to 0 when the Intent has no company id, and is sent as-is in detail, follow,
	 * collect and feedback requests.
	 */
	private int companyId;
	private String city_;
	private String department_;
	private ImageView ivReturn;
	private ImageView ivPic;
	/**
	 * controler
	 */
	private RelativeLayout rlHr;
	private LinearLayout llHome;
	private LinearLayout llPro;
	private LinearLayout llRecruit;
	private LinearLayout llStaff;
	private LinearLayout llAttention;
	private LinearLayout llChat;
	private LinearLayout llSliding;
	private LinearLayout llCompanyPart;
	private ImageView ivFocus;
	private ImageView ivCompany;
	private ImageView ivWatch;
	private NoScrollListView lvCompany;
	private NoScrollListView lvEliteRecruit;
	private NoScrollListView lvStaff;
	private NoScrollListView lvPro;
	private LinearLayout llAward;
	private ViewPager vpImages;
	private NoScrollGridView gvOther;
	private AutoViewPager vpContent;
	/**
	 * Horizontal pixel offsets for the tab indicator; pos[0] is one tab width, set in initViews,
	 * and initScroll derives the rest as multiples of it.
	 */
	private int[] pos;
	/**
	 * Reused by animate only while non-null; switchFragment nulls it after each call so the next
	 * switch builds a TranslateAnimation with fresh coordinates instead of replaying old ones.
	 */
	private Animation animation = null;
	private LayoutInflater layoutInflater;
	private int screenWidth;
	private View viewHome;
	private View viewPro;
	private View viewRecruit;
	private View viewStaff;
	private List<View> vpCompanyViews;
	/**
	 * 公司详情
	 */
	private RsCompany company;
	private TextView tvName;
	private TextView tvNum;
	private TextView tvNature;
	private TextView tvBusiness;
	private TextView tvRegion;
	private TextView tvImgItem;
	private TextView tvContent;
	private TextView tvAddress;
	private TextView tvIntro;
	private TextView tvIsFocus;
	private int currentItem;
	private TextView tv_share;
	private LinearLayout lienar_share;
	/**
	 * Collection state from the detail: 1 shows the collected icon, 2 the default icon; any other
	 * value leaves the icon unchanged.
	 */
	int collectFlag;
	/**
	 * Stays 0 when no user is logged in; the follow and collect actions check for 0 before sending
	 * a request.
	 */
	int userId = 0;
	private RsCompany rsCompany;
	private String myuserid;
	String companyName_;
	private List<RsElite> elites;
	private String labelName;

	private int currItem = 0;
	/**
	 * Index of the tab shown now (0 staff, 1 products, 2 recruitment, 3 home), matching
	 * switchFragment positions; it picks the start offset of the next indicator slide.
	 */
	private int item = 0;

	private static final int THUMB_SIZE = 100;
	/**
	 * Scene selectors passed to shareUrl: 11 targets a WeChat chat, 12 the WeChat timeline.
	 */
	private static final int ITEM_FRIEND = 11;
	private static final int ITEM_ZONE = 12;
	/**
	 * Decides whether the follow button sends a cancel or an add request; set from the detail and
	 * flipped by each successful follow result.
	 */
	boolean isFocus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initTitle must run after companyName_ is read, and initViews must run before the init*
		// page methods because it creates layoutInflater and llCompanyPart. initStaff puts the
		// staff page in the container first, to match the starting item of 0.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resource_company_detail);
		companyId = getIntent().getIntExtra(COMPANY_ID, 0);
		DevLog.e("companyids22222:" + companyId);
		companyName_ = getIntent().getStringExtra(COMPANY_NAME);
		DevLog.e("打印一下公司名称试试看:" + companyName_);

		department_ = getIntent().getStringExtra(DEPARTMENT);

		city_ = getIntent().getStringExtra(CITY);

		myuserid = getIntent().getStringExtra("userid");
		// With no logged-in user, userId stays 0, so the detail request is sent with userId "0".
		if (UserCenter.getInstance().getUser() != null) {
			userId = UserCenter.getInstance().getUser().getUserId();
		}

		initTitle();
		initViews();

		initStaff();
		initPro();
		initRecruit();
		initHome();

		doRequestGetCompany();
	}

	/**
	 * 动画初始化
	 */

	private void initScroll() {
		// Requires pos[0] from initViews. Example: width 1080 and a 5dp margin of 15px give pos[0]
		// = 1065 / 4 = 266, so pos becomes 266, 532, 798, 1064. Rerunning this is harmless because
		// pos[0] times 1 is unchanged.
		for (int i = 0; i < 4; i++) {
			pos[i] = pos[0] * (i + 1);
		}
	}

	/**
	 * 开启动画
	 *
	 */
	private void animate(int st, int des) {
		// st and des are x offsets in pixels. Only the x axis moves, over 200 ms, and fillAfter
		// keeps the indicator at des after the animation ends.
		if (animation != null) {
			animation.reset();
		} else {
			animation = new TranslateAnimation(st, des, 0, 0);
		}
		animation.setFillAfter(true); // 设置一个动画效果执行完毕后，View对象保留在终止的位置。
		animation.setDuration(200);
		llSliding.startAnimation(animation);
	}

	/**
	 * 切换fragment的显示
	 * 
	 * @param position
	 */
	private void switchFragment(int position) {
		// Does nothing until all four pages have been inflated.
		System.out.print("position==" + position);
		if (viewHome == null || viewPro == null || viewRecruit == null
				|| viewStaff == null)
			return;

		int next = 0;
		initScroll();
		// The slide ends at 0 for position 0 and at pos[position - 1] otherwise, and it starts
		// from the offset of the previous tab. Example: going from products (item 1) to
		// recruitment (position 2) runs animate(pos[0], pos[1]), that is 266 to 532.
		if (position == 0) {
			if (item == 1) {
				next = pos[0];
			} else if (item == 2) {
				next = pos[1];
			}
			else if (item == 3) {
				next = pos[1];
			}
			animate(next, 0);
			animation = null;
			item = 0;

			// Each tab except home requests its own list each time it is shown; those requests
			// return early until the company detail has loaded.
			doRequestCompanyStaff();
		} else if (position == 1) {
			if (item == 0) {
				next = 0;
			} else if (item == 2) {
				next = pos[1];
			}  else if (item == 3) {
				next = pos[2];
			}
			animate(next, pos[0]);
			animation = null;
			item = 1;
			doRequestCompanyPro();
		} else if (position == 2) {
			if (item == 0) {
				next = 0;
			} else if (item == 1) {
				next =  pos[0];
			}
			 else if (item == 3) {
				next = pos[2];
			}
			animate(next, pos[1]);
			animation = null;
			item = 2;
			doRequestCompanyRecruit();
		}
		else if (position == 3) {
			if (item == 1) {
				next = pos[0];
			} else if (item == 2) {
				next = pos[1];
			}
			else if (item == 0) {
				next = 0;
			}
			animate(next, pos[2]);
			animation = null;
			item = 3;
		}
	}

	/**
	 * 设置标题
	 */
	private void initTitle() {
		View titleLayout = findViewById(R.id.title_resource_company_layout);
		ivReturn = (ImageView) titleLayout
				.findViewById(R.id.common_activity_title_left_iv);
		TextView tvMiddle = (TextView) titleLayout
				.findViewById(R.id.common_activity_title_middle_tv);
		// Uses the generic title when the Intent carried no company name; the name from the detail
		// does not replace it later.
		if (!TextUtils.isEmpty(companyName_)) {
			tvMiddle.setText(companyName_);
		} else {
			tvMiddle.setText("公司详情");
		}
		tvMiddle.setTextColor(getResources().getColor(R.color.black_01));
		// The collect tap area sends clicks to onClick's common_activity_title_right_ll case. The
		// icon starts as uncollected until loadData applies collectFlag.
		LinearLayout llCollect = (LinearLayout) titleLayout
				.findViewById(R.id.common_activity_title_right_ll);
		ivWatch = (ImageView) titleLayout
				.findViewById(R.id.common_activity_title_right_iv);
		ivWatch.setImageResource(R.drawable.icon_collection_default);
		ivWatch.setVisibility(View.VISIBLE);
		ivReturn.setOnClickListener(this);
		llCollect.setOnClickListener(this);
	}

	private void initHome() {
		// Inflated with no parent because onClick attaches it to llCompanyPart only when its tab
		// is chosen; the views found here are filled later by loadData.
		viewHome = layoutInflater.inflate(
				R.layout.fragment_resource_company_detail_introduction, null);
		tvName = (TextView) viewHome
				.findViewById(R.id.tv_resource_company_detail_name);
		tvNum = (TextView) viewHome
				.findViewById(R.id.tv_resource_company_detail_num);
		tvNature = (TextView) viewHome
				.findViewById(R.id.tv_resource_company_detail_nature);
		tvBusiness = (TextView) viewHome
				.findViewById(R.id.tv_resource_company_detail_business);
		tvRegion = (TextView) viewHome
				.findViewById(R.id.tv_resource_company_detail_region);
		tvIntro = (TextView) viewHome.findViewById(R.id.tv_company_intro);

		lvCompany = (NoScrollListView) viewHome
				.findViewById(R.id.lv_resource_other_company);
		// Keeps the nested list from taking focus.
		lvCompany.setFocusable(false);

	}

	private void initPro() {
		viewPro = layoutInflater.inflate(
				R.layout.fragment_resource_elite_detail_production, null);
		lvPro = (NoScrollListView) viewPro.findViewById(R.id.lv_elite_product);
	}

	private void initRecruit() {
		viewRecruit = layoutInflater.inflate(
				R.layout.fragment_resource_elite_detail_recruit, null);
		lvEliteRecruit = (NoScrollListView) viewRecruit
				.findViewById(R.id.lv_elite_recruit);

	}

	private void initStaff() {
		viewStaff = layoutInflater.inflate(
				R.layout.fragment_resource_elite_detail_staff, null);
		lvStaff = (NoScrollListView) viewStaff
				.findViewById(R.id.lv_company_staff);
		// The staff page is shown first, consistent with item starting at 0.
		llCompanyPart.removeAllViews();
		llCompanyPart.addView(viewStaff);
	}

	/**
	 * 加载数据
	 */
	private void loadData() {

		tvName = (TextView) viewHome
				.findViewById(R.id.tv_resource_company_detail_name);
		tvNum = (TextView) viewHome
				.findViewById(R.id.tv_resource_company_detail_num);
		tvNature = (TextView) viewHome
				.findViewById(R.id.tv_resource_company_detail_nature);
		tvBusiness = (TextView) viewHome
				.findViewById(R.id.tv_resource_company_detail_business);
		tvRegion = (TextView) viewHome
				.findViewById(R.id.tv_resource_company_detail_region);
		lvCompany = (NoScrollListView) viewHome
				.findViewById(R.id.lv_resource_other_company);
		lvCompany.setFocusable(false);
		// Precondition: company is non-null, which refreshData checks before calling here.
		String region;
		region = company.getAddress();
		String name = company.getCompanyName();
		collectFlag = company.getIsCollection();
		if (collectFlag == 1) {
			ivWatch.setImageResource(R.drawable.icon_collection);
		} else if (collectFlag == 2) {
			ivWatch.setImageResource(R.drawable.icon_collection_default);
		}
		int num = company.getFocusNum();
		String business = company.getService();
		// Address, name, follower count and business each keep the layout text when empty or zero.
		// The address fills both the intro field and tvAddress, and tapping tvAddress opens the
		// map.
		if (!TextUtils.isEmpty(region)) {
			tvRegion.setText(region);
			tvAddress.setText(region);
		}
		if (!TextUtils.isEmpty(name)) {
			tvName.setText(name);
		}
		if (num != 0) {
			tvNum.setText(num + "人");
		}
		if (!TextUtils.isEmpty(business)) {
			tvBusiness.setText(business);
		}
		List<Image> images;
		images = company.getImageList();

		// Each image becomes a center-cropped ImageView loaded by Glide, shown gray on error, and
		// the counter starts at the first page. Example: three images give "1/3". With no images
		// the pager keeps its previous adapter.
		vpImageViews = new ArrayList<View>();
		if (images != null && images.size() > 0) {
			for (int i = 0; i < images.size(); i++) {
				ImageView iv = new ImageView(this);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				Glide.with(this).load(images.get(i).getImageUrl())
						.error(R.color.gray).into(iv);
				vpImageViews.add(iv);
			}

			vpAdapter = new HomeViewPagerAdapter(CompanyDetailActivity.this,
					vpImageViews);
			vpImages.setAdapter(vpAdapter);
			currentItem = 0;
			tvImgItem.setText("1" + "/" + images.size());
		}
		String intro = company.getInstruction();
		if (!TextUtils.isEmpty(intro)) {
			tvIntro.setText(intro);
		} else {
			tvIntro.setText("暂无介绍");
		}
		// Runs through onClick: shows the staff page, calls switchFragment(0) and, now that
		// company is set, requests the staff list.
		llStaff.performClick();

	}

	private void initViews() {
		// The inflater is created here because the page init methods that follow in onCreate
		// depend on it.
		layoutInflater = LayoutInflater.from(this);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		pos = new int[4];
		// One tab width is the screen width minus a 5dp margin, split four ways; initScroll builds
		// the other offsets from it.
		pos[0] = (screenWidth - DensityUtil.dip2px(this, 5)) / 4;

		tvImgItem = (TextView) findViewById(R.id.tv_company_img_item);
		tvContent = (TextView) findViewById(R.id.tv_company_relation_content);
		tvAddress = (TextView) findViewById(R.id.tv_resource_company_detail_attention);
		llSliding = (LinearLayout) findViewById(R.id.company_sliding_thumb);
		llHome = (LinearLayout) findViewById(R.id.ll_resource_company_homepage);
		llPro = (LinearLayout) findViewById(R.id.ll_resource_company_production);
		llRecruit = (LinearLayout) findViewById(R.id.ll_resource_company_recruit);
		llStaff = (LinearLayout) findViewById(R.id.ll_resource_company_staff);
		llAttention = (LinearLayout) findViewById(R.id.ll_resource_company_detail_attention_bt);
		llChat = (LinearLayout) findViewById(R.id.ll_resource_company_detail_chat_bt);
		vpImages = (ViewPager) findViewById(R.id.company_intro_vp);
		vpContent = (AutoViewPager) findViewById(R.id.vp_company_content_part);
		llCompanyPart = (LinearLayout) findViewById(R.id.ll_company_part);

		tv_share = (TextView) findViewById(R.id.tv_award_share);
		lienar_share = (LinearLayout) findViewById(R.id.ll_award_share);
		lienar_share.setOnClickListener(this);
		tvIsFocus = (TextView) findViewById(R.id.tv_is_focus);
		llAward = (LinearLayout) findViewById(R.id.ll_award_mistake);
		ivFocus = (ImageView) findViewById(R.id.iv_company_focus);
		llHome.setOnClickListener(this);
		llPro.setOnClickListener(this);
		llRecruit.setOnClickListener(this);
		llStaff.setOnClickListener(this);
		llChat.setOnClickListener(this);
		llAttention.setOnClickListener(this);
		llAward.setOnClickListener(this);
		tvAddress.setOnClickListener(this);
		tv_share.setOnClickListener(this);
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		// Kept as the typed view model; refreshData reads each request's result from its fields.
		presentModel = (CompanyDetailViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode,
			String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);

		// Each branch matches the task name passed to doTask, and the result lives in the matching
		// presentModel field.
		if (token.method.equals("getCompanyDetail")) {
			
			// Without a detail, the follow button shows the not-followed state.
			if(presentModel.rsCompany == null){
				tvIsFocus.setText("关注");
				ivFocus.setImageResource(R.drawable.icon_add_focus);
			}else{
			isFocus =  presentModel.rsCompany
					.getIsFocus();
			if (isFocus) {
				tvIsFocus.setText("已关注");
				ivFocus.setImageResource(R.drawable.icon_focused);
				isFocus = true;
			
			} else {
				tvIsFocus.setText("关注");
				ivFocus.setImageResource(R.drawable.icon_add_focus);
				isFocus = false;
				
			}
			}
			// Focus state is applied before this null check; the branch above already handles a
			// missing presentModel.rsCompany.
			company = presentModel.rsCompany;
			if (company == null) {
				return;
			}
			loadData();

		} else if (token.method.equals("getHomeCompanies")) {

			// Fills the intro page's other-company list only when the result is non-empty.
			List<RsCompany> companies = presentModel.rsCompanies;
			if (companies != null && companies.size() > 0) {
				HomeCompanyListAdapter companyAdapter = new HomeCompanyListAdapter(
						CompanyDetailActivity.this, companies);
				lvCompany.setAdapter(companyAdapter);
			}
		} else if (token.method.equals("getListByCondition")) {
			// An empty or missing product result shows a toast and keeps any earlier adapter in
			// place.
			List<RsProduct> productList = presentModel.rsProducts;
			if (productList != null && productList.size() > 0) {
				ResourceProductListAdapter proListAdapter = new ResourceProductListAdapter(
						CompanyDetailActivity.this, productList, false);
				lvPro.setAdapter(proListAdapter);
			} else {
				ToastUtils.show(this, "产品列表为空");
			}
		} else if (token.method.equals("listRecruitByCondition")) {
			List<RsRecruit> recruitList = presentModel.rsRecruits;
			if (recruitList != null && recruitList.size() > 0) {
				HomeEmployeeListAdapter recruitAdapter = new HomeEmployeeListAdapter(
						CompanyDetailActivity.this, recruitList, false);
				lvEliteRecruit.setAdapter(recruitAdapter);
			} else {
				ToastUtils.show(this, "招聘列表为空");
			}
		} else if (token.method.equals("getCompanyStaff")) {
			// Saved to the field because getContact reads staff entries by position.
			elites = presentModel.elites;
			if (elites != null && elites.size() > 0) {
				YGAdapter eliteAdapter = new YGAdapter(
						CompanyDetailActivity.this);
				eliteAdapter.setList(elites);
				lvStaff.setAdapter(eliteAdapter);
				eliteAdapter.setYGCallback(new YGAdapter.YGCallback() {
					@Override
					public void callPhone(RsElite bean) {
						// Dials only when the staff member's ifShow is 1; otherwise shows the
						// do-not-disturb notice.
						if (bean.getIfShow() == 1) {
							diallPhone(bean.getMobile());
						} else {
							ToastUtils.show(CompanyDetailActivity.this,
									"对方已开启免打扰模式");
						}
					}

					@Override
					public void toCart(RsElite bean) {
						chart(bean);
					}
				});
			} else {
				ToastUtils.show(this, "员工列表为空");
			}
		}
		// Follow results update the UI without reading the model, and flip isFocus so the next tap
		// sends the opposite request.
		if (token.method.equals("addFocus")) {
			tvIsFocus.setText("已关注");
			ivFocus.setImageResource(R.drawable.icon_focused);
			isFocus = true;
			
		}
		if (token.method.equals("cancelFocus")) {
			tvIsFocus.setText("关注");
			ivFocus.setImageResource(R.drawable.icon_add_focus);
			isFocus = false;
			
		}
		// One request toggles collection either way; the returned activated value of 1 or 2 picks
		// the icon, and a null result shows a failure toast.
		if (token.method.equals("addCollection")) {
			Collection collect = presentModel.mCollection;
			if (collect == null) {
				UIUtils.toast(this, "操作失败");
			} else {
				int collection = collect.getActivated();
				if (collection == 1) {
					ivWatch.setImageResource(R.drawable.icon_collection);
				} else if (collection == 2) {
					ivWatch.setImageResource(R.drawable.icon_collection_default);
				}
			}
		}

	}

	/**
	 * 获取员工联系方式
	 *
	 */
	private void getContact(int position) {
		// position must index into elites. The dialer opens only when the number is non-empty and
		// ifShow is 1; ACTION_DIAL pre-fills the number without placing a call.
		if (elites != null) {
			String phoneNumber = elites.get(position).getMobile();
			int isShow = elites.get(position).getIfShow();
			if (TextUtils.isEmpty(phoneNumber)) {
				ToastUtils.show(CompanyDetailActivity.this, "该用户还没有绑定手机号");
			} else {
				if (isShow == 1) {
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + phoneNumber));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.common_activity_title_left_iv:
			finish();
			break;
		case R.id.tv_resource_company_detail_attention:
			// Opening the map needs the loaded company for its name and coordinates. The user's
			// own position comes from UserCenter.
			if (company == null) {
				break;
			}
			it = new Intent(CompanyDetailActivity.this, MapPointsActivity.class);
			it.putExtra("LATITUDE", UserCenter.getInstance().getLatLon().latitude);
			it.putExtra("LONGITUDE", UserCenter.getInstance().getLatLon().longitude);
			it.putExtra("COMPANY_NAME",company.getCompanyName());
			it.putExtra("FLAG_LATITUDE",company.getLatitude());
			it.putExtra("FLAG_LONGITUDE",company.getLongitude());
			Route.route().nextControllerWithIntent(CompanyDetailActivity.this, MapPointsActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
			break;
		case R.id.ll_resource_company_staff:
			// Each tab case swaps the container's single child before switchFragment animates and
			// requests data.
			llCompanyPart.removeAllViews();
			llCompanyPart.addView(viewStaff);
			switchFragment(0);

			break;
		case R.id.ll_resource_company_production:
			llCompanyPart.removeAllViews();
			llCompanyPart.addView(viewPro);
			switchFragment(1);
			break;
		case R.id.ll_resource_company_recruit:
			llCompanyPart.removeAllViews();
			llCompanyPart.addView(viewRecruit);
			switchFragment(2);

			break;
		case R.id.ll_resource_company_homepage:
			llCompanyPart.removeAllViews();
			llCompanyPart.addView(viewHome);
			switchFragment(3);
			break;
		case R.id.ll_award_mistake:
			it = new Intent(CompanyDetailActivity.this, FeedbackQuestionActivity.class);
			it.putExtra("QUESTION_TYPE", 1);
			it.putExtra("pageType", 1);
			it.putExtra("COMPANY_ID", companyId);
			Route.route().nextControllerWithIntent(CompanyDetailActivity.this,FeedbackQuestionActivity.class.getName(),Route.WITHOUT_RESULTCODE,it);
			break;
		case R.id.ll_award_share:
		case R.id.tv_award_share:
			// A new popup is built on each tap; its item clicks come back here as the
			// rl_share_weixin cases.
			popupWindow = new SelectShareItemPopupWindow(this, this, false);
			popupWindow.showAtLocation(tv_share, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.ll_resource_company_detail_attention_bt:
			// Requires login; the current isFocus value picks cancel or add.
			if (userId == 0) {
				ToastUtils.show(CompanyDetailActivity.this, "请先登录！");
				break;
			}
			if (isFocus) {
				doRequestCancelFouce();
			} else {
				doRequestAddFouce();
			}

			break;
		case R.id.ll_resource_company_detail_chat_bt:
			intentToChat();
			break;
		case R.id.common_activity_title_right_ll:
			if (userId == 0) {
				ToastUtils.show(CompanyDetailActivity.this, "请先登录！");
				break;
			}
			doRequestOperateCollection();
			break;
		case R.id.rl_share_weixin_friend:
			// popupWindow is set here because these items exist only inside a popup opened by the
			// share case.
			popupWindow.dismiss();
			shareUrl(ITEM_FRIEND);
			break;
		case R.id.rl_share_weixin_zone:
			popupWindow.dismiss();
			shareUrl(ITEM_ZONE);
			break;

		default:
			break;
		}
	}

	/**
	 * 分享链接
	 */
	private void shareUrl(int item) {
		// Needs the loaded company for the link's companyId, the title and the description.
		if (company == null) {
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();

		webpage.webpageUrl = "http://www.app.example:8080/share/index.html?userId="+userId+"&companyId="+company.getCompanyId()+"&#cmp";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = company.getCompanyName();
		msg.description = company.getAddress();
		// The app logo is scaled to a 100x100 thumbnail and the full-size bitmap is recycled right
		// away; bmpToByteArray is passed true along with the scaled copy.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.credit_logo);
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
				THUMB_SIZE, true);
		bmp.recycle();
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// ITEM_FRIEND sends to a chat session and ITEM_ZONE to the timeline; any other value
		// leaves the request's default scene.
		if (item == ITEM_FRIEND) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else if (item == ITEM_ZONE) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		CreditApplication.getInstance().getWxApi().sendReq(req);
		CreditApplication.shareApp = 1;
	}

	private String buildTransaction(final String type) {
		// Appends the current epoch milliseconds to the type, so each share gets a distinct
		// transaction id; a null type yields the bare milliseconds.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	private void intentToChat() {
		// Chat needs both a loaded company and a non-empty chat user name; either missing shows
		// the same "user does not exist" toast.
		if (company == null) {
			UIUtils.toast(this, "用户不存在");
		} else {
			String username = company.getHwUserName();
			if (TextUtils.isEmpty(username)) {
				UIUtils.toast(this, "用户不存在");
			} else {
				Intent intent = new Intent(CompanyDetailActivity.this,
						ChatActivity.class);
				intent.putExtra("userId", username);
				intent.putExtra("chatType", 1);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the news detail whatever the position.
		Route.route().nextController(CompanyDetailActivity.this,
				NewsDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE);
	}

	/**
	 * 获取公司详情
	 */
	private void doRequestGetCompany() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Ids go out as strings; the reply is handled under "getCompanyDetail" in refreshData.
		params.put("companyId", companyId + "");
		params.put("userId", userId + "");
		doTask("getCompanyDetail", params);
	}

	/**
	 * 获取首页推荐公司
	 */
	private void doRequestGetCompanies() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Asks for the first page of four home-recommended companies, handled under
		// "getHomeCompanies".
		params.put("pageNum", "1");
		params.put("pageSize", "4");
		params.put("homeRecommend", "1");
		doTask("getHomeCompanies", params);
	}

	/**
	 * 获取公司产品信息
	 */
	private void doRequestCompanyPro() {
		if (company == null) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// The filter uses the city and department from the loaded detail, with the company name
		// from the Intent.
		params.put("city", company.getCity());
		params.put("companyName", companyName_);
		params.put("department", company.getBusinessDepartment());// 限定为该公司的数据
		params.put("pageNum", "1");
		params.put("pageSize", "10");
		doTask("getListByCondition", params);
	}

	/**
	 * 招聘信息
	 */
	private void doRequestCompanyRecruit() {
		if (company == null) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("city", company.getCity());
		params.put("companyName", companyName_);
		params.put("department", company.getBusinessDepartment());// 限定为该公司的数据
		params.put("pageNum", "1");
		params.put("pageSize", "10");
		doTask("listRecruitByCondition", params);
	}

	/**
	 * 员工信息
	 */
	private void doRequestCompanyStaff() {
		if (company == null) {
			return;
		}
		UserCenter.getInstance().getCity();
		HashMap<String, String> params = new HashMap<String, String>();
		// The viewer id is added only when the Intent supplied a non-empty one.
		if (myuserid != null && !"".equals(myuserid)) {
			params.put("userid", myuserid);
			DevLog.e("userid不为空:");
		} else {
			DevLog.e("userid为空:");
		}
		params.put("pageNum", "1");
		// Fetches only the first four staff entries.
		params.put("pageSize", "4");
		params.put("companyName", "" + companyName_);
		params.put("city", company.getCity());// 为了生成对应的公司员工 使获取的据都是这个公司员工的
		params.put("department", company.getBusinessDepartment());
		doTask("getCompanyStaff", params);
	}

	/**
	 * 添加关注公司
	 */
	private void doRequestAddFouce() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId + "");
		// focusType 2 is the company follow type, matching the cancel request below.
		params.put("focusType", "2"); // 公司关注
		params.put("relationId", "" + companyId);
		doTask("addFocus", params);
	}

	/**
	 * 收藏公司
	 */
	private void doRequestOperateCollection() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId + "");
		// Collect and uncollect both use this one request; the server's activated value in the
		// reply tells which state resulted.
		params.put("collectionType", "2");
		params.put("relationId", "" + companyId);
		doTask("addCollection", params);
	}

	/**
	 * 取消关注
	 */
	private void doRequestCancelFouce() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId + "");
		params.put("focusType", "2");
		params.put("relationId", "" + companyId);
		doTask("cancelFocus", params);
	}

	/**
	 * 聊天
	 */
	private void chart(RsElite bean) {
		RsUser currUser = UserCenter.getInstance().getUser();
		// Chat starts only for a logged-in user with a chat name that differs from the staff
		// member's; every other case shows the cannot-chat-with-yourself toast.
		if (currUser != null
				&& !TextUtils.isEmpty(currUser.getHwUsername())
				&& !currUser.getHwUsername().equals(
						bean.getHwUserName())) {
			Intent intent = new Intent(CompanyDetailActivity.this,
					ChatActivity.class);
			intent.putExtra("userId", "" + bean.getHwUserName());
			intent.putExtra("chatType",
					1);
			startActivity(intent);

		} else {
			UIUtils.toast(CompanyDetailActivity.this,
					"用户不可以和自己聊天!");
		}
	}
	/**
	 * 拨打电话
	 *
	 * @param phoneNum
	 *            电话号码
	 */
	public void diallPhone(String phoneNum) {
		// Opens the dialer pre-filled with the number; the ifShow check is done by the caller in
		// the staff adapter callback.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + phoneNum);
		intent.setData(data);
		startActivity(intent);
	}

}
