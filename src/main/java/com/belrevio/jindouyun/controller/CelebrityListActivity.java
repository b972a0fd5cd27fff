/*
 * Celebrity ranking screen: on creation it requests the first page of ten entries through doTask,
 * and the result arrives in refreshData, chosen by method name. On page 1 the first three entries
 * fill a fixed top-three header through freshAheadThird, and the rest go to a pull-to-refresh list
 * adapter; later pages are appended to the list. The back icon in the title finishes the activity.
 */
package com.belrevio.jindouyun.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.CelebrityListAdapter;
import com.belrevio.jindouyun.model.CelebrityListViewModel;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//名人榜
public class CelebrityListActivity extends CommonBaseActivity implements View.OnClickListener {
	private ImageView ivReturn;
	private TextView tvName1;
	private TextView tvName2;
	private TextView tvName3;
	private TextView tvFollowNum1;
	private TextView tvFollowNum2;
	private TextView tvFollowNum3;
	private TextView tvCompany1;
	private TextView tvCompany2;
	private TextView tvCompany3;
	private TextView tvFollow1;
	private TextView tvFollow2;
	private TextView tvFollow3;
	private ImageView ivFirst;
	private ImageView ivSecond;
	private ImageView ivThird;
	private EditText etSearch;
	private TextView tvSearch;
	private PullToRefreshListView lvCelebrity;

	/**
	 * The first three entries of page 1, shown in the header views.
	 */
	private List<RsElite> eliteList;
	/**
	 * Entries after the top three plus any later pages; this list backs the adapter.
	 */
	private List<RsElite> elites;
	private Context context;

	/**
	 * Page sent by doRequestGetCelebrityList; on page 1, refreshData rebuilds both lists from
	 * scratch.
	 */
	private int pageNum = 1;

