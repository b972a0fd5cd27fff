/*
 * Screen that shows the app's version and a title bar whose left icon closes it. onCreate inflates
 * the layout and then initViews fills the title and the version label. The base class later
 * supplies its view model through alreadyBindBaseViewModel, where it is cast and kept. The two
 * network callbacks only pass through to the base class.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.AboutUsViewModel;
import com.belrevio.jindouyun.networkservice.model.Setting;
import com.belrevio.jindouyun.utils.SystemUtil;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

public class AboutUsActivity extends CommonBaseActivity implements View.OnClickListener{
	private AboutUsActivity activity;
	private AboutUsViewModel presentsModel;
	private EditText opinionEt,phoneEt;
	private RelativeLayout functionLayout,problemLayout;
	private Setting setting;
	private TextView tvVersion;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// Kept so that initTitle can look up the title container through it.
		activity            = this;
		initViews();
	}
	private void initViews() {
		initTitle();
		tvVersion = (TextView)findViewById(R.id.tv_version);
		String version = SystemUtil.getVersionName(this);
		// If the version name is null or empty, the label keeps whatever text the layout gives it.
		if(!TextUtils.isEmpty(version)){
			tvVersion.setText("版本：V"+version);
		}
		
	}
	private void initTitle(){
		// The title widgets are looked up inside the ll_about_us container, not across the whole
		// window.
		View titleView = activity.findViewById(R.id.ll_about_us);
		
		ImageView ivReturn = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
		ivReturn.setVisibility(View.VISIBLE);
		ivReturn.setOnClickListener(this);
		TextView tvMiddle = (TextView) titleView.findViewById(R.id.common_activity_title_middle_tv);
		tvMiddle.setText("关于我们");
		
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_activity_title_left_iv:
			this.finish();
			break;
		}
	}
	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		
	}
	
	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		// This cast needs the base class to have bound an AboutUsViewModel; any other type throws
		// ClassCastException.
		presentsModel        = (AboutUsViewModel) baseViewModel;
	}
	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
	}

	
}
