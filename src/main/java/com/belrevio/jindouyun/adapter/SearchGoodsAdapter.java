/*
 * Backs a list view with a list of SeachProduct items. It inflates item_search_goods_list rows and
 * caches their image and text views in a ViewHolder kept as each row's tag, so recycled rows skip
 * the view lookups. The count and items come straight from the list, and the position serves as
 * the id.
 */
package com.belrevio.jindouyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.SeachProduct;

import java.util.List;

public class SearchGoodsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<SeachProduct> mList;

	/**
	 * The list is stored by reference and must not be null, because getCount calls size on it.
	 */
	public SearchGoodsAdapter(Context context, List<SeachProduct> mList) {
		this.mContext = context;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mList = mList;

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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflating with the parent but not attaching gives the row the parent's layout
		// parameters, while the ListView still adds it itself.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_search_goods_list,
					parent, false);
			holder.itemImgIv = (ImageView) convertView
					.findViewById(R.id.iv_pro_img);
			holder.itemNameTv = (TextView) convertView
					.findViewById(R.id.tv_pro_name);
			holder.itemSalesTv = (TextView) convertView
					.findViewById(R.id.tv_pro_sales);
			holder.itemCommentsTv = (TextView) convertView
					.findViewById(R.id.tv_pro_comments);
			holder.itemPriceTv = (TextView) convertView
					.findViewById(R.id.item_price_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SeachProduct mallProduct = mList.get(position);
		return convertView;
	}

	/**
	 * Holds the looked-up child views of one row for reuse when that row is recycled.
	 */
	private static class ViewHolder {
		ImageView itemImgIv;
		TextView itemNameTv;
		TextView itemSalesTv;
		TextView itemCommentsTv;
		TextView itemPriceTv;
	}
}
