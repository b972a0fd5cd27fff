/*
 * Shows a list of companies, each row with an image, a "name-department" title, up to seven
 * service tags chosen by 0/1 flags, and an address. Tapping the row opens the company detail
 * screen. Tapping the address opens a map with the user's location from UserCenter and the
 * company's coordinates. If isDelete is passed to the constructor, each row also shows a delete
 * button that reports its position to OnDeleteClickListener. Rows are recycled through a
 * ViewHolder in the view's tag, and every bind sets each tag's visibility and each click handler
 * again.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.controller.CompanyDetailActivity;
import com.belrevio.jindouyun.controller.MapPointsActivity;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.soldano.taco.mvvm.Route;

import java.util.List;

/**
 * 企业列表适配器
 */
public class ResourceCompanyListAdapter extends BaseAdapter {

    private Context mContext;

    private List<RsCompany> mList;

    private LayoutInflater mInflater;

    private static class ViewHolder {


        private TextView tvName;


        private LinearLayout llFollow;

        private TextView tvLocation;

        private TextView tvDetail1;

        private TextView tvDetail2;

        private TextView tvDetail3;

        private TextView tvDetail4;

        private TextView tvDetail5;

        private TextView tvDetail6;

        private TextView tvDetail7;
        private ImageView ivImage;

        private ImageView ivResourceCompanyImage;
        private TextView tvRsCompanyName;
        private TextView tvDelete;
    }

    /**
     * isDelete is fixed for the adapter's lifetime, so every row uses the same delete mode. The
     * context must be an Activity, since the click handlers cast it to one.
     */
    public ResourceCompanyListAdapter(Context mContext, List<RsCompany> mList, boolean isDelete) {
        this.isDelete = isDelete;
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = mList;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so positions reported to the delete
     * listener afterwards index into the new list.
     */
    public void setData(List<RsCompany> mList) {
        this.mList = mList;
        notifyDataSetChanged();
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
     * The id is the position, not the company id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a new row is inflated. Recycled rows get them back from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_resource_company, parent, false);
            holder.ivImage= (ImageView) convertView.findViewById(R.id.iv_resource_company_img);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_rs_company_name);

            holder.tvDetail1 = (TextView) convertView.findViewById(R.id.tv_company_detail1);
            holder.tvDetail2 = (TextView) convertView.findViewById(R.id.tv_company_detail2);
            holder.tvDetail3 = (TextView) convertView.findViewById(R.id.tv_company_detail3);
            holder.tvDetail4 = (TextView) convertView.findViewById(R.id.tv_company_detail4);
            holder.tvDetail5 = (TextView) convertView.findViewById(R.id.tv_company_detail5);
            holder.tvDetail6 = (TextView) convertView.findViewById(R.id.tv_company_detail6);
            holder.tvDetail7 = (TextView) convertView.findViewById(R.id.tv_company_detail7);

