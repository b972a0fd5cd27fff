/*
 * Shows users as cells with an avatar and a nick name, and reuses rows through a ViewHolder kept
 * in each row's tag. setData replaces the list and redraws, and a null list shows no cells. Glide
 * loads the avatars. A gray color stands in when the URL is missing and when the load fails.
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
import com.belrevio.jindouyun.networkservice.model.User;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 热门达人横向列表：头像和昵称
 */
public class UserAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<User> mList;

    public UserAdapter(Context context, List<User> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    /**
     * Keeps the given list reference rather than a copy. Passing null empties the view, since
     * getCount treats null as zero.
     */
    public void setData(List<User> list) {
        this.mList = list;
        notifyDataSetChanged();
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
            convertView = mInflater.inflate(R.layout.row_hot_user, parent, false);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_row_user_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_row_user_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        User user = mList.get(position);
        String icon = user.getUserIcon();
        // Both branches load into the ImageView, so a recycled row never keeps the previous user's
        // avatar.
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(mContext).load(icon).error(R.color.gray_3).into(holder.ivIcon);
        } else {
            Glide.with(mContext).load(R.color.gray_3).into(holder.ivIcon);
        }
        String name = user.getNickName();
        // A null or empty nick name shows "匿名用户" (anonymous user), so the name cell is never
        // blank.
        holder.tvName.setText(TextUtils.isEmpty(name) ? "匿名用户" : name);
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
    }
}
