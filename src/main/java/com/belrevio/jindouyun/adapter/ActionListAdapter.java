/*
 * Binds a list of RsActivity records to ListView rows, inflating item_action_list once per row and
 * reusing its child views through a ViewHolder stored as the row's tag. Each bind fills the name,
 * organizer, address, start date, enrolment count and type label, and loads an image with Glide.
 * It then wires two clicks: the delete text reports the row position to an optional
 * OnDeleteClickListener, and the whole row opens ActionDetailActivity through Route with the
 * activity id. setData swaps the backing list and asks the list to redraw. The delete control
 * shows only when the adapter was built with isDelete set.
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
import com.belrevio.jindouyun.controller.ActionDetailActivity;
import com.belrevio.jindouyun.networkservice.model.RsActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.utils.DateUtil;

import java.util.Date;
import java.util.List;

public class ActionListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list read by getCount, getItem and getView; it must not be null, and setData
     * replaces the reference rather than copying the items.
     */
    private List<RsActivity> mList;

    /**
     * Optional; while it is null, taps on the delete text do nothing.
     */
    private OnDeleteClickListener onDeleteClickListener;

    /**
     * Fixed at construction: true shows the delete text on every row, and false hides it while
     * keeping its layout space.
     */
    private final boolean isDelete;

    public ActionListAdapter(Context context, List<RsActivity> list, boolean isDelete) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
        this.isDelete = isDelete;
    }

    /**
     * Replaces the list, then calls notifyDataSetChanged so the ListView rebinds its visible rows
     * from the new data.
     */
    public void setData(List<RsActivity> list) {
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
        // The id is the position itself, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // children are looked up once into a ViewHolder; otherwise the holder from the earlier
        // inflation is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_action_list, parent, false);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.delete_my_action);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_action_img);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_action_active);
            holder.tvOrganizer = (TextView) convertView.findViewById(R.id.tv_action_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_action_time);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_action_join_num);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_action_type);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_action_address);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Name, address, organizer and time are cleared when empty; other text that is set only for
        // non-empty values is otherwise left as the reused row had it.
        final RsActivity action = mList.get(position);
        String name = action.getActivityName();
        String url = action.getBigImageUrl();
        String address = action.getAddress();
        String actType = "";
        int type = action.getOrganizerType();
        int actionType = action.getActivityType();
        String organizerName = "";
        // Organizer type 1 takes the elite name and type 2 the company name; any other value
        // leaves organizerName empty, and the organizer text is then cleared.
        if (1 == type) {
            organizerName = action.getEliteName();
        } else if (2 == type) {
            organizerName = action.getCompanyName();
        }

        long time = action.getStartDatetime();
        int followNum = action.getEnrollNum();
        if (!TextUtils.isEmpty(name)) {
            holder.tvName.setText(name);
        } else {
            holder.tvName.setText("");
        }
        if (!TextUtils.isEmpty(organizerName)) {
            // Example: the company name ABC shows as 主办方:ABC.
            holder.tvOrganizer.setText("主办方:" + organizerName);
        }
        if (!TextUtils.isEmpty(address)) {
            holder.tvAddress.setText(address);
        } else {
            holder.tvAddress.setText("");
        }
        if (TextUtils.isEmpty(organizerName)) {
            holder.tvOrganizer.setText("");
        }
        // The start time is read as epoch milliseconds, as Date(long) expects; zero means no time
        // and clears the text.
        if (time != 0) {
            holder.tvTime.setText(DateUtil.stringFromTime(new Date(time), "yyyy/MM/dd"));
        } else {
            holder.tvTime.setText("");
        }
        // The count always shows, so zero reads as 已报名：0人.
        holder.tvNum.setText("已报名：" + followNum + "人");
        // Types 1 to 6 each map to one string resource; any other value leaves actType empty.
        if (actionType == 1) {
            actType = mContext.getResources().getString(R.string.action_meet);
        } else if (actionType == 2) {
            actType = mContext.getResources().getString(R.string.action_train);
        } else if (actionType == 3) {
            actType = mContext.getResources().getString(R.string.action_party);
        } else if (actionType == 4) {
            actType = mContext.getResources().getString(R.string.action_tourism);
        } else if (actionType == 5) {
            actType = mContext.getResources().getString(R.string.action_sport);
        } else if (actionType == 6) {
            actType = mContext.getResources().getString(R.string.action_game);
        }
        if (!TextUtils.isEmpty(actType)) {
            holder.tvType.setText(actType);
        }
        // Glide shows the active_pic drawable when loading the URL fails.
        Glide.with(mContext).load(url).error(R.drawable.active_pic).into(holder.ivImg);

        if (isDelete) {
            // A new listener is set on each bind so it captures this bind's position rather than
            // the position the recycled row had before.
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClickListener != null) {
                        onDeleteClickListener.onDelete(position);
                    }
                }
            });
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same whether deletion is on or
            // off.
            holder.tvDelete.setVisibility(View.INVISIBLE);
        }

        // The tap casts mContext to Activity, so the adapter must be built with an Activity
        // context or the tap throws ClassCastException.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext, ActionDetailActivity.class);
                // The detail screen receives the id under the extra key activity_id.
                it.putExtra("activity_id", action.getActivityId());
                Route.route().nextControllerWithIntent((Activity) mContext, ActionDetailActivity.class.getName(),
                        Route.WITHOUT_RESULTCODE, it);

            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so a recycled row skips findViewById.
     */
    private static class ViewHolder {
        TextView tvDelete;
        TextView tvName;
        TextView tvTime;
        TextView tvOrganizer;
        TextView tvNum;
        ImageView ivImg;
        TextView tvType;
        TextView tvAddress;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * Receives the adapter position of the row whose delete text was tapped.
     */
    public interface OnDeleteClickListener {
        void onDelete(int position);
    }
}
