/*
 * Shows Address records in rows built from item_address_list, each with the addressee, the phone,
 * the zone followed by the street address, and a default marker. The marker's icon and text colour
 * depend on getIsDefault. The adapter is itself the click listener for the edit and delete texts
 * of every row. On each bind it stores the row position in the tag of each of those texts, and a
 * delete tap passes the tapped view to the DeleteListener given at construction, which can read
 * the position from that tag.
 */
package com.belrevio.jindouyun.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.Address;

import java.util.List;

public class AddressesListAdapter extends BaseAdapter implements View.OnClickListener {
    public static final String ADDRESS = "address";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Address> mList;
    /**
     * It must be non-null by the time a delete tap arrives, since onClick calls it without a
     * check.
     */
    private DeleteListener deleteListener;

    public AddressesListAdapter(Context context, List<Address> list, DeleteListener deleteListener) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
        this.deleteListener = deleteListener;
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
            convertView = mInflater.inflate(R.layout.item_address_list, parent, false);

            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.phoneTv = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.addressTv = (TextView) convertView.findViewById(R.id.tv_address);
            holder.deleteTv = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.editTv = (TextView) convertView.findViewById(R.id.tv_edit);
            holder.tvSetDefault = (TextView) convertView.findViewById(R.id.tv_set_default);
            // Listeners are attached only once per inflated row; the position tags set on each
            // bind keep them pointing at the current item.
            holder.editTv.setOnClickListener(this);
            holder.deleteTv.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.nameTv.setText(mList.get(position).getAddressee() + "");
        holder.phoneTv.setText(mList.get(position).getAddresseePhone() + "");
        // Zone and address are joined with no separator, so zone X and address Y show as XY.
        holder.addressTv.setText(mList.get(position).getZone() + mList.get(position).getAddress());
        // Both branches set the icon and the colour, so a recycled row never keeps the other
        // state's look.
        if (mList.get(position).getIsDefault()) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_checked);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvSetDefault.setCompoundDrawables(drawable, null, null, null);
            holder.tvSetDefault.setTextColor(mContext.getResources().getColor(R.color.blue_3));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_uncheck);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvSetDefault.setCompoundDrawables(drawable, null, null, null);
            holder.tvSetDefault.setTextColor(mContext.getResources().getColor(R.color.common_text_black));
        }
        // Positions are written again on every bind because a recycled row can land at a new
        // position.
        holder.editTv.setTag(position);
        holder.deleteTv.setTag(position);
        return convertView;
    }


    @Override
    public void onClick(View v) {
        Integer tag = (Integer) v.getTag();
        // The delete case hands the tapped view itself to deleteListener; that view's tag holds
        // the row position.
        switch (v.getId()) {
            case R.id.tv_delete:
                deleteListener.onDeleteListener(v);
                break;
        }
    }

    /**
     * Receives the tapped delete view; the implementer reads its Integer tag to get the row
     * position.
     */
    public interface DeleteListener {
        void onDeleteListener(View v);
    }

    private static class ViewHolder {
        TextView nameTv;
        TextView phoneTv;
        TextView addressTv;
        TextView editTv;
        TextView deleteTv;
        TextView tvSetDefault;
    }
}
