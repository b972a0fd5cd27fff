/*
 * Shows a list of report reasons, each row with its text and a mark that is visible only on chosen
 * items. Tapping a row passes its position to a listener set from outside. That listener decides
 * what choosing means, and the adapter only shows each item's chooseFlag. Rows are recycled
 * through a ViewHolder in the view's tag.
 */
package com.belrevio.jindouyun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.ReportItem;

import java.util.List;

/**
 * 举报列表适配器
 */
public class ReportListAdapter extends BaseAdapter {

    private Context mContext;

    private List<ReportItem> mList;

    private LayoutInflater mInflater;

    private static class ViewHolder {

        private ImageView ivImg;

        private TextView tvContent;

    }

    /**
     * The inflater is fetched once and reused for every row.
     */
    public ReportListAdapter(Context mContext, List<ReportItem> mList) {
        this.mContext = mContext;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = mList;
    }

    /**
     * After the caller changes chooseFlag values, passing the list here with notifyDataSetChanged
     * redraws every row's mark.
     */
    public void setData(List<ReportItem> mList) {
        this.mList = mList;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_report_list, parent, false);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_report_content);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_report_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReportItem reportItem = mList.get(position);

        // GONE hides the mark and frees its space. Every bind sets the visibility either way, so a
        // recycled row never shows a stale mark.
        boolean status = reportItem.isChooseFlag();
        if (status) {
            holder.ivImg.setVisibility(View.VISIBLE);
        } else {
            holder.ivImg.setVisibility(View.GONE);
        }
        String content = reportItem.getContent();
        if (!TextUtils.isEmpty(content)) {
            holder.tvContent.setText(content);
        }

        // The listener is replaced on each bind, so the position it reports is the row's current
        // index, even for a recycled view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps before setFreshClickListener is called are ignored.
                if (listener != null) {
                    listener.onFreshClick(position);
                }

            }
        });

        return convertView;
    }

    /**
     * Holds the callback for row taps. It is null until setFreshClickListener is called.
     */
    private FreshClickListener listener;

    /**
     * Implemented by the caller. It receives the tapped row's index into the current list.
     */
    public interface FreshClickListener {

        void onFreshClick(int position);
    }

    public void setFreshClickListener(FreshClickListener listener) {
        this.listener = listener;
    }

}
