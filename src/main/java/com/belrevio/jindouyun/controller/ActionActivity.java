/*
 * Paged list screen for activities that shows either the user's collected or released ones, chosen
 * by the action_flag intent extra. Requests go out through doTask under a method name, and the
 * base class then calls refreshData or requestFailedHandle with a token carrying that name.
 * Results are read from the bound ActionViewModel. pageNum is shared state: pull-down resets it to
 * 1, pull-up raises it, and a failure or an empty page rolls it back. Deleting a row first records
 * its position, then sends a request, and removes the row when the response arrives.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.ActionListAdapter;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.ActionViewModel;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.RsActivity;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 活动
 */
public class ActionActivity extends CommonBaseActivity implements View.OnClickListener{
	/**
	 * Intent extra key. A missing extra reads as 0, which matches neither constant, so no list
	 * request is sent at start.
	 */
	public static final String ACTION_FLAG = "action_flag";
	public static final int ACTION_RELEASE = 11;// 我发布的活动
	public static final int ACTION_COLLECT = 12;// 收藏的活动
	
	private ActionViewModel presentModel;
	private ActionListAdapter adapter;
	private LinearLayout llFilter;
	private PullToRefreshListView lvAction;
	private TextView  tvNew,tvNear,tvHot,tvFilter;
	private ImageView ivReturn;
	
