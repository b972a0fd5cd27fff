/*
 * Shows a screen where the user picks one of three feedback categories, then opens
 * FeedbackActivity carrying the company or product id this screen was started with. onCreate reads
 * the ids and type from the launching Intent, initViews wires the rows to this activity as click
 * listener, and onClick turns the chosen row into extras for the next screen.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.FeedbackQuestionViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;

/**
 * 选择反馈问题
 */
public class FeedbackQuestionActivity extends CommonBaseActivity implements View.OnClickListener {

	private RelativeLayout rlFirm;
	private RelativeLayout rlPro; 
	private RelativeLayout rlOther;
	private FeedbackQuestionViewModel presentModel;
	/**
	 * Subject kind from "QUESTION_TYPE": onClick treats 1 as a company (sends companyId) and 2 as
	 * a product (sends productId); any other value sends neither id.
	 */
	private int type;
	private int companyId;
	private int productId;
	private int pageType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_question);
		// Each missing extra reads as 0, so a caller that omits "QUESTION_TYPE" gets a screen
		// whose rows forward no id at all.
		type = getIntent().getIntExtra("QUESTION_TYPE", 0);
		productId = getIntent().getIntExtra("PRODUCT_ID",0);
		companyId = getIntent().getIntExtra("COMPANY_ID",0);
		pageType=getIntent().getIntExtra("pageType", 0);
		initViews();
	}
	
	private void initViews() {
		View titleLayout = findViewById(R.id.title_fback_question);
		ImageView ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
		TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
		tvMiddle.setText("反馈");
		tvMiddle.setTextColor(getResources().getColor(R.color.black_01));
		rlFirm = (RelativeLayout) findViewById(R.id.rl_question_firm); 
		rlPro = (RelativeLayout) findViewById(R.id.rl_question_pro);
		rlOther = (RelativeLayout) findViewById(R.id.rl_question_other);
		
		ivReturn.setOnClickListener(this);
		rlFirm.setOnClickListener(this);
		rlPro.setOnClickListener(this);
		rlOther.setOnClickListener(this);
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (FeedbackQuestionViewModel)baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int code, String msg) {
		super.requestFailedHandle(token, code, msg);
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
	}

	@Override
	public void onClick(View v) {
		// Built before the switch for every click, including the back arrow, which finishes
		// without using it.
		Intent it = new Intent(this,FeedbackActivity.class);
		switch (v.getId()) {
			case R.id.common_activity_title_left_iv:
				finish();
				break;
			// The firm and product rows build the same extras: the id under its own key, the
			// incoming type and pageType; only the row the user tapped differs.
			case R.id.rl_question_firm:
				if(type==1){
					it.putExtra("COMPANY_ID", companyId);
				}else if(type==2){
					it.putExtra("PRODUCT_ID", productId);
				}
				it.putExtra("QUESTION_TYPE", type);
				it.putExtra("pageType",pageType);
				Route.route().nextControllerWithIntent(this, FeedbackActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
				break;
			case R.id.rl_question_pro:
				if(type==1){
					it.putExtra("COMPANY_ID", companyId);
				}else if(type==2){
					it.putExtra("PRODUCT_ID", productId);
				}
				it.putExtra("QUESTION_TYPE", type);
				it.putExtra("pageType",pageType);
				Route.route().nextControllerWithIntent(this, FeedbackActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
				break;
			// The "other" row sends the id under the shared key "RELATION_ID" and replaces the
			// type with 3, and unlike the other rows it forwards no pageType.
			case R.id.rl_question_other:
				if(type==1){
					it.putExtra("RELATION_ID", companyId);
				}else if(type==2){
					it.putExtra("RELATION_ID", productId);
				}
				it.putExtra("QUESTION_TYPE", 3);
				Route.route().nextControllerWithIntent(this, FeedbackActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
				break;
		}
	}
}
