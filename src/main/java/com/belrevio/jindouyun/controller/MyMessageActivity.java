/*
 * Pages through the signed-in user's messages in a pull-to-refresh list. Pulling down reloads page
 * 1, and pulling up asks for the next page while the last page was full. Each request goes out
 * through doTask as getMessage, and refreshData merges presentModel.messages into the kept list
 * and then rebuilds the adapter over it. pageNum is shared by both pull directions and drops back
 * by one when a request fails, so a failed pull-up retries the same page.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.SmsListAdapter;
import com.belrevio.jindouyun.model.MyMessageViewModel;
import com.belrevio.jindouyun.networkservice.model.RsMessage;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的消息
 * The messages sent to the signed-in user (getMessage), ten a page.
 */
public class MyMessageActivity extends CommonBaseActivity {
	private MyMessageViewModel presentModel;
	private PullToRefreshListView lvMessages;
	private SmsListAdapter adapter;
	private List<RsMessage> messages;
	/**
	 * Page to ask for next. It starts at 1, pull-up raises it, and pull-down sets it back to 1.
	 */
	private int pageNum = 1;
	/**
	 * False once a page comes back short or empty, so pulling up asks for no more.
	 */
	private boolean pullUpFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
		initTitleBar("我的消息", defaultLeftClickListener);
		lvMessages = (PullToRefreshListView) findViewById(R.id.my_message_lv);
		// BOTH turns on pull-down and pull-up, which reach the two callbacks below.
		lvMessages.setMode(PullToRefreshBase.Mode.BOTH);
		lvMessages.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNum = 1;
				doRequestGetMessages();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (pullUpFlag) {
					pageNum++;
					doRequestGetMessages();
				} else {
					// With no more pages the spinner still has to be closed, or the list stays in
					// its refreshing state.
					lvMessages.onRefreshComplete();
				}
			}
		});
		doRequestGetMessages();
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (MyMessageViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
		lvMessages.onRefreshComplete();
		// Undoes the pull-up increment: if page 3 fails, pageNum goes back to 2 and the next
		// pull-up asks for 3 again. Page 1 stays at 1.
		if (pageNum > 1) {
			pageNum--;
		}
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if (token.method.equals("getMessage")) {
			lvMessages.onRefreshComplete();
			List<RsMessage> page = presentModel.messages;
			// Page 1, or no list yet, replaces the kept list. A null page becomes an empty list,
			// so the adapter always gets a list.
			if (pageNum == 1 || messages == null) {
				messages = page != null ? page : new ArrayList<RsMessage>();
			} else if (page != null) {
				messages.addAll(page);
			}
			// A full page of 10 means more may follow. A page of 7 rows, or none, stops further
			// pull-ups.
			pullUpFlag = page != null && page.size() >= 10;
			adapter = new SmsListAdapter(this, messages);
			lvMessages.setAdapter(adapter);
		}
	}

	private void doRequestGetMessages() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "10");
		params.put("toUserId", userId + "");
		doTask("getMessage", params);
	}
}
