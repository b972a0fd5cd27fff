/*
 * Runs a four-tab market screen for products, elites, companies and job postings. Each tab has its
 * own pull-to-refresh list, and the screen also has a sliding thumb under the tabs, sort buttons,
 * a search box and links to filter screens. Clicks, pulls and text edits update shared state and
 * then call requestData or a doRequest method. That state is item for the tab, position for the
 * sort, pageNum for paging, keyWords, and the last filter arguments. Most doRequest methods build
 * a string map of page, size, city and filter values and pass it to MainPageActivity.doTask under
 * a task name. Results come back through refreshData or requestFailedHandle. These pick a list by
 * that task name, show it, hide the other three, and replace or append rows depending on pageNum.
 * A single pageNum serves all four lists, so tab switches, sort buttons and new keywords reset it
 * to 1 before they request.
 */
package com.belrevio.jindouyun.fragment;

import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements RefreshDataListener so MainPageActivity can hand finished tasks to refreshData and
 * failed ones to requestFailedHandle. It is also the click listener for the tabs, sort buttons and
 * company buttons wired in initViews.
 */
public class ResourceFragment1 extends Fragment implements View.OnClickListener, MainPageActivity.RefreshDataListener {

	/**
	 * Thumb under the tab row. onClick slides it with a TranslateAnimation between the pixel
	 * offsets held in pos.
	 */
	private LinearLayout llSliding; // 滑动区域
	private TextView tvProduct;   // 产品
	private TextView tvElite;     // 达人
	private TextView tvCompany;   // 项目
	private TextView tvEmployee;   // 求职
	private ImageView ivFilter;   // 筛选
	private EditText etSearch;
	private TextView tvNew;
	private TextView tvFollow;
	private TextView tvCreditNew;
	private TextView tvFilter;
	private LinearLayout llFilter;
	private HorizontalScrollView hsvCompany;
	private PullToRefreshListView lvSrc;   // 产品列表
	private PullToRefreshListView lvElite;  // 达人列表
	private PullToRefreshListView lvCompany;  // 项目列表
	private ResourceProductListAdapter adapter;
	private ResourceEliteListAdapter eliteAdapter;
	private ResourceCompanyListAdapter companyAdapter;
	/**
	 * rsProducts, rsElites, rsCompanies and recruits hold the rows shown so far. refreshData
	 * points each one at the page-1 result list and appends later pages into that same list
	 * object.
	 */
	private List<RsProduct> rsProducts;
	private List<RsElite> rsElites;
	private List<RsCompany> rsCompanies;
	/**
	 * One page counter shared by all four lists. Pull-down and every reset set it to 1, pull-up
	 * raises it, and an empty or failed later page steps it back by one so the next pull asks for
	 * the same page again.
	 */
	private int pageNum = 1;
    private Animation animation = null;
    /**
     * Tab the thumb currently sits on, 0 for product to 3 for employee. onClick reads it to pick
     * the animation's start offset and sets it to the new tab once the animation starts.
     */
    private int currItem = 0;
    /**
     * Tab whose data is requested: 0 product, 1 elite, 2 company, 3 employee. onClick sets it
     * before it clicks the tab's default button, so the request that click triggers already
     * targets the new tab.
     */
    private int item = 0;
    /**
     * Sort that requestData repeats: 1 default, 2 and 3 the two sort buttons, 4 the stored filter.
     */
    private int position = 1;
    /**
     * gender, fatherType, sonType, eliteAddress, eliteLabelName and the company and employee
     * filter fields below keep the arguments of the last screening call. requestData reuses them
     * when it repeats that screening for later pages.
     */
    private int gender;
    /**
     * Thumb offsets in pixels for tabs 1 to 3, stored at indexes 0 to 2. initViews fills index 0
     * and initScroll derives the rest; index 3 stays 0.
     */
    private int [] pos;
    private int screenWidth;
    private int fatherType;
    private int sonType;
    private String eliteAddress;
	private String eliteLabelName;
	private TextView tvCompany1,tvCompany2,tvCompany3,tvCompany4,tvCompany5,tvCompany6,tvCompany7,tvCompany8;
	private String companyAddress;
	private int businessType;
	private int companyType;
	/**
	 * Set to true by doRequestScreeningCompany and back to false by the first company button.
	 * requestData checks it to choose between the filtered and the unfiltered company reload.
	 */
	private boolean companyScreening;
	private LinearLayout llProElite;
	private PullToRefreshListView lvEmployee;
	private HomeEmployeeListAdapter employAdapter;
	private LinearLayout llEmployee;
	private TextView tvEmployeeDefault;
	private TextView tvEmployeeSalary;
	private TextView tvEmployeeFilter;
	private LinearLayout llEmployeeFilter;
	private ImageView ivEmployeeFilter;
	private int enterpriseType;   //类型
	private MainPageActivity activity;
	/**
	 * Stays 0 when no user is signed in at onActivityCreated, and that 0 is then sent as userId by
	 * the elite and company requests.
	 */
	int userId;
	private List<RsRecruit> recruits;
	/**
	 * Passed to Route when a screening screen is opened: 1 from the product tab, 2 from the elite
	 * tab, 4 from the employee filter.
	 */
	public static final int SCREENING_PRODUCT = 1;
	public static final int SCREENING_ELITE = 2;
	public static final int SCREENING_COMPANY = 3;
	public static final int SCREENING_EMPLOYEE = 4;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host to be MainPageActivity; any other host makes it throw
		// ClassCastException.
		activity = (MainPageActivity) getActivity();
		initViews();
		User user = UserCenter.getInstance().getUser();
		if (user != null) {
			userId = user.getUserId();
		}
		doRequestProduct();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	/**
	 * Finds every view through the activity, gives each list an empty adapter, and wires buttons
	 * to onClick and pulls to requestData. Pull-down sets pageNum to 1 and pull-up raises it
	 * before calling requestData, which lets refreshData tell replace from append.
	 */
	@SuppressWarnings("deprecation")
	private void initViews(){
		DisplayMetrics dm =new DisplayMetrics();    
		 activity.getWindowManager().getDefaultDisplay().getMetrics(dm);    
		   screenWidth = dm.widthPixels;
		   pos = new int[4];
		   // Width of one tab step. For example, a screen 1080 px wide with 90 dp equal to 270 px
		   // gives (1080 - 270) / 4 = 202.
		   pos[0] = (screenWidth - DensityUtil.dip2px(activity, 90)) / 4;
		//产品列表组件
		lvSrc = (PullToRefreshListView) activity.findViewById(R.id.lv_src_pro);
		// Adapters start empty; refreshData and requestFailedHandle later swap their data through
		// setData.
		adapter = new ResourceProductListAdapter(activity, new ArrayList<RsProduct>(), false);
		lvSrc.setAdapter(adapter);
		
		lvElite = (PullToRefreshListView) activity.findViewById(R.id.lv_src_elite);
		eliteAdapter = new ResourceEliteListAdapter(activity,  new ArrayList<RsElite>(), false);
		lvElite.setAdapter(eliteAdapter);
		// 项目
		lvCompany = (PullToRefreshListView) activity.findViewById(R.id.lv_src_company);
		companyAdapter = new ResourceCompanyListAdapter(activity, new ArrayList<RsCompany>(), false);
		lvCompany.setAdapter(companyAdapter);
		
		// 求职
		lvEmployee = (PullToRefreshListView) activity.findViewById(R.id.lv_src_employee);
		employAdapter = new HomeEmployeeListAdapter(activity, new ArrayList<RsRecruit>(), false);
		lvEmployee.setAdapter(employAdapter);
		llSliding = (LinearLayout) activity.findViewById(R.id.src_sliding_thumb);
		llFilter = (LinearLayout) activity.findViewById(R.id.ll_src_filter);
		ivFilter =  (ImageView) activity.findViewById(R.id.iv_src_filter);
		tvProduct = (TextView) activity.findViewById(R.id.tv_src_product);
		tvElite = (TextView) activity.findViewById(R.id.tv_src_elite);
		tvCompany = (TextView) activity.findViewById(R.id.tv_src_company);
		tvEmployee = (TextView) activity.findViewById(R.id.tv_src_employee);
		etSearch = (EditText) activity.findViewById(R.id.et_src_search);
		tvNew = (TextView) activity.findViewById(R.id.tv_src_new);
		tvFollow = (TextView) activity.findViewById(R.id.tv_src_follow);
		tvCreditNew = (TextView) activity.findViewById(R.id.tv_src_credit_new);
		tvFilter = (TextView) activity.findViewById(R.id.tv_src_filter);
		llProElite = (LinearLayout) activity.findViewById(R.id.ll_pro_elite_item);
		llEmployeeFilter = (LinearLayout) activity.findViewById(R.id.ll_src_employee_filter);
		llEmployee = (LinearLayout) activity.findViewById(R.id.ll_employee_item);
		hsvCompany = (HorizontalScrollView) activity.findViewById(R.id.hsv_company_item);
		tvCompany1 = (TextView) activity.findViewById(R.id.tv_src_company1);
		tvCompany2 = (TextView) activity.findViewById(R.id.tv_src_company2);
		tvCompany3 = (TextView) activity.findViewById(R.id.tv_src_company3);
		tvCompany4 = (TextView) activity.findViewById(R.id.tv_src_company4);
		tvCompany5 = (TextView) activity.findViewById(R.id.tv_src_company5);
		tvCompany6 = (TextView) activity.findViewById(R.id.tv_src_company6);
		tvCompany7 = (TextView) activity.findViewById(R.id.tv_src_company7);
		tvCompany8 = (TextView) activity.findViewById(R.id.tv_src_company8);
		tvEmployeeDefault = (TextView) activity.findViewById(R.id.tv_src_employee_default);
		tvEmployeeSalary = (TextView) activity.findViewById(R.id.tv_src_employee_salary);
		tvEmployeeFilter = (TextView) activity.findViewById(R.id.tv_src_employee_filter);
		ivEmployeeFilter = (ImageView) activity.findViewById(R.id.iv_src_employee_filter);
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
	    // BOTH enables pull-down and pull-up on each list.
	    lvCompany.setMode(PullToRefreshBase.Mode.BOTH);
		lvSrc.setMode(PullToRefreshBase.Mode.BOTH);
		lvElite.setMode(PullToRefreshBase.Mode.BOTH);
		lvEmployee.setMode(PullToRefreshBase.Mode.BOTH);
	    // The four lists share the same handler logic because requestData picks the request from
	    // item and position, not from which list was pulled.
	    lvSrc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新
				pageNum = 1;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				requestData();
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉加载更多
				pageNum++;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				requestData();
			}
		});
	    lvElite.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新
				pageNum = 1;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉加载更多
				pageNum++;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				requestData();
			}
		});
	    lvCompany.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新
				pageNum = 1;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉加载更多
				pageNum++;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				requestData();
			}
		});
	    lvEmployee.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新
				pageNum = 1;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉加载更多
				pageNum++;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				requestData();
			}
		});
	    
	   // item is still 0 here, so the sort buttons start with the product labels.
	   setTitle(item);
	   
	   etSearch.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged( Editable s) {
			// Trimmed, so a box holding only spaces counts as empty and falls through to
			// requestData.
			keyWords = etSearch.getText().toString().trim();
			pageNum = 1;
			// Each edit restarts at page 1. A non-empty keyword searches the current tab. Clearing
			// the box calls requestData, which now sees an empty keyWords and reloads the plain
			// list for the current sort.
			if (!TextUtils.isEmpty(keyWords)) {
				if (item == 0) {
					doRequestSearchPoduct();
				}else if (item == 1) {
					doRequestSearchElit();
				}else if (item == 2) {
					doRequestSearchCompany();
				}else if (item == 3) {
					doRequestSearchEmployee();
				}else {
					doRequestSearchPoduct();
				}
			}else{
				requestData();
			}
		}
	});
	}
	
	/**
	 * Builds offsets from pos[0]. With pos[0] = 202 it gives pos[1] = 404 and pos[2] = 606. The
	 * pass for i = 0 leaves pos[0] unchanged, so repeated calls on each tab click give the same
	 * values.
	 */
	private void initScroll(){
		for (int i = 0; i< 3; i++){
			pos[i] = pos[0] * (i+1);
		}
	}
	
	/**
	 * Greys all four sort texts so that only the button clicked afterwards is shown in blue.
	 */
	private void initButton(){
		tvNew.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvFollow.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCreditNew.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvFilter.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
	}
	
	/**
	 * Also resets pageNum, so each company button requests page 1. It must run before that
	 * button's request, which reads pageNum.
	 */
	private void initCompanyButton(){
		pageNum = 1;
		tvCompany1.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCompany2.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCompany3.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCompany4.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCompany5.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCompany6.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCompany7.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCompany8.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
	}
	
	private void initEmployeeButton(){
		tvEmployeeDefault.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvEmployeeSalary.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvEmployeeFilter.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent; the fragment manager attaches the returned view to the
		// container.
		return inflater.inflate(R.layout.fragment_resource, null);
	}
	/**
	 * Sets the three sort labels to match what requestData sends for positions 1 to 3. On the
	 * product tab that is default, rate and follow; on the elite tab it is default, follow and
	 * liveness. Other tab values leave the labels unchanged.
	 */
	private void setTitle(int item){
		if (item == 0) {
			tvNew.setText("默认");
			tvFollow.setText("利率");
			tvCreditNew.setText("关注度");
		}
		else if (item == 1) {
			tvNew.setText("默认");
			tvFollow.setText("关注度");
			tvCreditNew.setText("活跃度");
		}
	}

	/**
	 * Central reload for paging, search clearing and button clicks. A non-empty keyword repeats
	 * the search for the current tab. The company tab repeats the unfiltered list or the
	 * screening call with the last stored type and address, whatever the position.
	 */
	private void requestData(){
		// keyWords is null before the first edit, and TextUtils.isEmpty treats null as empty, so
		// the plain lists load.
		if (!TextUtils.isEmpty(keyWords)) {
			if (item == 1) {
				doRequestSearchElit();
			} else if (item == 2) {
				doRequestSearchCompany();
			} else if (item == 3) {
				doRequestSearchEmployee();
			} else {
				doRequestSearchPoduct();
			}
			return;
		}
		if (item == 2) {
			if (companyScreening) {
				doRequestScreeningCompany(companyType, companyAddress);
			} else {
				doRequestCompany();
			}
			return;
		}
		// Positions map to sorts per tab. For products, 2 is rate and 3 is follow; for elites, 2
		// is follow and 3 is liveness; for employees, 2 is distance and 3 is salary. Position 4
		// replays the stored filter arguments.
		if (position == 1) {
			if (item == 0) {
				doRequestProduct();
			}
			else if (item == 1) {
				doRequestElite();
			}
			else if(item == 2){
				doRequestScreeningCompany(companyType, companyAddress);
			}
			else if (item == 3) {
				doRequestGetEmployee();
			}
		}
		else if (position == 2) {
			if (item == 0) {
				doRequestProductByRate();
			}
			else if (item == 1) {
				doRequestEliteByFollow();
			}
			else if(item == 2){
				doRequestScreeningCompany(companyType, companyAddress);
			}else if (item == 3) {
				doRequestGetEmployeeForDistance();
			}
		}
		else if (position == 3) {
			if (item == 0) {
				doRequestProductByFollow();
			}
			else if (item == 1) {
				doRequestEliteByLiveNess();
			}
			else if(item == 2){
				doRequestScreeningCompany(companyType, companyAddress);
			}else if (item == 3) {
				doRequestGetEmployeeForSalary();
			}
		}
		else if (position == 4) {
			if (item == 0) {
				doRequestScreeningPoduct(fatherType, sonType);
			}
			else if (item == 1) {
				doRequestScreeningElite(gender, eliteAddress, eliteLabelName);
			}else if(item == 2){
				doRequestScreeningCompany(companyType, companyAddress);
			}else if (item == 3) {
				doRequestScreeingEmployee(enterpriseType, businessType);
			}
		}
		
	}
	/**
	 * Takes the tab index plus one. 1 or 2 shows the shared sort row, 3 shows the company button
	 * strip, and 4 shows the employee sort row; other values change nothing.
	 */
	private void setVisibleItem(int item){
		if (item == 1 || item == 2) {
			llProElite.setVisibility(View.VISIBLE);
			hsvCompany.setVisibility(View.GONE);
			llEmployee.setVisibility(View.GONE);
		}else if (item == 3) {
			llProElite.setVisibility(View.GONE);
			hsvCompany.setVisibility(View.VISIBLE);
			llEmployee.setVisibility(View.GONE);
		}else if (item == 4) {
			llProElite.setVisibility(View.GONE);
			hsvCompany.setVisibility(View.GONE);
			llEmployee.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onClick(View v) {
		// fromX stays 0 when no currItem branch below matches, which is the case when the clicked
		// tab is already the current one.
		int fromX = 0;
		int toX = 0;
		switch (v.getId()) {
		// Each sort button resets pageNum, highlights itself and records position before calling
		// requestData, because requestData chooses the request from position.
		case R.id.tv_src_new:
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
		// Opens a screening screen only for the product or elite tab and sends no request itself.
		// Setting position to 4 makes later pulls replay the stored filter. On the employee tab
		// this means doRequestScreeingEmployee; the company tab ignores position.
		case R.id.tv_src_filter:
			pageNum = 1;
			initButton();
			tvFilter.setTextColor(getResources().getColor(R.color.blue_3));
			if (item == 0) {
				
				Route.route().nextController(activity, ProductScreeningActivity.class.getName(),SCREENING_PRODUCT);
			}
			else if (item == 1) {
				Route.route().nextController(activity, EliteScreeningActivity.class.getName(), SCREENING_ELITE);
			}
			position = 4;
			break;
		// Coming from another tab, this resets pageNum and clicks the default sort button, which
		// sets position 1 and calls requestData for item 1. Clicking elite while it is already
		// current skips that reload.
		case  R.id.tv_src_elite:
			initScroll();
			item = 1;
			
            if (currItem == 0) {
            	pageNum = 1;
            	fromX = 0;
                tvNew.performClick();
            } else if (currItem == 2) {
            	pageNum = 1;
            	fromX = pos[1];
            	tvNew.performClick();
            }else if (currItem == 3) {
            	pageNum = 1;
            	fromX = pos[2];
            	tvNew.performClick();
            }
            setVisibleItem(2);
            // The elite tab sits at pos[0]. For example, coming from company (currItem 2) with
            // pos[0] = 202, the thumb slides from 404 to 202.
            toX =  pos[0];
            animation = new TranslateAnimation(fromX, toX, 0, 0);
            if (animation != null) {
                //设置动画后图片停留在最后的位置
                animation.setFillAfter(true);
                //设置动画执行的时间
                animation.setDuration(200);
                llSliding.startAnimation(animation);
                currItem = 1;
            }
            // currItem is 1 by now, so the elite sort labels are applied.
            setTitle(currItem);
			break;
		// Entering company clicks the first company button, which clears companyScreening and
		// loads the unfiltered list directly rather than through requestData. A keyword in the
		// search box is therefore not applied on entry.
		case R.id.tv_src_company:
			initScroll();
			item = 2;
			
			if (currItem == 0) {
				pageNum = 1;
				fromX = 0;
				tvCompany1.performClick();
			} else if (currItem == 1) {
				pageNum = 1;
            	fromX = pos[0];
            	tvCompany1.performClick();
            }else if (currItem == 3) {
            	pageNum = 1;
            	fromX = pos[2];
            	tvCompany1.performClick();
            }
            setVisibleItem(3);
            toX = pos[1];
            animation = new TranslateAnimation(fromX, toX, 0, 0);
            if (animation != null) {
                //设置动画后图片停留在最后的位置
                animation.setFillAfter(true);
                //设置动画执行的时间
                animation.setDuration(200);
                llSliding.startAnimation(animation);
                currItem = 2;
            }
            // setTitle has no labels for tab 2; the shared sort row is hidden here by
            // setVisibleItem anyway.
            setTitle(currItem);
			break;
		// Entering product clicks the default sort, so requestData runs with item 0 and position
		// 1. This path repeats an active keyword search for products.
		case R.id.tv_src_product:
			initScroll();
			item = 0;
			if (currItem == 1) {
				pageNum = 1;
				fromX = pos[0];
				tvNew.performClick();
			} else if (currItem == 2) {
				pageNum = 1;
            	fromX = pos[1];
            	tvNew.performClick();
            }else if (currItem == 3) {
            	pageNum = 1;
            	fromX = pos[2];
            	tvNew.performClick();
            }
			// The product tab is the leftmost, so the thumb returns to offset 0.
			toX = 0;
			setVisibleItem(1);
			animation = new TranslateAnimation(fromX, toX, 0, 0);
			if (animation != null) {
                //设置动画后图片停留在最后的位置
                animation.setFillAfter(true);
                //设置动画执行的时间
                animation.setDuration(200);
                llSliding.startAnimation(animation);
                currItem = 0;
            }
			setTitle(currItem);
			break;
			
		// Entering employee clicks the employee default button, which calls doRequestGetEmployee
		// directly. A search keyword is therefore not applied on entry.
		case R.id.tv_src_employee:
			initScroll();
			item = 3;
			if (currItem == 0) {
				pageNum = 1;
				fromX = 0;
				tvEmployeeDefault.performClick();
			}else if (currItem == 1) {
				pageNum = 1;
            	fromX = pos[0];
            	tvEmployeeDefault.performClick();
            }else if (currItem == 2) {
            	pageNum = 1;
            	fromX = pos[1];
            	tvEmployeeDefault.performClick();
            }
            setVisibleItem(4);
            // The employee tab sits at pos[2], for example 606 when pos[0] = 202.
            toX = pos[2];
            animation = new TranslateAnimation(fromX, toX, 0, 0);
            if (animation != null) {
                //设置动画后图片停留在最后的位置
                animation.setFillAfter(true);
                //设置动画执行的时间
                animation.setDuration(200);
                llSliding.startAnimation(animation);
                currItem = 3;
            }
			setTitle(currItem);
			break;
		// Only this company button clears companyScreening, so paging falls back to the unfiltered
		// company list.
		case R.id.tv_src_company1:
			initCompanyButton();
			tvCompany1.setTextColor(getResources().getColor(R.color.blue_3));
			companyScreening = false;
			doRequestCompany();
			break;
		// Buttons two to eight request screening types 1 to 7 with an empty address.
		// doRequestScreeningCompany stores that type, so pulls repeat it.
		case R.id.tv_src_company2:
			initCompanyButton();
			tvCompany2.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestScreeningCompany(1, "");
			break;
		case R.id.tv_src_company3:
			initCompanyButton();
			tvCompany3.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestScreeningCompany(2, "");
			break;
		case R.id.tv_src_company4:
			initCompanyButton();
			tvCompany4.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestScreeningCompany(3, "");
			break;
		case R.id.tv_src_company5:
			initCompanyButton();
			tvCompany5.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestScreeningCompany(4, "");
			break;
		case R.id.tv_src_company6:
			initCompanyButton();
			tvCompany6.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestScreeningCompany(5, "");
			break;
		case R.id.tv_src_company7:
			initCompanyButton();
			tvCompany7.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestScreeningCompany(6, "");
			break;
		case R.id.tv_src_company8:
			initCompanyButton();
			tvCompany8.setTextColor(getResources().getColor(R.color.blue_3));
			doRequestScreeningCompany(7, "");
			break;
		// Positions 1 and 3 match requestData's employee default and salary branches, so pulls
		// keep this sort.
		case R.id.tv_src_employee_default:
			initEmployeeButton();
			tvEmployeeDefault.setTextColor(getResources().getColor(R.color.blue_3));
			position = 1;
			pageNum = 1;
			doRequestGetEmployee();
			break;
		case R.id.tv_src_employee_salary:
			initEmployeeButton();
			tvEmployeeSalary.setTextColor(getResources().getColor(R.color.blue_3));
			position = 3;
			pageNum = 1;
			doRequestGetEmployeeForSalary();
			break;
		// Leaves position and pageNum unchanged, so pulls keep following the last employee sort
		// until position is set elsewhere.
		case R.id.ll_src_employee_filter:
			initEmployeeButton();
			tvEmployeeFilter.setTextColor(getResources().getColor(R.color.blue_3));
			Route.route().nextController(activity, EmployScreeningActivity.class.getName() , SCREENING_EMPLOYEE);
			break;
		default:
			break;
		}
	}
	/**
	 * Package-private and null until the search box is first edited; requestData and every search
	 * method read it.
	 */
	String keyWords;
	/**
	 * Sends the current page. Callers set it to 1 for a new keyword, so results replace the list.
	 */
	private void doRequestSearchPoduct(){
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("pageNum", pageNum + "");
			params.put("pageSize", "10");
			params.put("keyWord", keyWords + "");
			String city = UserCenter.getInstance().getCity();
			// A null or empty city from UserCenter is sent as an empty string, so the map never
			// holds null.
			if (TextUtils.isEmpty(city)) {
				city = "";
			}
			params.put("city", city);
			activity.doTask("searchProduct", params);
		}
	/**
	 * Unlike the product and employee searches, the elite and company searches also send userId.
	 */
	private void doRequestSearchElit(){
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("pageNum", pageNum + "");
			params.put("pageSize", "10");
			params.put("eliteName", keyWords + "");
			params.put("userId", userId + "");
			String city = UserCenter.getInstance().getCity();
			if (TextUtils.isEmpty(city)) {
				city = "";
			}
			params.put("city", city);
			activity.doTask("searchElite", params);
		}
	private void doRequestSearchCompany(){
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("pageNum", pageNum + "");
			params.put("pageSize", "10");
			params.put("companyName", keyWords + "");
			params.put("userId", userId + "");
			String city = UserCenter.getInstance().getCity();
			if (TextUtils.isEmpty(city)) {
				city = "";
			}
			params.put("city", city);
			activity.doTask("searchCompany", params);
		}
	private void doRequestSearchEmployee(){
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("pageNum", pageNum + "");
			params.put("pageSize", "10");
			// The employee search sends the keyword under the key job.
			params.put("job", keyWords + "");
			String city = UserCenter.getInstance().getCity();
			if (TextUtils.isEmpty(city)) {
				city = "";
			}
			params.put("city", city);
			activity.doTask("searchEmployee", params);
		}
	
	/**
	 * 集市筛选产品
	 * @param fatherType
	 * @param sonType
	 */
	public void doRequestScreeningPoduct(int fatherType, int sonType){
		// Stored before the request so requestData can replay them at position 4 for later pages.
		this.fatherType = fatherType;
		this.sonType = sonType;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		// A fatherType of 0 is sent as an empty string, while sonType is always sent as its
		// number, so 0 becomes "0".
		params.put("fatherType", fatherType== 0 ? "" : fatherType+"");
		params.put("sonType", sonType+"");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		activity.doTask("screeningProduct", params);
	}
	
	/**
	 * 集市达人筛选
	 * @param gender
	 * @param companyAddress
	 * @param labelType
	 */
	public void doRequestScreeningElite(int gender, String companyAddress, String labelType){
		// Stored so requestData can replay this filter at position 4.
		this.gender = gender;
		eliteAddress = companyAddress;
		eliteLabelName = labelType;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		params.put("gender", gender + "");
		// String concatenation turns a null address or label into the text null.
		params.put("companyAddress", companyAddress + "");
		params.put("labelType", labelType + "");
		params.put("userId", userId+"");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		activity.doTask("screeningElite", params);
	}
	/**
	 * 进入集市项目筛选
	 * @param companyType
	 * @param address
	 */
	public void doRequestScreeningCompany(int companyType, String address){
		// Stored because requestData reuses them for later company reloads.
		this.companyScreening = true;
		this.companyAddress= address;
		this.companyType = companyType;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		params.put("companyType", companyType + "");
		// The company buttons pass an empty address, so only the type filters those lists.
		params.put("address", address + "");
		params.put("userId", userId + "");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		activity.doTask("screeningCompany", params);
	}
	/**
	 * 集市 里筛选
	 * @param enterpriseType 企业类型
	 * @param businessType  业务类型，作为 labelName 传递
	 */
	public  void doRequestScreeingEmployee(int enterpriseType, int businessType){
		// Both are stored for requestData's position 4 replay, but only businessType goes into the
		// request, under the key labelName.
		this.enterpriseType = enterpriseType;
		this.businessType = businessType;
		HashMap<String, Object> params = new HashMap<String, Object>();
		// A businessType of 0 is sent as an empty string.
		params.put("labelName", businessType == 0 ? "" : businessType  + "");
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		// Its task name is listed in refreshData's employee group, so results land in the employee
		// list.
		activity.doTask("getHomeEmployeeByAdapter", params);
	}
	@Override
	public void refreshData(TaskToken token , MainPageViewModel presentModel) {
		if (token.method.equals("getResourceProduct") || token.method.equals("getResourceProductbyRate") 
				|| token.method.equals("getResourceProductbyFollow") 
				 || token.method.equals("searchProduct")|| token.method.equals("screeningProduct")) {
			List<RsProduct> tempList = presentModel.resourceProducts;
			// Ends the pull spinner. Making this list visible and hiding the other three keeps
			// only one list on screen.
			lvSrc.onRefreshComplete();
			lvSrc.setVisibility(View.VISIBLE);
			lvCompany.setVisibility(View.GONE);
			lvElite.setVisibility(View.GONE);
			lvEmployee.setVisibility(View.GONE);
			// Page 1 with rows replaces the list and a later page appends. An empty page 1 clears
			// the list, and an empty later page steps pageNum back. For example, an empty page 3
			// sets pageNum to 2, so the next pull-up asks for page 3 again.
			if (tempList != null && tempList.size() != 0) {
				if(pageNum==1){  // 切换了栏目或下拉刷新
					rsProducts = tempList;
				}else{
					rsProducts.addAll(tempList);
				}
				adapter.setData(rsProducts);
			} else {
			 if (pageNum == 1) {
					adapter.setData(new ArrayList<RsProduct>());
				} else {
					// pageIndex==1时不再减少,否则当获取数据失败,会继续减少到-1->0
					pageNum--;
				}				
			}
		}
		else if(token.method.equals("getResElite") || token.method.equals("getResEliteByFollow")
				|| token.method.equals("getResEliteByLiveness") 
				|| token.method.equals("searchElite")|| token.method.equals("screeningElite")){
			// Same replace, append and step-back rules as the product branch, applied to elite
			// rows.
			List<RsElite> tempList = presentModel.resourceElites;
			lvSrc.setVisibility(View.GONE);
			lvCompany.setVisibility(View.GONE);
			lvElite.setVisibility(View.VISIBLE);
			lvEmployee.setVisibility(View.GONE);
			lvElite.onRefreshComplete();
			if (tempList != null && tempList.size() != 0) {
				
				if(pageNum==1){  // 切换了栏目或下拉刷新
					rsElites = tempList;
				}else{
					rsElites.addAll(tempList);
				}
				eliteAdapter.setData(rsElites);
			} else {
			 if (pageNum == 1) {
					eliteAdapter.setData(new ArrayList<RsElite>());
				} else {
					// pageIndex==1时不再减少,否则当获取数据失败,会继续减少到-1->0
					pageNum--;
				}				
			}	
		}else if(token.method.equals("getResCompanies") || token.method.equals("getResCompaniesByDistance")
				|| token.method.equals("getResCompaniesByFollow") 
				|| token.method.equals("searchCompany")|| token.method.equals("screeningCompany")){
			lvCompany.onRefreshComplete();
			// Same rules again for company rows, covering both the screening and the plain company
			// tasks.
			List<RsCompany> tempList = presentModel.resourceCompanies;
			lvSrc.setVisibility(View.GONE);
			lvCompany.setVisibility(View.VISIBLE);
			lvElite.setVisibility(View.GONE);
			lvEmployee.setVisibility(View.GONE);
			if (tempList != null && tempList.size() != 0) {
				if(pageNum==1){  // 切换了栏目或下拉刷新
					rsCompanies = tempList;
				}else{
					rsCompanies.addAll(tempList);
				}
				companyAdapter.setData(rsCompanies);
			} else {
			 if (pageNum == 1) {
					companyAdapter.setData(new ArrayList<RsCompany>());
				} else {
					// pageIndex==1时不再减少,否则当获取数据失败,会继续减少到-1->0
					pageNum--;
				}				
			}	
		}else if(token.method.equals("getHomeEmployee") || token.method.equals("getHomeEmployeeByDistance")
				|| token.method.equals("getHomeEmployeeBySalary") || token.method.equals("getHomeEmployeeByAdapter") || token.method.equals("searchEmployee")){
			lvEmployee.onRefreshComplete();
			// Same rules for job postings. getHomeEmployeeByAdapter is the employee screening
			// task.
			List<RsRecruit> tempList = presentModel.recruits;
			lvSrc.setVisibility(View.GONE);
			lvCompany.setVisibility(View.GONE);
			lvElite.setVisibility(View.GONE);
			lvEmployee.setVisibility(View.VISIBLE);
			if (tempList != null && tempList.size() != 0) {
				
				if(pageNum==1){  // 切换了栏目或下拉刷新
					recruits = tempList;
				}else{
					recruits.addAll(tempList);
				}
				employAdapter.setData(recruits);
			} else {
			 if (pageNum == 1) {
					employAdapter.setData(new ArrayList<RsRecruit>());
				} else {
					// pageIndex==1时不再减少,否则当获取数据失败,会继续减少到-1->0
					pageNum--;
				}				
			}	
		}
	}
	@Override
	public void requestFailedHandle(TaskToken token, int errorCode ,String errorMsg) {
		// On failure, a later page is stepped back so the next pull retries it, never going below
		// 1. The spinner is stopped and the adapter is given an empty list.
		if (token.method.equals("getResourceProduct") || token.method.equals("getResourceProductbyRate")
				|| token.method.equals("getResourceProductbyFollow")|| token.method.equals("searchProduct")|| token.method.equals("screeningProduct")) {
			if (pageNum != 1) {
				pageNum--;
			}
				adapter.setData(new ArrayList<RsProduct>());
			lvSrc.onRefreshComplete();
		}
		else if (token.method.equals("getResElite") || token.method.equals("getResEliteByFollow")
				|| token.method.equals("getResEliteByLiveness")|| token.method.equals("searchElite")|| token.method.equals("screeningElite")) {
			lvElite.onRefreshComplete();
			if (pageNum != 1) {
				pageNum--;
			}
				eliteAdapter.setData(new ArrayList<RsElite>());
		}
		else if (token.method.equals("getResCompanies") || token.method.equals("getResCompaniesByDistance")
				|| token.method.equals("getResCompaniesByFollow")|| token.method.equals("searchCompany")|| token.method.equals("screeningCompany")) {
			lvCompany.onRefreshComplete();
			if (pageNum != 1) {
				pageNum--;
				}
				companyAdapter.setData(new ArrayList<RsCompany>());
		}
		else if (token.method.equals("getHomeEmployee") || token.method.equals("getHomeEmployeeByDistance")
						|| token.method.equals("getHomeEmployeeBySalary") || token.method.equals("getHomeEmployeeByAdapter") || token.method.equals("searchEmployee")) {
			lvEmployee.onRefreshComplete();
			if (pageNum != 1) {
				pageNum--;
				}
				employAdapter.setData(new ArrayList<RsRecruit>());
		}
	}
	
	@Override
	public void onHiddenChanged( boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	@Override
	public void onResume() {
		super.onResume();
		// When REFRESH is 1, the elite list is reloaded at the current pageNum as it stands, and
		// the flag is cleared so this fires only once.
		if (REFRESH == 1) {
			doRequestElite();
			REFRESH = 0;
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	/**
	 * Static, so one value is shared by all instances and other classes can set it to ask for an
	 * elite reload on the next onResume.
	 */
	public static int REFRESH = 0;
	/**
	 * Builds the page, size and city parameters for the default product list, which requestData
	 * uses at position 1 on the product tab.
	 */
	private  void doRequestProduct(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		String cityStr = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(cityStr)) {
			cityStr = "";
		}
		    params.put("city",cityStr);
			if (activity != null) {
			}
	} 
	
	/**
	 * 获取产品列表，按利率排序
	 */
	private void doRequestProductByRate(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
			    activity.doTask("getResourceProductbyRate", params);
	}
	
	/**
	 * 获取产品列表，关注的形式
	 */
	private void doRequestProductByFollow(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
	       activity.doTask("getResourceProductbyFollow", params);
	}
	
	/**
	 * 得到集市达人
	 */
	private void doRequestElite(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		params.put("userId", userId + "");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
			// Skips the task while activity is still null, that is, before onActivityCreated has
			// run.
			if (activity != null) {
				activity.doTask("getResElite", params);
			}
	}
	/**
	 * 得到集市达人关注度
	 */
	private void doRequestEliteByFollow(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		params.put("userId", userId + "");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		if (activity != null) {
			activity.doTask("getResEliteByFollow", params);
		}
	}
	/**
	 * 得到集市达人活跃 度
	 */
	private void doRequestEliteByLiveNess(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		params.put("userId", userId + "");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		if (activity != null) {
			activity.doTask("getResEliteByLiveness", params);
		}
	}
	
	/**
	 * Unfiltered company list, requested by the first company button and by requestData while
	 * companyScreening is false.
	 */
	private void doRequestCompany(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		params.put("userId", userId + "");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		if (activity != null) {
			activity.doTask("getResCompanies", params);
		}
	}
	/**
	 * 获取集市项目列表 按关注度排序
	 */
	private void doRequestCompanyByFollow(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		params.put("userId", userId + "");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		if (activity != null) {
			activity.doTask("getResCompaniesByFollow", params);
		}
	}
	/**
	 * Fixed coordinates sent by the distance requests; nothing in this class changes them.
	 */
	private double userLongitude = 121.47;
	private double userLatitude = 31.23;

	/**
	 * 获取集市项目列表 按距离排序
	 */
	private void doRequestCompanyByDistance(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		params.put("userLongitude", userLongitude + "");
		params.put("userLatitude", userLatitude + "");
		params.put("sortType", "3");// 3为按距离排序
		params.put("userId", userId + "");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		if (activity != null) {
			activity.doTask("getResCompaniesByDistance", params);
		}
	}
	/**
	 * Used by requestData at position 2 on the employee tab. The coordinates go into the map as
	 * Double objects, while the other values are strings.
	 */
	private void doRequestGetEmployeeForDistance() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userLongitude", userLongitude );
		params.put("userLatitude", userLatitude );
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		if (activity != null) {
			activity.doTask("getHomeEmployeeByDistance", params);
		}
	}
	/**
	 * 集市 里招聘列表按薪酬类型排序
	 * 
	 */
	private void doRequestGetEmployeeForSalary() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		if (activity != null) {
			activity.doTask("getHomeEmployeeBySalary", params);
		}
	}
	
	/**
	 * 集市 里招聘列表默认排序
	 * 
	 */
	private void doRequestGetEmployee() {
		// Also called directly by the employee default button, including on entry to the employee
		// tab, with pageNum already reset to 1.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		String city = UserCenter.getInstance().getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		params.put("city", city);
		if (activity != null) {
			activity.doTask("getHomeEmployee", params);
		}
	}
}
