/*
 * Lists the user's prize records, each row showing the prize name and its creation time. Rows are
 * recycled with a ViewHolder kept in the view's tag. The two TextViews are therefore looked up
 * only when a row is first inflated.
 */
package com.belrevio.jindouyun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.PrizeListInfo;
import com.soldano.taco.utils.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 我的中奖记录列表
 */
public class PrizeListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<PrizeListInfo> mList;

    public PrizeListAdapter(Context context, List<PrizeListInfo> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_prize_list, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_row_prize_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_row_prize_time);
            // Stored in the tag so that the else branch can take it back for recycled rows.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PrizeListInfo info = mList.get(position);
        String name = info.getPrizeName();
        // Always set, even to "", so a recycled row never keeps the previous record's name.
        holder.tvName.setText(TextUtils.isEmpty(name) ? "" : name);
        long time = info.getCreatedDate();
        // The time is a long passed to new Date(long), which is milliseconds. 0 or below counts as
        // unknown and shows empty; a positive value is formatted as year-month-day hour:minute.
        holder.tvTime.setText(time > 0 ? DateUtil.stringFromTime(new Date(time), "yyyy-MM-dd HH:mm") : "");
        return convertView;
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvTime;
    }
}
