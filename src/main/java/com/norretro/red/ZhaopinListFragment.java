/*
 * Gives RedTabListFragment the recruit tab's task name and adapter, with no extra parameters
 * beside page and city.
 */
package com.norretro.red;

import android.widget.ListAdapter;

import com.belrevio.jindouyun.adapter.HomeEmployeeListAdapter;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;

import java.util.List;

/**
 * 招聘列表
 * RedFragment's recruit tab: the recruits of the current city from getHomeEmployee.
 */
public class ZhaopinListFragment extends RedTabListFragment<RsRecruit> {

    private HomeEmployeeListAdapter adapter;

    @Override
    protected String method() {
        return "getHomeEmployee";
    }

    @Override
    protected ListAdapter adapter(List<RsRecruit> datas) {
        // Kept so that setData updates this adapter with each new list.
        adapter = new HomeEmployeeListAdapter(getActivity(), datas, false);
        return adapter;
    }

    @Override
    protected void setData(List<RsRecruit> datas) {
        adapter.setData(datas);
    }
}
