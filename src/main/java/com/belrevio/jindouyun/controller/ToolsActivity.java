package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.ToolsViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;

/**
 * Shows a menu of four tools. The first entry opens EvaluateActivity through Route. The other
 * three open ToolWebActivity with a fixed address and a title. No network task is started here, so
 * the request callbacks have nothing to handle.
 */
public class ToolsActivity extends CommonBaseActivity implements View.OnClickListener{
	private ToolsViewModel presentModel;
	private ToolsActivity activity;
	private ImageView leftTitleImgIv;
	private TextView titlecenterTv;
	private LinearLayout llTools1;
	private LinearLayout llTools2;
	private LinearLayout llTools3;
	private LinearLayout llTools4;

	/**
	 * The numbering of these fields is offset from the entries: ll_tools2 uses url1, ll_tools3
	 * uses url2 and ll_tools4 uses url3.
	 */
	String url1 = "https://ipcrs.pbccrc.org.cn/";
	String url2 = "http://www.kuaicha.info/lawMobile/index.html?code=YOUR_CODE";
	String url3 = "https://m.qichacha.com/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tools);
		// This must be set before initViews, because initTitle looks up the title layout through
		// activity.
		activity = this;
		initViews();
	}
	
	private void initViews(){
		initTitle();
		llTools1 = (LinearLayout) findViewById(R.id.ll_tools1);
		llTools2 = (LinearLayout) findViewById(R.id.ll_tools2);
		llTools3 = (LinearLayout) findViewById(R.id.ll_tools3);
		llTools4 = (LinearLayout) findViewById(R.id.ll_tools4);

		llTools1.setOnClickListener(this);
		llTools2.setOnClickListener(this);
		llTools3.setOnClickListener(this);
		llTools4.setOnClickListener(this);
	}

	private void initTitle() {
		// In the shared title layout only the back icon and the centre title stay visible; the
		// left and right text views are hidden.
		View titleView = activity.findViewById(R.id.title_modify_layout);
		leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
		leftTitleImgIv.setVisibility(View.VISIBLE);
		TextView leftTitleTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
		leftTitleTv.setVisibility(View.GONE);
		TextView rightTitleTv = (TextView)titleView.findViewById(R.id.common_activity_title_right_tv);
		rightTitleTv.setVisibility(View.GONE);
		leftTitleImgIv.setOnClickListener(this);
		titlecenterTv = (TextView)titleView.findViewById(R.id.common_activity_title_center_tv);
		titlecenterTv.setText("工具");
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		// The bound view model is stored, though no task on this screen reads it.
		presentModel = (ToolsViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode,
			String errorMsg) {
		
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if(token.method.equals("getMessage")){
			
		}
	}

	@Override
	public void onClick(View v) {
		// Each entry maps one view id to one destination; the back icon only closes this screen.
		switch (v.getId()) {
		case R.id.common_activity_title_left_iv :
			finish();
			break;
			case R.id.ll_tools1:
			Route.route().nextController(activity, EvaluateActivity.class.getName(),
					Route.WITHOUT_RESULTCODE);
			break;
		case R.id.ll_tools2:
			// The title text passed with each address is shown by ToolWebActivity for that page.
			ToolWebActivity.startActivity(activity, url1,"征信查询");
			break;
		case R.id.ll_tools3:
			ToolWebActivity.startActivity(activity, url2,"老赖查询");
			break;
		case R.id.ll_tools4:
			ToolWebActivity.startActivity(activity, url3,"企业查询");
			break;
		default:
			break;
		}
	}
}
