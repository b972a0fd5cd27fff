/*
 * Shows a list of RsEvaluate entries as rows, each with the reviewer's avatar loaded by Glide, a
 * nickname and the review text. getView inflates item_resource_elite_detail_evaluation only when
 * no view is recycled and caches its three views in a ViewHolder tag. It then rebinds them from
 * mList at the given position. setData swaps the list and calls notifyDataSetChanged.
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

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.RsEvaluate;

import java.util.List;

/**
 * 评价
 */
public class EvaluateListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<RsEvaluate> mList;

    public EvaluateListAdapter(Context context, List<RsEvaluate> list) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
    }

    /**
     * mList must not be null: getCount calls size() on it directly, so both the constructor and
     * setData need a list, empty for no rows.
     */
    public void setData(List<RsEvaluate> list){
        mList = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against parent without attaching, so the row takes its layout params from
            // the list while the ListView adds the view itself.
            convertView = mInflater.inflate(R.layout.item_resource_elite_detail_evaluation,
                parent, false);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_resource_elite_evaluation);
            holder.tvTxt = (TextView) convertView.findViewById(R.id.tv_resource_elite_evaluation_content);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_resource_elite_evaluation_nick);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is read by position straight from mList, so the list must not change size
        // between notifyDataSetChanged and the rows being drawn.
        RsEvaluate evaluate = mList.get(position);
        String img = evaluate.getUserIcon();
        String name = evaluate.getNickName();
        String content = evaluate.getContent();
        // Each field is cleared when its value is empty so recycled rows show nothing stale; the
        // image request is tied to mContext's lifecycle.
        if( !TextUtils.isEmpty(img) ){
            Glide.with(mContext).load(img).into(holder.ivImg);
        } else {
            Glide.with(mContext).load((String) null).into(holder.ivImg);
        }
        if( !TextUtils.isEmpty(content) ){
            holder.tvTxt.setText(content);
        } else {
            holder.tvTxt.setText("");
        }
        if( !TextUtils.isEmpty(name) ){
            holder.tvName.setText(name);
        } else {
            holder.tvName.setText("");
        }
        if( !TextUtils.isEmpty(name) ){
            holder.tvName.setText(name);
        }
        return convertView;
    }
    private static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvTxt;
    }
}
