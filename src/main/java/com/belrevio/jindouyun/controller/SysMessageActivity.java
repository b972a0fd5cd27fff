/*
 * Shows a paged list of the current user's messages of type "1", in pages of 10. Pull-down resets
 * to page 1 and reloads. Pull-up asks for the next page only while the last page was full.
 * refreshData replaces the list for page 1 and appends for later pages, then rebuilds the adapter.
 * A failed request steps pageNum back so the same page is asked for again.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.SmsListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.SysMessageViewModel;
import com.belrevio.jindouyun.networkservice.model.RsMessage;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

import java.util.HashMap;
import java.util.List;

public class SysMessageActivity extends CommonBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private SysMessageViewModel presentModel;
	private PullToRefreshListView myMessageLv;
	/**
	 * Pages are numbered from 1; this value is sent as pageNum with each request.
	 */
	private int pageNum = 1;
	/**
	 * Starts false, so pull-up does nothing until a full page has arrived.
	 */
	private boolean pullUpFlag;
	private List<RsMessage> messages;
	private SmsListAdapter smsListAdapter;
	/**
	 * Stays 0 when no user is stored, and 0 is then sent as toUserId.
	 */
	private int userId ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message);
		if (UserCenter.getInstance().getUser() != null) {
			userId = UserCenter.getInstance().getUser().getUserId();
		}
		initViews();
		doRequestGetMessages();
	}

	private void initViews() {
		ImageView ivReturn = (ImageView) findViewById(R.id.common_activity_title_left_iv);
		ivReturn.setOnClickListener(this);
		myMessageLv = (PullToRefreshListView) findViewById(R.id.sys_message_lv);
		myMessageLv.setOnItemClickListener(this);
		// Mode.BOTH turns on both pull-down and pull-up, which go to the two callbacks below.
		myMessageLv.setMode(PullToRefreshBase.Mode.BOTH);
		myMessageLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pageNum = 1;
				doRequestGetMessages();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (pullUpFlag) {
					pageNum++;
					doRequestGetMessages();
				} else {
					// The refresh indicator must be ended even when no request is made, or it
					// would keep spinning.
					myMessageLv.onRefreshComplete();
				}
			}
		});
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (SysMessageViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode,
			String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
		// For example, a failed pull from page 2 to 3 sets pageNum back to 2, so the next pull
		// asks for 3 again. Page 1 is never lowered to 0.
		if ("getPersonMessage".equals(token.method) && pageNum > 1) {
			pageNum--;
		}
		myMessageLv.onRefreshComplete();
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if (token.method.equals("getPersonMessage")) {
			List<RsMessage> tempMessages = presentModel.messages;
			myMessageLv.onRefreshComplete();
			// A null page turns off pull-up and keeps the messages already shown.
			if (tempMessages == null) {
				pullUpFlag = false;
			} else {
				// Page 1 replaces the list, so a pull-down drops any pages appended before it.
				if (pageNum == 1) {
					messages = tempMessages;
				} else {
					messages.addAll(tempMessages);
				}
				// A new adapter is built over the whole list after each page.
				smsListAdapter = new SmsListAdapter(this, messages);
				myMessageLv.setAdapter(smsListAdapter);
				// The check uses the last page, not the whole list. For example, 10 then 3 gives
				// a short page, so pull-up is disabled.
				if (tempMessages.size() < 10) {
					pullUpFlag = false;
				} else {
					pullUpFlag = true;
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * 请求消息
	 */
	private void doRequestGetMessages() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pageNum", pageNum + "");
		// The page size here must match the 10 in the short-page check in refreshData; change them
		// together.
		params.put("pageSize", "10");
		params.put("toUserId", userId+"");
		params.put("messageType", "1");
		doTask("getPersonMessage", params);
	}
}
