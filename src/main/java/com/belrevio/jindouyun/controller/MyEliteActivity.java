/*
 * Shows a paged list of the current user's focused elites (flag 10) or fans (flag 11), chosen by
 * the ELITE_FLAG intent extra. Each request goes out through doTask under a task name. Its answer
 * comes back in refreshData or requestFailedHandle, keyed by token.method, and the data is read
 * from the bound view model. Pages are merged into rsElites, which the adapter displays, and
 * pageNum is kept in step with the last page actually loaded. A row's focus button calls
 * focusListen, which adds or cancels a focus. A successful add reloads page 1, and a successful
 * cancel reloads page 1 for fans or removes the row otherwise.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.ResourceEliteListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.MyEliteViewModel;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.User;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyEliteActivity extends CommonBaseActivity implements View.OnClickListener,ResourceEliteListAdapter.FocusListener{
	private ImageView ivFilter;
	private TextView tvNew,tvFollow,tvCreditNew,tvFilter;
	private PullToRefreshListView lvElite;
	private ResourceEliteListAdapter eliteAdapter;
	/**
	 * Rows shown by the adapter; null until the first successful load, replaced on page 1 and
	 * extended on later pages.
	 */
	private List<RsElite> rsElites;
	private LinearLayout llFilter;
	private EditText tvSearch;
	/**
	 * Keeps the search TextWatcher from being attached more than once, so repeated taps on the
	 * field do not stack listeners that each fire a search.
	 */
	private boolean searchWatcherAdded;
	private MyEliteViewModel presentModel;
	/**
	 * 1-based page sent with each list request; it is raised before a pull-up request and lowered
	 * again when that page comes back empty or fails.
	 */
	private int pageNum = 1;
	/**
	 * Picks the label set in setTitles and gates sorting, search and filter; this class only ever
	 * holds 1 here, so the elite branches are the ones taken.
	 */
	private int item = 1;
	private double userLatitude,userLongitude;
	/**
	 * Index of the row whose focus button was last pressed; cancelFocus and the cancelFocus
	 * success branch both read it.
	 */
	private int currentPosition;
	public static final int SCREENING_ELITE = 2; //筛选精英
	public static final int ELITE_FOCUS = 10;//我的关注
	public static final int ELITE_FOLLOW = 11;//我的粉丝
	public static final int ELITE_COLLECTION = 12; //精英收藏
	public static final String ELITE_FLAG = "elite_flag";
	/** 10我的关注，11我的粉丝，12收藏精英 */
	public static int flag = 0;
	/**
	 * Stays 0 when no user is logged in, and is then sent as "0".
	 */
	int userId;
	String keyWords;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resource_elite);
		User user = UserCenter.getInstance().getUser();
		if (user!=null) {
			userId = user.getUserId();
		}
		// Any extra other than 10 or 11 leaves the title text unset and skips the first request;
		// flag is static, so this write is seen by every instance of the class.
		flag = getIntent().getIntExtra(ELITE_FLAG, 0);
		initTitle();
		initViews();
		// onResume runs after onCreate and also loads page 1, so a fresh launch sends this request
		// twice.
		if (flag == ELITE_FOCUS) {
			doRequestElite();
		}else if (flag == ELITE_FOLLOW) {
			doRequestFansElite();
		}
		
	}
	/** 初始化标题栏 */
	private void initTitle() {
		View view = findViewById(R.id.activity_resource);
		ImageView ivReturn = (ImageView) view.findViewById(R.id.common_activity_title_left_iv);
		TextView tvMiddle = (TextView) view.findViewById(R.id.common_activity_title_middle_tv);
		if (flag == ELITE_FOCUS) {
			tvMiddle.setText("我的关注");
		}else if(flag == ELITE_FOLLOW){
			tvMiddle.setText("粉丝");
		}
		
		tvMiddle.setTextColor(getResources().getColor(R.color.black_01));
		ImageView ivWatch = (ImageView) view.findViewById(R.id.common_activity_title_right_iv);
		ivWatch.setVisibility(View.VISIBLE);
		ivWatch.setOnClickListener(this);
		ivReturn.setOnClickListener(this);
	}
	/** 初始化按钮颜色 */
	private void initButton() {
		tvNew.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvFollow.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvCreditNew.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
		tvFilter.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
	}
	
	/** 发送请求 */
	private void requestData(int position){
		pageNum = 1;
		if (position == 1) {
			if (item == 1) {
				doRequestElite();
			}
		}else if (position == 2) {
			if (item == 1) {
				doRequestEliteByFollow();
			}
		}else if (position == 3) {
			if (item == 1) {
				doRequestEliteByLiveNess();
			}
		}
	}
	@Override
	public void focusListen(int position) {
		currentPosition = position;
		if (rsElites!=null&&rsElites.size()>0) {
			int type = rsElites.get(position).getUserType();
			if (type == 0) { //精英
				type = 1;
			}
			int id = rsElites.get(position).getUserId();
			if (rsElites.get(position).getIsFocus()) { //已关注就取消
				cancelFocus(id);
			}else{
				doFocus(type, id);
			}
		}
	}
	
	private void initViews() {
		lvElite = (PullToRefreshListView) findViewById(R.id.lv_mine_elite);
		llFilter = (LinearLayout) findViewById(R.id.ll_src_filter);
		ivFilter = (ImageView) findViewById(R.id.iv_src_filter);
		tvSearch = (EditText) findViewById(R.id.tv_src_search);
		tvNew = (TextView) findViewById(R.id.tv_src_new);
		tvFollow = (TextView) findViewById(R.id.tv_src_follow);
		tvCreditNew = (TextView) findViewById(R.id.tv_src_credit_new);
		tvFilter = (TextView) findViewById(R.id.tv_src_filter);
		tvSearch.setOnClickListener(this);
		tvNew.setOnClickListener(this);
		tvFollow.setOnClickListener(this);
		tvCreditNew.setOnClickListener(this);
		tvFilter.setOnClickListener(this);
		// The adapter starts with an empty list, so nothing shows until refreshData hands it rows.
		eliteAdapter = new ResourceEliteListAdapter(this, new ArrayList<RsElite>(), true);
		eliteAdapter.setMineFlag(1);
		eliteAdapter.setListener(this);
		lvElite.setAdapter(eliteAdapter);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
		lvElite.setMode(PullToRefreshBase.Mode.BOTH);
		lvElite.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNum = 1;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				if (flag == ELITE_FOCUS) {
					doRequestElite();
				}else if (flag == ELITE_FOLLOW) {
					doRequestFansElite();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Incrementing first makes refreshData append the result; an empty or failed page
				// steps the counter back.
				pageNum++;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				if (flag == ELITE_FOCUS) {
					doRequestElite();
				}else if (flag == ELITE_FOLLOW) {
					doRequestFansElite();
				}
			}
		});
		setTitles(item);
	}
	
	/** 设置标题栏目 */
	private void setTitles(int item){
		if (item == 0) { //资源
			tvNew.setText("默认");
			tvFollow.setText("利率最低");
			tvCreditNew.setText("关注度");
		}else if(item == 1//精英
				){
			tvNew.setText("默认");
			tvFollow.setText("关注度");
			tvCreditNew.setText("活跃度");
		}else if(item == 2//企业
				){
			tvNew.setText("默认");
			tvFollow.setText("关注度");
			tvCreditNew.setText("距离");
		}
	}
	
	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (MyEliteViewModel) baseViewModel;
	}
	
	@Override
	public void requestFailedHandle(TaskToken token, int errorCode,
			String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
		// token.method is the task name given to doTask, so each branch matches one kind of
		// request.
		if (token.method.equals("cancelFocus")) {
			ToastUtils.show(this, "取消关注失败");
		}else if (token.method.equals("addFocus")) {
			ToastUtils.show(this, "添加关注失败");
		}else if (token.method.equals("getMyFocusElite")||token.method.equals("getMyFansElite")) {
			lvElite.onRefreshComplete();
			// Stepping a failed later page back lets the next pull-up ask for the same page again;
			// page 1 never drops below 1.
			if (pageNum == 1) {
				pageNum = 1;
			}else{
				pageNum--;
			}
		}
	}
	
	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		// All five list tasks read the same view-model field, so sorted and searched results land
		// in the same list as the focus or fan pages.
		if (token.method.equals("getMyFocusElite")||
				token.method.equals("getResEliteByFollow")||token.method.equals("getMyFansElite")||
				token.method.equals("getResEliteByLiveness")||token.method.equals("searchElite")) {
			List<RsElite> tempElites = presentModel.rsElites;
			// The refresh spinner is stopped before the data checks so it ends even when the page
			// is empty.
			lvElite.onRefreshComplete();
			// An empty page 1 clears the list; an empty later page marks the end, e.g. pages 1–2
			// loaded, pull-up asks for 3, gets nothing, pageNum returns to 2 and the rows stay.
			if (tempElites == null||tempElites.size() == 0) {
				if (pageNum == 1) {
					pageNum = 1;
					rsElites = new ArrayList<RsElite>();
					eliteAdapter.setData(rsElites);
				}else{
					pageNum--;
				}
			}else{
				if (pageNum == 1) {
					rsElites = tempElites;
				}else{
					// Later pages are added to the list kept from page 1, which was taken by
					// reference from the view model.
					rsElites.addAll(tempElites);
				}
				eliteAdapter.setData(rsElites);
			}
		}else if (token.method.equals("addFocus")) { //添加关注
			// After a successful add, the list reloads from page 1 rather than patching the single
			// row.
			pageNum = 1;
			if (flag == ELITE_FOCUS) {
				doRequestElite();
			}else if (flag == ELITE_FOLLOW) {
				doRequestFansElite();
			}
		}else if(token.method.equals("cancelFocus")){
			ToastUtils.show(this, "取消关注成功");
			// Relies on currentPosition still pointing at the row chosen in focusListen. In the
			// fans list the list is reloaded from page 1; otherwise the row is removed locally.
			if (flag == ELITE_FOLLOW) {
				pageNum = 1;
				doRequestFansElite();
			}else{
				rsElites.remove(currentPosition);
				eliteAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_activity_title_left_iv:
			finish();
			break;
		case R.id.tv_src_search://搜素
			
			// Only the first tap attaches the watcher; searches then fire on typing, not on taps.
			if (!searchWatcherAdded) {
			searchWatcherAdded = true;
			tvSearch.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {}
				@Override
				public void afterTextChanged(Editable s) {
					// Every change that leaves non-blank text sends a new first-page search;
					// clearing the field sends nothing and keeps the last results.
					keyWords = tvSearch.getText().toString().trim();
					if (keyWords.length()>0) {
						if (item == 1) {
							doRequestSearchElit();
						}
					}
				}
			});
			}
			break;
		case R.id.tv_src_new://最新
			initButton();
			tvNew.setTextColor(getResources().getColor(R.color.blue_3));
			requestData(1);
			break;
		case R.id.tv_src_follow://关注
			initButton();
			tvFollow.setTextColor(getResources().getColor(R.color.blue_3));
			requestData(2);
			break;
		case R.id.tv_src_credit_new://活跃度
			initButton();
			tvCreditNew.setTextColor(getResources().getColor(R.color.blue_3));
			requestData(3);
			break;
		case R.id.tv_src_filter://筛选
			initButton();
			tvFilter.setTextColor(getResources().getColor(R.color.blue_3));
			if (item == 1) {
				// Opens the screening screen with request code SCREENING_ELITE.
				Route.route().nextController(this, EliteScreeningActivity.class.getName(), SCREENING_ELITE);
			}
			break;
		}
	}


	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	
	/** 搜索精英 */
	private void doRequestSearchElit(){
		pageNum = 1;
		HashMap<String, String> params = new HashMap<>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("eliteName", ""+keyWords);
		params.put("userId",""+userId);
		doTask("searchElite", params);
	}
	
	/** 我的精英 */
	private void doRequestElite() {
		HashMap<String, String> params = new HashMap<>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("userId",""+userId);
		doTask("getMyFocusElite", params);
	}
	
	/** 我的精英粉丝 */
	private void doRequestFansElite() {
		HashMap<String, String> params = new HashMap<>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("userId",""+userId);
		doTask("getMyFansElite", params);
	}
	
	/** 精英：关注 */
	private void doRequestEliteByFollow() {
		HashMap<String, String> params = new HashMap<>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("userId",""+userId);
		doTask("getResEliteByFollow", params);
	}
	
	/** 精英：活跃度 */
	private void doRequestEliteByLiveNess() {
		HashMap<String, String> params = new HashMap<>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("userId",""+userId);
		doTask("getResEliteByLiveness", params);
	}
	
	/** 添加关注 */
	private void doFocus(int userType,int personId){
		HashMap<String, String> params = new HashMap<>();
		params.put("relationId", "" + personId);
		params.put("focusType", "" + userType);
		params.put("userId",""+userId);
		doTask("addFocus", params);
	}
	
	/** 取消关注 */
	public void cancelFocus(int id) {
		RsElite rsElite = rsElites.get(currentPosition);
		if (rsElite != null) {
			HashMap<String, String> params = new HashMap<>();
			params.put("relationId", ""+id);
			params.put("focusType", "" + rsElite.getUserType());
			params.put("userId",""+userId);
			doTask("cancelFocus", params);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground, such as coming back from the screening screen, reloads
		// page 1 for the current flag.
		pageNum = 1;
		if (flag == ELITE_FOCUS) {
			doRequestElite();
		}else if (flag == ELITE_FOLLOW) {
			doRequestFansElite();
		}
	}
}
