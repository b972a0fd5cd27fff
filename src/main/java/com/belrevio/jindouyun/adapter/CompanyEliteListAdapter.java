/*
 * Shows RsElite records as rows with an icon, a title, up to three label chips, a follower count
 * and a contact button. Rows are recycled through a tagged ViewHolder. Every bind first resets the
 * label views and the contact view's state, then fills them from the record, so a reused row never
 * keeps data from a record it showed before. Taps on the contact view are passed to an optional
 * ContactOnClickListener with the row position. The caller can then look up the record through
 * getItem.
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

public class CompanyEliteListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<RsElite> mList;
    /**
     * Optional callback for taps on the contact view; while it is null, those taps do nothing.
     */
    private ContactOnClickListener contactOnClickListener;

    public CompanyEliteListAdapter(Context context, List<RsElite> list) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = list;
    }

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
            convertView = mInflater.inflate(R.layout.item_resource_company_elite,
                    parent, false);
            holder.tvContent = (TextView) convertView.findViewById(R.id.get_contact);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_resource_elite_img);
            holder.tvJob = (TextView) convertView.findViewById(R.id.tv_rs_elite_job);
            holder.tvDetail1 = (TextView) convertView.findViewById(R.id.tv_elite_detail1);
            holder.tvDetail2 = (TextView) convertView.findViewById(R.id.tv_elite_detail2);
            holder.tvDetail3 = (TextView) convertView.findViewById(R.id.tv_elite_detail3);
            holder.tvFollow = (TextView) convertView.findViewById(R.id.tv_rs_elite_follow_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RsElite elite = mList.get(position);
        String job = elite.getProfession();
        String url = elite.getUserIcon();
        String serve = elite.getService();
        List<String> labelList = elite.getLabelList();
        // All three label views are hidden first, so a recycled row never shows labels from
        // another record; only non-empty entries are shown again below.
        holder.tvDetail1.setVisibility(View.GONE);
        holder.tvDetail2.setVisibility(View.GONE);
        holder.tvDetail3.setVisibility(View.GONE);
        // Only lists of one, two or three labels are shown. A null or empty list, or one with four
        // or more entries, leaves all three views hidden. Example: ["A", "", "C"] shows "A" in
        // tvDetail1 and "C" in tvDetail3, while tvDetail2 stays hidden.
        if (labelList != null && labelList.size() > 0) {
            if (labelList.size() == 1) {
                if (!TextUtils.isEmpty(labelList.get(0))) {
                    holder.tvDetail1.setText(labelList.get(0));
                    holder.tvDetail1.setVisibility(View.VISIBLE);
                }
            } else if (labelList.size() == 2) {
                if (!TextUtils.isEmpty(labelList.get(0))) {
                    holder.tvDetail1.setText(labelList.get(0));
                    holder.tvDetail1.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(labelList.get(1))) {
                    holder.tvDetail2.setText(labelList.get(1));
                    holder.tvDetail2.setVisibility(View.VISIBLE);
                }
            } else if (labelList.size() == 3) {
                if (!TextUtils.isEmpty(labelList.get(0))) {
                    holder.tvDetail1.setText(labelList.get(0));
                    holder.tvDetail1.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(labelList.get(1))) {
                    holder.tvDetail2.setText(labelList.get(1));
                    holder.tvDetail2.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(labelList.get(2))) {
                    holder.tvDetail3.setText(labelList.get(2));
                    holder.tvDetail3.setVisibility(View.VISIBLE);
                }
            }
        }
        int num = elite.getFocusNum();
        if (!TextUtils.isEmpty(job)) {
            holder.tvJob.setText(job);
        } else {
            holder.tvJob.setText("");
        }
        // Only the text of tvDetail1 is replaced here; its visibility stays as the label step left
        // it, so the service text appears only when a first label was shown.
        if (!TextUtils.isEmpty(serve)) {
            holder.tvDetail1.setText(serve);
        }
        // Follower count inside a fixed label, for example 12 gives "关注人数:12人".
        holder.tvFollow.setText("关注人数:" + num + "人");
        // The literal string "null" counts as a missing URL, and both cases load the gray color
        // resource directly; a real URL that fails to load also falls back to gray.
        if (url != null && !url.equals("null")) {
            Glide.with(mContext)
                    .load(url)
                    .error(R.color.gray)
                    .into(holder.ivImage);
        } else {
            Glide.with(mContext)
                    .load(R.color.gray)
                    .into(holder.ivImage);
        }

        // A non-empty elite name overwrites the profession written above, so the profession is
        // visible only when the name is empty.
        if (!TextUtils.isEmpty(elite.getEliteName())) {
            holder.tvJob.setText(elite.getEliteName());
        }
        // An ifShow of 1 enables the contact view; any other value disables it and marks it
        // selected. A disabled view does not respond to taps, so the callback below is reached
        // only for ifShow 1.
        if (elite.getIfShow() == 1) {
            holder.tvContent.setSelected(false);
            holder.tvContent.setFocusable(true);
            holder.tvContent.setEnabled(true);
            holder.tvContent.setClickable(true);

        } else {
            holder.tvContent.setSelected(true);
            holder.tvContent.setFocusable(false);
            holder.tvContent.setEnabled(false);
            holder.tvContent.setClickable(false);

        }
        // Giving the row a listener makes it clickable, so taps on the row itself are consumed
        // here and have no effect.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The listener is replaced on every bind, so the position it reports always matches the
        // record now shown in the recycled row.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contactOnClickListener != null) {
                    contactOnClickListener.getContect(position);
                }
            }
        });


        return convertView;
    }

    /**
     * The field is read when a tap happens, so the listener can be set before or after rows are
     * bound.
     */
    public void setContactOnClickListener(ContactOnClickListener contactOnClickListener) {
        this.contactOnClickListener = contactOnClickListener;
    }

    private static class ViewHolder {
        public TextView tvContent;
        public ImageView ivImage;
        public TextView tvJob;
        public TextView tvDetail1;
        public TextView tvDetail2;
        public TextView tvDetail3;
        public TextView tvFollow;
    }

    /**
     * Receives the adapter position of the row whose contact view was tapped.
     */
    public interface ContactOnClickListener {
        public void getContect(int position);
    }
}
