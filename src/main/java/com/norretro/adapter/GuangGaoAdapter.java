/*
 * Adapter that shows each string in images as a picture row, loading it through Universal Image
 * Loader with the shared options from ImageLoaderUtils.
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
import com.norretro.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包广告图片列表
 */
public class GuangGaoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> images = new ArrayList<String>();

	public GuangGaoAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated; on a reused row, displayImage on the same ImageView
		// replaces the earlier load.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_guanggao_img, parent, false);
		}
		ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_row_guanggao);
		ImageLoader.getInstance().displayImage(images.get(position), iv_img,
				ImageLoaderUtils.getInstance().initOptions());
		return convertView;
	}
}
