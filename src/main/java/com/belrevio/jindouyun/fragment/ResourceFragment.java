/*
 * Drives a four-tab resource screen: a red-packet list loaded through RedListModel, and company,
 * product and employee lists requested through MainPageActivity.doTask and answered in refreshData
 * or requestFailedHandle, matched on token.method. The fields item (tab: 0 red packets, 1 company,
 * 2 product, 3 employee) and position (sort or filter column 1 to 4) pick the request in
 * requestData, and one pageNum serves whichever list is paging. Page 1 answers replace a list and
 * later pages append to it. Views are found through the activity in onActivityCreated, after
 * onCreateView has inflated the layout and registered with EventBus; onDestroy unregisters.
 */
package com.belrevio.jindouyun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.HomeEmployeeListAdapter;
import com.belrevio.jindouyun.adapter.ResourceCompanyListAdapter;
import com.belrevio.jindouyun.adapter.ResourceEliteListAdapter;
import com.belrevio.jindouyun.adapter.ResourceProductListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.controller.EliteScreeningActivity;
import com.belrevio.jindouyun.controller.EmployScreeningActivity;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.belrevio.jindouyun.controller.ProductScreeningActivity;
import com.belrevio.jindouyun.model.MainPageViewModel;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.belrevio.jindouyun.networkservice.model.User;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.DensityUtil;
import com.soldano.taco.utils.ToastUtils;
import com.norretro.adapter.RedListAdapter;
import com.norretro.bean.MessageEvent;
import com.norretro.bean.Red;
import com.norretro.model.RedListModel;
import com.norretro.red.ReceiveRedActivity;
import com.norretro.red.RedDetailActivity;
import com.norretro.utils.DevLog;
import com.norretro.utils.JSONUtil;
import com.norretro.view.IRedListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资源列表页面
 */
public class ResourceFragment extends Fragment implements View.OnClickListener, MainPageActivity.RefreshDataListener {
	/**
	 * Public screening codes; the literal request codes passed to Route.nextController in onClick
	 * (1, 2 and 4) carry the same numbers as SCREENING_PRODUCT, SCREENING_ELITE and
	 * SCREENING_EMPLOYEE.
	 */
	public static final int SCREENING_PRODUCT = 1;
	public static final int SCREENING_ELITE = 2;
	public static final int SCREENING_COMPANY = 3;
	public static final int SCREENING_EMPLOYEE = 4;

	public static int REFRESH = 0;

	/**
	 * Host activity, cast in onActivityCreated; every view lookup and every doTask request goes
	 * through it, so hosting this fragment in any other activity fails that cast with a
	 * ClassCastException.
	 */
	private MainPageActivity activity;
	private PullToRefreshListView lvSrc;
	private PullToRefreshListView lvElite;
	private ResourceProductListAdapter adapter;
	private ResourceEliteListAdapter eliteAdapter;

	/**
	 * One 1-based page counter shared by all four lists. Pull-down, tab and sort clicks reset it
	 * to 1, pull-up adds one, and an empty or failed later page subtracts one again so the next
	 * pull-up asks for the same page number.
	 */
	private int pageNum = 1;
	private EditText etSearch;
	private LinearLayout llSliding;
	private Animation animation = null;
	private TextView tvProduct;
	private TextView tvElite;
	private TextView tvCompany;
	private TextView tvEmployee;
	/**
	 * Tab the sliding underline currently sits under (0 red packets, 1 company, 2 product, 3
	 * employee); onClick reads it to pick the animation's start x before overwriting it.
	 */
	private int currItem = 0;
	private int screenWidth;
	/**
	 * Underline x offsets in pixels; initScroll fills entries 0 to 2 from pos[0], and entry 3 is
	 * never written, so it stays 0.
	 */
	private int[] pos;
	private LinearLayout llFilter;
	private ImageView ivFilter;// 资源列表页面的筛选图片
	private TextView tvNew;// 默认
	private TextView tvFollow;// 利率
	private TextView tvCreditNew;// 关注度
	private TextView tvFilter;// 筛选

	private LinearLayout llProElite;// 产品，精英标题
	private LinearLayout llEmployee;// 个人标题
	private LinearLayout llEmployeeFilter;// 个人筛选
	private HorizontalScrollView hsvCompany;// 企业滚动条

	private TextView tvCompany1;// 企业金融类型
	private TextView tvCompany2;// 企业龙头企业
	private TextView tvCompany3;// 企业科技研发
	private TextView tvCompany4;// 企业文化传播
	private TextView tvCompany5;// 企业节能环保
	private TextView tvCompany6;// 企业智能互联网
	private TextView tvCompany7;// 高校科研
	private TextView tvCompany8;// 三板企业
	private TextView tvEmployeeDefault;// 个人默认排序
	private TextView tvEmployeeSalary;// 个人薪酬排序
	private TextView tvEmployeeFilter;// 个人筛选
	private ImageView ivEmployeeFilter;// 个人筛选图片

	/**
	 * The screening fields below remember the last filter sent, so requestData can repeat the same
	 * screening when the list is pulled to refresh or paged.
	 */
	private String companyAddress;// 企业分类地址
	private String eliteAddress;// 资深专家分类地址
	private int gender;// 资深专家性别
	private String eliteLabelName;// 资深专家分类标签
	private int companyType;// 企业分类标签
	private int fatherType;// 项目大类父id
	private int sonType;// 项目大类子id
	private int enterpriseType;// 企业分类类型
	private int businessType;// 商圈分类类型
	private List<RsProduct> rsProducts; // 产品go
	private List<RsElite> rsElites; // 专家go
	private List<RsCompany> rsCompanies; // 企业go
	private List<RsRecruit> recruits;// 个人go
	private PullToRefreshListView lvCompany;
	private ResourceCompanyListAdapter companyAdapter;
	private PullToRefreshListView lvEmployee;// 首页团队列表
	private HomeEmployeeListAdapter employAdapter;// 首页团队列表适配器

	/**
	 * Sort or filter column for requestData: 1 default, 2 second button, 3 third button, 4 filter.
	 * It is combined with item to choose the request.
	 */
	private int position = 1;

