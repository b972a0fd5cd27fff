/*
 * Shows the user's coin balance and a paged list of coin transactions, and opens recharge,
 * cash-out or a coin-exchange dialog. The list goes through doTask("getMyMoney") with the shared
 * pageNum counter, and the framework answers in refreshData or requestFailedHandle, which read the
 * bound MyMoneyModel and step pageNum back when a page fails or comes back empty. The balance and
 * the exchange go through HttpRequestAPI.requestApiGet instead, and their JSON replies arrive as
 * strings in the two Handler fields. onCreate and onResume both reload page one and the balance,
 * and a successful exchange reloads them again.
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
import com.belrevio.jindouyun.model.MyMoneyModel;
import com.belrevio.jindouyun.networkservice.model.NewUserInfo;
import com.belrevio.jindouyun.networkservice.model.RsDeal;
import com.belrevio.jindouyun.utils.HttpRequestAPI;
import com.belrevio.jindouyun.view.ConversionView;
import com.belrevio.jindouyun.view.ToastView;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;
import com.norretro.utils.DevLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的积分Acit
 *
 */
public class MyMoneyActivity extends CommonBaseActivity implements View.OnClickListener {
    private ImageView leftTitleImgIv;

    /**
     * Set in alreadyBindBaseViewModel; refreshData reads the fetched page from its dealList.
     */
    private MyMoneyModel presentModel;

    private TextView tvRecharge, tvMoney, tvMyMoney, tvCash;

    private MyMoneyActivity activity;

    private PullToRefreshListView lvMoney;

    /**
     * Created lazily by the first refreshData that reaches it, and bound to the same dealList
     * instance.
     */
    private DealListAdapter adapter;

    /**
     * Kept deals gathered across pages; replaced by a new list whenever page 1 is loaded.
     */
    private List<RsDeal> dealList;
    /**
     * The coin count, read once in onCreate from the cached user and passed to the recharge
     * screen. The coin label is filled later from the server reply, not from this value.
     */
    int coins = 0;

