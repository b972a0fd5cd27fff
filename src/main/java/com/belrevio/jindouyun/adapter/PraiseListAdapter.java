/*
 * Shows who liked something, one row per entry, with the user's avatar, nickname and the time of
 * the like. Rows are recycled through a ViewHolder kept in the view's tag. There is no click
 * handling and no setData, so the list given to the constructor is the one shown.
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
import com.belrevio.jindouyun.networkservice.model.RsPraise;
import com.soldano.taco.utils.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 点赞列表适配器
 */
public class PraiseListAdapter extends BaseAdapter {

    private Context mContext;

    private List<RsPraise> mList;

    private LayoutInflater mInflater;

    private static class ViewHolder {

        private ImageView ivImg;

        private TextView tvName;

        private TextView tvTime;

    }

    /**
     * The inflater is fetched once from the context and reused for each row.
     */
    public PraiseListAdapter(Context mContext, List<RsPraise> mList) {
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = mList;
    }

    /**
     * The list must not be null, since its size is read directly.
     */
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * The id is the position, so it is not tied to a particular entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a new row is inflated. Reused rows read them back from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_praise, parent, false);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_community_head_img);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_community_time);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_community_user_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        RsPraise praise = mList.get(position);

        String img = praise.getUserIcon();
        String name = praise.getNickName();

        if (!TextUtils.isEmpty(img)) {
            // The avatar is loaded only when the URL is non-empty. If the load fails, the gray_3
            // color resource is shown in its place.
            Glide.with(mContext).load(img).error(R.color.gray_3).into(holder.ivImg);
        }

        if (!TextUtils.isEmpty(name)) {
            holder.tvName.setText(name);
        }

        if (!TextUtils.isEmpty(name)) {
            holder.tvName.setText(name);
        }

        // createdDate is taken as milliseconds since the epoch. The "" + turns the formatter's
        // result into a String.
        Date date = new Date(praise.getCreatedDate());
        holder.tvTime.setText("" + DateUtil.stringFromDate24_2(date));

        return convertView;
    }

}