	/**
	 * Page count reported by the red-packet callback; the red-packet pull-up compares pageNum
	 * against it to stop paging.
	 */
	private int totalPages;
	/**
	 * Trimmed search text, written on every edit of etSearch; when it is non-empty a pull-up on
	 * the product list repeats the search instead of the sorted list.
	 */
	String keyWords;
	/**
	 * Stays 0 while no user is logged in, and requests that include userId then send "0".
	 */
	int userId;

	/**
	 * Runs after onCreateView, so the inflated layout is already in the activity and initViews can
	 * find its views; initViews also starts the first red-packet load before the user is read.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (MainPageActivity) getActivity();
		initViews();
		User user=UserCenter.getInstance().getUser();
		if(user!=null){
			userId=user.getUserId();
		}
		DevLog.e("onActivityCreated");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DevLog.e("oncrate");
	}

	private void initViews() {
		// 获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		// Width in physical pixels; it is the basis for the underline offsets below.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		pos = new int[4];
		// Worked example: a 1080 px wide screen at density 3 makes 90 dp equal 270 px, so pos[0] =
		// (1080 - 270) / 4 = 202.
		pos[0] = (screenWidth - DensityUtil.dip2px(activity, 90)) / 4;

		lvSrc = (PullToRefreshListView) activity.findViewById(R.id.lv_src_pro);
		// Every adapter starts empty; refreshData later hands each one its list through setData.
		adapter = new ResourceProductListAdapter(activity, new ArrayList<RsProduct>(), false);
		lvSrc.setAdapter(adapter);

		lvElite = (PullToRefreshListView) activity.findViewById(R.id.lv_src_elite);
		eliteAdapter = new ResourceEliteListAdapter(activity, new ArrayList<RsElite>(), false);
		lvElite.setAdapter(eliteAdapter);

		lvCompany = (PullToRefreshListView) activity.findViewById(R.id.lv_src_company);
		companyAdapter = new ResourceCompanyListAdapter(activity, new ArrayList<RsCompany>(), false);
		lvCompany.setAdapter(companyAdapter);

		lvEmployee = (PullToRefreshListView) activity.findViewById(R.id.lv_src_employee);
		employAdapter = new HomeEmployeeListAdapter(activity, new ArrayList<RsRecruit>(), false);
		lvEmployee.setAdapter(employAdapter);

		// Underline bar that onClick moves between tabs with a TranslateAnimation.
		llSliding = (LinearLayout) activity.findViewById(R.id.src_sliding_thumb);
		llFilter = (LinearLayout) activity.findViewById(R.id.ll_src_filter);
		ivFilter = (ImageView) activity.findViewById(R.id.iv_src_filter);

		// 标题栏
		tvProduct = (TextView) activity.findViewById(R.id.tv_src_product);
		tvElite = (TextView) activity.findViewById(R.id.tv_src_elite);
		tvCompany = (TextView) activity.findViewById(R.id.tv_src_company);
		tvEmployee = (TextView) activity.findViewById(R.id.tv_src_employee);
		etSearch = (EditText) activity.findViewById(R.id.et_src_search);

		// 筛选内容
		tvNew = (TextView) activity.findViewById(R.id.tv_src_new);
		tvFollow = (TextView) activity.findViewById(R.id.tv_src_follow);
		tvCreditNew = (TextView) activity.findViewById(R.id.tv_src_credit_new);
		tvFilter = (TextView) activity.findViewById(R.id.tv_src_filter);
		llProElite = (LinearLayout) activity.findViewById(R.id.ll_pro_elite_item);
		llEmployeeFilter = (LinearLayout) activity.findViewById(R.id.ll_src_employee_filter);

		llEmployee = (LinearLayout) activity.findViewById(R.id.ll_employee_item);

		hsvCompany = (HorizontalScrollView) activity.findViewById(R.id.hsv_company_item);// 企业滚动条
		tvCompany1 = (TextView) activity.findViewById(R.id.tv_src_company1);// 企业金融类型
		tvCompany2 = (TextView) activity.findViewById(R.id.tv_src_company2);// 企业龙头企业
		tvCompany3 = (TextView) activity.findViewById(R.id.tv_src_company3);// 企业科技研发
		tvCompany4 = (TextView) activity.findViewById(R.id.tv_src_company4);// 企业文化传播
		tvCompany5 = (TextView) activity.findViewById(R.id.tv_src_company5);// 企业节能环保
		tvCompany6 = (TextView) activity.findViewById(R.id.tv_src_company6);// 企业智能互联网
		tvCompany7 = (TextView) activity.findViewById(R.id.tv_src_company7);// 高校科研
		tvCompany8 = (TextView) activity.findViewById(R.id.tv_src_company8);// 三板企业

		tvEmployeeDefault = (TextView) activity.findViewById(R.id.tv_src_employee_default);// 个人默认排序
		tvEmployeeSalary = (TextView) activity.findViewById(R.id.tv_src_employee_salary);// 个人薪酬排序
		tvEmployeeFilter = (TextView) activity.findViewById(R.id.tv_src_employee_filter);// 个人筛选
		ivEmployeeFilter = (ImageView) activity.findViewById(R.id.iv_src_employee_filter);// 个人筛选图片

		// All these views share this fragment's onClick, which tells them apart by view id.
		tvCompany1.setOnClickListener(this);
		tvCompany2.setOnClickListener(this);
		tvCompany3.setOnClickListener(this);
		tvCompany4.setOnClickListener(this);
		tvCompany5.setOnClickListener(this);
		tvCompany6.setOnClickListener(this);
		tvCompany7.setOnClickListener(this);
		tvCompany8.setOnClickListener(this);

		tvEmployeeDefault.setOnClickListener(this);
		tvEmployeeSalary.setOnClickListener(this);
		llEmployeeFilter.setOnClickListener(this);

		tvProduct.setOnClickListener(this);
		tvElite.setOnClickListener(this);
		tvCompany.setOnClickListener(this);
		tvEmployee.setOnClickListener(this);
		tvNew.setOnClickListener(this);
		tvFollow.setOnClickListener(this);
		tvCreditNew.setOnClickListener(this);
		tvFilter.setOnClickListener(this);

		// lv设置模式为上下拉刷新
		lvCompany.setMode(PullToRefreshBase.Mode.BOTH);
		// BOTH mode enables both gestures: pull-down reloads page 1 and pull-up loads pageNum + 1.
		lvSrc.setMode(PullToRefreshBase.Mode.BOTH);
		lvElite.setMode(PullToRefreshBase.Mode.BOTH);
		lvEmployee.setMode(PullToRefreshBase.Mode.BOTH);//设置类型个人
		// On the product list, pull-down always reloads through requestData even while a search is
		// typed, while pull-up keeps paging the search when keyWords is non-empty.
		lvSrc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNum = 1;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNum++;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				if (!TextUtils.isEmpty(keyWords)) {
					doRequestSearchPoduct();
				} else {
					requestData();
				}
			}
		});
		// This list ends up showing red packets: its adapter is swapped for the RedListAdapter
		// further down. isRefresh tells the getRedList callback whether to replace or append.
		lvElite.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				isRefresh=true;
				pageNum = 1;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				getRedList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				isRefresh=false;
				pageNum++;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				// Worked example: with totalPages 3 and pageNum 3, a pull-up makes pageNum 4,
				// which is greater than 3, so a toast is shown, pageNum goes back to 3, and the
				// spinner is stopped through the handler, so onRefreshComplete runs after this
				// listener returns instead of inside it.
				if(pageNum > totalPages){
					ToastUtils.show(getActivity(), "没有更多了！");
					pageNum--;
					handler.sendEmptyMessage(0);
				}else{
					getRedList();
				}
			}
		});
		// Company and employee lists always page through requestData, so a pull-up after a search
		// loads the next page of the current sort or filter, not of the search.
		lvCompany.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNum = 1;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNum++;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				requestData();
			}
		});
		lvEmployee.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNum = 1;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNum++;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				requestData();
			}
		});
		// item is 0 at this point, so the sort buttons get the default labels.
		setTitle(item);
		// Each edit of the search box sends a request at once; there is no delay or batching
		// between keystrokes.
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				keyWords = etSearch.getText().toString().trim();
				// Clearing the box goes back to the current sort through requestData; on the
				// red-packet tab (item 0) requestData sends nothing.
				if (TextUtils.isEmpty(keyWords)) {
					requestData();
				}else{
					// Dispatch by tab: 0 sends no search, 1 searches companies, 3 searches
					// employees, and 2 or any other value searches products from page 1. The
					// company and employee searches reset pageNum to 1 themselves.
					if (item == 0) {

					} else if (item == 1) {
						doRequestSearchCompany();
					} else if (item == 2) {
						pageNum = 1;
						doRequestSearchPoduct();

					} else if (item == 3) {
						doRequestSearchEmployee();
					} else {
						pageNum = 1;
						doRequestSearchPoduct();

					}
				}
			}
		});

		// Adapter for the red-packet list, backed by datas; its callback picks a screen for the
		// tapped packet.
		adaper = new RedListAdapter(getActivity());
		adaper.setDelCallback(new RedListAdapter.DelCallback() {
			@Override
			public void callback(Red red) {
				Intent intent = new Intent();
				// When the received count equals the total count, the packet opens in the detail
				// screen by id. Otherwise getRevice "0" opens the receive screen with the packet
				// passed as JSON, "1" opens the detail screen, and any other value opens nothing.
				if (red.getReviceCount() == red.getCount()) {
					intent.putExtra("id", red.getId() + "");
					intent.setClass(getActivity(), RedDetailActivity.class);
					startActivity(intent);
				} else {
					if ("0".equals(red.getRevice())) {
						intent.putExtra("red", JSONUtil.getInstance().getString(red));
						intent.setClass(getActivity(), ReceiveRedActivity.class);
						startActivity(intent);
					} else if ("1".equals(red.getRevice())) {
						intent.putExtra("id", red.getId() + "");
						intent.setClass(getActivity(), RedDetailActivity.class);
						startActivity(intent);
					}
				}
			}
		});
		adaper.setList(datas);
		// From here lvElite shows RedListAdapter; eliteAdapter is still written by refreshData but
		// is no longer the list's adapter.
		lvElite.setAdapter(adaper);

        // The fragment starts on the red-packet tab.
        lvSrc.setVisibility(View.GONE);
        lvCompany.setVisibility(View.GONE);
        lvElite.setVisibility(View.VISIBLE);
        lvEmployee.setVisibility(View.GONE);
        tvElite.setBackgroundResource(R.drawable.red_top_tab_bg);
        tvCompany.setBackgroundResource(R.color.white);
        tvEmployee.setBackgroundResource(R.color.white);
        tvProduct.setBackgroundResource(R.color.white);
        // First load runs with pageNum 1 and isRefresh true, so the answer replaces datas.
        getRedList();
	}

	/**
	 * Recomputes offsets 0 to 2 as multiples of pos[0]; with pos[0] = 202 this gives 202, 404 and
	 * 606.
	 */
	private void initScroll() {
		for (int i = 0; i < 3; i++) {
			pos[i] = pos[0] * (i + 1);
		}
	}

