/*
 * Lets the user write a reply to a topic and post it. The topic id comes from the launching intent
 * and the user id from UserCenter. The send button trims the text, rejects empty input and starts
 * a "submitComment" task. On success the screen sets HomeCommunityFragment1.refreshUI to 1,
 * returns RESULT_OK and closes. On any failure it shows an error toast and stays open.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.fragment.HomeCommunityFragment1;
import com.belrevio.jindouyun.model.SubmitCommentViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;

public class SubmitCommentActivity extends CommonBaseActivity implements
		View.OnClickListener {

	private SubmitCommentViewModel presentModel;
	private EditText contentEt;
	private String content;
	private int userId;
	private int topicId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_comment);
		// A missing extra yields 0, which is then sent as relationId "0".
		topicId = getIntent().getIntExtra("topicId", 0);
		RsUser user = UserCenter.getInstance().getUser();
		if (user != null) {
			// With no stored user, userId stays 0 and is still sent.
			userId = user.getUserId();
		}
		initViews();
	}

	private void initViews() {
		View titleLayout = findViewById(R.id.layout_comment_title);
		ImageView ivReturn = (ImageView) titleLayout
				.findViewById(R.id.common_activity_title_left_iv);
		TextView tvMiddle = (TextView) titleLayout
				.findViewById(R.id.common_activity_title_middle_tv);
		tvMiddle.setText("回复评论");
		tvMiddle.setTextColor(getResources().getColor(R.color.black_01));
		ivReturn.setOnClickListener(this);
		TextView tvRight = (TextView) titleLayout
				.findViewById(R.id.common_activity_title_right_tv);
		tvRight.setText("发送");
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setTextColor(getResources().getColor(R.color.blue_2));
		tvRight.setOnClickListener(this);

		contentEt = (EditText) findViewById(R.id.content_et);
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (SubmitCommentViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode,
			String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
		// The failure toast does not check the token, because this screen starts only the
		// "submitComment" task.
		ToastUtils.show(this, "评论发表失败，请重新发表");
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if (token.method.equals("submitComment")) {
			// The static flag is set before finish so that it is already 1 when the previous
			// screen resumes.
			HomeCommunityFragment1.refreshUI = 1;
			ToastUtils.show(this, "评论发表成功");
			Intent it = new Intent();
			// The result intent carries no data; the caller learns only that posting succeeded.
			setResult(RESULT_OK, it);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_activity_title_left_iv:
			finish();
			break;
		case R.id.common_activity_title_right_tv:
			// The trimmed text is kept in the content field because doRequestPublishComment reads
			// it from there. Whitespace-only input trims to empty and is rejected.
			content = contentEt.getText().toString().trim();
			if (content.isEmpty()) {
				UIUtils.toast(SubmitCommentActivity.this, "写点什么吧");
			} else {
				doRequestPublishComment();
			}
			break;
		default:
			break;
		}
	}

	private void doRequestPublishComment() {
		// Ids are converted to strings, so topic 42 is sent as relationId "42".
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId + "");
		params.put("relationId", topicId + "");
		params.put("content", content);
		doTask("submitComment", params);
	}
}