    /**
     * Exchange dialog; mHandler writes the fetched coin balance into it.
     */
    private ConversionView mConversionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_money);

        // Must be set before initViews, because initTitle passes activity to
        // ContextCompat.getColor.
        activity = this;
        // With no cached user, coins and userId stay 0 and every request is sent with userId "0".
        if (UserCenter.getInstance().getUser() != null) {
            coins = UserCenter.getInstance().getUser().getCoins();
            userId = UserCenter.getInstance().getUser().getUserId();
        }
        initViews();

        doRequestGetMyMoney();
        getUserInfo();
        // BOTH enables pull-down (reload page 1) and pull-up (next page).
        lvMoney.setMode(PullToRefreshBase.Mode.BOTH);
        lvMoney.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarting at page 1 makes refreshData replace the list instead of appending to
                // it.
                pageNum = 1;
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                doRequestGetMyMoney();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; a failed or empty reply steps it back,
                // so the next pull-up asks for the same page.
                pageNum++;
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                doRequestGetMyMoney();
            }
        });
    }

    private void initViews() {
        mConversionView = new ConversionView(this, false);
        initTitle();
        lvMoney = (PullToRefreshListView) findViewById(R.id.lv_moneys);
        tvMoney = (TextView) findViewById(R.id.tv_my_money);
        tvRecharge = (TextView) findViewById(R.id.tv_recharge);
        tvCash = (TextView) findViewById(R.id.tv_cash);
        tvRecharge.setOnClickListener(this);
        tvCash.setOnClickListener(this);
    }

    private void initTitle() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.relative_bg);
        rl.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_fd8e19));
        leftTitleImgIv = (ImageView) findViewById(R.id.common_activity_title_left_iv);
        leftTitleImgIv.setVisibility(View.VISIBLE);
        leftTitleImgIv.setOnClickListener(this);

        TextView titleleftTv = (TextView) findViewById(R.id.common_activity_title_left_tv);
        titleleftTv.setText("我的");
        titleleftTv.setVisibility(View.GONE);

        TextView titleMiddleTv = (TextView) findViewById(R.id.common_activity_title_center_tv);
        titleMiddleTv.setText("金币");

        TextView titlerightTv = (TextView) findViewById(R.id.common_activity_title_right_tv);
        titlerightTv.setText("兑换");
        titlerightTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.common_activity_title_right_tv:
                // The listener is set again on every click, then the dialog is shown anchored to
                // the tapped view.
                mConversionView.setClicklistener(new ConversionView.ClickListenerInterface() {
                    @Override
                    public void seeRecord(String money) {
                        // Accepts a positive multiple of 100: 300 passes, while 250 and 0 are
                        // rejected, and so is text that is not an integer.
                        int amount;
                        try {
                            amount = Integer.parseInt(money);
                        } catch (NumberFormatException e) {
                            amount = 0;
                        }
                        if (amount > 0 && amount % 100 == 0) {
                            sendChange(money);
                        } else {
                            ToastUtils.show(MyMoneyActivity.this, "兑换数量必须大于0,且必须是100的整数倍");
                        }
                    }

                    @Override
                    public void cancel() {
                        mConversionView.reset();
                    }
                });
                mConversionView.show(v);
                break;
            case R.id.tv_recharge://充值
                Intent it = new Intent(this, RechargeActivity.class);
                // Passes the coin count taken in onCreate, not the one fetched later.
                it.putExtra("COINS", coins);
                Route.route().nextControllerWithIntent(this, RechargeActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
                break;
            case R.id.tv_cash://提现
                Route.route().nextController(this, CashActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            default:
                break;
        }

    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData depends on this cast having run before any getMyMoney reply arrives.
        presentModel = (MyMoneyModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        if (token.method.equals("getMyMoney")) {
            lvMoney.onRefreshComplete();
            // Page 1 stays at 1; later pages step back so a retry requests the page that failed.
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
            // A null list from the model is handled as an empty reply.
            List<RsDeal> deals = presentModel.dealList != null ? presentModel.dealList : new ArrayList<RsDeal>();
            // Page 1, or a first load, starts a fresh list; later pages append to the existing
            // one.
            if (pageNum == 1 || dealList == null) {
                dealList = new ArrayList<>();
            }
            if (deals != null) {
                boolean anyKept = false;
                for (RsDeal rd : deals) {
                    // Only deal types 3 and 5 through 11 are kept; a page holding only types 1, 2
                    // or 4 adds nothing.
                    if (rd.getDealType() == 3 || rd.getDealType() == 5 || rd.getDealType() == 6 ||
                            rd.getDealType() == 7 || rd.getDealType() == 8 || rd.getDealType() == 9 ||
                            rd.getDealType() == 10 || rd.getDealType() == 11) {
                        anyKept = true;
                        DevLog.e("过滤数据：" + rd.getDealType());
                        dealList.add(rd);
                    }
                }
                // The adapter is created once a page holds at least one of the kept types, or the
                // reply is empty.
                if (anyKept || deals.size() == 0) {
                    // A nonempty page with none of the kept types skips this block, leaving both
                    // the list and pageNum unchanged.
                    if (adapter == null) {
                        adapter = new DealListAdapter(this, dealList, 2);
                        lvMoney.setAdapter(adapter);
                    }
                    if (deals == null || deals.size() == 0) {
                        // An empty first page clears the display; an empty later page steps
                        // pageNum back so the next pull-up repeats it.
                        if (pageNum == 1) {
                            adapter.setData(new ArrayList<RsDeal>());
                        } else {
                            pageNum--;
                        }
                    } else {
                        for (int j = 0; j < dealList.size(); j++) {
                            if (dealList.get(j).getDealType() == 1) {
                                dealList.remove(j);
                                // Stepping j back keeps the loop on the element that shifted into
                                // the removed slot.
                                j--;
                            }
                        }
                        adapter.setData(dealList);
                        if (pageNum == 1) {
                            // On page 1 the adapter is attached to the list view again after its
                            // data is replaced.
                            lvMoney.setAdapter(adapter);
                        }
                    }
                }
            }
        }
    }

    int userId = 0;
    private int pageNum = 1;

    /**
     * Values are sent as strings with a page size of 10; the reply comes back through refreshData
     * or requestFailedHandle under the method name "getMyMoney".
     */
    public void doRequestGetMyMoney() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10");
        params.put("userId", "" + userId);
        doTask("getMyMoney", params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen reloads from page 1, so the list is replaced rather than
        // appended.
        pageNum = 1;
        doRequestGetMyMoney();
        getUserInfo();
    }

    //    积分兑换
    private void sendChange(String money) {
        Map<String, Object> key = new HashMap<String, Object>();
        key.put("userId", userId);
        // The reply string is delivered to handler, which checks errorCode before reporting
        // success.
        HttpRequestAPI.requestApiGet("deal/coins2money.do?userid=" + userId + "&conis=" + money, handler);
    }

    private void getUserInfo() {
        Map<String, Object> key = new HashMap<String, Object>();
        key.put("userId", userId);
        // The reply goes to mHandler, which copies the coin count into both the balance label and
        // the exchange dialog.
        HttpRequestAPI.requestApiGet("user/getUserInfo.do?userId=" + userId, mHandler);
    }

    /**
     * Created during field setup on the main thread, so handleMessage runs on the UI thread. A
     * refusal shows the server's message and keeps the dialog open; otherwise the success toast
     * shows.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JsonObject reply = new Gson().fromJson((String) msg.obj, JsonObject.class);
            if (!"0".equals(reply.get("errorCode").getAsString())) {
                ToastUtils.show(MyMoneyActivity.this, reply.get("errorMsg").getAsString());
                return;
            }
            ToastView ft = new ToastView(MyMoneyActivity.this, R.layout.toast_view, "恭喜你,兑换成功!");
            ft.show();
            mConversionView.cancelSubmit();
            // After an exchange, both the deal list's first page and the balance are reloaded.
            pageNum = 1;
            doRequestGetMyMoney();
            getUserInfo();
        }
    };
    /**
     * Parses the reply as NewUserInfo and shows getResult().getCoins(), so the label always
     * follows the server rather than the cached user.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String str = (String) msg.obj;
            Gson gs = new Gson();
            NewUserInfo userInfo = gs.fromJson(str, NewUserInfo.class);
            mConversionView.setMoney(String.valueOf(userInfo.getResult().getCoins()));
            tvMoney.setText(userInfo.getResult().getCoins() + "");
        }
    };
}
