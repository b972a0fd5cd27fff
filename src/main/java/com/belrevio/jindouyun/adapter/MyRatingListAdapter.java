/*
 * Shows a list of Evaluate records as rows with the product icon, name, comment text and creation
 * time, and uses a second layout when a record has a merchant reply. getItemViewType picks the
 * layout from the reply, and getViewTypeCount declares both layouts. getView then inflates or
 * reuses the matching layout and holder before binding the data. Glide loads the icons
 * asynchronously.
 */
package com.belrevio.jindouyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.Evaluate;
import com.soldano.taco.utils.DateUtil;

import java.sql.Date;
import java.util.List;

public class MyRatingListAdapter extends BaseAdapter
{
	private Context mContext;
	private LayoutInflater mInflater;
	private List<Evaluate> mList;

	/**
	 * ListView uses these type values as indexes into its recycle pools, so they must run from 0
	 * to TYPE_MAX_COUNT-1.
	 */
	private static final int TYPE_NORMAL = 0;
	private static final int TYPE_WITH_SELLER_REPLY = 1;
	private static final int TYPE_MAX_COUNT = TYPE_WITH_SELLER_REPLY + 1;

	public MyRatingListAdapter(Context context, List<Evaluate> list)
	{
		mContext = context;
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mList = list;
	}

	@Override
	public int getItemViewType(int position) {
		// A null or empty reply selects the plain layout. Any non-empty reply selects the reply
		// layout, even one that is only whitespace.
		return (mList.get(position).getReply()==null||mList.get(position).getReply().isEmpty())?TYPE_NORMAL:TYPE_WITH_SELLER_REPLY;
	}

	@Override
	public int getViewTypeCount() {
		// Because two types are declared, ListView only hands back a convertView of the same type,
		// so the tag casts in getView match the holder class.
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getCount()
	{
		return mList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ViewHolder2 holder2 = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type){
				case TYPE_NORMAL:
					holder = new ViewHolder();
					convertView = mInflater.inflate(R.layout.item_my_rating_list_type_1, parent, false);
					holder.goodsImgIv = (ImageView)convertView.findViewById(R.id.goods_img_iv);
					holder.goodsNameTv = (TextView)convertView.findViewById(R.id.goods_name_tv);
					holder.commentTv = (TextView)convertView.findViewById(R.id.comment_tv);
					holder.timeTv = (TextView)convertView.findViewById(R.id.time_tv);
					convertView.setTag(holder);
					break;
				case TYPE_WITH_SELLER_REPLY:
					holder2 = new ViewHolder2();
					convertView = mInflater.inflate(R.layout.item_my_rating_list_type_2, parent, false);
					holder2.goodsImgIv = (ImageView)convertView.findViewById(R.id.goods_img_iv);
					holder2.goodsNameTv = (TextView)convertView.findViewById(R.id.goods_name_tv);
					holder2.commentTv = (TextView)convertView.findViewById(R.id.comment_tv);
					holder2.timeTv = (TextView)convertView.findViewById(R.id.time_tv);
					holder2.sellerCommentLabelTv = (TextView)convertView.findViewById(R.id.seller_comment_label_tv);
					holder2.sellerCommentTv = (TextView)convertView.findViewById(R.id.seller_comment_tv);
					convertView.setTag(holder2);
					break;
			}
		} else {
			switch (type){
				case TYPE_NORMAL:
					holder = (ViewHolder)convertView.getTag();
					break;
				case TYPE_WITH_SELLER_REPLY:
					holder2 = (ViewHolder2)convertView.getTag();
					break;
			}
		}

		switch (type){
			case TYPE_NORMAL:
				Glide.with(mContext).load(mList.get(position).getProductIcon()).crossFade().into(holder.goodsImgIv);
				holder.goodsNameTv.setText(mList.get(position).getProductName());
				holder.commentTv.setText(mList.get(position).getContent());
				// java.sql.Date takes getCreatedDate as epoch milliseconds, and
				// DateUtil.stringFromDate24_2 formats the result.
				Date date = new Date(mList.get(position).getCreatedDate());
				holder.timeTv.setText(DateUtil.stringFromDate24_2(date));
				break;
			case TYPE_WITH_SELLER_REPLY:
				Glide.with(mContext).load(mList.get(position).getProductIcon()).crossFade().into(holder2.goodsImgIv);
				holder2.goodsNameTv.setText(mList.get(position).getProductName());
				holder2.commentTv.setText(mList.get(position).getContent());
				Date date2 = new Date(mList.get(position).getCreatedDate());
				holder2.timeTv.setText(DateUtil.stringFromDate24_2(date2));
				// The merchant name, followed by " 回复：", is used as the label, and the reply text
				// is indented with two leading tabs.
				holder2.sellerCommentLabelTv.setText(mList.get(position).getMerchantName()+" 回复：");
				holder2.sellerCommentTv.setText("\t\t"+mList.get(position).getReply());
				break;
		}

		return convertView;
	}

	private static class ViewHolder
	{
		ImageView goodsImgIv;
		TextView goodsNameTv;
		TextView wineTv;
		TextView commentTv;
		TextView timeTv;
		TextView sellerCommentTv;
	}
	private static class ViewHolder2{
		ImageView goodsImgIv;
		TextView goodsNameTv;
		TextView wineTv;
		TextView commentTv;
		TextView timeTv;
		TextView sellerCommentTv;
		TextView sellerCommentLabelTv;

	}
}
