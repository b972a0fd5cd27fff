/*
 * Binds a list of Red records to list rows. Each row shows the nickname, the formatted creation
 * time and the icon, plus one action text whose label and background reflect the record's claim
 * state. getView reuses rows through a ViewHolder stored in the view tag. Each bind attaches a
 * click listener that hands that row's Red to the DelCallback registered through setDelCallback.
 */
package com.norretro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norretro.bean.Red;
import com.norretro.utils.ImageCacheUtil;
import com.norretro.utils.TimeUtil;
import com.norretro.weight.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class RedListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Red> datas = new ArrayList<Red>();
	
	public RedListAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	/**
	 * Keeps a reference to the caller's list without copying or notifying. A null list makes
	 * getCount and getView throw.
	 */
	public void setList(List<Red> list){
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final Red bean = datas.get(position);
		// The layout is inflated only when there is no row to reuse. Its views are then looked up
		// once and cached in the tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.redlist_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.tv_name.setText(bean.getNickName());
		holder.tv_time.setText(TimeUtil.getInstance().getTime(bean.getCreatedDate()+""));
		// ==========用imageloader加载图片==========================
		ImageLoader.getInstance().displayImage(bean.getUserIcon(), holder.iv_img, ImageCacheUtil.getInstance().initImageCacheOption(10003));
		// The listener is replaced on every bind, so a reused row always reports its current
		// record rather than the one it first showed.
		holder.tv_get.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks before any callback is registered do nothing.
				if(delCallback!=null){
					delCallback.callback(bean);
				}
			}
		});
		// Three states are checked in order, and a revice value of "1" wins even when all packets
		// are gone. Otherwise, a count equal to the received count picks the second style: with
		// count 5 and reviceCount 5 it shows the second label, while 5 and 3 shows the third.
		if("1".equals(bean.getRevice())){
			holder.tv_get.setBackgroundResource(R.drawable.bg_tv_redlist_yilingqu);
			holder.tv_get.setText("已领取");
		}else{
			if(bean.getCount()==bean.getReviceCount()){
				holder.tv_get.setBackgroundResource(R.drawable.bg_tv_redlist_yilingwan);
				holder.tv_get.setText("已领完");
			}else{
				holder.tv_get.setBackgroundResource(R.drawable.bg_tv_redlist_linghongbao);
				holder.tv_get.setText("领红包");
			}
		}
		return convertView;
	}

	/**
	 * Holds the four child views of one row so rebinding skips findViewById.
	 */
	class ViewHolder{
		public RoundImageView iv_img;
		public TextView tv_name;
		public TextView tv_time;
		public TextView tv_get;
		public ViewHolder(View convertView) {
			iv_img = (RoundImageView) convertView.findViewById(R.id.red_item_iv_icon);
			tv_name = (TextView) convertView.findViewById(R.id.red_item_tv_name);
			tv_time = (TextView) convertView.findViewById(R.id.red_item_tv_time);
			tv_get = (TextView) convertView.findViewById(R.id.red_item_tv_red);
		}
		
	}
	
	public interface DelCallback{
		public void callback(Red bean);
	}
	private DelCallback delCallback;
	
	public void setDelCallback(DelCallback delCallback) {
		this.delCallback = delCallback;
	}
	
}