	/**
	 * Resets all four sort labels to gray so that only the one clicked next is highlighted.
	 */
	private void initButton() {
		tvNew.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvFollow.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCreditNew.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvFilter.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));

	}

	/**
	 * Same reset for the eight company category labels.
	 */
	private void initCompanyButton() {

		tvCompany1.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCompany2.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCompany3.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCompany4.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCompany5.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCompany6.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCompany7.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCompany8.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
	}

	/**
	 * Same reset for the three employee sort labels.
	 */
	private void initEmployeeButton() {
		tvEmployeeDefault.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvEmployeeSalary.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvEmployeeFilter.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
	}

	/**
	 * EventBus registration is paired with the unregister in onDestroy. Inflating with a null
	 * parent means the root's layout parameters from the XML are not applied.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		return inflater.inflate(R.layout.fragment_resource, null);
	}

	/**
	 * 默认显示文字随标题changed而变化
	 */
	private void setTitle(int item) {
		// Only item 0 and 1 change the labels; any other value leaves the current texts on the
		// buttons.
		if (item == 0) {
			tvNew.setText("默认");
			tvFollow.setText("利率");
			tvCreditNew.setText("关注度");
		} else if (item == 1) {
			tvNew.setText("默认");
			tvFollow.setText("关注度");
			tvCreditNew.setText("活跃度");
		}
	}
	/**
	 * Table of requests by position, then item. Item 0 sends nothing in every row, because red
	 * packets load through getRedList. The company tab sends the stored companyType and
	 * companyAddress screening in every row. Example: item 2 with position 2 calls
	 * doRequestProductByRate, and item 3 with position 4 repeats the stored employee filter.
	 */
	private void requestData() {
        if(position == 1){
            if(item == 0){
            }else if(item == 1){
            	doRequestScreeningCompany(companyType, companyAddress);//创造商圈筛选
            }else if(item == 2){
            	doRequestProduct();//创造项目按最新 请求产品列表
            }else if (item == 3){
            	doRequestGetEmployee();//个人最新
            }
        }else if(position == 2){
            if(item == 0){
            }else if(item == 1){
            	doRequestScreeningCompany(companyType, companyAddress);//创造商圈筛选
            }else if(item == 2){
            	doRequestProductByRate();//创造项目按利率 请求产品列表
            }else if (item == 3){
            	doRequestGetEmployeeForDistance();//个人按距离排序
            }
        }else if(position == 3){
            if(item == 0){
            }else if(item == 1){
            	doRequestScreeningCompany(companyType, companyAddress);//创造商圈筛选
            }else if(item == 2){
            	doRequestProductByFollow();//创造项目按关注度  请求产品列表
            }else if (item == 3){
            	doRequestGetEmployeeForSalary();//个人按薪酬排序
            }
        }else if(position == 4){
            if(item == 0){
            }else if(item == 1){
            	doRequestScreeningCompany(companyType, companyAddress);//创造商圈筛选
            }else if(item == 2){
            	doRequestScreeningPoduct(fatherType, sonType);//创造项目筛选
            }else if (item == 3){
            	doRequestScreeingEmployee(enterpriseType, businessType);//个人筛选
            }
        }

    }
	/**
	 * 控制视图视图的显示
	 * @param item
	 */
	private void setVisibleItem(int item) {
		// Uses its own numbering: 1 and 2 show the product and elite header, 3 the company
		// category strip, and 4 the employee header; other values change nothing.
		if (item == 1 || item == 2) {
			llProElite.setVisibility(View.VISIBLE);
			hsvCompany.setVisibility(View.GONE);
			llEmployee.setVisibility(View.GONE);
		} else if (item == 3) {
			llProElite.setVisibility(View.GONE);
			hsvCompany.setVisibility(View.VISIBLE);
			llEmployee.setVisibility(View.GONE);
		} else if (item == 4) {
			llProElite.setVisibility(View.GONE);
			hsvCompany.setVisibility(View.GONE);
			llEmployee.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One handler for every button: sort buttons set position and reload, tab buttons move the
	 * underline and switch lists, and category and employee buttons send their request directly.
	 */
	@Override
	public void onClick(View v) {
		// Start and end x of the underline animation; fromx stays 0 when no case below sets it.
		int fromx = 0;
		int tox = 0;
		switch (v.getId()) {
		case R.id.tv_src_new:
			// Every sort button restarts at page 1 and sets position before calling requestData,
			// because requestData reads both fields.
			pageNum = 1;
			initButton();
			tvNew.setTextColor(getResources().getColor(R.color.blue_3));

            position = 1;
			requestData();
			break;
		case R.id.tv_src_follow:
			pageNum = 1;
			initButton();
			tvFollow.setTextColor(getResources().getColor(R.color.blue_3));

			position = 2;
			requestData();
			break;
		case R.id.tv_src_credit_new:
			pageNum = 1;
			initButton();
			tvCreditNew.setTextColor(getResources().getColor(R.color.blue_3));

			position = 3;
			requestData();
			break;
		case R.id.tv_src_filter:
			pageNum = 1;
			initButton();
			tvFilter.setTextColor(getResources().getColor(R.color.blue_3));
			// The product tab (item 2) opens its screening screen; position 4 is still set and
			// requestData runs for every tab.
			if(item==2){
				// Each branch opens a screening screen with a request code; the company tab (item
				// 1) opens the elite screening screen, and the red-packet and employee tabs open
				// none.
				Route.route().nextController(activity, ProductScreeningActivity.class.getName(), 1);
			}else if(item==1){
				Route.route().nextController(activity, EliteScreeningActivity.class.getName(), 2);
			}

			position = 4;
			requestData();
			break;
		case R.id.tv_src_elite:
			initScroll();
			// item is set before performClick, so the synchronous tvNew click runs requestData
			// with item 0 and sends nothing.
			item = 0;
			if (currItem==1){
				pageNum = 1;
				fromx = pos[0];
				tvNew.performClick();
			}else if(currItem==2){
				pageNum = 1;
				fromx = pos[1];
				tvNew.performClick();
			}else if(currItem==3){
				pageNum = 1;
				fromx = pos[2];
				tvNew.performClick();
			}
			setVisibleItem(2);
			tox = pos[0];
			// setFillAfter keeps the bar at tox after the 200 ms animation ends. Example with the
			// offsets above: coming from the product tab (currItem 2), the bar slides from 404 to
			// 202.
			animation = new TranslateAnimation(fromx, tox, 0, 0);
			if (animation != null) {
				animation.setFillAfter(true);
				animation.setDuration(200);
				llSliding.startAnimation(animation);
				currItem = 0;
			}
			// currItem is now 0, so the default sort labels are restored.
			setTitle(currItem);
			etSearch.setVisibility(View.GONE);
			llProElite.setVisibility(View.GONE);
			lvSrc.setVisibility(View.GONE);
			lvCompany.setVisibility(View.GONE);
			lvElite.setVisibility(View.VISIBLE);
			lvEmployee.setVisibility(View.GONE);
			tvElite.setBackgroundResource(R.drawable.red_top_tab_bg);
			tvCompany.setBackgroundResource(R.color.white);
			tvEmployee.setBackgroundResource(R.color.white);
			tvProduct.setBackgroundResource(R.color.white);
			// Forces replacement of the red-packet list by the getRedList answer below.
			isRefresh = true;
			getRedList();
			break;
		case R.id.tv_src_company:
			etSearch.setVisibility(View.VISIBLE);
			initScroll();
			item = 1;
			// tvCompany1.performClick runs its case at once with item already 1: it clears the
			// stored category and sends getResCompanies. The requestData call at the end of this
			// case then sends screeningCompany as well, and refreshData handles both in its
			// company branch.
			if(currItem == 0){
				pageNum = 1;
				fromx = 0;
				tvCompany1.performClick();

			}else if (currItem==1){
				pageNum = 1;
				fromx = pos[0];
				tvCompany1.performClick();
			}else if (currItem==2){
				pageNum = 1;
				fromx = pos[1];
				tvCompany1.performClick();
			}else if (currItem==3){
				pageNum = 1;
				fromx = pos[2];
				tvCompany1.performClick();
			}
			// The bar goes to pos[1], the same target the product tab uses.
			tox = pos[1];
			setVisibleItem(3);
			animation = new TranslateAnimation(fromx, tox, 0, 0);
			if (animation != null) {
				animation.setFillAfter(true);
				animation.setDuration(200);
				llSliding.startAnimation(animation);
				currItem = 1;
			}
			setTitle(currItem);
			tvCompany.setBackgroundResource(R.drawable.red_top_tab_bg);
			tvElite.setBackgroundResource(R.color.white);
			tvEmployee.setBackgroundResource(R.color.white);
			tvProduct.setBackgroundResource(R.color.white);

            position = 2;
			requestData();
			break;
		case R.id.tv_src_product:
			initScroll();
			// Set before tvNew.performClick so that click's requestData already sees the product
			// tab and calls doRequestProduct.
			item = 2;
			if (currItem==0){
				pageNum = 1;
				fromx = 0;
				tvNew.performClick();
			}else if (currItem==1){
				pageNum = 1;
				fromx = pos[1];
				tvNew.performClick();
			}else if (currItem==2){
				pageNum = 1;
				fromx = pos[1];
				tvNew.performClick();
			}else if (currItem==3){
				pageNum = 1;
				fromx = pos[2];
				tvNew.performClick();
			}
			setVisibleItem(1);
			tox = pos[1];
			animation = new TranslateAnimation(fromx, tox, 0, 0);
			if (animation != null) {
				animation.setFillAfter(true);
				animation.setDuration(200);
				llSliding.startAnimation(animation);
				currItem = 2;
			}
			// Product sort labels are the item 0 set: default, rate and attention.
			setTitle(0);
			etSearch.setVisibility(View.VISIBLE);
			llProElite.setVisibility(View.VISIBLE);
			tvProduct.setBackgroundResource(R.drawable.red_top_tab_bg);
			tvElite.setBackgroundResource(R.color.white);
			tvEmployee.setBackgroundResource(R.color.white);
			tvCompany.setBackgroundResource(R.color.white);

            // Keeps the default sort that tvNew.performClick selected, so requestData sends the
            // same order the highlighted button shows.
            position = 1;
			requestData();
			break;
		case R.id.tv_src_employee:
			etSearch.setVisibility(View.VISIBLE);
			initScroll();
			// tvEmployeeDefault.performClick sends the default employee list at once; the
			// requestData call at the end of this case with position 4 then repeats the stored
			// employee filter.
			item = 3;
			if (currItem==0){
				pageNum = 1;
				fromx = 0;
				tvEmployeeDefault.performClick();
			}else if (currItem==1){
				pageNum = 1;
				fromx = pos[0];
				tvEmployeeDefault.performClick();
			}else if(currItem==2){
				pageNum = 1;
				fromx = pos[1];
				tvEmployeeDefault.performClick();
			}
			setVisibleItem(4);
			// Coming from the employee tab itself (currItem 3), no branch above runs, so fromx is
			// 0 and the bar slides in from the left edge.
			tox = pos[2];
			animation = new TranslateAnimation(fromx, tox, 0, 0);
			if (animation != null) {
				animation.setFillAfter(true);
				animation.setDuration(200);
				llSliding.startAnimation(animation);
				currItem = 3;
			}
			setTitle(currItem);
			tvEmployee.setBackgroundResource(R.drawable.red_top_tab_bg);
			tvElite.setBackgroundResource(R.color.white);
			tvCompany.setBackgroundResource(R.color.white);
			tvProduct.setBackgroundResource(R.color.white);

            position = 4;
			requestData();
			break;
		case R.id.tv_src_company1://金融类型排序
			initCompanyButton();
			tvCompany1.setTextColor(getResources().getColor(R.color.blue_3));
			// Resets the stored screening values to their initial state, so a later pull refresh
			// through requestData does not repeat an earlier category.
			companyType = 0;
			companyAddress = "";
			// Sends the plain company list, not a screening, so this button's request carries no
			// category at all.
			doRequestCompany();
			break;
		case R.id.tv_src_company2://点击龙头企业切换背景颜色
			initCompanyButton();
			tvCompany2.setTextColor(getResources().getColor(R.color.blue_3));
			// Categories 2 to 8 send companyType 1 to 7 with an empty address;
			// doRequestScreeningCompany stores both, so paging repeats this category.
			doRequestScreeningCompany(1, "");
			break;
		case R.id.tv_src_company3://点击企业列表切换背景颜色
			initCompanyButton();
			tvCompany3.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestScreeningCompany(2, "");
			break;
		case R.id.tv_src_company4://科技研发
			initCompanyButton();
			tvCompany4.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestScreeningCompany(3, "");
			break;
		case R.id.tv_src_company5://文化传播
			initCompanyButton();
			tvCompany5.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestScreeningCompany(4, "");
			break;
		case R.id.tv_src_company6://节能环保
			initCompanyButton();
			tvCompany6.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestScreeningCompany(5, "");
			break;
		case R.id.tv_src_company7://智能互联网
			initCompanyButton();
			tvCompany7.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestScreeningCompany(6, "");
			break;
		case R.id.tv_src_company8://高校科研
			initCompanyButton();
			tvCompany8.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestScreeningCompany(7, "");
			break;
		case R.id.tv_src_employee_default://个人默认排序
			// The employee sort buttons send their request directly and leave position as it is,
			// so later pull gestures go through requestData with whatever position the last tab or
			// sort click set.
			initEmployeeButton();
			tvEmployeeDefault.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestGetEmployee();//个人默认排序
			break;
		case R.id.tv_src_employee_salary://个人薪酬排序
			initEmployeeButton();
			tvEmployeeSalary.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestGetEmployeeForSalary();//个人薪酬排序
			break;
		case R.id.ll_src_employee_filter://个人筛选
			initEmployeeButton();
			tvEmployeeFilter.setTextColor(getResources().getColor(R.color.blue_3));
			// Only opens the employee screening screen; no request is sent here.
			Route.route().nextController(activity, EmployScreeningActivity.class.getName(), 4);
			break;
		default:
			break;
		}
	}/*产品查询*/
	/**
	 * Sends the product keyword search with page size 10; pageNum decides whether refreshData
	 * replaces or appends the answer.
	 */
	private void doRequestSearchPoduct() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Sends the current pageNum. A new search starts from page 1, and a pull-up on the product
		// list asks for the next page of the same search.
		params.put("pageNum",pageNum+"");
		params.put("pageSize","10");
		params.put("keyWord",keyWords+"");
		String city = UserCenter.getInstance().getCity();
		// TextUtils.isEmpty is true for null as well as "", so the city parameter is never null in
		// the map.
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		activity.doTask("searchProduct", params);
	}
/*精英查询*/
	private void doRequestSearchElit() {
		HashMap<String, String> params = new HashMap<String, String>();
		pageNum=1;
		params.put("pageNum","" + pageNum);
		params.put("pageSize","10");
		params.put("eliteName",""+keyWords);
		params.put("userId",userId+"");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		activity.doTask("searchElite", params);
	}
/*企业查询*/
	private void doRequestSearchCompany() {
		// Always requests page 1; company paging later goes through requestData, not through this
		// search.
		HashMap<String, String> params = new HashMap<String, String>();
		pageNum=1;
		params.put("pageNum","" + pageNum);
		params.put("pageSize","10");
		params.put("companyName",""+keyWords);
		params.put("userId",userId+"");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		activity.doTask("searchCompany", params);
	}
/*个人查询*/
	private void doRequestSearchEmployee() {
		// Searches employees by the job field, again always from page 1.
		HashMap<String, String> params = new HashMap<String, String>();
		pageNum=1;
		params.put("pageNum","" + pageNum);
		params.put("pageSize","10");
		params.put("job",""+keyWords);
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		activity.doTask("searchEmployee", params);
	}
	/*产品筛选*/
	public void doRequestScreeningPoduct(int fatherType, int sonType) {
		// Public so other code can apply a product filter; storing both types lets requestData
		// with position 4 repeat it. fatherType 0 is sent as "", while sonType is always sent.
		// Example: (0, 5) sends fatherType "" and sonType "5".
		this.fatherType = fatherType;
		this.sonType = sonType;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("fatherType", fatherType == 0 ? "" : "" + fatherType);
		params.put("sonType", "" + sonType);//子类型
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		activity.doTask("screeningProduct", params);
	}
	/*精英筛选*/
	public void doRequestScreeningElite(int gender, String companyAddress, String labelType) {
		// Stores gender and address but not labelType. String concatenation turns a null address
		// or label into the text "null".
		this.gender = gender;
		this.eliteAddress=companyAddress;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("gender", "" + gender);
		params.put("companyAddress", ""+companyAddress);
		params.put("labelType","" + labelType);
		params.put("userId",userId+"");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		activity.doTask("screeningElite", params);
	}
	/*商圈筛选*/
	public void doRequestScreeningCompany(int companyType, String address) {
		// Stores the category and address first, so a later requestData on the company tab sends
		// the same screening. A null address would be sent as "null".
		this.companyAddress = address;
		this.companyType = companyType;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("companyType", "" + companyType);//子类型
		params.put("address", "" + address);
		params.put("userId",userId+"");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		activity.doTask("screeningCompany", params);
	}
	/**
	 * enterpriseType is stored in its field but not put into the request; businessType 0 is sent
	 * as an empty labelName.
	 */
	public void doRequestScreeingEmployee(int enterpriseType, int businessType) {
		this.enterpriseType = enterpriseType;
		this.businessType = businessType;
		HashMap<String, Object> params = new HashMap<String, Object>();
	
		params.put("labelName", businessType== 0 ? "" : "" + businessType);
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		activity.doTask("getHomeEmployeeByAdapter", params);
	}
	/**
	 * Host callback for finished doTask requests. Each branch matches a group of method names,
	 * ends that list's spinner, shows that list alone and merges the rows: page 1 replaces, later
	 * pages append, an empty page 1 clears the list, and an empty later page steps pageNum back.
	 * Methods matching no branch are ignored.
	 */
	@Override
	public void refreshData(TaskToken token, MainPageViewModel presentModel) {
		if (token.method.equals("getResourceProduct") || 					//最新
				token.method.equals("getResourceProductbyRate") || 			//利率
				token.method.equals("getResourceProductbyFollow") || 		//关注度
				token.method.equals("searchProduct") ||
				token.method.equals("screeningProduct"))
		{
			List<RsProduct> tempList = presentModel.resourceProducts;
			lvSrc.onRefreshComplete();
			lvSrc.setVisibility(View.VISIBLE);
			lvCompany.setVisibility(View.GONE);
			lvElite.setVisibility(View.GONE);
			lvEmployee.setVisibility(View.GONE);
			if (tempList != null && tempList.size() != 0) {
				if (pageNum == 1) {
					// Keeps the model's own list object, so later pages are appended into that
					// same object.
					rsProducts = tempList;
				} else {
					rsProducts.addAll(tempList);
				}
				adapter.setData(rsProducts);
			} else if (pageNum == 1) {
				adapter.setData(new ArrayList<RsProduct>());
			} else {
				// Worked example: pageNum 3 returns no rows, so pageNum goes back to 2 and the
				// next pull-up asks for page 3 again.
				pageNum--;
			}
		} else if (token.method.equals("getResElite") || 					//最新
				token.method.equals("getResEliteByFollow") || 				//关注度
				token.method.equals("getResEliteByLiveness")||//活跃度
				token.method.equals("searchElite")||
				token.method.equals("screeningElite")) {
			List<RsElite> tempList = presentModel.resourceElites;
			lvSrc.setVisibility(View.GONE);
			lvCompany.setVisibility(View.GONE);
			lvElite.setVisibility(View.VISIBLE);
			lvEmployee.setVisibility(View.GONE);
			lvElite.onRefreshComplete();
			if (tempList != null && tempList.size() != 0) {
				if (pageNum == 1) {
					rsElites = tempList;
				} else {
					rsElites.addAll(tempList);
				}
				eliteAdapter.setData(rsElites);
			} else if (pageNum == 1) {
				eliteAdapter.setData(new ArrayList<RsElite>());
			} else {
				pageNum--;
			}
		} else if (token.method.equals("getResCompanies") || 				//商圈最新
				token.method.equals("getResCompaniesByDistance") || 		//商圈距离
				token.method.equals("getResCompaniesByFollow") ||//商圈关注度
				token.method.equals("searchCompany") ||
				token.method.equals("screeningCompany"))
		{
			lvCompany.onRefreshComplete();
			List<RsCompany> tempList = presentModel.resourceCompanies;
			lvSrc.setVisibility(View.GONE);
			lvCompany.setVisibility(View.VISIBLE);
			lvElite.setVisibility(View.GONE);
			lvEmployee.setVisibility(View.GONE);
			if (tempList != null && tempList.size() != 0) {
				if (pageNum == 1) {
					rsCompanies = tempList;
				} else {
					rsCompanies.addAll(tempList);
				}
				companyAdapter.setData(rsCompanies);
			} else if (pageNum == 1) {
				companyAdapter.setData(new ArrayList<RsCompany>());
			} else {
				pageNum--;
			}
		} else if (token.method.equals("getHomeEmployee") || 				//个人首页最新
				token.method.equals("getHomeEmployeeByDistance") || 		//个人首页距离
				token.method.equals("getHomeEmployeeBySalary")||			//个人薪酬
				token.method.equals("getHomeEmployeeByAdapter")||
				token.method.equals("searchEmployee"))
		{
			lvEmployee.onRefreshComplete();//团队列表
			List<RsRecruit> tempList = presentModel.recruits;
			lvSrc.setVisibility(View.GONE);
			lvCompany.setVisibility(View.GONE);
			lvElite.setVisibility(View.GONE);
			lvEmployee.setVisibility(View.VISIBLE);
			if(tempList != null && tempList.size() != 0){
				if(pageNum == 1){
					recruits = tempList;
				}else{
					recruits.addAll(tempList);
				}
				employAdapter.setData(recruits);
			}else if(pageNum == 1){
				employAdapter.setData(new ArrayList<RsRecruit>());
			}else{
				pageNum--;
			}
		}
	}

	/**
	 * Failure callback for the same method groups: it rolls back the page step and empties that
	 * list's adapter. Example: a failed page 2 sets pageNum to 1 and the list shows no rows until
	 * the next successful load. Other methods are ignored.
	 */
	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		if (token.method.equals("getResourceProduct") || 					//最新
				token.method.equals("getResourceProductbyRate") || 			//利率
				token.method.equals("getResourceProductbyFollow") || 		//关注度
				token.method.equals("searchProduct") ||
				token.method.equals("screeningProduct"))
		{
			if (pageNum != 1) {
				pageNum--;
			}
			adapter.setData(new ArrayList<RsProduct>());
			lvSrc.onRefreshComplete();
		} else if (token.method.equals("getResElite") ||	            	//最新
				token.method.equals("getResEliteByFollow")|| 				//关注度
				token.method.equals("getResEliteByLiveness")||//活跃度
				token.method.equals("searchElite") ||
				token.method.equals("screeningElite")) {
			lvElite.onRefreshComplete();
			if (pageNum != 1) {
				pageNum--;
			}
			eliteAdapter.setData(new ArrayList<RsElite>());
		} else if (token.method.equals("getResCompanies") || 				//商圈最新
				token.method.equals("getResCompaniesByDistance") || 		//商圈距离
				token.method.equals("getResCompaniesByFollow") ||//商圈关注度
				token.method.equals("searchCompany") ||
				token.method.equals("screeningCompany")) {
			lvCompany.onRefreshComplete();
			if (pageNum != 1) {
				pageNum--;
			}
			companyAdapter.setData(new ArrayList<RsCompany>());
		} else if (token.method.equals("getHomeEmployee") || 				//个人首页最新
				token.method.equals("getHomeEmployeeByDistance") || 		//个人首页距离
				token.method.equals("getHomeEmployeeBySalary")||			//个人薪酬
				token.method.equals("getHomeEmployeeByAdapter")||
				token.method.equals("searchEmployee"))
		{
			lvEmployee.onRefreshComplete();//团队列表请求失败完成刷新
			if (pageNum != 1) {
				pageNum--;
			}
			employAdapter.setData(new ArrayList<RsRecruit>());
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	/*项目最新*/
	private void doRequestProduct() {
		// Default product list for position 1; the null check on activity skips the request if the
		// host is not attached yet.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		String cityStr = UserCenter.getInstance().getCity();
		if(TextUtils.isEmpty(cityStr)){
			cityStr = "";
		}
		params.put("city",cityStr);
		if (activity != null) {
			activity.doTask("getResourceProduct", params);
		}
	}
	/*项目按利率*/
	private void doRequestProductByRate() {
		// Product list sorted by rate, used for position 2.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		String city = UserCenter.getInstance().getCity();
		if(TextUtils.isEmpty(city)){
			city="";
		}
		params.put("city",city);
		activity.doTask("getResourceProductbyRate", params);
	}
/*项目按关注度*/
	private void doRequestProductByFollow() {
		// Product list sorted by attention, used for position 3.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		String city = UserCenter.getInstance().getCity();
		if(TextUtils.isEmpty(city)){
			city="";
		}
		params.put("city",city);
		activity.doTask("getResourceProductbyFollow", params);
	}
/*精英最新*/
	private void doRequestElite() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("userId",userId+"");
		String city = UserCenter.getInstance().getCity();
		if(TextUtils.isEmpty(city)){
			city="";
		}
		params.put("city",city);
		if (activity != null) {
			activity.doTask("getResElite", params);
		}
	}
/*精英按关注度*/
	private void doRequestEliteByFollow() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("userId",userId+"");
		String city = UserCenter.getInstance().getCity();
		if(TextUtils.isEmpty(city)){
			city="";
		}
		params.put("city",city);
		if (activity != null) {
			activity.doTask("getResEliteByFollow", params);
		}
	}
