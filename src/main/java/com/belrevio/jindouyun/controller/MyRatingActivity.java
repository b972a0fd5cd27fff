/*
 * Shows the signed-in user's ratings in a pull-to-refresh list that pages twenty items at a time.
 * onCreate sets the layout, makes this activity the list's refresh listener, and builds the query
 * parameters for the first page. Pulling down resets the page counter to 1 and builds them again.
 * Pulling up advances the counter only when the last page came back full, and otherwise shows a
 * "no more" toast and closes the loading footer. The view model is cast from the base class once
 * it is bound, and refreshData and requestFailedHandle only pass through to the base class.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.MyRatingListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.MyRatingViewModel;
import com.belrevio.jindouyun.networkservice.model.Comment;
import com.belrevio.jindouyun.networkservice.model.Evaluate;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.DateUtil;
import com.soldano.taco.utils.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Class Note：我的评价
 */
public class MyRatingActivity extends CommonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Page index sent as pageNum: reset to 1 on pull-down, and increased on pull-up only when the
     * previous page held a full 20 items.
     */
    private int pageNum = 1;// 显示页数从1开始

    private TextView ratingSumTv;
    private PullToRefreshListView myRatingLv;


    private MyRatingListAdapter adapter;
    private MyRatingViewModel presentModel;

    private List<Evaluate> evaluateList;    //所有数据的列表
    private List<Evaluate> evaluateTempList; //每次请求返回的数据列表

    private Comment comment;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rating);
        initViews();
        doRequestGetEvaluateListByUserId();
    }

    private void initViews() {
        initTitleBar("我的评价", defaultLeftClickListener);


        ratingSumTv = (TextView) findViewById(R.id.rating_sum_tv);
        myRatingLv = (PullToRefreshListView) findViewById(R.id.my_rating_lv);
        myRatingLv.setOnRefreshListener(this);
    }

    /**
     * Called by the base class once its view model is bound; the cast assumes this screen's model
     * is a MyRatingViewModel, and any other type throws ClassCastException.
     */
    @Override public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (MyRatingViewModel) baseViewModel;
    }

    @Override public void requestFailedHandle(TaskToken token, int code, String error) {
        super.requestFailedHandle(token, code, error);
    }

    @Override public void refreshData(TaskToken token) {
        super.refreshData(token);
    }


    @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Writes the current time into the pull-down header's last-updated label (start side only)
        // before reloading from page 1.
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("上次刷新 "
                + DateUtil.stringFromDate24(new Date(System.currentTimeMillis())));
        pageNum = 1;
        doRequestGetEvaluateListByUserId();
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A page of exactly 20 items, the same as pageSize, means more may follow. A null list or
        // a shorter page is treated as the end of the data.
        if (evaluateTempList != null && evaluateTempList.size() == 20) {
            pageNum++;
            doRequestGetEvaluateListByUserId();
        } else {
            // Posting with a 500 ms delay runs the toast and onRefreshComplete after this callback
            // returns, so the loading footer shows briefly and is then closed.
            myRatingLv.postDelayed(new Runnable() {
                @Override public void run() {
                    ToastUtils.show(MyRatingActivity.this, "没有更多的内容了");
                    myRatingLv.onRefreshComplete();
                }
            }, 500);
        }
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }


    /**
     * Builds the paging query: userId, the current pageNum and a fixed pageSize of 20, all as
     * strings. getUser() must return a user here. The 20 must stay in step with the size check in
     * onPullUpToRefresh.
     */
    private void doRequestGetEvaluateListByUserId() {

        HashMap<String, Object> parmaMap = new HashMap<String, Object>();
        parmaMap.put("userId", UserCenter.getInstance().getUser().getUserId() + "");
        parmaMap.put("pageNum", pageNum + "");
        parmaMap.put("pageSize", 20 + "");
    }

}
