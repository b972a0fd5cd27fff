/*
 * Shows a list of featured products, each row with a label, image, creation date and like count.
 * Tapping a row opens the product detail screen for that product's id. Rows are recycled through a
 * ViewHolder kept in the view's tag, and the list passed to the constructor is the only data
 * source.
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
import com.soldano.taco.utils.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 产品精选列表适配器
 */
public class ProductGroomListAdapter extends BaseAdapter {

    private Context mContext;

    private List<RsProduct> mList;

    private LayoutInflater mInflater;

    private static class ViewHolder {

        private TextView tvName;

        private TextView tvDate;

        private TextView tvFocus;

        private ImageView ivImg;
    }

    /**
     * The context must be an Activity, because the click handler casts it to one.
     */
    public ProductGroomListAdapter(Context mContext, List<RsProduct> mList) {
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = mList;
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
     * The id is the position, not a product id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are cached only when no recycled view is passed in.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_product_groom, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_groom_product_name);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_groom_product_date);
            holder.tvFocus = (TextView) convertView.findViewById(R.id.tv_groom_product_focus);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_groom_product_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RsProduct product = mList.get(position);

        // The name line shows the product's label name, not its title. An empty label writes "" so
        // a reused row does not keep the previous text.
        String name = product.getLabelName();
        if (!TextUtils.isEmpty(name)) {
            holder.tvName.setText("" + name);
        } else {
            holder.tvName.setText("");
        }

        String url = product.getBigImageUrl();
        // Loading a null model makes Glide clear the image, so a recycled row drops the previous
        // product's picture.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).into(holder.ivImg);
        } else {
            Glide.with(mContext).load((String) null).into(holder.ivImg);
        }

        long date = product.getCreatedDate();
        // A date of 0 is treated as missing and no date is written.
        if (date != 0) {
            holder.tvDate.setText(DateUtil.stringFromTime(new Date(date), "yyyy/MM/dd"));
        }

        int focusNum = product.getFocusNum();
        // For example, a focus count of 5 is shown as "5人点赞".
        holder.tvFocus.setText(focusNum + "人点赞");

        // Set again on each bind so the captured product matches the row. It passes the product id
        // and the fixed userProduct value 2.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, ProductDetailActivity.class);
                it.putExtra("product_id", product.getProductId());
                it.putExtra("userProduct", 2);
                Route.route().nextControllerWithIntent((Activity) mContext,
                        ProductDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
            }
        });

        return convertView;
    }
}