	private CelebrityListAdapter adapter;
	private CelebrityListViewModel presentModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_celebrity_list);
		context = this;
		initTitle();
		initViews();
		// Issued after initViews so the header and list views exist by the time the result
		// arrives.
		doRequestGetCelebrityList();
	}

	private void initTitle() {
		View titleLayout = findViewById(R.id.title_celebrity_list_layout);
		ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
		TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
		tvMiddle.setText("名人榜");
		tvMiddle.setTextColor(getResources().getColor(R.color.white));
		ivReturn.setOnClickListener(this);
	}

	// 初始化前三名人的组件
	private void initViews() {
		tvName1 = (TextView) findViewById(R.id.tv_name1);
		tvName2 = (TextView) findViewById(R.id.tv_name2);
		tvName3 = (TextView) findViewById(R.id.tv_name3);
		tvFollowNum1 = (TextView) findViewById(R.id.tv_follow_num1);
		tvFollowNum2 = (TextView) findViewById(R.id.tv_follow_num2);
		tvFollowNum3 = (TextView) findViewById(R.id.tv_follow_num3);
		tvCompany1 = (TextView) findViewById(R.id.tv_company1);
		tvCompany2 = (TextView) findViewById(R.id.tv_company2);
		tvCompany3 = (TextView) findViewById(R.id.tv_company3);
		tvFollow1 = (TextView) findViewById(R.id.tv_follow1);
		tvFollow2 = (TextView) findViewById(R.id.tv_follow2);
		tvFollow3 = (TextView) findViewById(R.id.tv_follow3);
		ivFirst = (ImageView) findViewById(R.id.iv_first_celebrity);
		ivSecond = (ImageView) findViewById(R.id.iv_second_celebrity);
		ivThird = (ImageView) findViewById(R.id.iv_third_celebrity);
		etSearch = (EditText) findViewById(R.id.et_search_celebrity);
		tvSearch = (TextView) findViewById(R.id.tv_search_item);
		lvCelebrity = (PullToRefreshListView) findViewById(R.id.lv_celebrity);
	}

	/**
	 * eliteList must hold at least three entries, since get(0..2) throws IndexOutOfBoundsException
	 * otherwise. Each view is updated only when its field is non-empty or non-zero, so the
	 * layout's default text or image stays in place when data is missing.
	 */
	private void freshAheadThird() {
		RsElite e1 = eliteList.get(0);
		RsElite e2 = eliteList.get(1);
		RsElite e3 = eliteList.get(2);
		if (!TextUtils.isEmpty(e1.getEliteName())) {
			tvName1.setText(e1.getEliteName());
		}
		if (!TextUtils.isEmpty(e2.getEliteName())) {
			tvName2.setText(e2.getEliteName());
		}
		if (!TextUtils.isEmpty(e3.getEliteName())) {
			tvName3.setText(e3.getEliteName());
		}

		if (e1.getFocusNum() != 0) {
			tvFollowNum1.setText(e1.getFocusNum() + "关注");
		}
		if (e2.getFocusNum() != 0) {
			tvFollowNum2.setText(e2.getFocusNum() + "关注");
		}
		if (e3.getFocusNum() != 0) {
			tvFollowNum3.setText(e3.getFocusNum() + "关注");
		}
		if (!TextUtils.isEmpty(e1.getCompanyName())) {
			tvCompany1.setText("公司" + e1.getCompanyName());
		}
		if (!TextUtils.isEmpty(e2.getCompanyName())) {
			tvCompany2.setText("公司" + e2.getCompanyName());
		}
		if (!TextUtils.isEmpty(e3.getCompanyName())) {
			tvCompany3.setText("公司" + e3.getCompanyName());
		}

		// An activated value of 0 shows the follow label; any other value shows the
		// already-followed label.
		if (e1.getActivated() == 0) {
			tvFollow1.setText("关注");
		} else {
			tvFollow1.setText("已关注");
		}
		if (e2.getActivated() == 0) {
			tvFollow2.setText("关注");
		} else {
			tvFollow2.setText("已关注");
		}
		if (e3.getActivated() == 0) {
			tvFollow3.setText("关注");
		} else {
			tvFollow3.setText("已关注");
		}
		if (!TextUtils.isEmpty(e1.getUserIcon())) {
			// Glide loads the icon URL asynchronously into the header image.
			Glide.with(context).load(e1.getUserIcon()).into(ivFirst);
		}
		if (!TextUtils.isEmpty(e2.getUserIcon())) {
			Glide.with(context).load(e2.getUserIcon()).into(ivSecond);
		}
		if (!TextUtils.isEmpty(e3.getUserIcon())) {
			Glide.with(context).load(e3.getUserIcon()).into(ivThird);
		}
		etSearch = (EditText) findViewById(R.id.et_search_celebrity);
		tvSearch = (TextView) findViewById(R.id.tv_search_item);
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (CelebrityListViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		// Only failures of the list request are passed to the base handler; failures of other
		// tasks are ignored.
		if (token.method.equals("getHomeCelebrityList")) {
			super.requestFailedHandle(token, errorCode, errorMsg);
		}
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if (token.method.equals("getHomeCelebrityList")) {
			// A null result leaves both lists and the adapter unchanged.
			List<RsElite> tempList = presentModel.elites;
			if (tempList != null) {
				if (pageNum == 1) {
					eliteList = new ArrayList<>();
					elites = new ArrayList<>();
					// Splits by position: indices 0 to 2 go to the header and the rest to the
					// list, so a page of 10 gives 3 header entries and 7 list rows.
					for (int i = 0; i < tempList.size(); i++) {
						if (i <= 2) {
							eliteList.add(tempList.get(i));
						} else {
							elites.add(tempList.get(i));
						}
					}
					// With fewer than three results the header keeps its earlier or default
					// content, and the list gets no rows.
					if (eliteList.size() >= 3) {
						freshAheadThird();
					}
				} else {
					// Later pages add every entry to the list and leave the header untouched.
					elites.addAll(tempList);
				}
				// The adapter is created once; later results hand it the same elites list again
				// through setData.
				if (adapter == null) {
					adapter = new CelebrityListAdapter(this, elites);
					lvCelebrity.setAdapter(adapter);
				} else {
					adapter.setData(elites);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_activity_title_left_iv:
			finish();
			break;
		default:
			break;
		}
	}

	private void doRequestGetCelebrityList() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		doTask("getHomeCelebrityList", params);
	}

}
