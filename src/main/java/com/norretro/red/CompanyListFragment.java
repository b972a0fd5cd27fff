/*
 * Gives RedTabListFragment the company tab's task name, its adapter and a userId parameter. The
 * base class calls adapter once when its view is made, and setData after each page arrives.
 */
package com.norretro.red;

import android.widget.ListAdapter;

import com.belrevio.jindouyun.adapter.ResourceCompanyListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.networkservice.model.RsCompany;

import java.util.HashMap;
import java.util.List;

/**
 * 公司列表
 * RedFragment's company tab: the companies of the current city from getResCompanies.
 */
public class CompanyListFragment extends RedTabListFragment<RsCompany> {

    private ResourceCompanyListAdapter adapter;

    @Override
    protected String method() {
        return "getResCompanies";
    }

    @Override
    protected ListAdapter adapter(List<RsCompany> datas) {
        // Kept in a field so setData reaches this same adapter, because a refresh hands over a new
        // list rather than the one given here.
        adapter = new ResourceCompanyListAdapter(getActivity(), datas, false);
        return adapter;
    }

    @Override
    protected void setData(List<RsCompany> datas) {
        adapter.setData(datas);
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        // Sends 0 when no user is logged in, so the request still goes out; the id is sent as
        // text.
        int userId = UserCenter.getInstance().getUser() != null ? UserCenter.getInstance().getUser().getUserId() : 0;
        params.put("userId", "" + userId);
    }
}
