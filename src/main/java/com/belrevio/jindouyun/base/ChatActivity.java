/*
 * Runs a one-to-one chat screen. onCreate reads the peer's chat user name from the "userId" extra
 * and closes at once if it is missing; otherwise it gets or creates that conversation with the
 * chat service. Messages are reloaded from the conversation in onResume and after each successful
 * send. The inner adapter reads the shared messages field, so refreshMessages replaces that field
 * before notifying. Send callbacks use runOnUiThread before they touch any view.
 */
package com.belrevio.jindouyun.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrevio.jindouyun.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-to-one chat with the user whose chat user name comes in the "userId" extra: the
 * conversation so far, and text messages sent through the chat service.
 */
public class ChatActivity extends Activity {

	private static final String EXTRA_USER_ID = "userId";

	private String toChatUsername;
	private EMConversation conversation;
	private List<EMMessage> messages = new ArrayList<EMMessage>();
	private MessageAdapter adapter;
	private EditText inputEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_chat_activity);
		toChatUsername = getIntent().getStringExtra(EXTRA_USER_ID);
		// Without a peer there is no conversation to open, so the screen closes before any other
		// view or chat setup.
		if (TextUtils.isEmpty(toChatUsername)) {
			finish();
			return;
		}
		((TextView) findViewById(R.id.base_chat_title)).setText(toChatUsername);
		findViewById(R.id.base_chat_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		inputEt = (EditText) findViewById(R.id.base_chat_input);
		findViewById(R.id.base_chat_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendTextMessage(inputEt.getText().toString());
			}
		});
		// The true argument asks the chat manager to create the conversation if none exists, so
		// refreshMessages can use it directly.
		conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
				EMConversation.EMConversationType.Chat, true);
		adapter = new MessageAdapter();
		((ListView) findViewById(R.id.base_chat_list)).setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshMessages();
	}

	private void sendTextMessage(String content) {
		// Blank or whitespace-only input is ignored and left in the field.
		if (content.trim().length() == 0) {
			return;
		}
		EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
		// The callback is attached before sendMessage so that the outcome is reported.
		message.setMessageStatusCallback(new EMCallBack() {
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Reloading after success shows the sent message with its current state.
						refreshMessages();
					}
				});
			}

			@Override
			public void onError(int code, String error) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// On failure only a toast "发送失败" (send failed) appears; the text was
						// already cleared.
						Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		EMClient.getInstance().chatManager().sendMessage(message);
		// Cleared as soon as the send is handed to the chat manager, before success or failure is
		// known.
		inputEt.setText("");
	}

	private void refreshMessages() {
		// Swaps in the conversation's current list rather than appending, then redraws.
		messages = conversation.getAllMessages();
		adapter.notifyDataSetChanged();
	}

	private class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public EMMessage getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.base_chat_item, parent, false);
			}
			EMMessage message = getItem(position);
			// Messages sent from this device are right-aligned and named with the stored chat nick
			// name, or "我" (me) if none is stored. Received ones are left-aligned under the
			// sender's chat user name.
			boolean mine = message.direct() == EMMessage.Direct.SEND;
			String name = message.getFrom();
			if (mine) {
				String nick = DemoHelper.getInstance().getUserProfileManager().getCurrentUserNick();
				name = TextUtils.isEmpty(nick) ? "我" : nick;
			}
			((LinearLayout) convertView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
			((TextView) convertView.findViewById(R.id.base_chat_item_name)).setText(name);
			((TextView) convertView.findViewById(R.id.base_chat_item_text))
					.setText(((EMTextMessageBody) message.getBody()).getMessage());
			return convertView;
		}
	}
}
