/*
 * Shows RsMessage records as item_sms rows, each with a date and the message text. The date comes
 * from the record's creation time, formatted by DateUtil. Rows are reused through a ViewHolder
 * kept in the view's tag, so only the two text views are looked up, once per inflated row. The
 * count and items come straight from the list, with the position used as the id.
 */
package com.belrevio.jindouyun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.RsMessage;
import com.soldano.taco.utils.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 消息列表Adapter
 * 
 * 
 */
public class SmsListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<RsMessage> mList;

	/**
	 * The list is kept by reference and must not be null.
	 */
	public SmsListAdapter(Context context, List<RsMessage> mList) {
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
		// Read before the view is prepared, and a null element throws when its content is read
		// below.
		RsMessage sms = mList.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_sms, parent, false);
			holder.tvDate = (TextView) convertView
					.findViewById(R.id.tv_sms_date);
			holder.tvMsg = (TextView) convertView
					.findViewById(R.id.tv_sms_message);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		String content = sms.getContent();
		// Date(long) treats the value as milliseconds since the epoch, so 0 becomes the epoch
		// instant.
		long date = sms.getCreatedDate();
		String dateString = DateUtil.stringFromDate(new Date(date));
		// Empty date leaves the recycled row's previous date in place; empty content clears the message.
		if (!TextUtils.isEmpty(dateString)) {
			holder.tvDate.setText(dateString);
		}
		if (!TextUtils.isEmpty(content)) {
			holder.tvMsg.setText(content);
		} else {
			holder.tvMsg.setText("");
		}
		
		
		return convertView;
	}

	/**
	 * Caches the row's child views for reuse.
	 */
	private static class ViewHolder {
		ImageView ivImg;
		TextView tvName;
		TextView tvDate;
		TextView tvMsg;
	}

}
