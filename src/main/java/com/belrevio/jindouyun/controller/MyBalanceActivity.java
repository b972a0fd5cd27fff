/*
 * Shows the user's balance with paged deal records, and converts balance through a ConversionView
 * dialog. Records come through the framework task "getMyMoney": doRequestGetMyMoney sends pageNum,
 * and the reply lands in refreshData, which reads presentModel (set in alreadyBindBaseViewModel),
 * or in requestFailedHandle. The balance and the conversion go out as plain HTTP GETs, and their
 * JSON text comes back to mHandler and handler. pageNum is the shared state: pull-down, a
 * successful conversion and onResume set it to 1, pull-up raises it, and a failure or an empty
 * later page lowers it again.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.DealListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.MyBalanceModel;
import com.belrevio.jindouyun.networkservice.model.NewUserInfo;
import com.belrevio.jindouyun.networkservice.model.RsDeal;
import com.belrevio.jindouyun.utils.HttpRequestAPI;
import com.belrevio.jindouyun.view.ConversionView;
import com.belrevio.jindouyun.view.ToastView;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的余额
 *
 */
public class MyBalanceActivity extends CommonBaseActivity
        implements View.OnClickListener {

    /**
     * 充值
     */
    private TextView tvRecharge;
    /**
     * 提现
     */
    private TextView tvCash;
    /**
     * 标题左侧图标
     */
    private ImageView leftTitleImgIv;
    /**
     * 金豆总数量
     */
    private TextView tvMyMoney;
    /**
     * 金豆交易记录
     */
    private PullToRefreshListView lvMoney;
    /**
     * 金豆兑换
     */
    private ConversionView mConversionView;
    private TextView tvMoney;
    private MyBalanceActivity activity;
    private MyBalanceModel presentModel;
    private DealListAdapter adapter;
    private List<RsDeal> dealList;
    /**
     * 钻石数量
     */
    int coins = 0;
    /**
     * One-based page sent with each getMyMoney request, 10 records per page.
     */
    private int pageNum = 1;
    /**
     * 当前用户id
     */
    int userId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_balance);
        // Must be set before initViews, since initTitle passes activity to ContextCompat.getColor.
        activity=this;
        if (UserCenter.getInstance().getUser() != null) {
            // With no logged-in user both stay 0 and every request is sent with userId 0; coins is
            // read only here and handed to RechargeActivity.
            coins = UserCenter.getInstance().getUser().getCoins();
            userId = UserCenter.getInstance().getUser().getUserId();
        }
        initViews();
        doRequestGetMyMoney();
        getUserInfo();
        // BOTH lets the list take a pull-down, which reloads page 1, and a pull-up, which asks for
        // the next page.
        lvMoney.setMode(PullToRefreshBase.Mode.BOTH);
        lvMoney.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                doRequestGetMyMoney();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request; requestFailedHandle or an empty reply lowers it
                // again, so the next pull-up asks for the same page.
                pageNum++;
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                doRequestGetMyMoney();
            }
        });
    }

    private void initViews() {
        mConversionView = new ConversionView(this, true);
        initTitle();
        lvMoney = (PullToRefreshListView) findViewById(R.id.lv_moneys);
        tvMoney = (TextView) findViewById(R.id.tv_my_money);
        tvRecharge = (TextView) findViewById(R.id.tv_recharge);
        tvCash = (TextView) findViewById(R.id.tv_cash);
        tvRecharge.setOnClickListener(this);
        tvCash.setOnClickListener(this);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        leftTitleImgIv = (ImageView) findViewById(R.id.common_activity_title_left_iv);
        leftTitleImgIv.setVisibility(View.VISIBLE);
        leftTitleImgIv.setOnClickListener(this);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.relative_bg);
        rl.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_fd8e19));

        TextView titleleftTv = (TextView) findViewById(R.id.common_activity_title_left_tv);
        titleleftTv.setText("我的");
        titleleftTv.setVisibility(View.GONE);
        TextView titleCenterTv = (TextView) findViewById(R.id.common_activity_title_center_tv);
        titleCenterTv.setText("余额");
        TextView titlerightTv = (TextView) findViewById(R.id.common_activity_title_right_tv);
        titlerightTv.setOnClickListener(this);
        titlerightTv.setText("兑换");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                this.finish();
                break;
            case R.id.common_activity_title_right_tv:
                // A new listener replaces the old one on every tap, before the dialog is shown.
                mConversionView.setClicklistener(new ConversionView.ClickListenerInterface() {
                    @Override
                    public void seeRecord(String money) {
                        // Only amounts above zero go on to sendChange. Zero, a negative amount or
                        // text that is not an integer shows the toast instead.
                        int amount;
                        try {
                            amount = Integer.parseInt(money);
                        } catch (NumberFormatException e) {
                            amount = 0;
                        }
                        if (amount > 0) {
                            sendChange(money);
                        } else {
                            ToastUtils.show(MyBalanceActivity.this, "兑换数量不能小于0");
                        }
                    }

                    @Override
                    public void cancel() {
                        mConversionView.reset();
                    }
                });
                mConversionView.show(v);
                break;
            case R.id.tv_recharge:
                Intent it = new Intent(this,RechargeActivity.class);
                it.putExtra("COINS",coins);
                // The intent carries coins under "COINS" for RechargeActivity.
                com.soldano.taco.mvvm.Route.route().nextControllerWithIntent(this,RechargeActivity.class.getName(),Route.WITHOUT_RESULTCODE,it);
                break;
            case R.id.tv_cash:
                Route.route().nextController(this, CashActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;

            default:
                break;
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (MyBalanceModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // Only getMyMoney failures are handled here, and page 1 is never lowered: pageNum 3
        // failing becomes 2, page 1 failing stays 1.
        if (token.method.equals("getMyMoney")) {
            lvMoney.onRefreshComplete();
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if (token.method.equals("getMyMoney")) {
            lvMoney.onRefreshComplete();
            List<RsDeal> deals = presentModel.dealList;
            // Page 1, or the first reply, starts a new list; later pages append, so the list holds
            // every kept record loaded so far.
            if (pageNum == 1 || dealList == null) {
                dealList = new ArrayList<>();
            }
            if (deals != null) {
                boolean anyKept=false;
                for (RsDeal rd:deals){
                    // Only deal types 1, 2, 9 and 10 are kept, after the pages before. If no
                    // record of a non-empty later page matches, the adapter and list are left as they were.
                    if (rd.getDealType()==1||rd.getDealType()==2||rd.getDealType()==9||rd.getDealType()==10){
                        dealList.add(rd);
                        anyKept=true;
                    }
                }
                // The adapter is touched when something was kept, the reply was empty, or this is
                // page 1; an empty page 1 then clears the list, and an empty later page lowers
                // pageNum so the next pull-up retries that page number.
                if (anyKept || deals.size() == 0 || pageNum == 1){
                    if (adapter == null) {
                        // Created on the first shown reply, with the list it keeps showing.
                        adapter = new DealListAdapter(this, dealList, 1);
                        lvMoney.setAdapter(adapter);
                    }
                    if (deals == null || deals.size() == 0) {
                        if (pageNum == 1) {
                            adapter.setData(new ArrayList<RsDeal>());
                        } else {
                            pageNum--;
                        }
                    } else {
                        // setData gets the whole accumulated list, not just this page.
                        adapter.setData(dealList);
                        if (pageNum == 1) {
                            lvMoney.setAdapter(adapter);
                        }
                    }
                }

            }
        }
    }

    /**
     * 查询用户金豆总数量和交易记录
     */
    public void doRequestGetMyMoney() {
        HashMap<String, Object> params = new HashMap<>();
        // Values go as strings; pageSize is fixed at 10.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("userId", userId + "");
        doTask("getMyMoney", params);
    }

    private void getUserInfo() {
        Map key = new HashMap();
        key.put("userId", userId);
        // The reply skips refreshData and reaches mHandler as a string in msg.obj.
        HttpRequestAPI.requestApiGet(
                "user/getUserInfo.do?userId=" + userId,
                mHandler);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String str = (String) msg.obj;
            Gson gs = new Gson();
            NewUserInfo userInfo = gs.fromJson(str, NewUserInfo.class);
            // The server amount is divided by 100 with integer division, so "12345" shows as 123
            // in both the dialog and the balance text; sendChange multiplies by 100 the other way.
            mConversionView.setMoney(String.valueOf(Integer.parseInt(userInfo.getResult().getMoney()) / 100));
            tvMoney.setText(String.valueOf(Integer.parseInt(userInfo.getResult().getMoney()) / 100));
        }
    };

    private void sendChange(String money) {
        // The entered whole amount is sent times 100, so "5" goes out as money=500; seeRecord lets
        // only amounts above zero reach here.
        int qian = Integer.parseInt(money) * 100;
        Map key = new HashMap();
        key.put("userId", userId);
        HttpRequestAPI.requestApiGet(
                "deal/money2conis.do?userid=" + userId + "&money=" + qian,
                handler);
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // A refusal shows the server's message and keeps the dialog open. Otherwise the
            // success toast shows, the dialog is closed, and the list and balance are reloaded so
            // the new balance appears.
            JsonObject reply = new Gson().fromJson((String) msg.obj, JsonObject.class);
            // errorCode is compared as text, so only "0" counts as success.
            if (!"0".equals(reply.get("errorCode").getAsString())) {
                ToastUtils.show(MyBalanceActivity.this, reply.get("errorMsg").getAsString());
                return;
            }
            ToastView toastView = new ToastView(MyBalanceActivity.this, R.layout.toast_view, "恭喜你,兑换成功!");
            toastView.show();
            mConversionView.cancelSubmit();
            // Back to page 1, so the reloaded records replace the list instead of being appended.
            pageNum = 1;
            doRequestGetMyMoney();
            getUserInfo();
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, e.g. from RechargeActivity or CashActivity, so page 1
        // and the balance are fetched anew.
        pageNum = 1;
        doRequestGetMyMoney();
        getUserInfo();
    }
}
