/*
 * Shows RsElite records as staff rows with a name, an icon and a connect button, using a tagged
 * ViewHolder for recycled rows. Tapping connect compares the record's HW user name with the
 * logged-in user from UserCenter. If the chat is allowed, it starts ChatActivity with that name.
 * Otherwise it shows a toast. The context passed in must be an Activity, because the toast calls
 * cast it.
 */
package com.belrevio.jindouyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.ChatActivity;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.UIUtils;

import java.util.List;

public class CompanyStaffListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<RsElite> mList;

    public CompanyStaffListAdapter(Context context, List<RsElite> list) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = list;
    }

    /**
     * Replaces the list reference and redraws; the list must be non-null for getCount.
     */
    public void setData(List<RsElite> list) {
        this.mList = list;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_resource_company_staff,
                    parent, false);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_resource_elite_img);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_rs_elite_name);
            holder.tvConnect = (TextView) convertView.findViewById(R.id.tv_to_connect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture the record bound to this row.
        final RsElite elite = mList.get(position);
        String name = elite.getEliteName();
        String url = elite.getUserIcon();
        if (!TextUtils.isEmpty(name)) {
            holder.tvName.setText(name);
        } else {
            holder.tvName.setText("");
        }
        // Without an icon URL, Glide is given a null model so the view is cleared.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext)
                    .load(url)
                    .into(holder.ivImage);
        } else {
            Glide.with(mContext)
                    .load((String) null)
                    .into(holder.ivImage);
        }
        // The listener is recreated on each bind, so a recycled row always acts on the record it
        // currently shows.
        holder.tvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chat opens only when the record has an HW user name and a user is logged in
                // whose HW user name is non-empty and different.
                if (!TextUtils.isEmpty(elite.getHwUserName())) {
                    RsUser currUser = UserCenter.getInstance().getUser();
                    if (currUser != null && !TextUtils.isEmpty(currUser.getHwUsername())
                            && !currUser.getHwUsername().equals(elite.getHwUserName())) {

                        // ChatActivity gets the other user's HW name as userId and chatType 1.
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("userId", elite.getHwUserName());
                        intent.putExtra("chatType", 1);
                        mContext.startActivity(intent);
                    } else {
                        // Reached when no user is logged in, when the current user has no HW user
                        // name, or when both names match.
                        UIUtils.toast((Activity) mContext, "用户不可以和自己聊天!");
                    }
                } else {
                    // Reached when the record itself has no HW user name.
                    UIUtils.toast((Activity) mContext, "对方没有未开通访问权限!");

                }
            }
        });


        return convertView;
    }

    private static class ViewHolder {
        public TextView tvConnect;
        public ImageView ivImage;
        public TextView tvName;
    }
}
