/*
 * Binds a list of RedReceiveUser records to list rows, one row per record. Each row shows the
 * nickname, a formatted creation time, the amount as a whole number, the user's icon loaded
 * through ImageLoader, and a marker that appears only when ifMax is "1". setList swaps the backing
 * list, and getView reuses row views through a ViewHolder kept in each view's tag.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norretro.bean.Red;
import com.norretro.bean.RedReceiveUser;
import com.norretro.utils.ImageLoaderUtils;
import com.norretro.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class RedDetailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Starts empty so getCount returns 0 before setList is first called.
	 */
	private List<RedReceiveUser> datas = new ArrayList<RedReceiveUser>();
	
	public RedDetailAdapter(Context context) {
		super();
		this.context=context;
		this.inflater = LayoutInflater.from(this.context);
	}
	/**
	 * Stores the caller's list itself, so later changes to that list show up here. A null list
	 * makes getCount throw. The adapter does not notify its view, so the caller must do that after
	 * swapping.
	 */
	public void setList(List<RedReceiveUser> list){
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
		// The position doubles as the id, so ids follow list order rather than record identity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		final RedReceiveUser bean = datas.get(position);
		// A null convertView means there is no row to reuse. The row is inflated and its views are
		// looked up once, then cached in the tag for later binds.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.reddetail_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.tv_nickanme.setText(bean.getNickName());
		holder.tv_time.setText(TimeUtil.getInstance().getTime(bean.getCreatedDate()+""));
		// The cast drops any fraction, so an amount of 3.75 displays as 3.
		int money = (int) bean.getAmount();
		holder.tv_money.setText(money+"");
		// ==========用imageloader加载图片==========================
				ImageLoader.getInstance().displayImage(bean.getUserIcon(),
						holder.iv_icon, ImageLoaderUtils.getInstance()
								.initOptions());
		// The constant-first equals treats a null ifMax as not "1". Both branches set visibility
		// because a reused row keeps whatever visibility its previous record left.
		if("1".equals(bean.getIfMax())){
			holder.tv_ifMax.setVisibility(View.VISIBLE);
		}else{
			holder.tv_ifMax.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so rebinding a reused row skips findViewById.
	 */
	class ViewHolder{
		public ImageView iv_icon;
		public TextView tv_nickanme;
		public TextView tv_time;
		public TextView tv_money;
		public TextView tv_ifMax;
		public ViewHolder(View convertView) {
			iv_icon = (ImageView) convertView.findViewById(R.id.item_iv_icon);
			tv_nickanme = (TextView) convertView.findViewById(R.id.item_tv_nickanme);
			tv_time = (TextView) convertView.findViewById(R.id.item_tv_time);
			tv_money = (TextView) convertView.findViewById(R.id.item_tv_money);
			tv_ifMax = (TextView) convertView.findViewById(R.id.item_tv_isMax);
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
