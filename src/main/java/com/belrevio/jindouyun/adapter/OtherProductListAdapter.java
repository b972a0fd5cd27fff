/*
 * Shows a list of products, each row with an image, label, title, follower count and company name.
 * Tapping a row opens the product detail screen. Rows are recycled through a ViewHolder stored in
 * the view's tag. Each bind writes every field, using blank or placeholder text where data is
 * missing, so no text is carried over from an earlier item.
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
import com.belrevio.jindouyun.controller.ProductDetailActivity;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.soldano.taco.mvvm.Route;

import java.util.List;

public class OtherProductListAdapter extends BaseAdapter {

    private Context mContext;

    private List<RsProduct> mList;

    private LayoutInflater mInflater;

    private static class ViewHolder {

        private ImageView ivElite;

        private TextView tvType;

        private TextView tvName;

        private TextView tvFollows;

        private TextView tvCompanyName;

        private TextView tvJob;

    }

    /**
     * The context must be an Activity, since the click handler casts it to one.
     */
    public OtherProductListAdapter(Context mContext, List<RsProduct> mList) {
        this.mContext = mContext;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = mList;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so the rows are rebuilt from the new data.
     */
    private void setData(List<RsProduct> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * The list must not be null, because its size is read directly.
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
     * The id is the row position, not a product id, so it does not stay with an item when the list
     * changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The views are found only when a new row is inflated. Recycled rows take their views from
        // the ViewHolder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_home_elite_list, parent, false);
            holder.ivElite = (ImageView) convertView.findViewById(R.id.iv_home_elite_img);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_home_elite_type);
            holder.tvFollows = (TextView) convertView.findViewById(R.id.tv_home_elite_follow);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_home_elite_name);
            holder.tvJob = (TextView) convertView.findViewById(R.id.tv_home_elite_job);
            holder.tvCompanyName = (TextView) convertView.findViewById(R.id.tv_home_elite_company);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below can capture the product for this position.
        final RsProduct product = mList.get(position);

        // An empty label or title clears the view, so a reused row never keeps the previous
        // item's text.
        String service = product.getLabelName();
        if (!TextUtils.isEmpty(service)) {
            holder.tvType.setText("" + service);
        } else {
            holder.tvType.setText("");
        }String name = product.getTitle();
        if (!TextUtils.isEmpty(name)) {
            holder.tvName.setText("" + name);
        } else {
            holder.tvName.setText("");
        }
        // The count is always written with a fixed suffix, for example 12 becomes "12人关注", so this
        // field is never stale.
        int num = product.getFocusNum();
        holder.tvFollows.setText(num + "人关注");
        String companyName = product.getCompanyName();
        // A missing company name shows "--" as a placeholder instead of a blank.
        if (!TextUtils.isEmpty(companyName)) {
            holder.tvCompanyName.setText(companyName);
        } else {
            holder.tvCompanyName.setText("--");
        }

        String url = product.getBigImageUrl();
        // With no URL any pending load is replaced and the image is cleared, so a reused row
        // never keeps its last picture.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).into(holder.ivElite);
        } else {
            Glide.with(mContext).load((String) null).into(holder.ivElite);
        }

        // The job line is hidden on every row of this list, whatever the product holds.
        holder.tvJob.setVisibility(View.GONE);

        // Set again on every bind so a recycled row opens the product it currently shows. Along
        // with the product id it passes the fixed userProduct value 2.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, ProductDetailActivity.class);
                it.putExtra("product_id", product.getProductId());
                it.putExtra("userProduct", 2);
                // This cast fails with a ClassCastException if the adapter was built with a
                // context that is not an Activity.
                Route.route().nextControllerWithIntent((Activity) mContext,
                        ProductDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
            }
        });


        return convertView;
    }

}
