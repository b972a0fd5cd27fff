/*
 * Backs a suggestion dropdown for an input field. getFilter keeps the entries of the full list
 * that contain the typed text, ignoring case. publishResults swaps the list that getCount, getItem
 * and getView read. Filtering only reads mAllList and builds a new list, so the full list is left
 * unchanged and every new constraint is matched against all entries.
 */
package com.belrevio.jindouyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.belrevio.jindouyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证页面输入框的联想列表（城市、公司、营业部），按输入内容过滤
 */
public class MineIndentifyAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater mInflater;
    /**
     * The full candidate list; a null constructor argument becomes an empty list so counting and
     * filtering work.
     */
    private List<String> mAllList;
    /**
     * What the dropdown shows now. It starts as the same list object as mAllList, which means
     * unfiltered.
     */
    private List<String> mShowList;
    private Filter mFilter;

    public MineIndentifyAdapter(Context context, List<String> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mAllList = list == null ? new ArrayList<String>() : list;
        this.mShowList = mAllList;
    }

    @Override
    public int getCount() {
        return mShowList.size();
    }

    @Override
    public String getItem(int position) {
        return mShowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_mine_identify_suggest, parent, false);
        }
        TextView tvText = (TextView) convertView.findViewById(R.id.tv_row_suggest);
        tvText.setText(getItem(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused on later getFilter calls.
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<String> matched = new ArrayList<String>();
                    // A null constraint becomes "", and every string contains "", so clearing the
                    // input lists all non-null entries. Because of trim and lower-casing, " Shang"
                    // matches "Shanghai".
                    String key = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                    for (String item : mAllList) {
                        // Null entries are skipped, so filtered results never contain them.
                        if (item != null && item.toLowerCase().contains(key)) {
                            matched.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matched;
                    results.count = matched.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mShowList = (List<String>) results.values;
                    // With zero matches the adapter reports its data as invalidated rather than
                    // changed.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
        return mFilter;
    }
}
