/*
 * Binds RsElite records to rows inflated from item_celebrity_list, with child views cached in a
 * ViewHolder on the row tag. Each bind writes a rank label equal to the position plus four and
 * loads the user icon with Glide. setData replaces the list and triggers a redraw.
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
import com.belrevio.jindouyun.networkservice.model.RsElite;

import java.util.List;

public class CelebrityListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list read on every adapter call; it must not be null.
     */
    private List<RsElite> mList;

    public CelebrityListAdapter(Context context, List<RsElite> list) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
    }


    /**
     * Swaps the list reference and notifies the ListView so its visible rows rebind.
     */
    public void setData(List<RsElite> list) {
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
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_celebrity_list, parent, false);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_celebrity_img);
            holder.tvOrder = (TextView) convertView.findViewById(R.id.tv_celebrity_order);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_celebrity_elite_name);
            holder.tvFollows = (TextView) convertView.findViewById(R.id.tv_celebrity_elite_follows);
            holder.tvCompany = (TextView) convertView.findViewById(R.id.tv_celebrity_elite_company);
            holder.tvFollow = (TextView) convertView.findViewById(R.id.tv_celebrity_elite_follow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RsElite elite = mList.get(position);
        // The rank starts at 4: position 0 shows 4, and position 5 shows 9.
        holder.tvOrder.setText((position + 4) + "");
        String url = elite.getUserIcon();
        // With no icon URL a null load replaces any earlier request, so a recycled row is cleared.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).into(holder.ivImage);
        } else {
            Glide.with(mContext).load((String) null).into(holder.ivImage);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views after the first lookup so a recycled row skips findViewById.
     */
    private static class ViewHolder {
        ImageView ivImage;
        TextView tvFollows;
        TextView tvCompany;
        TextView tvFollow;
        TextView tvOrder;
        TextView tvName;
    }
}
