/*
 * Gives RedTabListFragment the product tab's task name and adapter. It adds no parameters, so only
 * page, page size and city are sent.
 */
package com.norretro.red;

import android.widget.ListAdapter;

import com.belrevio.jindouyun.adapter.ResourceProductListAdapter;
import com.belrevio.jindouyun.networkservice.model.RsProduct;

import java.util.List;

/**
 * 产品列表
 * RedFragment's product tab: the products of the current city from getResourceProduct.
 */
public class ProductListFragment extends RedTabListFragment<RsProduct> {

    private ResourceProductListAdapter adapter;

    @Override
    protected String method() {
        return "getResourceProduct";
    }

    @Override
    protected ListAdapter adapter(List<RsProduct> datas) {
        // Kept so setData can hand each new list to this adapter.
        adapter = new ResourceProductListAdapter(getActivity(), datas, false);
        return adapter;
    }

    @Override
    protected void setData(List<RsProduct> datas) {
        adapter.setData(datas);
    }
}
