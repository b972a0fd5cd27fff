/*
 * Lists employee entries with pull-to-refresh paging, filtered by the company name and city passed
 * in the launching intent. Pages of ten come from YGListModel. Pulling down reloads page 1 and
 * replaces the list. Pulling up fetches the next page and appends it, up to the reported page
 * count. Each row can dial the person, if they allow it, or open a chat unless they are the
 * signed-in user.
 */
package com.norretro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.ChatActivity;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.utils.ToastUtils;
import com.norretro.adapter.YGAdapter;
import com.norretro.model.YGListModel;
import com.norretro.utils.DevLog;
import com.norretro.view.IYGListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工列表
 */
public class YGListActivity extends Activity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private YGAdapter adapter = null;
    private List<RsElite> datas = new ArrayList<RsElite>();
    /**
     * 1-based page of the latest request; a refused pull-up rolls it back.
     */
    private int page = 1;
    /**
     * Stays 0 until the first successful response, so a pull-up before then is refused: page 2 >
     * 0.
     */
    private int totalPages;
    private String companyName;
    private String city;
    private String department;
    /**
     * Set at pull time and read when the response arrives; it decides whether results replace or
     * extend datas.
     */
    private boolean isRefresh = true;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.sendred_iv_back)
    ImageView iv_back;
    /**
     * Any message ends the refresh animation; a refused pull-up posts one here so the spinner
     * stops on a later turn of the main loop rather than inside the pull callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stopRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yglist_layout);
        ButterKnife.bind(this);

        companyName = getIntent().getStringExtra("companyName");
        department = "";
        city = getIntent().getStringExtra("city");
        DevLog.e("company:" + companyName);
        DevLog.e("city:" + city);
        DevLog.e("dpt:" + department);

        initViews();
        getYGList();
    }

    private void initViews() {
        adapter = new YGAdapter(this);
        adapter.setYGCallback(new YGAdapter.YGCallback() {
            @Override
            public void callPhone(RsElite bean) {
                if (bean != null) {
                    if (bean.getIfShow() == 1) {
                        // Only an ifShow of 1 permits dialing; any other value shows a toast
                        // instead.
                        diallPhone(bean.getMobile());
                    } else {
                        ToastUtils.show(YGListActivity.this, "当前模式处于免打扰模式！");
                    }
                }
            }

            @Override
            public void toCart(RsElite bean) {
                if (bean != null) {
                    chart(bean);
                }
            }
        });
        // init registers the refresh listener and enables both pull directions before the adapter
        // is attached.
        init();
        adapter.setList(datas);
        listView.setAdapter(adapter);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initListView() {
        // BOTH enables pull-down at the top and pull-up at the bottom; the proxies below label the
        // footer (false, true) and the header (true, false).
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载更多...");
    }

    private void stopRefresh() {
        listView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        page = 1;
        getYGList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = false;
        page++;
        // Example: with totalPages 3 and page 3, page becomes 4, exceeds 3, is rolled back to 3,
        // and no request is sent.
        if (page > totalPages) {
            ToastUtils.show(this, "没有更多了！");
            page--;
            handler.sendEmptyMessage(0);
        } else {
            getYGList();
        }
    }

    private void init() {
        listView.setOnRefreshListener(this);
        initListView();
    }

    private void getYGList() {
        // Adds the 市 suffix once; because city is a field, later calls find it already present and
        // leave it alone, and a null city is passed through.
        if (city != null && !city.endsWith("市")) {
            city = city + "市";
        }
        // Requests ten entries for the current page; the callback's second argument is stored as
        // the total page count.
        new YGListModel().getYGList(this, "10", page + "", companyName, department, city, new IYGListView() {

            @Override
            public void success(List<RsElite> data, int page) {
                stopRefresh();
                // A null result leaves the list and totalPages unchanged.
                if (data == null) {
                    ToastUtils.show(YGListActivity.this, "未加载出数据");
                } else {
                    totalPages = page;
                    if (isRefresh) {
                        // A refresh swaps in the returned list and attaches the adapter again,
                        // while paging appends to that same list and only notifies the adapter.
                        datas = data;
                        adapter.setList(datas);
                        listView.setAdapter(adapter);
                    } else {
                        datas.addAll(data);
                        adapter.setList(datas);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public void diallPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    private void chart(RsElite bean) {
        RsUser currUser = UserCenter.getInstance().getUser();
        // The chat opens only for a signed-in user whose username is non-empty and differs from
        // the target's; a missing user or an empty name gets the same toast as chatting with
        // oneself.
        if (currUser != null && !TextUtils.isEmpty(currUser.getHwUsername()) && !(currUser.getHwUsername()).equals(bean.getHwUserName())) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("userId", bean.getHwUserName() + "");
            intent.putExtra("chatType", 1);
            startActivity(intent);
        } else {
            UIUtils.toast(this, "用户不可以和自己聊天!");
        }
    }
}