            holder.tvLocation = (TextView) convertView.findViewById(R.id.tv_resource_company_attention);
            holder.ivResourceCompanyImage = (ImageView) convertView.findViewById(R.id.iv_resource_company_img);
            holder.tvRsCompanyName = (TextView) convertView.findViewById(R.id.tv_rs_company_name);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.delete_my_company);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the row, address and delete listeners can all capture it.
        final RsCompany company = mList.get(position);

        String url = company.getBigImageUrl();
        String companyName = company.getCompanyName();
        String department = company.getBusinessDepartment();

        // Loading a null model makes Glide clear the image, so a recycled row drops its old
        // picture.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).into(holder.ivResourceCompanyImage);
        } else {
            Glide.with(mContext).load((String) null).into(holder.ivResourceCompanyImage);
        }
        // The title joins the two values with a dash, for example "Acme" and "Loans" become
        // "Acme-Loans".
        holder.tvRsCompanyName.setText(companyName + "-" + department);

        // The focus count is an object value that may be null, so it defaults to 0 rather than
        // being unboxed directly.
        int num = 0;
        if (company.getFocusNum() != null) {
         num = company.getFocusNum();
        }

        // Each of the seven flags shows its tag only when it is exactly 1. Any other value hides
        // the tag with GONE, so the remaining tags close up.
        int houseCredit = company.getRoomMortgage();
        int carCredit = company.getCarMortgage();
        int personCredit = company.getPersonalCredit();
        int firmCredit = company.getCompanyCredit();
        int bank = company.getBank();
        int delegate = company.getIntermediary();
        int other = company.getOther();
        if (houseCredit == 1) {
            holder.tvDetail1.setVisibility(View.VISIBLE);
        } else {
            holder.tvDetail1.setVisibility(View.GONE);
        }

        if (carCredit == 1) {
            holder.tvDetail2.setVisibility(View.VISIBLE);
        } else {
            holder.tvDetail2.setVisibility(View.GONE);
        }

        if (personCredit == 1) {
            holder.tvDetail3.setVisibility(View.VISIBLE);
        } else {
            holder.tvDetail3.setVisibility(View.GONE);
        }

        if (firmCredit == 1) {
            holder.tvDetail4.setVisibility(View.VISIBLE);
        } else {
            holder.tvDetail4.setVisibility(View.GONE);
        }

        // The fifth tag is driven by the intermediary flag and the sixth by bank, which is not the
        // order the flags are read in above.
        if (delegate == 1) {
            holder.tvDetail5.setVisibility(View.VISIBLE);
        } else {
            holder.tvDetail5.setVisibility(View.GONE);
        }

        if (bank == 1) {
            holder.tvDetail6.setVisibility(View.VISIBLE);
        } else {
            holder.tvDetail6.setVisibility(View.GONE);
        }

        if (other == 1) {
            holder.tvDetail7.setVisibility(View.VISIBLE);
        } else {
            holder.tvDetail7.setVisibility(View.GONE);
        }

        String location = company.getAddress();
        // An empty address clears the reused row's previous text.
        if (!TextUtils.isEmpty(location)) {
                holder.tvLocation.setText(location);
        } else {
                holder.tvLocation.setText("");
        }



        // Passes the company's id, name, city and business department to the detail screen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, CompanyDetailActivity.class);
                it.putExtra("company_id", company.getCompanyId());
                it.putExtra("company_name", company.getCompanyName());
                it.putExtra("city", company.getCity());
                it.putExtra("company_name", company.getCompanyName());
                it.putExtra("department", company.getBusinessDepartment());
                Route.route().nextControllerWithIntent((Activity) mContext,
                        CompanyDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
            }
        });

        // Sends the user's current latitude and longitude from UserCenter, together with the
        // company's own coordinates and name, so the map can show both points.
        holder.tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent((Activity) mContext, MapPointsActivity.class);
                it.putExtra("LATITUDE", UserCenter.getInstance().getLatLon().latitude);
                it.putExtra("LONGITUDE", UserCenter.getInstance().getLatLon().longitude);
                it.putExtra("COMPANY_NAME",company.getCompanyName());
                it.putExtra("FLAG_LATITUDE", company.getLatitude());
                it.putExtra("FLAG_LONGITUDE", company.getLongitude());
                Route.route().nextControllerWithIntent((Activity) mContext,
                        MapPointsActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
            }
        });

        // The delete listener is attached only in delete mode. Because isDelete is final, every
        // row takes the same branch, so no row changes mode when it is reused.
        if (isDelete) {

            holder.tvDelete.setVisibility(View.VISIBLE);

            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClickListener != null) {
                        onDeleteClickListener.onDelete(position);
                    }
                }
            });
        } else {
            // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
            holder.tvDelete.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private final boolean isDelete;

    /**
     * Null until setOnDeleteClickListener is called. Until then, delete taps do nothing.
     */
    private OnDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * Implemented by the caller. It receives the row position, which is an index into the list
     * currently held.
     */
    public interface OnDeleteClickListener {

        void onDelete(int position);
    }

}
