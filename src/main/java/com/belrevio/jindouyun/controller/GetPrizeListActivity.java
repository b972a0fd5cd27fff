/*
 * Shows the signed-in user's prize list one page at a time, ten rows per page, with pull-down to
 * reload and pull-up to load the next page. getUserInfo sends a GET with the current page number
 * in numb, and mHandler parses the JSON reply with Gson into PrizeList and fills the shared list
 * that the adapter displays. numb is the state the refresh listeners and the handler share: it
 * decides both which page is requested and whether the list is cleared before rows are added.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.PrizeListAdapter;
import com.belrevio.jindouyun.base.BaseActivity;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.networkservice.model.PrizeList;
import com.belrevio.jindouyun.networkservice.model.PrizeListInfo;
import com.belrevio.jindouyun.utils.HttpRequestAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的中奖列表
 */
public class GetPrizeListActivity extends BaseActivity {

    private ImageView imgLeft;
    private PullToRefreshListView listView;
    private List<PrizeListInfo> list;
    private PrizeListAdapter adapter;
    /**
     * Page requested next, starting at 1; pull-up increments it, so two pull-ups from the start
     * request page 3.
     */
    private int numb = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_list);

        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        list = new ArrayList<>();
        adapter = new PrizeListAdapter(this, list);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化view
     */
    private void initView() {
        imgLeft = (ImageView) findViewById(R.id.img_lfet);
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        //设置可上下拉刷新
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        //获取数据
        getUserInfo();
        //上下拉刷新事件
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, and the list is emptied when that page arrives.
                // Otherwise the reloaded rows would be appended after the old ones.
                numb = 1;
                getUserInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                numb++;
                getUserInfo();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getUserInfo() {
        int userId = UserCenter.getInstance().getUser().getUserId();
        Map key = new HashMap();
        key.put("userId", userId);
        // The user id and page are passed only in the query string; pageSize is fixed at 10.
        HttpRequestAPI.requestApiGet("userLottery/myPrizeList.do?userid=" + userId + "&pageNum=" + numb + "&pageSize=10", mHandler);

    }

    /**
     * Receives the raw reply text in msg.obj and merges it into the list on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String str = (String) msg.obj;
            Gson gs = new Gson();
            PrizeList prizeList = gs.fromJson(str, PrizeList.class);
            // Page 1 replaces the list; any later page is appended, e.g. page 2 adds its rows
            // after the first ten.
            if (numb == 1) {
                list.clear();
            }
            for (PrizeListInfo prize : prizeList.getResult()) {
                list.add(prize);
            }
            adapter.notifyDataSetChanged();
            // The initial load in onCreate is not a pull gesture, so the refresh indicator is only
            // closed when one is active.
            if (listView.isRefreshing()) {
                //完成请求
                listView.onRefreshComplete();
            }
        }
    };

}
