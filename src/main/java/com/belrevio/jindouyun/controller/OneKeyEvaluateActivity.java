/*
 * Screen for one-key valuation. Tapping the one-key button sends a selectAssessmentOneKey request
 * with the user id, a fixed photo address and assessment type 2. When refreshData receives that
 * method's result, a success toast is shown. The user id is read from UserCenter in onCreate and
 * stays 0 when no user is logged in. The camera and photo buttons are routed to their own handler
 * methods.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.OnekeyEvaluateViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;

/**
 * 一键估价
 */
public class OneKeyEvaluateActivity extends CommonBaseActivity implements View.OnClickListener{
	private OnekeyEvaluateViewModel presentModel;
	private OneKeyEvaluateActivity activity;
	private TextView cameraTv;
	private TextView takePhotoTv;
	private TextView tvOnekey;
	private TextView titlecenterTv;
	private ImageView leftTitleImgIv;
	
	

	private ImageView oneKeyI;
	private LinearLayout llTools1;
	private LinearLayout llTools2;
	private LinearLayout llTools3;
	private LinearLayout llTools4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_key_evaluate);
		if(UserCenter.getInstance().getUser()!=null){
			// Read once here, so a later login or logout is not picked up while this screen stays
			// open.
			userId = UserCenter.getInstance().getUser().getUserId();
		}
		activity = this;
		initViews();
	}

	private void initViews() {
		initTitle();
		tvOnekey = (TextView) findViewById(R.id.tv_one_key);
		tvOnekey.setOnClickListener(this);
		cameraTv = (TextView) findViewById(R.id.tv_camera);
		cameraTv.setOnClickListener(this);
		takePhotoTv = (TextView) findViewById(R.id.tv_take_photo);
		takePhotoTv.setOnClickListener(this);
	}

	private void initTitle() {
		View titleView = activity.findViewById(R.id.one_key_evaluate_layout);

		leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
		leftTitleImgIv.setVisibility(View.VISIBLE);
		leftTitleImgIv.setOnClickListener(this);

		TextView leftTitleTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
		leftTitleTv.setVisibility(View.GONE);

		TextView rightTitleTv = (TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
		rightTitleTv.setVisibility(View.GONE);

		titlecenterTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
		titlecenterTv.setText("一鍵估价");
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (OnekeyEvaluateViewModel) baseViewModel;
	}
	/**
	 * super is called, so the base class's failure handling runs on this screen.
	 */
	@Override
	public void requestFailedHandle(TaskToken token, int code, String error) {
		super.requestFailedHandle(token, code, error);
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		// Only the one-key result is handled, and its toast text is fixed; nothing from the
		// response is used.
		if (token.method.equals("selectAssessmentOneKey")) {
			ToastUtils.show(this, "一键估价成功！");
		}

	}
	/**
	 * Declared below the methods, but field initialisers run at construction, so this 0 is in
	 * place before onCreate overwrites it. onCreate does so only when a user is logged in;
	 * otherwise requests send userId 0.
	 */
	private int userId=0;
	/**
	 * Fixed photo address sent as pocPhotoUrl with every one-key request.
	 */
	private String pocPhotoUrl="http://upload.example/upload/%E5%85%AC%E5%8F%B8%E5%95%86%E6%A0%87.png";
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.common_activity_title_left_iv:
				finish();
				break;
			case R.id.tv_camera:
				doRequestTakeCamera();
				break;
			case R.id.tv_take_photo:
				doRequestTakePhote();
				break;
			case R.id.tv_one_key:
				doRequestEvaluateOneKey();
				break;
		}
	}

	public void doRequestTakeCamera() {
    
	}
	
	public void doRequestTakePhote() {
	}

	public void doRequestEvaluateOneKey() { 
		// Every value is sent as a string. Appending "" leaves pocPhotoUrl unchanged unless it is
		// null, which would become the text "null".
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("assessmentType", 2+""); // assessmentType 传入2
		params.put("pocPhotoUrl", pocPhotoUrl+""); 
		params.put("userId", userId+""); // 从UserCenter 获取用户id
		// Called through the activity alias; the result comes back to refreshData under the same
		// method name.
		activity.doTask("selectAssessmentOneKey",params);
	}
	
}
