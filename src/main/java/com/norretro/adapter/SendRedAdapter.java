/*
 * Adapter for the pictures chosen when sending a red packet, where an entry whose path is "camera"
 * is drawn as an add tile. Other entries load from their local file path and carry a delete button
 * that hands the row's position to a DelCallback. A ViewHolder kept in the row's tag saves the
 * view lookups on reuse.
 */
package com.norretro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belrevio.jindouyun.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norretro.bean.LocalImage;
import com.norretro.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发红包时选择的广告图片，最后一格"camera"是添加按钮
 */
public class SendRedAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<LocalImage> datas = new ArrayList<LocalImage>();
	private DelCallback delCallback;

	public SendRedAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
	}

	public void setList(List<LocalImage> list) {
		// Keeps the caller's list itself and does not notify observers, so the caller calls
		// notifyDataSetChanged afterwards.
		this.datas = list;
	}

	public void setDelCallback(DelCallback delCallback) {
		this.delCallback = delCallback;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_send_red_img, parent, false);
			holder = new ViewHolder();
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_row_send_red_img);
			holder.iv_del = (ImageView) convertView.findViewById(R.id.iv_row_send_red_del);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LocalImage image = datas.get(position);
		if ("camera".equals(image.getLocalUrl())) {
			// Cancelling the pending load keeps a recycled row from having an earlier picture
			// drawn over the add icon.
			ImageLoader.getInstance().cancelDisplayTask(holder.iv_img);
			holder.iv_img.setImageResource(android.R.drawable.ic_menu_add);
			holder.iv_del.setVisibility(View.GONE);
			holder.iv_del.setOnClickListener(null);
		} else {
			ImageLoader.getInstance().displayImage("file://" + image.getLocalUrl(), holder.iv_img,
					ImageLoaderUtils.getInstance().initOptions());
			holder.iv_del.setVisibility(View.VISIBLE);
			holder.iv_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (delCallback != null) {
						// position is the one captured when this row was bound, so the callback
						// gets the index the row showed.
						delCallback.callback(position);
					}
				}
			});
		}
		return convertView;
	}

	public interface DelCallback {
		void callback(int position);
	}

	static class ViewHolder {
		ImageView iv_img;
		ImageView iv_del;
	}
}
