/*
 * Shows two tabs of horn items, "give" and "take", over one pull-to-refresh list with a sliding
 * thumb that marks the active tab. Each tab click animates the thumb when the tab changes, stores
 * the tab in hornType and requests the list; refreshData splits the returned items by their type
 * into leftHorns and rightHorns and points the single adapter at the list for hornType. currItem
 * tracks the thumb position, and pos holds the screen-width-based positions the animations use.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.HornListAdapter;
import com.belrevio.jindouyun.model.HeadLineViewModel;
import com.belrevio.jindouyun.networkservice.model.RsHorn;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeadLineActivity extends CommonBaseActivity implements View.OnClickListener{

	private TextView tvGive;
	private TextView tvTake;
	private ImageView ivReturn;
	private PullToRefreshListView lvHeadLine;
	private LinearLayout llThumb;
	private HeadLineViewModel presentModel;
	private HornListAdapter adapter;
	private List<RsHorn> horns;
	/**
	 * Tab numbers sent as hornType; minus one they give the thumb index held in currItem, 0 for
	 * give and 1 for take.
	 */
	private static final int GIVE = 1;
	private static final int TAKE = 2;
	private int screenWidth;
	private int[] pos;
	/**
	 * Replaced by a new TranslateAnimation each time the thumb moves.
	 */
	private Animation animation = null; // 设置动画
	private int currItem = 0; // 记录滑块当前位置
	private List<RsHorn> leftHorns=new ArrayList<RsHorn>();
	private List<RsHorn> rightHorns=new ArrayList<RsHorn>();
	private int pageNum=1;
	private int hornType=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_headline);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		pos = new int[2];
		// Half the screen width, the offset of the second tab; e.g. on a 1080 px screen pos[0] is
		// 540.
		pos[0] = screenWidth/2; 
		initViews();
		doRequestGetHorn();
	}
	
	private void initScroll(){
		for (int i = 0; i < 2; i++) {
			// pos[0] stays at half the width and pos[1] becomes the full width, so on 1080 px the
			// array is 540 and 1080.
			pos[i] = pos[0] * (i + 1);
		}
	}
	
	private void initViews() {
		ivReturn = (ImageView) findViewById(R.id.iv_headline_return);
		tvGive = (TextView) findViewById(R.id.tv_headline_give);
		tvTake = (TextView) findViewById(R.id.tv_headline_take);
		tvGive.setOnClickListener(this);
		tvTake.setOnClickListener(this);
		ivReturn.setOnClickListener(this);
		llThumb = (LinearLayout) findViewById(R.id.headline_sliding_thumb);
		lvHeadLine = (PullToRefreshListView) findViewById(R.id.lv_headline);
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (HeadLineViewModel)baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int code, String msg) {
		super.requestFailedHandle(token, code, msg);
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if(token.method.equals("getHomeHornList")){
			horns=presentModel.horns;
			if(horns!=null){
				// Every request asks for page 1, so both lists are rebuilt from the response.
				leftHorns.clear();
				rightHorns.clear();
				for(RsHorn rsHorn:horns){
					if(rsHorn!=null && rsHorn.getType()!=null){
						// Type 1 items feed the give tab and type 2 items the take tab; items with
						// any other or null type are dropped.
						if(rsHorn.getType().intValue()==1){
							leftHorns.add(rsHorn);
						}else if(rsHorn.getType().intValue()==2){
							rightHorns.add(rsHorn);
						}
					}
				}
				// The adapter shows the list of the tab that made the request.
				if(adapter==null){
					adapter = new HornListAdapter(this,hornType==TAKE?rightHorns:leftHorns);
					lvHeadLine.setAdapter(adapter);
				}else{
					adapter.setData(hornType==TAKE?rightHorns:leftHorns);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_headline_give: // 赠送
				initScroll();
				int fromX = 0;
				int toX = 0;
				// Only when the thumb is on the take tab does it slide back, from pos[0] minus
				// 45dp to 0; with fillAfter the thumb stays where the animation ends.
				if(currItem==TAKE-1){ // 当前为获取时，滑回赠送
					fromX = pos[0]-DensityUtil.dip2px(this, 45);
					animation = new TranslateAnimation(fromX, toX, 0, 0);
					if(animation!=null){
						animation.setFillAfter(true);
						animation.setDuration(200);
						llThumb.startAnimation(animation);
						currItem = 0;
					}
				}
				// The request is sent even when give was already active, so tapping the current
				// tab reloads it.
				hornType=1;
				doRequestGetHorn();
				break;
			case R.id.tv_headline_take: // 获取
				initScroll();
				fromX = 0;
				// The thumb slides from 0 to pos[0] minus 45dp, e.g. 540 px minus 45dp on a 1080
				// px screen.
				toX = pos[0]-DensityUtil.dip2px(this, 45);
				if(currItem==GIVE-1){ // 当前为赠送时，滑到获取
					animation = new TranslateAnimation(fromX, toX, 0, 0);
					if(animation!=null){
						animation.setFillAfter(true);
						animation.setDuration(200);
						llThumb.startAnimation(animation);
						currItem = 1;
					}
					// Switching to take shows the already cached take items at once, before the
					// new reply arrives and refreshData replaces them.
					if(adapter==null){
						adapter = new HornListAdapter(this,rightHorns);
						lvHeadLine.setAdapter(adapter);
					}else{
						adapter.setData(rightHorns);
					}
				}
				hornType=2;
				doRequestGetHorn();
				break;
			case R.id.iv_headline_return: 
				finish();
				break;
		}
	}
	
	
	/**
	 * 请求喇叭列表
	 */
	private void doRequestGetHorn() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// All parameters are sent as strings, and the page number and size stay fixed.
		params.put("pageNum",""+pageNum);
		params.put("pageSize","10");
		params.put("hornType",""+hornType);
		doTask("getHomeHornList", params);
	}
}
