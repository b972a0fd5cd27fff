/*
 * Binds Deal records to rows inflated from item_balance_list, reusing each row's three text views
 * through a ViewHolder kept in the view tag. Each bind first sets the time text, then a switch on
 * the deal type sets the amount's sign, its colour and its label together.
 */
package com.belrevio.jindouyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.Deal;
import com.soldano.taco.utils.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * Lists Deal records with a creation time formatted by DateUtil.stringFromDate24, and an amount,
 * its colour and a detail chosen by deal type.
 */
public class BalanceListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Set only in the constructor; no method replaces it, so any update must go into this same
     * list and be followed by notifyDataSetChanged.
     */
    private List<Deal> mList;
    public BalanceListAdapter(Context context, List<Deal> list) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
    }
    @Override
    public int getCount() {
        return mList.size();
    }
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a new row is inflated; a recycled row reuses the
        // holder on its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_balance_list, parent, false);
            holder.balanceDetailTv = (TextView) convertView.findViewById(R.id.balance_detail_tv);
            holder.balanceTimeTv = (TextView) convertView.findViewById(R.id.balance_time_tv);
            holder.balanceNumTv = (TextView) convertView.findViewById(R.id.balance_num_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The creation date is read as epoch milliseconds.
        Date date = new Date(mList.get(position).getCreatedDate());
        holder.balanceTimeTv.setText(DateUtil.stringFromDate24(date));
        // Type 1 (recharge) is red and adds; types 2 to 4 (withdrawal, spending, exchange) are green
        // and take away. The amount is in fen and shows in yuan. Any other type shows no amount or
        // detail and keeps the colour the recycled row last had.
        int yuan = mList.get(position).getMoney() / 100;
        switch (mList.get(position).getDealType()) {
            case 1:
                holder.balanceNumTv.setTextColor(mContext.getResources().getColor(R.color.common_text_red));
                // The sign is written by hand in front of the amount; for example, a recharge of
                // 10000 fen reads +100.
                holder.balanceNumTv.setText("+" + yuan);
                holder.balanceDetailTv.setText("充值");
                break;
            case 2:
                holder.balanceNumTv.setTextColor(mContext.getResources().getColor(R.color.common_text_green));
                holder.balanceNumTv.setText("-" + yuan);
                holder.balanceDetailTv.setText("提现");
                break;
            case 3:
                holder.balanceNumTv.setTextColor(mContext.getResources().getColor(R.color.common_text_green));
                holder.balanceNumTv.setText("-" + yuan);
                holder.balanceDetailTv.setText("消费");
                break;
            case 4:
                holder.balanceNumTv.setTextColor(mContext.getResources().getColor(R.color.common_text_green));
                holder.balanceNumTv.setText("-" + yuan);
                holder.balanceDetailTv.setText("兑换积分");
                break;
            default:
                holder.balanceNumTv.setText("");
                holder.balanceDetailTv.setText("");
                break;
        }
        return convertView;
    }
    private static class ViewHolder {
        TextView balanceDetailTv;
        TextView balanceTimeTv;
        TextView balanceNumTv;
    }
}
