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
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.base.UserCenter;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A tab of RedFragment: a list of the current city from one task, ten a page, pulled down to
 * reload and up for the next page. The task runs here on a worker thread, since the hosting
 * activity passes task results only to the fragments it knows.
 */
abstract class RedTabListFragment<T> extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView listView;
    private List<T> datas = new ArrayList<T>();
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
        listView.setAdapter(adapter(datas));
        getList();
        return view;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        page = 1;
        getList();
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
        getList();
    }

    private void getList() {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageNum", "" + page);
        params.put("pageSize", "10");
        putParams(params);
        String city = UserCenter.getInstance().getCity();
        params.put("city", TextUtils.isEmpty(city) ? "" : city);
        final TaskToken token = new TaskToken();
        token.method = method();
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
        List<T> data = (List<T>) response.getResponse();
        if (data == null) {
            data = new ArrayList<T>();
        }
        hasMore = data.size() >= 10;
        if (isRefresh) {
            datas = new ArrayList<T>(data);
        } else {
            datas.addAll(data);
        }
        setData(datas);
    }

    /** The task that gives a page of this tab's list. */
    protected abstract String method();

    protected abstract ListAdapter adapter(List<T> datas);

    protected abstract void setData(List<T> datas);

    /** Params the task takes beside the page and the city. */
    protected void putParams(HashMap<String, Object> params) {
    }
}