	/**
	 * One-based page index sent with every list request; page 1 replaces the list and later pages
	 * append to it.
	 */
	private int pageNum = 1;
	/**
	 * Stays 0 when no user is logged in, and is then sent as "0".
	 */
	private int userId =0;
	private List<RsActivity> rsActions;
	private int orgType;// 组织者类型
	private int activityType;// 活动类型
	private String address;
	private String startDatetime;
	private String endDatetime;
	private double latitude = 0.0;
	private double longitude = 0.0;
	private int actionFlag = 0;
	/**
	 * Row index captured when delete is tapped and used again when the response arrives, so it
	 * must still point at the same row then.
	 */
	private int deletePosition;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_action);
		actionFlag = getIntent().getIntExtra(ACTION_FLAG, 0);
		RsUser user = UserCenter.getInstance().getUser();
		if(user != null){
			userId = user.getUserId();
		}
		
		initTitle();
		initViews();
		
		
		if(CreditApplication.getInstance().isUserLogin()){
			latitude = CreditApplication.getInstance().getLatitude();
			longitude = CreditApplication.getInstance().getLongitude();
			if(latitude != 0 && longitude == 0){
			}
		}
		longitude = CreditApplication.getInstance().getLongitude();
		latitude = CreditApplication.getInstance().getLatitude();
		
		
		// First load always uses page 1, since pageNum starts there.
		if(actionFlag == ACTION_COLLECT){// 收藏的活动
			doRequestCollectAction();
		}else if(actionFlag == ACTION_RELEASE){// 发布的活动
			doRequestReleaseActions();
		}
	}
	
	
	private void initTitle() {
		View titleLayout = findViewById(R.id.title_action_layout);
		ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
		TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
		tvMiddle.setText("活动");
		tvMiddle.setTextColor(getResources().getColor(R.color.black_01));
		
		ImageView ivWatch = (ImageView) titleLayout.findViewById(R.id.common_activity_title_right_iv);
		ivWatch.setImageResource(R.drawable.icon_collection_default);
		// The right title icon is hidden, so this screen offers no collect button.
		ivWatch.setVisibility(View.GONE);
		
		ivReturn.setOnClickListener(this);
		
	}
	
	
	private void initViews() {
		// The adapter starts on this empty list; refreshData later replaces the reference and
		// hands it over with setData.
		rsActions = new ArrayList<RsActivity>();
		tvNew = (TextView)findViewById(R.id.tv_action_new);
		tvNear = (TextView)findViewById(R.id.tv_action_near);
		tvHot = (TextView)findViewById(R.id.tv_action_hot);
		llFilter = (LinearLayout)findViewById(R.id.ll_action_filter);
		tvFilter = (TextView)findViewById(R.id.tv_action_filter);
		llFilter.setOnClickListener(this);
		
		
		lvAction = (PullToRefreshListView)findViewById(R.id.lv_action);
		adapter = new ActionListAdapter(this, 
				rsActions,true);
		lvAction.setAdapter(adapter);
		
		// BOTH turns on pull-down to reload and pull-up to load more.
		lvAction.setMode(PullToRefreshBase.Mode.BOTH);
		lvAction.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Going back to page 1 makes refreshData replace the list instead of appending.
				pageNum = 1;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				if(actionFlag == ACTION_COLLECT){// 点击的是收藏的活动
					doRequestCollectAction();
				}else if(actionFlag == ACTION_RELEASE){// 点击的是发布的活动
					doRequestReleaseActions();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is raised before the request is sent. If that page fails or comes back
				// empty, it is stepped back: page 2 loaded, pull up gives 3, an empty reply
				// returns it to 2.
				pageNum++;
				if(actionFlag == ACTION_COLLECT){// 点击的是收藏的活动加载更多
					doRequestCollectAction();
				}else if(actionFlag == ACTION_RELEASE){// 点击的是发布的活动加载更多
					doRequestReleaseActions();
				}
			}
		});
		adapter.setOnDeleteClickListener(new ActionListAdapter.OnDeleteClickListener() {
			@Override
			public void onDelete(int position) {
				// Stored in a field because the matching response is handled later, in
				// refreshData.
				deletePosition = position;
				if(actionFlag == ACTION_COLLECT){// 点击收藏时，可以删除收藏。
					deleteCollectAction();
				}else if(actionFlag == ACTION_RELEASE){
					deleteMyAction();// 点击我发布的自己，可以删除自己。
				}
			}
		});
	}
	/**
	 * 删除我发布的活动
	 */
	private void deleteMyAction(){
		// A request is only sent when the position lies inside the current list.
		if(rsActions != null && deletePosition < rsActions.size()){
			int activityId = rsActions.get(deletePosition).getActivityId();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("activityId", ""+activityId);
			doTask("deleteAction", params);
		}
	}
	/**
	 * 删除收藏的活动
	 */
	private void deleteCollectAction(){
		if(rsActions != null && deletePosition < rsActions.size()){
			int activityId = rsActions.get(deletePosition).getActivityId();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("userId", ""+UserCenter.getInstance().getUser().getUserId());
			params.put("collectionType", "3");// 3-活动
			params.put("relationId", ""+activityId);
			// Removing a collection reuses the addCollection request with the same type and
			// relation id. Its response is treated as a removal in refreshData.
			doTask("addCollection", params);
		}
	}
	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (ActionViewModel) baseViewModel;
	}
	
	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
		
		// Only failures of the two paged loads roll back pageNum; other failures get just the base
		// handling.
		if(token.method.equals("getCollectAction") 
				|| token.method.equals("getMyActions")){
			lvAction.onRefreshComplete();
			// Page 1 stays at 1. Later pages step back, so the next pull-up asks for the same page
			// again: 3 fails, goes back to 2, and the next pull-up requests 3.
			if(pageNum == 1){
				pageNum = 1;
			}else{
				pageNum--;
			}
			ToastUtils.show(this, "数据加载失败");
			
		}
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		
		// One branch handles every list-loading method, the filtered getActionsByAdapter included,
		// and all of them read presentModel.rsActions.
		if(token.method.equals("getActions") 
				|| token.method.equals("getActionsByDistance") 
				|| token.method.equals("getActionsByHot")
				|| token.method.equals("getActionsByAdapter")
				|| token.method.equals("getCollectAction")
				|| token.method.equals("getMyActions") ){
			
			// The refresh spinner is stopped before any return below.
			lvAction.onRefreshComplete();
			List<RsActivity> tempList = presentModel.rsActions;
			// An empty or null page clears the list when it is page 1; otherwise it undoes the
			// earlier increment.
			if(tempList == null || tempList.size() == 0){
				if(pageNum == 1){
					pageNum = 1;
					rsActions = new ArrayList<RsActivity>();
					adapter.setData(rsActions);
				}else{
					pageNum--;
				}
				ToastUtils.show(this, "没有更多数据了");
				return;
			}
			// Page 1 takes the model's list object itself; later pages add their items into it.
			if(pageNum == 1){
				rsActions = tempList;
			}else{
				rsActions.addAll(tempList);
			}
			adapter.setData(rsActions);
			
		}else if(token.method.equals("deleteAction")){ // 删除我的活动
			// Deletion counts as done only when the model's result text is non-empty. Otherwise
			// the row stays and no message is shown.
			String result = presentModel.result;
			if(!TextUtils.isEmpty(result)){
				ToastUtils.show(this, "删除成功");
				rsActions.remove(deletePosition);
				adapter.notifyDataSetChanged();
			}
		}else if(token.method.equals("addCollection")){ // 取消收藏
			Collection collection = presentModel.collection;
				ToastUtils.show(this, "删除成功");
				// The row at deletePosition is removed as soon as this response arrives.
				rsActions.remove(deletePosition);
				adapter.notifyDataSetChanged();
		}
		
	}
	
	/** 发送获取收藏的活动*/
	private void doRequestCollectAction(){
		// All values are sent as strings, and the page size is fixed at 10.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", ""+userId);
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		doTask("getCollectAction", params);
	}
	
	/** 发送获取发布的活动的请求*/
	private void doRequestReleaseActions(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pageNum", "" + pageNum);
		params.put("userId", ""+userId);
		params.put("pageSize", "10");
		doTask("getMyActions", params);
	}

	/**
	 * 根据筛选条件获取活动列表
	 */
	private void doRequestGetActionsByAdapter(){
		// String concatenation sends a null address or time as the text "null".
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orgType", ""+orgType);
		params.put("activityType", ""+activityType);
		params.put("address", ""+address);
		params.put("startDatetime", ""+startDatetime);
		params.put("endDatetime", ""+endDatetime);
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		doTask("getActionsByAdapter", params);
	}

	/** 接收条件筛选界面传过来的筛选条件*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The filter applies only when the screening screen returns RESULT_OK with data; a cancel
		// leaves the current list as it is.
		if(resultCode == RESULT_OK && data != null){
			orgType = data.getIntExtra("orgType", 0);
			// The screening screen's "partyType" extra fills activityType.
			activityType = data.getIntExtra("partyType", 0);
			address = data.getStringExtra("address");
			startDatetime = data.getStringExtra("startTime");
			endDatetime = data.getStringExtra("endTime");
			// Restarting at page 1 makes the filtered results replace the list. Pulling afterwards
			// still sends the flag-based request, not the filtered one.
			pageNum = 1;
			doRequestGetActionsByAdapter();
		}
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_activity_title_left_iv:
			finish();
			break;
		case R.id.ll_action_filter:// 筛选：结果由onActivityResult接收
			// Request code 1. onActivityResult does not check the request code, so any OK result
			// with data is read as filter values.
			Route.route().nextController(this, ActionScreeningActivity.class.getName(), 1);
			break;
		default:
			break;
		}
	}
}
