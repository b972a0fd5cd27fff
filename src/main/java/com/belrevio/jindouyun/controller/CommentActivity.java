/*
 * Comment list screen: it takes an ma_id from the launching intent and, depending on which id is
 * non-zero, builds a paged request map of twenty entries per page. Pulling down resets to page 1,
 * and pulling up moves to the next page only when the last page was full; otherwise it shows a
 * no-more-content toast. Task results and failures go to the base class through refreshData and
 * requestFailedHandle.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.CommentListAdapter;
import com.belrevio.jindouyun.model.CommentViewModel;
import com.belrevio.jindouyun.networkservice.model.Comment;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.DateUtil;
import com.soldano.taco.utils.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 评论界面
 */
public class CommentActivity extends CommonBaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	private RadioGroup commentRg;
	private RadioButton allRb;
	private RadioButton goodRb;
	private RadioButton pictureRb;
	private RadioButton badRb;
	private PullToRefreshListView commentLv;
	private CommentListAdapter adapter;
	private List<Comment> commentList;
	private CommentViewModel presentModel;

	private List<Comment> commentTempList;
	/**
	 * Read from the intent extra ma_id; it is 0 when the extra is absent.
	 */
	private int maId;
	private int mpId;
	/**
	 * 1-based page number placed in each request map; pulling down resets it to 1.
	 */
	private int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		maId = getIntent().getIntExtra("ma_id", 0);
		initViews();
		// mpId takes precedence, and maId is used only when mpId is 0.
		if (mpId != 0) {
			doRequestgetEvaluateList();
		} else if (maId != 0) {
			doRequestGetEvaluateListByMaId();
		}
	}

	private void initViews() {
		initTitleBar("全部评价", defaultLeftClickListener);
		commentRg = (RadioGroup) findViewById(R.id.comment_rg);
		commentRg.setOnCheckedChangeListener(this);
		allRb = (RadioButton) findViewById(R.id.all_rb);
		goodRb = (RadioButton) findViewById(R.id.good_rb);
		pictureRb = (RadioButton) findViewById(R.id.picture_rb);
		badRb = (RadioButton) findViewById(R.id.bad_rb);
		commentLv = (PullToRefreshListView) findViewById(R.id.comment_lv);
		commentLv.setOnRefreshListener(this);
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (CommentViewModel) baseViewModel;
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
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The pull-down label shows the current time as the last refresh.
		refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(
				"上次刷新 " + DateUtil.stringFromDate24(new Date(System.currentTimeMillis())));
		pageNum = 1;
		if (mpId != 0) {
			doRequestgetEvaluateList();
		} else if (maId != 0) {
			doRequestGetEvaluateListByMaId();
		}

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A full page of 20 means more may follow; a last page of, say, 13 items ends paging, and
		// so does a null commentTempList.
		if (commentTempList != null && commentTempList.size() == 20) {
			pageNum++;
			if (mpId != 0) {
				doRequestgetEvaluateList();
			} else if (maId != 0) {
				doRequestGetEvaluateListByMaId();
			}
		} else {
			// The toast and onRefreshComplete run together 500 ms later, which closes the pull-up
			// indicator without requesting another page.
			commentLv.postDelayed(new Runnable() {

				@Override
				public void run() {
					ToastUtils.show(CommentActivity.this, "没有更多的内容了");
					commentLv.onRefreshComplete();
				}
			}, 500);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.all_rb:

			break;
		case R.id.good_rb:

			break;
		case R.id.picture_rb:

			break;
		case R.id.bad_rb:

			break;
		default:
			break;
		}

	}

	private void doRequestgetEvaluateList() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("mpId", "" + mpId);
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "20");
	}

	private void doRequestGetEvaluateListByMaId() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("maId", "" + maId);
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "20");
	}
}