/*精英活跃度*/
	private void doRequestEliteByLiveNess() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("userId",userId+"");
		String city = UserCenter.getInstance().getCity();
		if(TextUtils.isEmpty(city)){
			city="";
		}
		params.put("city",city);
		if (activity != null) {
			activity.doTask("getResEliteByLiveness", params);
		}
	}
/*商圈最新*/
	private void doRequestCompany() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("userId",userId+"");
		String city = UserCenter.getInstance().getCity();
		if(TextUtils.isEmpty(city)){
			city="";
		}
		params.put("city",city);
		if (activity != null) {
			activity.doTask("getResCompanies", params);
		}
	}
/*商圈关注度*/
	private void doRequestCompanyByFollow() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("userId",userId+"");
		String city = UserCenter.getInstance().getCity();
		if(TextUtils.isEmpty(city)){
			city="";
		}
		params.put("city",city);
		if (activity != null) {
			activity.doTask("getResCompaniesByFollow", params);
		}
	}
/*商圈距离*/
	private void doRequestCompanyByDistance() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("userLongitude", "" + userLongitude);
		params.put("userLatitude", "" + userLatitude);
		params.put("sortType", "3");
		params.put("userId",userId+"");
		String city = UserCenter.getInstance().getCity();
		if(TextUtils.isEmpty(city)){
			city="";
		}
		params.put("city",city);
		if (activity != null) {
			activity.doTask("getResCompaniesByDistance", params);
		}
	}
	
	/**
	 * Fixed coordinates; nothing in this class changes them, so every distance request sends these
	 * values.
	 */
	private double userLongitude = 121.47;
    private double userLatitude = 31.23;
	/**
	 * 个人按距离排序
	 */
	private void doRequestGetEmployeeForDistance() {
		// Puts the coordinates into the Object map as Double values, not as strings.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userLongitude", userLongitude);
		params.put("userLatitude", userLatitude);
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		String city = UserCenter.getInstance().getCity();
		if(TextUtils.isEmpty(city)){
			city="";
		}
		params.put("city",city);
		if (activity != null) {
			activity.doTask("getHomeEmployeeByDistance", params);
		}
	}
	
	/**
	 * 个人按薪酬排序
	 */
	private void doRequestGetEmployeeForSalary() {
		// Salary order; besides requestData at position 3, the salary button calls it directly.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		String city = UserCenter.getInstance().getCity();
		if(TextUtils.isEmpty(city)){
			city="";
		}
		params.put("city",city);
		if (activity != null) {
			activity.doTask("getHomeEmployeeBySalary", params);
		}
	}
	
	/**
	 * 个人最新
	 */
	private void doRequestGetEmployee() {
		// Default employee list, called by requestData at position 1 and by the default button.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		String city = UserCenter.getInstance().getCity();
		DevLog.e("城市问题："+city);
		if(TextUtils.isEmpty(city)){
			city="";
		}
		params.put("city",city);
		if (activity != null) {
			activity.doTask("getHomeEmployee", params);
		}
	}

	/**
	 * Rows behind the red-packet adapter; a refresh replaces the list object and a load-more
	 * appends to it.
	 */
	private List<Red> datas = new ArrayList<>();
	private RedListAdapter adaper = null;

	/**
	 * Requests page size "10" at the current pageNum. In the callback, null data on a refresh
	 * clears the list, while null data on a load-more only stops the spinner and leaves pageNum
	 * advanced. Non-null data updates totalPages and replaces or appends, and a refresh also sets
	 * the adapter on lvElite again.
	 */
	private void getRedList() {
		new RedListModel().getRedList(getActivity(), "10", "" + pageNum, new IRedListView() {
			@Override
			public void success(List<Red> data, int page) {
				stopRefresh();
				if (data == null && isRefresh) {
					datas = new ArrayList<>();
					adaper.setList(datas);
					adaper.notifyDataSetChanged();
				}
				if (data != null) {

					totalPages=page;

					if (isRefresh) {
						datas = data;
						adaper.setList(datas);
						lvElite.setAdapter(adaper);
					} else {
						datas.addAll(data);
						adaper.setList(datas);
						adaper.notifyDataSetChanged();
					}
				}
			}
		});
	}

	/**
	 * Current tab: 0 red packets, 1 company, 2 product, 3 employee. It starts at 0, matching the
	 * red-packet list shown by initViews.
	 */
	private int item = 0;
	private int page = 1;
	/**
	 * true means the next red-packet answer replaces datas, and false means it is appended.
	 */
	private boolean isRefresh = true;

	// 没有更多数据时用于结束红包列表的刷新状态
	private Handler handler = new Handler() {
		// Any message stops the red-packet spinner; only the pull-up past the last page sends one.
		@Override
		public void handleMessage(Message msg) {
			stopRefresh();
		}
	};


	/**
	 * Unregisters the EventBus subscriber that onCreateView registered.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread. Only event 5 is handled, and only the first time (isFirst), to
	 * show the red-packet tab and reload it; other events are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent event) {
		switch (event.getWhat()){
			case 5:
				if(isFirst){
					isFirst=false;
					DevLog.e("onResume");
					lvSrc.setVisibility(View.GONE);
					lvCompany.setVisibility(View.GONE);
					lvElite.setVisibility(View.VISIBLE);
					lvEmployee.setVisibility(View.GONE);
					tvElite.setBackgroundResource(R.drawable.red_top_tab_bg);
					tvCompany.setBackgroundResource(R.color.white);
					tvEmployee.setBackgroundResource(R.color.white);
					tvProduct.setBackgroundResource(R.color.white);
					getRedList();
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Ends the pull-to-refresh spinner on the red-packet list for either pull direction.
	 */
	private void stopRefresh(){
		lvElite.onRefreshComplete();
	}

	/**
	 * Cleared by the first event 5, so later events with that code do nothing.
	 */
	private boolean isFirst=true;

}
