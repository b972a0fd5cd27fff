/*
 * Runs a message centre with four entries. Three open CommunityMessageActivity with a kind number
 * in its ITEM extra: praise 2, comment 3, forward 4. The fourth opens SysMessageActivity. All
 * navigation goes through the Route helper without a result code.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.MessageViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;

/**
 * 消息
 * The message centre opened from the home and community titles: the community messages by kind
 * (praise 2, comment 3, forward 4, as CommunityMessageActivity's ITEM) and the system messages.
 */
public class MessageActivity1 extends CommonBaseActivity implements View.OnClickListener {
	private MessageViewModel presentModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		initTitleBar("消息", defaultLeftClickListener);
		findViewById(R.id.message_center_praise_ll).setOnClickListener(this);
		findViewById(R.id.message_center_comment_ll).setOnClickListener(this);
		findViewById(R.id.message_center_transfer_ll).setOnClickListener(this);
		findViewById(R.id.message_center_system_ll).setOnClickListener(this);
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (MessageViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
	}

	@Override
	public void onClick(View v) {
		// The rows differ only in the number they pass, so adding a kind means one more case and
		// one more number.
		switch (v.getId()) {
			case R.id.message_center_praise_ll:
				openCommunityMessages(2);
				break;
			case R.id.message_center_comment_ll:
				openCommunityMessages(3);
				break;
			case R.id.message_center_transfer_ll:
				openCommunityMessages(4);
				break;
			case R.id.message_center_system_ll:
				// No extras are needed, so Route starts the screen by class name alone.
				Route.route().nextController(this, SysMessageActivity.class.getName(), Route.WITHOUT_RESULTCODE);
				break;
			default:
				break;
		}
	}

	/**
	 * Builds an explicit Intent so that the ITEM extra travels with it. Route then starts
	 * CommunityMessageActivity by class name without expecting a result.
	 */
	private void openCommunityMessages(int item) {
		Intent intent = new Intent(this, CommunityMessageActivity.class);
		intent.putExtra(CommunityMessageActivity.ITEM, item);
		Route.route().nextControllerWithIntent(this, CommunityMessageActivity.class.getName(),
				Route.WITHOUT_RESULTCODE, intent);
	}
}
