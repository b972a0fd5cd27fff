/*
 * Lists red packets in pages of 10 inside a pull-to-refresh list. A pull down reloads page 1 and
 * replaces the list. A pull up asks for the next page and appends it, or stops at totalPages.
 * page, isRefresh and totalPages are set by the pull handlers and read by the request callback,
 * which decides whether to replace or append. The adapter's item callback turns the chosen Red
 * into JSON and opens ReceiveRedActivity with it.
 */
package com.norretro.red;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.soldano.taco.utils.ToastUtils;
import com.norretro.adapter.RedListAdapter;
import com.norretro.bean.Red;
import com.norretro.model.RedListModel;
import com.norretro.utils.JSONUtil;
import com.norretro.view.IRedListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包领取列表
 */
public class RedListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>{

    @BindView(R.id.listView) PullToRefreshListView listView;
    private RedListAdapter adaper = null;
    private List<Red> datas = new ArrayList<>();
    private boolean isEdit = false;

    /**
     * Created in init; it only receives the message that ends the refresh indicator when there are
     * no more pages.
     */
    private Handler handler=null;
    /**
     * Page numbers start at 1; a pull-up moves forward one page only when that page does not pass
     * totalPages.
     */
    private int page = 1;
    /**
     * Stays 0 until the first response arrives, so a pull-up before then gives page 2 > 0 and
     * shows the no-more toast.
     */
    private int totalPages;
    /**
     * Tells the success callback to replace the list (true) or append to it (false).
     */
    private boolean isRefresh = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.redlist_fragment, container, false);
        ButterKnife.bind(this , view);
        // initViews must run before getRedList so the adapter and the refresh listener exist when
        // the response comes in.
        initViews();
        getRedList();
        return view;
    }

    private void initViews() {
        adaper = new RedListAdapter(getActivity());
        adaper.setDelCallback(new RedListAdapter.DelCallback() {
            @Override
            public void callback(Red red) {
                Intent intent=new Intent();
                // The Red travels to ReceiveRedActivity as a JSON string in the "red" extra.
                String gjString= JSONUtil.getInstance().getString(red);
                intent.putExtra("red", gjString);
                intent.setClass(getActivity(), ReceiveRedActivity.class);
                startActivity(intent);
            }
        });
        // init sets the handler and the refresh listener before the adapter goes on the list.
        init();
        adaper.setList(datas);
        listView.setAdapter(adaper);
    }

    private void initListView(){
        // BOTH lets the list be pulled from the top and from the bottom; the labels below set each
        // end's text.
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
        // A pull down always starts over from page 1.
        page = 1;
        getRedList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = false;
        // Example: page 3 with totalPages 3 becomes 4, which is > 3, so a toast is shown, page
        // drops back to 3 and a handler message ends the indicator.
        page = page + 1;
        if (page > totalPages) {
            ToastUtils.show(getActivity(), "没有更多了！");
            page = page -1;
            handler.sendEmptyMessage(0);
        } else {
            getRedList();
        }
    }

    private void init() {
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                stopRefresh();
            }
        };
        listView.setOnRefreshListener(this);
        initListView();
    }

    /**
     * 获取红包列表
     */
    private void getRedList(){
        // The page size is "10" and the page number is sent as a string.
        new RedListModel().getRedList(getActivity() , "10", "" + page, new IRedListView() {
            @Override
            public void success(List<Red> data, int totalpage) {
                // Every response ends the refresh indicator, whether it brings rows or not.
                stopRefresh();
                totalPages = totalpage;
                // An empty page comes as null; on refresh it empties the list, otherwise it leaves
                // the list as it is.
                if (data == null) {
                    if (isRefresh) {
                        datas = new ArrayList<>();
                        adaper.setList(datas);
                        adaper.notifyDataSetChanged();
                    }
                    return;
                }
                if (isRefresh) {
                    // On refresh the server's list object becomes datas, and later pages are
                    // appended to that same object.
                    datas = data;
                    adaper.setList(datas);
                    listView.setAdapter(adaper);
                } else {
                    // Appending keeps earlier pages in place; notifyDataSetChanged redraws without
                    // resetting the adapter.
                    datas.addAll(data);
                    adaper.setList(datas);
                    adaper.notifyDataSetChanged();
                }
            }
        });
    }
}
