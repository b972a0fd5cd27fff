package com.norretro.red;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.ResourceProductListAdapter;
import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品列表
 * RedFragment's product tab: the products of the current city from getResourceProduct, ten a page, pulled
 * down to reload and up for the next page. The task runs here on a worker thread, since the
 * hosting activity passes task results only to the fragments it knows.
 */
public class ProductListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView listView;
    private ResourceProductListAdapter adapter = null;
    private List<RsProduct> datas = new ArrayList<RsProduct>();
    private CreditViewModel viewModel = new CreditViewModel();
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * page is 1-based; a page shorter than ten means there is no next one.
     */
    private int page = 1;
    private boolean hasMore;
    /**
     * Whether the next page replaces the list (true) or is appended to it (false).
     */
    private boolean isRefresh = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.red_tab_list_fragment, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.red_tab_list_lv);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        adapter = new ResourceProductListAdapter(getActivity(), datas, false);
        listView.setAdapter(adapter);
        getProductList();
        return view;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        page = 1;
        getProductList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!hasMore) {
            ToastUtils.show(getActivity(), "没有更多了！");
            // Ends the spinner after this callback has returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            });
            return;
        }
        isRefresh = false;
        page = page + 1;
        getProductList();
    }

    private void getProductList() {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageNum", "" + page);
        params.put("pageSize", "10");
        String city = UserCenter.getInstance().getCity();
        params.put("city", TextUtils.isEmpty(city) ? "" : city);
        final TaskToken token = new TaskToken();
        token.method = "getResourceProduct";
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ServiceResponse response = viewModel.execute(token, params);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPage(response);
                    }
                });
            }
        }).start();
    }

    private void showPage(ServiceResponse response) {
        if (!isAdded()) {
            return;
        }
        listView.onRefreshComplete();
        if (response.getReturnCode() != 200) {
            if (!isRefresh) {
                page = page - 1;
            }
            ToastUtils.show(getActivity(), TextUtils.isEmpty(response.getReturnDesc()) ? "加载失败" : response.getReturnDesc());
            return;
        }
        List<RsProduct> data = (List<RsProduct>) response.getResponse();
        if (data == null) {
            data = new ArrayList<RsProduct>();
        }
        hasMore = data.size() >= 10;
        if (isRefresh) {
            datas = new ArrayList<RsProduct>(data);
        } else {
            datas.addAll(data);
        }
        adapter.setData(datas);
    }
}
