/*
 * Shows a paged, pull-to-refresh list of the current user's community messages of one type, kept
 * in item (2, 3 or 4). onCreate reads the type from the intent and the user id, builds the views
 * and asks for page 1. doRequestGetMessages sends the request through doTask("getPersonMessage");
 * refreshData and requestFailedHandle receive the outcome. pageNum and pullUpFlag are shared
 * paging state: pulling down or picking a type in the popup resets pageNum to 1, and pulling up
 * advances it only while pullUpFlag is set.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.CommunityMessageListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.CommunityMessageViewModel;
import com.belrevio.jindouyun.networkservice.model.RsMessage;
import com.belrevio.jindouyun.utils.DpUtils;
import com.belrevio.jindouyun.widget.MessageTypePopupWindow;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommunityMessageActivity extends CommonBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private PullToRefreshListView myMessageLv;
	private TextView tvMessage;
	private MessageTypePopupWindow popupwindow;

	private CommunityMessageListAdapter smsListAdapter;
	/**
	 * Stays 0 when no user is signed in at creation, and that 0 is then sent as toUserId.
	 */
	private int userId;

	/**
	 * One-based page index sent with each request.
	 */
	private int pageNum = 1;

	/**
	 * 标志是否进行上拉刷新操作
	 */
	private boolean pullUpFlag; // 标志是否可以上拉加载

	private CommunityMessageViewModel presentModel;
	private List<RsMessage> messages;
	/**
	 * Sent as messageType; a missing intent extra leaves 0 and the title text unchanged.
	 */
	private int item = 0; // 2-点赞 3-评论 4-转发

	public static final String ITEM = "item";

	/**
	 * The popup is built lazily with the current item, and a type click sets it to null, so the
	 * next opening builds it again with the new type; it drops below tvMessage shifted 82dp left.
	 */
	public void popWindow() {
		if (popupwindow == null) {
			popupwindow = new MessageTypePopupWindow(this, this, item);
		}
		int x = DpUtils.dip2px(this, 82);
		popupwindow.showAsDropDown(tvMessage, -x, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_message);
		item = getIntent().getIntExtra(ITEM, 0);
		if (UserCenter.getInstance().getUser() != null) {
			userId = UserCenter.getInstance().getUser().getUserId();
		}
		initViews();
		doRequestGetMessages();
	}

	private void initViews() {
		ImageView ivReturn = (ImageView) findViewById(R.id.common_activity_title_left_iv);
		ivReturn.setOnClickListener(this);
		tvMessage = (TextView) findViewById(R.id.tv_community_message);
		tvMessage.setTextColor(getResources().getColor(R.color.black_01));
		tvMessage.setOnClickListener(this);
		if (item == 2) {
			tvMessage.setText("点赞");
		} else if (item == 3) {
			tvMessage.setText("评论");
		} else if (item == 4) {
			tvMessage.setText("转发");
		}
		tvMessage.setOnClickListener(this);

		myMessageLv = (PullToRefreshListView) findViewById(R.id.lv_community_message);
		myMessageLv.setOnItemClickListener(this);
		// BOTH enables pull-down to reload and pull-up to load the next page.
		myMessageLv.setMode(PullToRefreshBase.Mode.BOTH);
		myMessageLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
					// Without this call the pull-up indicator would keep spinning when no further
					// page is expected.
					refreshView.onRefreshComplete();
				}
			}
		});
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		// refreshData reads presentModel, so this binding must happen before any result arrives;
		// the cast requires the bound model to be a CommunityMessageViewModel.
		presentModel = (CommunityMessageViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode,
			String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
		// Only failures of the message request touch the list; other tokens get the base handling
		// alone.
		if (token.method.equals("getPersonMessage")) {
			myMessageLv.onRefreshComplete();
			// On a first failure an adapter with an empty list is attached so the list shows as
			// empty.
			if (smsListAdapter == null) {
				smsListAdapter = new CommunityMessageListAdapter(this, new ArrayList<RsMessage>());
				myMessageLv.setAdapter(smsListAdapter);
			} else if (pageNum > 1) {
				// A failed later page keeps what is shown and is requested again next time.
				pageNum--;
			} else {
				// A failed first page empties the list.
				smsListAdapter.setData(new ArrayList<RsMessage>());
			}
		}
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if (token.method.equals("getPersonMessage")) {
			List<RsMessage> tempMessages = presentModel.messages;
			myMessageLv.onRefreshComplete();
			// A null result stops paging; on page 1 it clears the list, on later pages the shown
			// items stay.
			if (tempMessages == null) {
				pullUpFlag = false;
				if (pageNum == 1) {
					if (smsListAdapter == null) {
						smsListAdapter = new CommunityMessageListAdapter(this, new ArrayList<RsMessage>());
						myMessageLv.setAdapter(smsListAdapter);
					} else {
						smsListAdapter.setData(new ArrayList<RsMessage>());
					}
				}
			} else {
				if (pageNum == 1) {
					// Page 1 takes the model's list object itself, and later pages append into it,
					// so appending relies on an earlier page 1 having set messages.
					messages = tempMessages;
				} else {
					messages.addAll(tempMessages);
				}
				if (smsListAdapter == null) {
					smsListAdapter = new CommunityMessageListAdapter(this, messages);
					myMessageLv.setAdapter(smsListAdapter);
				} else {
					smsListAdapter.setData(messages);
				}
				// Pull-up stays on only while the page just loaded holds at least 10
				// entries, the page size sent in doRequestGetMessages. A page of 10 turns it
				// on; a page of 7 turns it off.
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
		// The three type ids below belong to the popup's views, since the popup was built with
		// this activity as its click listener.
		case R.id.tv_community_message:
			popWindow();
			break;
		case R.id.tv_to_praise:
			// Picking a type dismisses and drops the popup, then reloads from page 1; choosing
			// comment, for example, sets item 3 and pageNum 1 and requests again.
			popupwindow.dismiss();
			popupwindow = null;
			((TextView) v).setTextColor(this.getResources().getColor(R.color.blue_3));
			item = 2;
			tvMessage.setText("点赞");
			pageNum = 1;
			doRequestGetMessages();
			break;
		case R.id.tv_to_comment:
			popupwindow.dismiss();
			popupwindow = null;
			item = 3;
			tvMessage.setText("评论");
			((TextView) v).setTextColor(this.getResources().getColor(R.color.blue_3));
			pageNum = 1;
			doRequestGetMessages();
			break;
		case R.id.tv_to_transfer:
			item = 4;
			popupwindow.dismiss();
			popupwindow = null;
			tvMessage.setText("转发");
			((TextView) v).setTextColor(this.getResources().getColor(R.color.blue_3));
			pageNum = 1;
			doRequestGetMessages();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	private void doRequestGetMessages() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// All values are sent as strings; pageSize 10 is the threshold refreshData checks to
		// decide whether more pages may exist.
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "10");
		params.put("toUserId", "" + userId);
		params.put("messageType", "" + item);
		doTask("getPersonMessage", params);
	}

}
