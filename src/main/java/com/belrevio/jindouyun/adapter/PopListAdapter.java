/*
 * Shows a list of strings in a popup, one row per string, and a null list gives zero rows. getItem
 * returns the string itself, so a click handler can read the chosen text from the adapter.
 */
package com.belrevio.jindouyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrevio.jindouyun.R;

import java.util.List;

/**
 * 弹出窗口中的文字列表
 */
public class PopListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<String> mList;

    public PopListAdapter(Context context, List<String> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        // getItem and getView are only asked for positions below this count, so a null list is
        // never indexed.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one; the TextView is looked up again on each call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_pop_list, parent, false);
        }
        TextView tvText = (TextView) convertView.findViewById(R.id.tv_row_pop);
        tvText.setText(getItem(position));
        return convertView;
    }
}
