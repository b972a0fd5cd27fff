/*
 * Binds a list of RsMessage records to rows of the community message layout for a ListView-style
 * widget. The caller supplies the list through the constructor, or replaces it through setData,
 * which triggers a redraw. getView then reads one record per row and fills a cached ViewHolder, so
 * recycled rows skip the view lookups. Each row shows the poster's icon, name, formatted creation
 * time and text, plus an attached image and the related topic's nickname and content.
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
import com.belrevio.jindouyun.networkservice.model.RsMessage;
import com.soldano.taco.utils.DateUtil;

import java.util.Date;
import java.util.List;

public class CommunityMessageListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held by reference and must be non-null, because getCount calls size on it.
     */
    private List<RsMessage> mList;

    public CommunityMessageListAdapter(Context context, List<RsMessage> list) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = list;
    }

    /**
     * Replaces the whole list and notifies observers, so the widget asks for getCount and getView
     * again.
     */
    public void setData(List<RsMessage> list) {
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
        // The position doubles as the id, so an id does not follow its record across setData
        // calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final RsMessage msg = mList.get(position);
        // A null convertView means no recycled row is available; the layout is inflated once and
        // its child views are cached in the tag, so later rebinds only need getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_community_message_list, parent, false);

            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_community_head_img);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_community_user_name);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_community_time);
            holder.tvMsg = (TextView) convertView.findViewById(R.id.tv_community_txt);
            holder.ivImg_ = (ImageView) convertView.findViewById(R.id.iv_community_img);
            holder.tvName_ = (TextView) convertView.findViewById(R.id.tv_community_name_);
            holder.tvTime_ = (TextView) convertView.findViewById(R.id.tv_community_time_);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String content = msg.getContent();
        long date = msg.getCreatedDate();
        // createdDate is taken as epoch milliseconds, which is what Date(long) expects.
        String dateString = DateUtil.stringFromDate(new Date(date));
        msg.getContent();
        String name = msg.getNickName();
        if (!TextUtils.isEmpty(name)) {
            holder.tvName.setText(name);
        } else {
            holder.tvName.setText("");
        }
        // When the formatted date is empty the view is not written, so a recycled row keeps the
        // time text it showed before.
        if (!TextUtils.isEmpty(dateString)) {
            holder.tvDate.setText(dateString);
        }

        if (!TextUtils.isEmpty(content)) {
            holder.tvMsg.setText(content);
        } else {
            holder.tvMsg.setText("");
        }
        String icon = msg.getUserIcon();
        // Glide shows the gray_3 color while loading; a new request into the same ImageView
        // replaces the one left by a recycled row.
        Glide.with(mContext)
                .load(icon)
                .placeholder(R.color.gray_3)
                .into(holder.ivImg);
        String url = msg.getIamgeUrl();
        Glide.with(mContext)
                .load(url)
                .placeholder(R.color.gray_3)
                .into(holder.ivImg_);
        // The topic nickname goes to tvName_ and the topic content goes to tvTime_; empty values
        // clear these views, so a recycled row shows no leftover text.
        String nickName = msg.getTopicNickName();
        String topicContent = msg.getTopicContent();
        if (!TextUtils.isEmpty(topicContent)) {
            holder.tvTime_.setText(topicContent);
        } else {
            holder.tvTime_.setText("");
        }
        if (!TextUtils.isEmpty(nickName)) {
            holder.tvName_.setText(nickName);
        } else {
            holder.tvName_.setText("");
        }


        return convertView;
    }

    /**
     * Holds the child views of one inflated row and is attached to it with setTag.
     */
    private static class ViewHolder {
        public ImageView ivImg;
        public ImageView ivImg_;
        public TextView tvName;
        public TextView tvDate;
        public TextView tvMsg;
        public TextView tvName_;
        public TextView tvTime_;
    }
}
