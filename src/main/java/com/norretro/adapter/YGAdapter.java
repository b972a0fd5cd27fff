/*
 * Binds a list of RsElite records to list rows showing a nickname and a user icon, with two
 * tappable texts per row. getView reuses rows through a ViewHolder kept in the view tag. On each
 * bind it attaches fresh click listeners that pass the row's RsElite to the registered YGCallback:
 * one tap goes to toCart, the other to callPhone.
 */
package com.norretro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norretro.utils.ImageCacheUtil;

import java.util.ArrayList;
import java.util.List;

public class YGAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<RsElite> datas = new ArrayList<RsElite>();

	public YGAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Keeps the caller's list by reference. The caller must notify the view after a swap, and a
	 * null list makes getCount throw.
	 */
	public void setList(List<RsElite> list) {
		this.datas = list;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the position as the id, so ids shift when the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final RsElite bean = datas.get(position);
		// A new row is inflated and its views are cached in the tag only when no view is offered
		// for reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.yglist_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(bean.getNickName());
		
		// ==========用imageloader加载图片==========================
		ImageLoader.getInstance().displayImage(bean.getUserIcon(),
				holder.iv_img,
				ImageCacheUtil.getInstance().initImageCacheOption(10003));
		// The listeners are reset on each bind so a reused row acts on its current record. Both
		// check for null, so taps before setYGCallback are ignored.
		holder.tv_news.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ygCallback != null) {
					ygCallback.toCart(bean);
				}
			}
		});
		holder.tv_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ygCallback != null) {
					ygCallback.callPhone(bean);
				}
			}
		});

		return convertView;
	}

	/**
	 * Looks up the row's four child views once per inflated row.
	 */
	class ViewHolder {
		public ImageView iv_img;
		public TextView tv_name;
		public TextView tv_news;
		public TextView tv_phone;

		public ViewHolder(View convertView) {
			iv_img = (ImageView) convertView.findViewById(R.id.item_iv_icon);
			tv_name = (TextView) convertView.findViewById(R.id.item_tv_name);
			tv_news = (TextView) convertView.findViewById(R.id.item_tv_chat);
			tv_phone = (TextView) convertView.findViewById(R.id.item_tv_lianxi);
		}

	}

	public interface YGCallback {
		// 跳转到聊天界面
		public void toCart(RsElite bean);

		public void callPhone(RsElite bean);

	}

	private YGCallback ygCallback;

	public void setYGCallback(YGCallback ygCallback) {
		this.ygCallback = ygCallback;
	}
}
