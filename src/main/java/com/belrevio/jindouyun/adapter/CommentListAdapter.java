/*
 * Binds RsComment records to rows inflated from item_comment, caching child views in a ViewHolder
 * on the row tag. Each bind loads the user icon through Glide with the gray_3 colour as a
 * fallback. It then fills in the content, the nickname or the no_name string, and a creation time
 * formatted by DateUtil.stringFromDate24_2.
 */
package com.belrevio.jindouyun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.RsComment;
import com.soldano.taco.utils.DateUtil;

import java.util.Date;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list read on every adapter call; it must not be null.
     */
    private List<RsComment> mList;

    public CommentListAdapter(Context context, List<RsComment> list) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_comment, parent, false);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_community_head_img);
            holder.tvTxt = (TextView) convertView.findViewById(R.id.tv_community_txt);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_community_time);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_community_user_name);
            holder.tvAnswer = (TextView) convertView.findViewById(R.id.tv_community_answer);
            holder.lvContent = (ListView) convertView.findViewById(R.id.lv_comment_contents);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RsComment comment = mList.get(position);
        String img = comment.getUserIcon();
        String name = comment.getNickName();
        String content = comment.getContent();
        // A non-empty icon URL loads with gray_3 shown on failure; an empty one loads the colour
        // itself, so a recycled row never keeps an earlier user's picture.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(mContext).load(img).error(R.color.gray_3).into(holder.ivImg);
        } else {
            Glide.with(mContext).load(R.color.gray_3).into(holder.ivImg);
        }
        // Empty content clears the text left in the reused row.
        if (!TextUtils.isEmpty(content)) {
            holder.tvTxt.setText(content);
        } else {
            holder.tvTxt.setText("");
        }
        // A missing nickname falls back to the no_name resource rather than leaving the previous
        // row's name in place.
        if (!TextUtils.isEmpty(name)) {
            holder.tvName.setText(name);
        } else {
            holder.tvName.setText(mContext.getResources().getString(R.string.no_name));
        }
        // The creation date is read as epoch milliseconds.
        Date date = new Date(comment.getCreatedDate());
        holder.tvTime.setText(DateUtil.stringFromDate24_2(date) + "");
        holder.tvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return convertView;
    }

    /**
     * Keeps the row's child views once they are found so a recycled row skips findViewById.
     */
    private static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvTime;
        TextView tvTxt;
        TextView tvAnswer;
        ListView lvContent;
    }

}
